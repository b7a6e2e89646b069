// Stands in for the caller-ID web API (https://api.service.example/, https://api.example/), which can't be had:
// a small working server on loopback. It holds numbers with their names and spam reports, answers POST /identify
// from them and keeps every POST /spamReport. Point the app at it with the system property
// callrecorder.callerid.url = url().
package example.service.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallerIdServer {

    /** One number the server knows: its prefix, national number, name (may be empty) and spam reports. */
    private static final class Entry {
        final String prefix;
        final String number;
        volatile String name = "";
        volatile int spamReports;

        Entry(String prefix, String number) {
            this.prefix = prefix;
            this.number = number;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Entry> entries = new ConcurrentHashMap<>();
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Starts on 127.0.0.1 at a free port. */
    public CallerIdServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/identify", this::identify);
        server.createContext("/spamReport", this::spamReport);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's Retrofit client takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stores a name for a number (prefix = country dialing code, number = national number). */
    public void put(String prefix, String number, String name) {
        entry(prefix, number).name = name;
    }

    /** The spam reports kept for a number. */
    public int spamReports(String prefix, String number) {
        Entry entry = entries.get(key(prefix, number));
        return entry == null ? 0 : entry.spamReports;
    }

    /** Every number asked about through /identify, as prefix + number, in order. */
    public List<String> asked() {
        return new ArrayList<>(asked);
    }

    private static String key(String prefix, String number) {
        return (prefix == null ? "" : prefix) + "|" + number;
    }

    private Entry entry(String prefix, String number) {
        return entries.computeIfAbsent(key(prefix, number), k -> new Entry(prefix, number));
    }

    /** Body: [{prefix, number}, ...]; answer: the numbers held, as [{name, number, prefix, spam, spamCounter}, ...]. */
    private void identify(HttpExchange exchange) throws IOException {
        JsonArray answer = new JsonArray();
        for (JsonElement element : gson.fromJson(read(exchange), JsonArray.class)) {
            JsonObject request = element.getAsJsonObject();
            String prefix = request.has("prefix") ? request.get("prefix").getAsString() : null;
            String number = request.get("number").getAsString();
            asked.add((prefix == null ? "" : prefix) + number);
            Entry entry = entries.get(key(prefix, number));
            if (entry != null) {
                JsonObject person = new JsonObject();
                person.addProperty("name", entry.name);
                person.addProperty("number", entry.number);
                person.addProperty("prefix", entry.prefix);
                person.addProperty("spam", entry.spamReports > 0);
                person.addProperty("spamCounter", entry.spamReports);
                answer.add(person);
            }
        }
        send(exchange, 200, gson.toJson(answer));
    }

    /** Body: {prefix, number}; the report is kept with the number. */
    private void spamReport(HttpExchange exchange) throws IOException {
        JsonObject request = gson.fromJson(read(exchange), JsonObject.class);
        if (request == null || !request.has("number")) {
            send(exchange, 400, "");
            return;
        }
        String prefix = request.has("prefix") ? request.get("prefix").getAsString() : null;
        Entry entry = entry(prefix, request.get("number").getAsString());
        synchronized (entry) {
            entry.spamReports++;
        }
        send(exchange, 200, "");
    }

    private static String read(HttpExchange exchange) throws IOException {
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            StringBuilder body = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.append(buffer, 0, n);
            }
            return body.toString();
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
