package com.garrevan.ws.web.responsemodels;

/**
 * Body of a failed call: {"error": {"code": N, "message": "..."}}.
 */
public class BaseResponse {
    private Error error;

    public Error getError() {
        return error;
    }
}
