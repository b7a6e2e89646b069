/*
 * Four outcomes a reflection filter can give for a type.
 */
package jsonadapter;

public enum ReflectionFilterResult {
    ALLOW, INDECISIVE, BLOCK_INACCESSIBLE, BLOCK_ALL;
}
