// Stand-in for the Dropbox API v2 back end (api/content.dropboxapi.com, not to be had here): a small working server on
// loopback that keeps each signed-in account's files, folders, property templates and property groups in memory.
package servers.dropbox;

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The routes the app's Dropbox client calls: files/list_folder (+continue), create_folder_v2, upload, download,
 * delete_batch and file_properties/templates list/get/add_for_user. Requests carry "Authorization: Bearer TOKEN";
 * a token the server never issued gets 401 invalid_access_token. The app reaches it through the system property
 * callrecorder.dropbox.url (see app.calls.sync.DropboxSync).
 */
public final class DropboxServer {
    private static final Gson GSON = new Gson();

    /** One account's Dropbox: entries by lower-case path, templates by id. */
    private static final class Account {
        final String uid;
        final Map<String, Entry> entries = new TreeMap<>();
        final Map<String, JsonObject> templates = new TreeMap<>();

        Account(String uid) {
            this.uid = uid;
        }
    }

    private static final class Entry {
        String pathDisplay;
        String id;
        boolean folder;
        byte[] data;
        String rev;
        long modified;
        JsonArray propertyGroups = new JsonArray();
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final HttpServer server;
    private int sequence;

    private DropboxServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port and points the app at it (callrecorder.dropbox.url). */
    public static DropboxServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        DropboxServer dropbox = new DropboxServer(http);
        http.createContext("/", dropbox::handle);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "dropbox-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        System.setProperty("callrecorder.dropbox.url", dropbox.url());
        return dropbox;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("callrecorder.dropbox.url");
        server.stop(0);
    }

    /** What the Dropbox sign-in page does when the user logs in: opens (or creates) the account and issues a token. */
    public synchronized String signIn(String uid) {
        String token = "dbx." + UUID.randomUUID();
        Account account = null;
        for (Account known : accounts.values()) {
            if (known.uid.equals(uid)) account = known;
        }
        accounts.put(token, account != null ? account : new Account(uid));
        return token;
    }

    /** The account's entries (display paths of files and folders) directly under a folder ("" is the root). */
    public synchronized List<String> entries(String token, String folder) {
        List<String> names = new ArrayList<>();
        for (Entry entry : accounts.get(token).entries.values()) {
            if (parentOf(entry.pathDisplay.toLowerCase(Locale.ROOT)).equals(folder.toLowerCase(Locale.ROOT))) {
                names.add(entry.pathDisplay);
            }
        }
        return names;
    }

    /** A file's stored bytes and its property fields (name to value), or null when there is no such file. */
    public synchronized byte[] content(String token, String path) {
        Entry entry = accounts.get(token).entries.get(path.toLowerCase(Locale.ROOT));
        return entry == null ? null : entry.data;
    }

    public synchronized Map<String, String> properties(String token, String path) {
        Entry entry = accounts.get(token).entries.get(path.toLowerCase(Locale.ROOT));
        Map<String, String> fields = new TreeMap<>();
        for (JsonElement group : entry.propertyGroups) {
            for (JsonElement field : group.getAsJsonObject().getAsJsonArray("fields")) {
                fields.put(field.getAsJsonObject().get("name").getAsString(), field.getAsJsonObject().get("value").getAsString());
            }
        }
        return fields;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Account account = auth != null && auth.startsWith("Bearer ") ? accounts.get(auth.substring(7)) : null;
            if (account == null) {
                error(exchange, 401, "invalid_access_token", tag("invalid_access_token"));
                return;
            }
            String route = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                switch (route) {
                    case "/2/files/upload":
                        upload(exchange, account, arg(exchange), body);
                        return;
                    case "/2/files/download":
                        download(exchange, account, arg(exchange));
                        return;
                    default:
                        JsonObject request = body.length == 0 ? new JsonObject() : parse(new String(body, StandardCharsets.UTF_8));
                        rpc(exchange, account, route, request);
                }
            }
        } catch (RuntimeException e) {
            error(exchange, 400, "bad_request: " + e, null);
        } finally {
            exchange.close();
        }
    }

    private void rpc(HttpExchange exchange, Account account, String route, JsonObject request) throws IOException {
        switch (route) {
            case "/2/file_properties/templates/list_for_user": {
                JsonObject result = new JsonObject();
                result.add("template_ids", GSON.toJsonTree(new ArrayList<>(account.templates.keySet())));
                json(exchange, result);
                return;
            }
            case "/2/file_properties/templates/get_for_user": {
                JsonObject template = account.templates.get(request.get("template_id").getAsString());
                if (template == null) {
                    error(exchange, 409, "template_not_found", tag("template_not_found"));
                } else {
                    json(exchange, template);
                }
                return;
            }
            case "/2/file_properties/templates/add_for_user": {
                String id = "ptid:" + (++sequence);
                JsonObject template = new JsonObject();
                template.add("name", request.get("name"));
                template.add("description", request.get("description"));
                template.add("fields", request.get("fields"));
                account.templates.put(id, template);
                JsonObject result = new JsonObject();
                result.addProperty("template_id", id);
                json(exchange, result);
                return;
            }
            case "/2/files/create_folder_v2": {
                String path = request.get("path").getAsString();
                if (account.entries.containsKey(path.toLowerCase(Locale.ROOT))) {
                    error(exchange, 409, "path/conflict/folder/", pathError("conflict"));
                    return;
                }
                Entry folder = new Entry();
                folder.folder = true;
                folder.pathDisplay = path;
                folder.id = "id:" + (++sequence);
                account.entries.put(path.toLowerCase(Locale.ROOT), folder);
                JsonObject result = new JsonObject();
                result.add("metadata", metadata(folder, null, false));
                json(exchange, result);
                return;
            }
            case "/2/files/list_folder":
            case "/2/files/list_folder/continue": {
                String path;
                JsonElement filter;
                if (route.endsWith("continue")) {
                    JsonObject cursor = parse(new String(java.util.Base64.getDecoder().decode(request.get("cursor").getAsString()), StandardCharsets.UTF_8));
                    path = cursor.get("path").getAsString();
                    filter = cursor.get("filter");
                } else {
                    path = request.get("path").getAsString();
                    filter = request.get("include_property_groups");
                }
                String folder = path.toLowerCase(Locale.ROOT);
                Entry dir = account.entries.get(folder);
                if (!folder.isEmpty() && (dir == null || !dir.folder)) {
                    error(exchange, 409, "path/not_found/", pathError("not_found"));
                    return;
                }
                JsonArray entries = new JsonArray();
                for (Map.Entry<String, Entry> item : account.entries.entrySet()) {
                    if (parentOf(item.getKey()).equals(folder)) {
                        entries.add(metadata(item.getValue(), filter, true));
                    }
                }
                JsonObject cursor = new JsonObject();
                cursor.addProperty("path", path);
                if (filter != null) cursor.add("filter", filter);
                JsonObject result = new JsonObject();
                result.add("entries", entries);
                result.addProperty("cursor", java.util.Base64.getEncoder().encodeToString(cursor.toString().getBytes(StandardCharsets.UTF_8)));
                result.addProperty("has_more", false);
                json(exchange, result);
                return;
            }
            case "/2/files/delete_batch": {
                JsonArray done = new JsonArray();
                for (JsonElement item : request.getAsJsonArray("entries")) {
                    String path = item.getAsJsonObject().get("path").getAsString().toLowerCase(Locale.ROOT);
                    Entry removed = account.entries.remove(path);
                    JsonObject entry = new JsonObject();
                    if (removed == null) {
                        entry.addProperty(".tag", "failure");
                        entry.add("failure", pathLookupError());
                    } else {
                        entry.addProperty(".tag", "success");
                        entry.add("metadata", metadata(removed, null, true));
                    }
                    done.add(entry);
                }
                JsonObject result = new JsonObject();
                result.addProperty(".tag", "complete");
                result.add("entries", done);
                json(exchange, result);
                return;
            }
            default:
                error(exchange, 404, "unknown route " + route, null);
        }
    }

    private void upload(HttpExchange exchange, Account account, JsonObject arg, byte[] body) throws IOException {
        String path = arg.get("path").getAsString();
        String parent = parentOf(path.toLowerCase(Locale.ROOT));
        Entry dir = account.entries.get(parent);
        if (!parent.isEmpty() && (dir == null || !dir.folder)) {
            // Dropbox creates missing parent folders on upload.
            Entry folder = new Entry();
            folder.folder = true;
            folder.pathDisplay = path.substring(0, path.lastIndexOf('/'));
            folder.id = "id:" + (++sequence);
            account.entries.put(parent, folder);
        }
        JsonArray groups = arg.has("property_groups") ? arg.getAsJsonArray("property_groups") : new JsonArray();
        for (JsonElement group : groups) {
            if (!account.templates.containsKey(group.getAsJsonObject().get("template_id").getAsString())) {
                error(exchange, 409, "properties_error/property_group_lookup/", tag("properties_error"));
                return;
            }
        }
        Entry file = account.entries.get(path.toLowerCase(Locale.ROOT));
        if (file == null) {
            file = new Entry();
            file.id = "id:" + (++sequence);
        }
        file.pathDisplay = path;
        file.data = body;
        file.rev = String.format(Locale.ROOT, "%09x", ++sequence);
        file.modified = System.currentTimeMillis();
        file.propertyGroups = groups;
        account.entries.put(path.toLowerCase(Locale.ROOT), file);
        json(exchange, metadata(file, null, false));
    }

    private void download(HttpExchange exchange, Account account, JsonObject arg) throws IOException {
        Entry file = account.entries.get(arg.get("path").getAsString().toLowerCase(Locale.ROOT));
        if (file == null || file.folder) {
            error(exchange, 409, "path/not_found/", pathError("not_found"));
            return;
        }
        exchange.getResponseHeaders().set("Dropbox-API-Result", metadata(file, null, false).toString());
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.data.length == 0 ? -1 : file.data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.data);
        }
    }

    /** File or folder metadata as the API gives it; property groups only for the templates the filter names. */
    private static JsonObject metadata(Entry entry, JsonElement filter, boolean tagged) {
        JsonObject json = new JsonObject();
        if (tagged) json.addProperty(".tag", entry.folder ? "folder" : "file");
        json.addProperty("name", entry.pathDisplay.substring(entry.pathDisplay.lastIndexOf('/') + 1));
        json.addProperty("id", entry.id);
        json.addProperty("path_lower", entry.pathDisplay.toLowerCase(Locale.ROOT));
        json.addProperty("path_display", entry.pathDisplay);
        if (!entry.folder) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String time = format.format(new Date(entry.modified));
            json.addProperty("client_modified", time);
            json.addProperty("server_modified", time);
            json.addProperty("rev", entry.rev);
            json.addProperty("size", entry.data.length);
            JsonArray groups = new JsonArray();
            for (JsonElement group : entry.propertyGroups) {
                if (filter != null && included(filter, group.getAsJsonObject().get("template_id").getAsString())) groups.add(group);
            }
            if (filter != null) json.add("property_groups", groups);
        }
        return json;
    }

    private static boolean included(JsonElement filter, String templateId) {
        JsonObject object = filter.isJsonObject() ? filter.getAsJsonObject() : null;
        String tag = object != null ? object.get(".tag").getAsString() : filter.getAsString();
        if (tag.equals("filter_some")) {
            for (JsonElement id : object.getAsJsonArray("filter_some")) {
                if (id.getAsString().equals(templateId)) return true;
            }
            return false;
        }
        return false;
    }

    private static String parentOf(String pathLower) {
        int slash = pathLower.lastIndexOf('/');
        return slash <= 0 ? "" : pathLower.substring(0, slash);
    }

    private static JsonObject arg(HttpExchange exchange) {
        return parse(exchange.getRequestHeaders().getFirst("Dropbox-API-Arg"));
    }

    private static JsonObject parse(String text) {
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject tag(String tag) {
        JsonObject json = new JsonObject();
        json.addProperty(".tag", tag);
        return json;
    }

    private static JsonObject pathLookupError() {
        JsonObject json = tag("path_lookup");
        json.add("path_lookup", tag("not_found"));
        return json;
    }

    private static JsonObject pathError(String reason) {
        JsonObject json = tag("path");
        json.add("path", tag(reason));
        return json;
    }

    private static void error(HttpExchange exchange, int status, String summary, JsonObject error) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("error_summary", summary);
        if (error != null) json.add("error", error);
        send(exchange, status, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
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
