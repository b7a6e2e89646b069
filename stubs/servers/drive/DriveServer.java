// Stand-in for the Google Drive REST v3 back end (www.googleapis.com, not to be had here): a small working server on
// loopback that keeps each account's files (content, parents, app properties) in memory.
package servers.drive;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * The Drive v3 calls the app's Drive client makes: files.list with a q filter, files.create (metadata only, and
 * resumable media upload), files.get (metadata and alt=media), files.update (PATCH or its POST override) and
 * files.delete. Each OAuth bearer token is one account's Drive; a request without one gets 401. The app reaches it
 * through the system property callrecorder.drive.url (see app.drive.DriveHelper).
 */
public final class DriveServer {
    private static final Pattern IN_PARENTS = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)' in parents");
    private static final Pattern COMPARE = Pattern.compile("(\\w+) (=|!=) (?:'((?:[^'\\\\]|\\\\.)*)'|(true|false))");

    private static final class DriveFile {
        String id;
        String name;
        String mimeType;
        List<String> parents = new ArrayList<>();
        Map<String, String> appProperties = new TreeMap<>();
        boolean trashed;
        byte[] data;
    }

    private final Map<String, Map<String, DriveFile>> drives = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> pendingUploads = new ConcurrentHashMap<>();
    private final HttpServer server;
    private int sequence;

    private DriveServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port and points the app at it (callrecorder.drive.url). */
    public static DriveServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        DriveServer drive = new DriveServer(http);
        http.createContext("/", drive::handle);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "drive-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        System.setProperty("callrecorder.drive.url", drive.url());
        return drive;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        System.clearProperty("callrecorder.drive.url");
        server.stop(0);
    }

    /** Names of the files and folders (not trashed) in the Drive of the account behind the token, oldest first. */
    public synchronized List<String> files(String token) {
        List<String> names = new ArrayList<>();
        for (DriveFile file : drive(token).values()) {
            if (!file.trashed) names.add(file.name);
        }
        return names;
    }

    private synchronized DriveFile find(String token, String name) {
        for (DriveFile file : drive(token).values()) {
            if (file.name.equals(name)) return file;
        }
        return null;
    }

    public synchronized byte[] content(String token, String name) {
        DriveFile file = find(token, name);
        return file == null ? null : file.data;
    }

    public synchronized Map<String, String> appProperties(String token, String name) {
        return find(token, name).appProperties;
    }

    private Map<String, DriveFile> drive(String token) {
        return drives.computeIfAbsent(token, t -> new LinkedHashMap<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
                error(exchange, 401, "Login Required");
                return;
            }
            String method = exchange.getRequestHeaders().containsKey("X-HTTP-Method-Override")
                    ? exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override") : exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            // Media downloads come on the download/ root (GET download/drive/v3/files/ID?alt=media).
            if (path.startsWith("/download/drive/v3/files/")) path = path.substring("/download".length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            // The Google client gzips request bodies (Content-Encoding: gzip).
            byte[] body = readAll("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
            synchronized (this) {
                route(exchange, drive(auth.substring(7)), method, path, query, body);
            }
        } catch (RuntimeException e) {
            error(exchange, 400, "Bad Request: " + e);
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, Map<String, DriveFile> drive, String method, String path, Map<String, String> query, byte[] body) throws IOException {
        if (path.equals("/drive/v3/files") && method.equals("GET")) {
            JsonArray files = new JsonArray();
            for (DriveFile file : drive.values()) {
                if (matches(file, query.get("q"))) files.add(json(file));
            }
            JsonObject result = new JsonObject();
            result.addProperty("kind", "drive#fileList");
            result.add("files", files);
            send(exchange, 200, result);
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            send(exchange, 200, json(create(drive, parse(body), null)));
        } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
            if ("resumable".equals(query.get("uploadType"))) {
                String session = "s" + (++sequence);
                pendingUploads.put(session, parse(body));
                exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + server.getAddress().getPort() + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + session);
                exchange.sendResponseHeaders(200, -1);
            } else {
                error(exchange, 400, "only resumable uploads are served");
            }
        } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT")) {
            JsonObject metadata = pendingUploads.remove(query.get("upload_id"));
            if (metadata == null) {
                error(exchange, 404, "No such upload session");
                return;
            }
            send(exchange, 200, json(create(drive, metadata, body)));
        } else if (path.startsWith("/drive/v3/files/")) {
            DriveFile file = drive.get(path.substring("/drive/v3/files/".length()));
            if (file == null) {
                error(exchange, 404, "File not found: " + path);
            } else if (method.equals("DELETE")) {
                drive.remove(file.id);
                exchange.sendResponseHeaders(204, -1);
            } else if (method.equals("PATCH")) {
                JsonObject patch = parse(body);
                if (patch.has("trashed")) file.trashed = patch.get("trashed").getAsBoolean();
                if (patch.has("name")) file.name = patch.get("name").getAsString();
                send(exchange, 200, json(file));
            } else if ("media".equals(query.get("alt"))) {
                exchange.getResponseHeaders().set("Content-Type", file.mimeType);
                exchange.sendResponseHeaders(200, file.data == null || file.data.length == 0 ? -1 : file.data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (file.data != null) out.write(file.data);
                }
            } else {
                send(exchange, 200, json(file));
            }
        } else {
            error(exchange, 404, "Not Found: " + method + " " + path);
        }
    }

    private DriveFile create(Map<String, DriveFile> drive, JsonObject metadata, byte[] data) {
        DriveFile file = new DriveFile();
        file.id = "f" + (++sequence);
        file.name = metadata.has("name") ? metadata.get("name").getAsString() : "Untitled";
        file.mimeType = metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream";
        if (metadata.has("parents")) {
            for (JsonElement parent : metadata.getAsJsonArray("parents")) file.parents.add(parent.getAsString());
        } else {
            file.parents.add("root");
        }
        if (metadata.has("appProperties")) {
            for (Map.Entry<String, JsonElement> property : metadata.getAsJsonObject("appProperties").entrySet()) {
                file.appProperties.put(property.getKey(), property.getValue().getAsString());
            }
        }
        file.data = data;
        drive.put(file.id, file);
        return file;
    }

    /** The q filter: terms joined by "and": 'ID' in parents, and name / mimeType / trashed compared with = or !=. */
    private static boolean matches(DriveFile file, String q) {
        if (q == null || q.isEmpty()) return !file.trashed;
        for (String term : q.split(" and ")) {
            term = term.trim();
            Matcher parents = IN_PARENTS.matcher(term);
            Matcher compare = COMPARE.matcher(term);
            if (parents.matches()) {
                if (!file.parents.contains(unescape(parents.group(1)))) return false;
            } else if (compare.matches()) {
                String value = compare.group(3) != null ? unescape(compare.group(3)) : compare.group(4);
                String actual;
                switch (compare.group(1)) {
                    case "name": actual = file.name; break;
                    case "mimeType": actual = file.mimeType; break;
                    case "trashed": actual = String.valueOf(file.trashed); break;
                    default: throw new IllegalArgumentException("Invalid Value: " + term);
                }
                if (actual.equals(value) != compare.group(2).equals("=")) return false;
            } else {
                throw new IllegalArgumentException("Invalid Value: " + term);
            }
        }
        return true;
    }

    private static String unescape(String value) {
        return value.replaceAll("\\\\(.)", "$1");
    }

    private static JsonObject json(DriveFile file) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", file.id);
        json.addProperty("name", file.name);
        json.addProperty("mimeType", file.mimeType);
        json.addProperty("trashed", file.trashed);
        JsonArray parents = new JsonArray();
        for (String parent : file.parents) parents.add(parent);
        json.add("parents", parents);
        if (file.data != null) json.addProperty("size", String.valueOf(file.data.length));
        JsonObject properties = new JsonObject();
        for (Map.Entry<String, String> property : file.appProperties.entrySet()) properties.addProperty(property.getKey(), property.getValue());
        json.add("appProperties", properties);
        return json;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new TreeMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonObject parse(byte[] body) {
        if (body.length == 0) return new JsonObject();
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", error);
        send(exchange, status, json);
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
