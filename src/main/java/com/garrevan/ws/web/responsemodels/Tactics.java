/*
 * Serializable pair of a Config and the Saved defence, passes, midddle and attack values, with
 * getters only.
 */
package com.garrevan.ws.web.responsemodels;

import java.io.Serializable;

public class Tactics implements Serializable {
    private Config config;

    private Saved saved;

    public Config getConfig() {return config;}

    public Saved getSaved() {return saved;}
}
