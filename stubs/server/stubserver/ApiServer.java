/*
 * Stand-in for the app's API server, which can't be had: it answers the app's endpoints from an
 * in-memory state seeded from seed.json beside it. Replies are {"code":"1","message":..,"data":..}
 * ("1" is success); the user is found by the "token" header. SMS codes are written to this log
 * instead of being sent. Run alone: java stubserver.ApiServer [port] (classpath: test classes + Gson), or see README.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class ApiServer {
    /** One endpoint: computes the reply from the request and the state. */
    public interface Endpoint {
        JsonObject handle(Req req) throws IOException;
    }

    /** Thrown by Req.user() when the request has no valid token. */
    public static class NotSignedIn extends RuntimeException {
    }

    static final Gson GSON = new Gson();

    public final Store store;
    /** Files the app uploaded or may download, served under /files/. */
    public final Path files;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private HttpServer http;

    public ApiServer() throws IOException {
        store = Store.seeded();
        files = Files.createTempDirectory("apiserver-files");
        UserApi.register(this);
        TaskApi.register(this);
        ReleaseApi.register(this);
        MoneyApi.register(this);
        MallApi.register(this);
        CoinApi.register(this);
        route("img/updateFile", this::upload);
    }

    /** Stores each uploaded file under /files/ and answers their URLs, in order. */
    private JsonObject upload(Req req) throws IOException {
        req.user();
        JsonArray urls = new JsonArray();
        for (List<Req.Upload> uploads : req.uploads.values()) {
            for (Req.Upload upload : uploads) {
                String name = UUID.randomUUID() + "-" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(files.resolve(name), upload.bytes);
                urls.add(req.origin + "/files/" + name);
            }
        }
        if (urls.size() == 0) {
            return fail("0", "请选择文件");
        }
        return ok(urls);
    }

    public void route(String name, Endpoint endpoint) {
        routes.put(name, endpoint);
    }

    /** Starts on the port (0: a free one) of 127.0.0.1 and gives its origin, e.g. http://127.0.0.1:8090. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return origin();
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static void log(String line) {
        System.out.println("[api-server] " + line);
    }

    public static JsonObject ok(Object data) {
        return reply("1", "成功", data);
    }

    public static JsonObject fail(String code, String message) {
        return reply(code, message, null);
    }

    public static JsonObject reply(String code, String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", GSON.toJsonTree(data));
        }
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Path file = files.resolve(path.substring("/files/".length())).normalize();
                if (file.startsWith(files) && Files.isRegularFile(file)) {
                    send(exchange, 200, Files.readAllBytes(file));
                } else {
                    send(exchange, 404, new byte[0]);
                }
                return;
            }
            int v1 = path.indexOf("/v1/");
            Endpoint endpoint = v1 < 0 ? null : routes.get(path.substring(v1 + 4));
            if (endpoint == null) {
                log("no endpoint " + path);
                send(exchange, 404, new byte[0]);
                return;
            }
            Req req = Req.parse(this, exchange);
            JsonObject reply;
            synchronized (store) {
                try {
                    reply = endpoint.handle(req);
                } catch (NotSignedIn e) {
                    reply = fail("-1", "请先登录");
                }
            }
            log(path + " " + req.params + " -> " + reply);
            send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            log("error " + e);
            send(exchange, 500, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer();
        String origin = server.start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8090));
        log("listening on " + origin + " (start the app with -Dapi.server=" + origin + ")");
    }
}
