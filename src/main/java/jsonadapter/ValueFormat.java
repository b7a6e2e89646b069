/*
 * Two value formats, DEFAULT and STRING, each with an empty body.
 */
package jsonadapter;

public enum ValueFormat { 
    DEFAULT { },
    STRING { },
}
