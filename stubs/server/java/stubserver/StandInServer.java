package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's back-end (the real one can't be had): the JDK's HTTP server answering every
 * request that ServerManager and YDHServerImpl send, from in-memory state seeded by seed.json.
 * Always HTTP 200 with the envelope {"code":200,"message":"ok","data":...}; errors use another code.
 * The goods pictures under /pictures/ are plain files, as a web server gives them.
 */
public class StandInServer {

    public interface Handler {
        /** returns the data of the envelope, or a byte[] for a .stream path */
        Object handle(Request request) throws ApiError;
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, Boolean> open = new HashMap<String, Boolean>();
    final ObjectMapper json = new ObjectMapper();
    public final Store store;
    /** the goods pictures: the folder pictures beside the seed */
    private final File pictures;

    private StandInServer(int port, File seed) throws IOException {
        store = new Store(json, seed);
        pictures = new File(seed.getAbsoluteFile().getParentFile(), "pictures");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.createContext("/pictures/", this::picture);
        AuthHandlers.register(this);
        CommonHandlers.register(this);
        GoodsHandlers.register(this);
        OrderHandlers.register(this);
        MessageHandlers.register(this);
        CorpHandlers.register(this);
        PrintHandlers.register(this);
        PushHandlers.register(this);
        PrecacheHandlers.register(this);
    }

    /**
     * @param port 0 for a free port
     */
    public static StandInServer start(int port, File seed) throws IOException {
        StandInServer server = new StandInServer(port, seed);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** a path that needs an access_token; given with or without ".json" */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** the handler of a path registered without ".json", or null (one answer may reuse another's) */
    Handler handler(String path) {
        return routes.get(path);
    }

    /** a path that needs no access_token */
    void routeOpen(String path, Handler handler) {
        routes.put(path, handler);
        open.put(path, true);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object body;
        try {
            Request request = Request.parse(exchange);
            String path = request.path;
            Handler handler = routes.get(path);
            if (handler == null && path.endsWith(".json")) {
                path = path.substring(0, path.length() - 5);
                handler = routes.get(path);
            }
            if (handler == null) {
                throw new ApiError(404, "没有这个接口：" + request.path);
            }
            if (!open.containsKey(path)) {
                request.session = store.session(request.param("access_token"));
                if (request.session == null) {
                    throw new ApiError(165, "登录已失效，请重新登录");
                }
            }
            Object data = handler.handle(request);
            if (data instanceof byte[]) {
                send(exchange, "application/octet-stream", (byte[]) data);
                return;
            }
            body = envelope(200, "ok", data);
        } catch (ApiError e) {
            body = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = envelope(500, "服务器错误：" + e, null);
        }
        send(exchange, "application/json;charset=UTF-8", json.writeValueAsBytes(body));
    }

    /** a goods picture as a web server gives it, with no access_token; 404 when there is no such file */
    private void picture(HttpExchange exchange) throws IOException {
        File file = new File(pictures, exchange.getRequestURI().getPath().substring("/pictures/".length()));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "image/png", Files.readAllBytes(file.toPath()));
    }

    private ObjectNode envelope(int code, String message, Object data) {
        ObjectNode node = json.createObjectNode();
        node.put("code", code);
        node.put("message", message);
        if (data != null) {
            node.set("data", data instanceof JsonNode ? (JsonNode) data : json.valueToTree(data));
        }
        return node;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** java stubserver.StandInServer [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StandInServer server = start(port, seed);
        System.out.println("stand-in server at " + server.getRootUrl());
    }
}
