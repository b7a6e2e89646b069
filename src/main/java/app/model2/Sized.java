/*
 * Contract for types that report a single int count.
 */
package app.model2;

public interface Sized {

    int count();
}
