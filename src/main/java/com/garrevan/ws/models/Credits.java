/*
 * Holds the list of Credit options under signatures, with a getter and a setter that store the
 * list itself.
 */
package com.garrevan.ws.models;

import java.util.ArrayList;

public class Credits {

    private ArrayList<Credit> signatures;

    public ArrayList<Credit> getSignatures() {
        return signatures;
    }

    public void setSignatures(ArrayList<Credit> signatures) {
        this.signatures = signatures;
    }
}
