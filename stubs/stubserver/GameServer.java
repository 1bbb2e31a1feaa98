// Stand-in for the game's servers (not served): one local HTTP server for the app's three Retrofit
// interfaces (WSApi under /api, WSShareApi under /share, WSLiveMatchApi at the root) and one WAMP v1
// WebSocket (welcome, subscribe, unsubscribe, event) for the live topics. It keeps an in-memory game
// state seeded from seed.json, answers the form POSTs from it and applies the actions they carry.
// Failures get the {"error":{"code","message"}} body that CustomRetrofitErrorHandler reads.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GameServer {

    /** One request: its form fields (repeated names keep every value) and the caller's user. */
    class Req {
        final Map<String, List<String>> form = new HashMap<String, List<String>>();
        private JsonObject user;
        /** The caller's address (the geo-IP lookup answers by it). */
        String ip;

        String s(String name) {
            List<String> v = form.get(name);
            return v == null ? null : v.get(0);
        }

        List<String> all(String name) {
            List<String> v = form.get(name);
            return v == null ? new ArrayList<String>() : v;
        }

        String need(String name) {
            String v = s(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Area.Fail(400, Area.FORM, name + " is required");
            }
            return v.trim();
        }

        int i(String name) {
            try {
                return (int) Double.parseDouble(need(name));
            } catch (NumberFormatException e) {
                throw new Area.Fail(400, Area.FORM, name + " is not a number");
            }
        }

        /** The user named by user_id whose api_key matches, or a 401 that makes the app log out. */
        JsonObject user() {
            if (user == null) {
                JsonObject u = state.find("user_id", s("user_id"));
                if (u == null || !Area.str(u, "api_key").equals(s("api_key"))) {
                    throw new Area.Fail(401, Area.LOGOUT, "Your session has expired, please log in again");
                }
                user = u;
            }
            return user;
        }
    }

    private final Gson gson = new Gson();
    final State state;
    private final Map<String, Method> routes = new HashMap<String, Method>();
    private final Map<String, Area> owners = new HashMap<String, Area>();
    private final Map<String, Integer> failures = new HashMap<String, Integer>();
    private HttpServer http;
    private Wamp wamp;

    /** The seed's pictures come from the ws.cdn host, or else from this server itself (at url). */
    private GameServer(String url) throws IOException {
        InputStream in = GameServer.class.getResourceAsStream("seed.json");
        String text = new String(readAll(in), StandardCharsets.UTF_8)
                .replace("{cdn}", System.getProperty("ws.cdn", url));
        state = new State(JsonParser.parseString(text).getAsJsonObject());
        for (Area area : new Area[]{new Account(this), new Club(this), new Team(this), new Matches(this), new Market(this)}) {
            for (Method m : area.getClass().getDeclaredMethods()) {
                Area.On on = m.getAnnotation(Area.On.class);
                if (on != null) {
                    m.setAccessible(true);
                    routes.put(on.value(), m);
                    owners.put(on.value(), area);
                }
            }
        }
    }

    /** Starts the server on 127.0.0.1: HTTP on port (0 = any free port), the socket on the next one (or any). */
    public static GameServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final GameServer s = new GameServer("http://127.0.0.1:" + http.getAddress().getPort());
            s.http = http;
            s.http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    s.serve(exchange);
                }
            });
            s.http.start();
            s.wamp = s.new Wamp(port == 0 ? 0 : port + 1);
            s.wamp.setReuseAddr(true);
            s.wamp.start();
            if (!s.wamp.started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("the socket did not start");
            }
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + wamp.getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            wamp.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The next request to path (as the interface names it, e.g. "/android/config") fails with status. */
    public synchronized void failNext(String path, int status) {
        failures.put(path, status);
    }

    /** For tests: sets the config's version entry of an area ("app", "club", ...), as the game's operators would. */
    public synchronized void setVersion(String area, int version, boolean bug) {
        JsonObject v = state.seed.getAsJsonObject("config").getAsJsonObject("versions").getAsJsonObject(area);
        v.addProperty("version", version);
        v.addProperty("bug", bug);
    }

    /** For tests: the club's level, as its seasons would have raised it. */
    public synchronized void setLevel(String userId, int level) {
        state.find("user_id", userId).addProperty("level", String.valueOf(level));
    }

    /** For tests: the user's next unplayed match kicks off secondsAgo seconds before now; returns its id. */
    public synchronized String kickOff(String userId, long secondsAgo) {
        JsonObject u = state.find("user_id", userId);
        String id = Area.str(owners.get("/match/get_match").nextMatch(u), "match_time");
        for (JsonElement e : owners.get("/match/get_match").fixtures(u)) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("score_home") && Area.str(f, "match_time").equals(id)) {
                f.addProperty("match_time", String.valueOf(Area.now() - secondsAgo));
                return Area.str(f, "match_id");
            }
        }
        return null;
    }

    /** Sends payload (turned into JSON) as a WAMP event to every subscriber of topic. */
    public void publish(String topic, Object payload) {
        JsonArray event = new JsonArray();
        event.add(8);
        event.add(topic);
        event.add(payload instanceof JsonElement ? (JsonElement) payload : gson.toJsonTree(payload));
        String text = event.toString();
        for (WebSocket ws : wamp.getConnections()) {
            Set<String> topics = ws.getAttachment();
            if (topics != null && topics.contains(topic) && ws.isOpen()) {
                ws.send(text);
            }
        }
    }

    public static void main(String[] args) {
        GameServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("game server: " + s.url() + "  (run the app with -Dws.server=" + s.url() + ")");
        System.out.println("socket:      " + s.socketUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = path.startsWith("/api/") ? path.substring(4) : path.startsWith("/share/") ? path.substring(6) : path;
        int status = 200;
        byte[] body;
        String type = "application/json; charset=UTF-8";
        try {
            // A phone's network answers after its screen has been laid out; ws.latency (ms) sets that delay.
            Thread.sleep(Long.getLong("ws.latency", 0));
            Req q = new Req();
            q.ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), q.form);
            Object out;
            synchronized (this) {
                Integer forced = failures.remove(key);
                if (forced != null) {
                    throw new Area.Fail(forced, forced, "Forced failure of " + key);
                }
                Method m = routes.get(key);
                if (path.startsWith("/public/") && "GET".equals(exchange.getRequestMethod())) {
                    // Stands in for the image CDN (system property ws.cdn): every picture is a plain tile.
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
                    out = png.toByteArray();
                } else if (m == null || !"POST".equals(exchange.getRequestMethod()) && !key.equals("/geo")) {
                    throw new Area.Fail(404, 404, "Unknown path " + path);
                } else {
                    try {
                        out = m.invoke(owners.get(key), q);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof Area.Fail ? (Area.Fail) e.getCause() : new RuntimeException(e.getCause());
                    }
                }
            }
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = "application/octet-stream";
            } else {
                body = gson.toJson(out instanceof JsonElement ? (JsonElement) out : gson.toJsonTree(out)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Area.Fail f) {
            status = f.status;
            body = errorBody(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = errorBody(Area.OCCURED, "Server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    private byte[] errorBody(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", error);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void parseForm(String body, Map<String, List<String>> form) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!form.containsKey(name)) {
                form.put(name, new ArrayList<String>());
            }
            form.get(name).add(value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** The WAMP v1 endpoint: each connection's attachment is the set of topics it subscribed. */
    private class Wamp extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        private int sessions;

        Wamp(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(Collections.synchronizedSet(new HashSet<String>()));
            conn.send("[0,\"stub-" + (++sessions) + "\",1,\"stub\"]");
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JsonArray msg = JsonParser.parseString(message).getAsJsonArray();
            int kind = msg.get(0).getAsInt();
            String topic = msg.size() > 1 ? msg.get(1).getAsString() : "";
            Set<String> topics = conn.getAttachment();
            // Only subscribe (5) and unsubscribe (6) change anything here. A client's prefix (1),
            // call (2) or publish (7) is read and then dropped, unlike a WAMP v1 broker: that
            // binds the prefix so later topics can use the short form, answers a call with a call
            // result or call error, and passes a publish on to the topic's subscribers as an
            // event. Topics are matched exactly as sent, so a prefixed topic never matches its
            // full form.
            if (kind == 5) {
                topics.add(topic);
                if (topic.startsWith("player_")) {
                    JsonObject watchers = new JsonObject();
                    watchers.addProperty("watchers", subscribers(topic));
                    publish(topic, watchers);
                }
            } else if (kind == 6) {
                topics.remove(topic);
            }
        }

        private int subscribers(String topic) {
            int n = 0;
            for (WebSocket ws : getConnections()) {
                Set<String> t = ws.getAttachment();
                n += t != null && t.contains(topic) ? 1 : 0;
            }
            return n;
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                ex.printStackTrace();
            }
        }
    }
}
