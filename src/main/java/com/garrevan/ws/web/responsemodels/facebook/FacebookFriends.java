/*
 * Holds a list of friends; data is null until it is set or filled.
 */
package com.garrevan.ws.web.responsemodels.facebook;

import java.util.List;

/**
 * A Graph friends list: {"data": [friend, ...]}.
 */
public class FacebookFriends {
    private List<Friend> data;

    public List<Friend> getData() {
        return data;
    }

    public void setData(List<Friend> data) {
        this.data = data;
    }
}
