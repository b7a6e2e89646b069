package source;

/**
 * Source mode of the recording options; NONE is the value used when none is set.
 */
public enum SourceType {
    NONE
}
