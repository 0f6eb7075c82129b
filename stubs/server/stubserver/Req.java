/*
 * Part of the API server stand-in (see ApiServer): one parsed request, with its form, multipart or
 * JSON parameters, its uploaded files and the user its token names.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    /** An uploaded file part. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final ApiServer server;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, List<Upload>> uploads = new LinkedHashMap<>();
    /** The body of a JSON post, or null. */
    public JsonObject json;
    public final String token;
    /** The origin the app reached this server at, for URLs of served files. */
    public final String origin;

    private Req(ApiServer server, String token, String origin) {
        this.server = server;
        this.token = token;
        this.origin = origin;
    }

    static Req parse(ApiServer server, HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        Req req = new Req(server, exchange.getRequestHeaders().getFirst("token"),
                host == null ? server.origin() : "http://" + host);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            req.parseForm(query);
        }
        byte[] body = ApiServer.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return req;
        }
        if (type.startsWith("application/json")) {
            req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : req.json.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    req.params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            req.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            req.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                uploads.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(fileName, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = headers.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The parameter, or null when absent. */
    public String get(String name) {
        return params.get(name);
    }

    /** The parameter, or def when absent or empty. */
    public String get(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public int getInt(String name, int def) {
        String value = params.get(name);
        try {
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The rows of the page the request asks for ("current" from 1, "size" rows; 1 and 10 when absent). */
    public JsonArray page(List<JsonObject> rows) {
        return Store.page(rows, getInt("current", 1), getInt("size", 10));
    }

    /** The user the token names, or null. */
    public JsonObject userOrNull() {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return server.store.find("users", "token", token);
    }

    /** The user the token names; without one the reply is a failure (ApiServer.NotSignedIn). */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new ApiServer.NotSignedIn();
        }
        return user;
    }
}
