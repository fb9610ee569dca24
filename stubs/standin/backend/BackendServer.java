/*
 * Stand-in for the operator's back end (the real one can't be reached from here): a small HTTP
 * server on 127.0.0.1 with in-memory state (see World). Each request is answered from its own
 * fields and the state, in the field names the app's beans read. The app is pointed at it with
 * the system property "preaccept.server" (see Const.server).
 *
 * Paths: <anything>/login/code, <anything>/login and the other actions by their last path part;
 * <anything>/orderProcessBus dispatches on the request's common.method.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    /** An action: the request's JSON in, the reply (turned into JSON) out. */
    public interface Action {
        Object answer(JsonObject request);
    }

    private final HttpServer server;
    private final World world;
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Action> methods = new HashMap<>();

    public BackendServer(int port, World world) throws IOException {
        this.world = world;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        new LoginActions(world).register(this);
        new AccountActions(world).register(this);
        new UserActions(world).register(this);
        new SegmentActions(world).register(this);
        new MobileActions(world).register(this);
        new PaymentActions(world).register(this);
        new ProductActions(world).register(this);
        new BroadbandActions(world).register(this);
        new WirelessActions(world).register(this);
        new OrderActions(world).register(this);
    }

    public World world() {
        return world;
    }

    /** Registers a URL action, e.g. "login/code". */
    public void action(String name, Action action) {
        actions.put(name, action);
    }

    /** Registers a method of orderProcessBus, e.g. "ecaop.trades....agentBalance". */
    public void method(String name, Action action) {
        methods.put(name, action);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to give the app as its "preaccept.server" setting. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        JsonObject request = body.trim().startsWith("{") ? new JsonParser().parse(body).getAsJsonObject() : new JsonObject();
        Object reply;
        synchronized (world) {
            reply = dispatch(path, request);
        }
        byte[] bytes = (reply instanceof String ? (String) reply : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof String && !((String) reply).startsWith("{")
                ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Object dispatch(String path, JsonObject request) {
        if (path.endsWith("/orderProcessBus")) {
            JsonObject common = request.has("common") ? request.getAsJsonObject("common") : new JsonObject();
            String method = str(common, "method");
            Action action = methods.get(method);
            if (action == null) {
                return Replies.busError("9999", "未知的业务方法: " + method);
            }
            if (!world.hasSession(str(common, "sessionID"))) {
                return Replies.busError(World.SESSION_TIMEOUT, "登录超时，请重新登录");
            }
            return action.answer(request);
        }
        for (Map.Entry<String, Action> entry : actions.entrySet()) {
            if (path.endsWith("/" + entry.getKey())) {
                return entry.getValue().answer(request);
            }
        }
        return Replies.error("9999", "未知的请求: " + path);
    }

    static JsonObject content(JsonObject request) {
        return request.has("content") && request.get("content").isJsonObject() ? request.getAsJsonObject("content") : new JsonObject();
    }

    static JsonObject common(JsonObject request) {
        return request.has("common") && request.get("common").isJsonObject() ? request.getAsJsonObject("common") : new JsonObject();
    }

    static JsonObject obj(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : new JsonObject();
    }

    static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the stand-in on the given port (default 18080) until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendServer backend = new BackendServer(port, World.seeded());
        backend.start();
        System.out.println("stand-in back end on " + backend.address());
    }
}
