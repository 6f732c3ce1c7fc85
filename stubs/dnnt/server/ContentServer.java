/*
 * content.json is read once when start runs, so edits to it need a restart, and the server listens
 * on the loopback address only. On a 404 the body still holds data as JSON null. /quotes comes
 * back shuffled on each request, while documents and categories keep the file's order, and
 * /documents/home holds at most five documents per category.
 */
package dnnt.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's content server (exam documents, quotes, exam times, links), which cannot
 * be had here. Serves every call of unnamed.ApiService on this machine from content.json beside
 * this class; every answer is {"data": ...}; an unknown path, document or link gives HTTP 404.
 * Run: {@code java dnnt.server.ContentServer [port]} (default 8089, the app's api_base_url).
 */
public class ContentServer {
    private static final int HOME_DOCUMENTS = 5;

    private final Gson gson = new Gson();
    private final JsonObject content;
    private final HttpServer server;

    private ContentServer(JsonObject content, HttpServer server) {
        this.content = content;
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Content server on http://127.0.0.1:" + port + "/");
    }

    /** Starts serving on 127.0.0.1:port. */
    public static ContentServer start(int port) throws IOException {
        JsonObject content;
        try (Reader reader = new InputStreamReader(
                ContentServer.class.getResourceAsStream("content.json"), StandardCharsets.UTF_8)) {
            content = new Gson().fromJson(reader, JsonObject.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ContentServer contentServer = new ContentServer(content, server);
        server.createContext("/", contentServer::handle);
        server.start();
        return contentServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement data = route(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
        JsonObject body = new JsonObject();
        body.add("data", data);
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(data != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer's data for a request, or null when there is nothing at that path. */
    private JsonElement route(String path, Map<String, String> query) {
        if (path.equals("/documents")) {
            return page(query.get("type"), query.getOrDefault("parent", ""), query.getOrDefault("cursor", ""),
                    Integer.parseInt(query.getOrDefault("limit", "15")));
        } else if (path.equals("/documents/home")) {
            return home();
        } else if (path.startsWith("/documents/")) {
            String id = path.substring("/documents/".length());
            for (JsonElement document : content.getAsJsonArray("documents")) {
                if (id.equals(string(document, "_id"))) {
                    return document;
                }
            }
            return null;
        } else if (path.equals("/quotes")) {
            List<JsonElement> quotes = new ArrayList<>();
            content.getAsJsonArray("quotes").forEach(quotes::add);
            Collections.shuffle(quotes);
            return gson.toJsonTree(quotes);
        } else if (path.equals("/exam-times")) {
            return content.get("examTimes");
        } else if (path.startsWith("/links/")) {
            return content.getAsJsonObject("links").get(path.substring("/links/".length()));
        }
        return null;
    }

    /**
     * Documents of a type (and subject, unless parent is empty): limit of them after the one whose id
     * is cursor, from the first when cursor is empty, none when no document has that id.
     */
    private JsonArray page(String type, String parent, String cursor, int limit) {
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement document : content.getAsJsonArray("documents")) {
            if (string(document, "type").equals(type)
                    && (parent.isEmpty() || parent.equals(string(document, "parent")))) {
                matching.add(document);
            }
        }
        // With a cursor, from starts past the end and stays there unless the loop finds the id; if
        // two documents share that id, the later one wins.
        int from = cursor.isEmpty() ? 0 : matching.size();
        for (int i = 0; i < matching.size(); i++) {
            if (cursor.equals(string(matching.get(i), "_id"))) {
                from = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        matching.subList(from, Math.min(from + limit, matching.size())).forEach(page::add);
        return page;
    }

    /** One category per entry of "categories", with the first documents of its type. */
    private JsonArray home() {
        JsonArray categories = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            category.add("data", page(string(category, "type"), "", "", HOME_DOCUMENTS));
            categories.add(category);
        }
        return categories;
    }

    private static String string(JsonElement object, String member) {
        return object.getAsJsonObject().get(member).getAsString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
