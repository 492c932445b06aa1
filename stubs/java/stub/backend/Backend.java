package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the EasyCar backend (the shop's server cannot be had): an in-process HTTP server on a
 * free loopback port with in-memory state seeded from stubs/seed.json. Every reply is computed from
 * the request and that state. Each area of the API registers its endpoints in its own class.
 * start() points the app at it through the system property "easycar.server" that MyApplication reads,
 * and at the valuation stand-in (stub.valuation, served under /service/) through "easycar.valuation".
 */
public class Backend {

    /** Handles one endpoint: the request's JSON body (or multipart parts) in, the reply out. */
    public interface Api {
        JsonObject handle(Request request) throws Exception;
    }

    /** A request as the handlers see it. */
    public static class Request {
        public final JsonObject json;
        public final Map<String, byte[]> parts;

        Request(JsonObject json, Map<String, byte[]> parts) {
            this.json = json;
            this.parts = parts;
        }

        public String get(String name) {
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    public static final Path HOME = Paths.get(System.getProperty("user.dir"), "stubs");

    private static Backend instance;

    private final HttpServer server;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    /** The state: a copy of the seed that the handlers change. */
    public JsonObject db;

    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the backend stand-in", e);
            }
            System.setProperty("easycar.server", instance.base() + "EasyCar/rs/");
            System.setProperty("easycar.valuation", instance.base() + "service/");
        }
        return instance;
    }

    public static Backend get() {
        return start();
    }

    private Backend() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/EasyCar/rs/", this::api);
        server.createContext("/images/", this::image);
        server.start();
        Accounts.register(this);
        Person.register(this);
        Spray.register(this);
        Orders.register(this);
        Images.register(this);
        Catalogue.register(this);
        Cars.register(this);
        BuyOrders.register(this);
        server.createContext("/service/", new stub.valuation.UsedCarPrice(this));
        Payments.register(this);
        Coins.register(this);
        Wash.register(this);
        Sales.register(this);
        Brokerage.register(this);
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Forgets all changes: the state is the seed again. */
    public synchronized void reset() {
        try {
            db = JsonParser.parseString(Files.readString(HOME.resolve("seed.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        images.clear();
        stub.pay.Billing.reset();
    }

    /** path: "client/login", "mallWeiXinService/getMallWeixinPayOrder", ... */
    public void on(String path, Api api) {
        apis.put(path, api);
    }

    /** Keeps an uploaded image and returns the address it is served at. */
    public synchronized String putImage(String name, byte[] data) {
        images.put(name, data);
        return imageUrl(name);
    }

    /** The address of an image: an uploaded one, or one of stubs/images. */
    public String imageUrl(String name) {
        return base() + "images/" + name;
    }

    public static JsonObject reply(String status, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        return o;
    }

    public static JsonObject reply(String status, String info, JsonElement data) {
        JsonObject o = reply(status, info);
        o.add("data", data);
        return o;
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/EasyCar/rs/".length());
        Api api = apis.get(path);
        byte[] body;
        int code = 200;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] raw = in.readAllBytes();
            if (api == null) {
                code = 404;
                body = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                Request request = type.startsWith("multipart/")
                        ? new Request(new JsonObject(), Multipart.parse(type, raw))
                        : new Request(raw.length == 0 ? new JsonObject()
                                : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject(),
                                new HashMap<>());
                synchronized (this) {
                    body = api.handle(request).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, code, "application/json;charset=UTF-8", body);
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        byte[] data;
        synchronized (this) {
            data = images.get(name);
        }
        Path file = HOME.resolve("images").resolve(name);
        if (data == null && !name.contains("..") && Files.isRegularFile(file)) {
            data = Files.readAllBytes(file);
        }
        if (data == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "image/png", data);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
