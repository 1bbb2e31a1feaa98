/*
 * Event carrying one boolean flag, set once and read back through isOn.
 */
package com.garrevan.ws.eventbus;

public class EbusThemeSetting {
    private boolean on;


    public EbusThemeSetting(boolean on){
        this.on=on;
    }

    public boolean isOn(){
        return on;
    }
}
