/*
 * Mutable holder for one Error value, null until setError stores one.
 */
package com.garrevan.ws.models;

import com.garrevan.ws.web.responsemodels.Error;

public class ErrorJson {
    Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
