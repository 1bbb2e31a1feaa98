/*
 * An event type with no fields, so its class alone carries the meaning.
 */
package com.garrevan.ws.eventbus;

public class EbusNetworkCancel {

    public EbusNetworkCancel () {

    }
}
