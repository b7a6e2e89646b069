/*
 * Holds one Source, given at construction, in a private final field with no accessor.
 */
package util.holder;

import source.Source;

public class SourceHolder {

    private final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }
}
