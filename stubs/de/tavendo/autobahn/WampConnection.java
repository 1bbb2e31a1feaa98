// Stand-in for Autobahn|Android's WampConnection (not served): a WAMP v1 client over
// Java-WebSocket. It waits for the welcome [0,...] before onOpen, sends subscribe [5,topic] and
// unsubscribe [6,topic], and hands each event [8,topic,payload] to the topic's handler, decoded
// into the subscribed class (for Object: LinkedHashMap, ArrayList, String, Boolean, and Integer,
// Long or Double for numbers). Every handler call is posted to the main looper. A close the app
// asked for (disconnect) is reported with CLOSE_NORMAL (1); a socket that could not connect gets 2
// and a lost one 3.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WampConnection implements Wamp {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Class<?>> types = new ConcurrentHashMap<String, Class<?>>();
    private final Map<String, EventHandler> handlers = new ConcurrentHashMap<String, EventHandler>();
    private Client client;
    private volatile boolean welcomed;

    @Override
    public void connect(String wsUri, ConnectionHandler handler) {
        welcomed = false;
        try {
            client = new Client(new URI(wsUri), handler);
            client.connect();
        } catch (Exception e) {
            closed(handler, 2, e.toString());
        }
    }

    @Override
    public void disconnect() {
        if (client != null) {
            client.wanted = true;
            client.close();
        }
    }

    @Override
    public boolean isConnected() {
        return client != null && welcomed && client.isOpen();
    }

    @Override
    public void subscribe(String topicUri, Class<?> eventType, EventHandler handler) {
        types.put(topicUri, eventType);
        handlers.put(topicUri, handler);
        send(5, topicUri);
    }

    @Override
    public void unsubscribe(String topicUri) {
        types.remove(topicUri);
        handlers.remove(topicUri);
        send(6, topicUri);
    }

    private void send(int kind, String topicUri) {
        if (isConnected()) {
            JsonArray msg = new JsonArray();
            msg.add(kind);
            msg.add(topicUri);
            client.send(msg.toString());
        }
    }

    private void closed(final ConnectionHandler handler, final int code, final String reason) {
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onClose(code, reason);
            }
        });
    }

    /** JSON as the plain Java values a map-reading caller expects. */
    static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        } else if (e.isJsonArray()) {
            List<Object> list = new ArrayList<Object>();
            for (JsonElement item : (JsonArray) e) {
                list.add(plain(item));
            }
            return list;
        } else if (e.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = (JsonPrimitive) e;
        if (p.isBoolean()) {
            return p.getAsBoolean();
        } else if (p.isString()) {
            return p.getAsString();
        }
        BigDecimal n = p.getAsBigDecimal();
        if (n.stripTrailingZeros().scale() <= 0) {
            long l = n.longValue();
            return l == (int) l ? (Object) (int) l : (Object) l;
        }
        return n.doubleValue();
    }

    private class Client extends WebSocketClient {
        private final ConnectionHandler handler;
        volatile boolean wanted;

        Client(URI uri, ConnectionHandler handler) {
            super(uri);
            this.handler = handler;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            JsonArray msg = JsonParser.parseString(message).getAsJsonArray();
            int kind = msg.get(0).getAsInt();
            if (kind == 0) {
                welcomed = true;
                for (String topic : handlers.keySet()) {
                    WampConnection.this.send(5, topic);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onOpen();
                    }
                });
            } else if (kind == 8) {
                final String topic = msg.get(1).getAsString();
                final EventHandler h = handlers.get(topic);
                Class<?> type = types.get(topic);
                if (h != null) {
                    // Typed events are read by Gson, which fills fields by name, so Jackson
                    // annotations on the event class have no effect here, unlike Autobahn, whose
                    // WAMP client decodes events with Jackson.
                    final Object event = type == null || type == Object.class ? plain(msg.get(2)) : new Gson().fromJson(msg.get(2), type);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            h.onEvent(topic, event);
                        }
                    });
                }
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            boolean open = welcomed;
            welcomed = false;
            closed(handler, wanted ? ConnectionHandler.CLOSE_NORMAL : open ? 3 : 2, reason);
        }

        /**
         * Errors that reach this method are dropped, and the handler hears only the close that
         * follows, with code 1, 2 or 3. Autobahn also has codes for protocol and internal errors,
         * and this stub never reports those.
         */
        @Override
        public void onError(Exception ex) {
        }
    }
}
