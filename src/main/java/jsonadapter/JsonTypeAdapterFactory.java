/*
 * Builds a JsonTypeAdapter for a given Gson and type token.
 */
package jsonadapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface JsonTypeAdapterFactory {
    public JsonTypeAdapter create(Gson gson, TypeToken type);
}
