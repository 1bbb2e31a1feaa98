/*
 * Read-only result of a friends lookup: three flags, a friend list and the user's own entry;
 * getWsFriends hands back the stored list itself, so changes made to it show here too.
 */
package com.garrevan.ws.models;

import java.util.ArrayList;

public class Friends {
    boolean permission ;
    boolean connect;
    boolean available;
    ArrayList<WsFriend> friends;
    WsFriend me;

    public boolean isAvailable() {
        return available;
    }

    public ArrayList<WsFriend> getWsFriends() {
        return friends;
    }

    public boolean isPermission() {
        return permission;
    }

    public boolean isConnect() {
        return connect;
    }

    public WsFriend getMe() { return me; }
}
