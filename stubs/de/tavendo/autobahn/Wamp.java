// Stand-in for Autobahn|Android's WAMP client (not served): the members the live screens call.
// A subscribe-only WAMP v1 session over a WebSocket; handlers run on the main looper.
package de.tavendo.autobahn;

public interface Wamp {

    /** Session events: onOpen after the server's welcome, onClose with a code when the session ends. */
    interface ConnectionHandler {
        /** The code of a close that the app asked for with disconnect. */
        int CLOSE_NORMAL = 1;

        void onOpen();

        void onClose(int code, String reason);
    }

    /** Gets each event published on a subscribed topic, decoded into the class given to subscribe. */
    interface EventHandler {
        void onEvent(String topicUri, Object event);
    }

    void connect(String wsUri, ConnectionHandler handler);

    void disconnect();

    boolean isConnected();

    void subscribe(String topicUri, Class<?> eventType, EventHandler handler);

    void unsubscribe(String topicUri);
}
