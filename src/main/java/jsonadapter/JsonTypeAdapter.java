package jsonadapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class JsonTypeAdapter {
    /**
     * Reads one JSON value (an array, object, string, number, true, false, or
     * null) and converts it to a Java object. Returns the converted object.
     *
     * @return the converted Java object. May be null.
     */
    public abstract Object read(JsonReader in) throws IOException;

    /**
     * Converts {@code value} to a JSON document. Always writes exactly one
     * complete JSON value (an array, object, string, number, true, false or
     * null).
     *
     * @param value the Java object to convert. May be null.
     */
    public abstract void write(JsonWriter out, Object value) throws IOException;

    /**
     * Converts {@code value} to a JSON tree by writing it to a tree writer.
     * I/O failures are rethrown as {@link JsonIOException}.
     *
     * @param value the Java object to convert. May be null.
     */
    public final JsonElement toJsonTree(Object value) {
        // Any IOException raised while writing to the in-memory tree becomes an unchecked
        // JsonIOException.
        try {
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            // Must run before get(), because the tree is only complete once exactly one value has
            // been written.
            write(jsonWriter, value);
            return jsonWriter.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Returns an adapter that reads a JSON null as {@code null} and writes a
     * {@code null} value as a JSON null, delegating everything else to this adapter.
     */
    public final JsonTypeAdapter nullSafe() {
        return new JsonTypeAdapter() {
            @Override public Object read(JsonReader reader) throws IOException {
                // Peek without consuming so that a non-null value is still whole when the wrapped
                // adapter reads it.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token has to be consumed here, otherwise the reader stays on it.
                    reader.nextNull();
                    return null;
                }
                return JsonTypeAdapter.this.read(reader);
            }
            @Override public void write(JsonWriter writer, Object value) throws IOException {
                // Only null is handled here; every other value, including empty ones, goes to the
                // wrapped adapter.
                if (value == null) {
                    writer.nullValue();
                } else {
                    JsonTypeAdapter.this.write(writer, value);
                }
            }
        };
    }
}
