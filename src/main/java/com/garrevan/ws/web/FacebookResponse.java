/*
 * Read-only wrapper exposing a single User field through a getter.
 */
package com.garrevan.ws.web;

import com.garrevan.ws.models.User;

public class FacebookResponse {

    private User user;


    public User getUser() {
        return user;
    }
}
