package com.garrevan.ws.eventbus;

/**
 * Posted by the connectivity receiver with the new connected state.
 */
public class EbusNetworkChanged {
    private boolean connected;

    public EbusNetworkChanged(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
