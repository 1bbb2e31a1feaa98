/*
 * Serializable set of four TacticsAction lists under the keys passes, midddle, attack and defence,
 * with getters only. Each @SerializedName string fixes its JSON key, and midddle is read with
 * exactly that spelling, so changing it would leave midddleList null.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a Config also writes every TacticsAction in the lists, so that type must
 * be Serializable too or writing fails with NotSerializableException.
 */
public class Config implements Serializable {

    @SerializedName("passes")
    private ArrayList<TacticsAction> passesList;
    @SerializedName("midddle")
    private ArrayList<TacticsAction> midddleList;
    @SerializedName("attack")
    private ArrayList<TacticsAction> attackList;
    @SerializedName("defence")
    private ArrayList<TacticsAction> defenceList;


    public ArrayList<TacticsAction> getDefenceList() {
        return defenceList;
    }


    public ArrayList<TacticsAction> getPassesList() {
        return passesList;
    }


    public ArrayList<TacticsAction> getMidddleList() {
        return midddleList;
    }


    public ArrayList<TacticsAction> getAttackList() {
        return attackList;
    }
}
