package com.garrevan.ws.models;

/**
 * Error part of a login or sign-up reply: a general message or the message for the rejected field.
 */
public class ErrorSignUpModel {
    private String message;
    private String email;
    private String full_name;

    public String getMessage() {
        return message;
    }

    public String getEmail() {
        return email;
    }

    public String getFull_name() {
        return full_name;
    }
}
