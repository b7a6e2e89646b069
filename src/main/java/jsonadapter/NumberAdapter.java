/*
 * Contract for reading one JSON number-like value as a Number.
 */
package jsonadapter;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface NumberAdapter {
    public Number read(JsonReader in) throws IOException;
}
