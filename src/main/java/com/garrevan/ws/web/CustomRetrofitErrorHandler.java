/*
 * Turns each Retrofit failure into an exception whose message is a short numeric code, and shows
 * any server-supplied error message as a long toast. The code depends on the failure kind: 100 for
 * a socket timeout, 200 for other network errors, 400 for conversion and 500 for unexpected. HTTP
 * 401 gives 1, a body that parses as BaseResponse gives the server's own error code, and any other
 * HTTP failure gives 300. Callers of the API receive this exception in place of the RetrofitError,
 * except when the default branch finds no response.
 */
package com.garrevan.ws.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garrevan.ws.models.ErrorJson;
import com.garrevan.ws.web.responsemodels.BaseResponse;

import java.net.SocketTimeoutException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class CustomRetrofitErrorHandler implements ErrorHandler {

    private final static String TAG = "RetrofitErrorHandler";
    private final Context context;

    public CustomRetrofitErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public Throwable handleError(RetrofitError e) {

        // Empty when the body is missing or has no error message, and then no toast is shown.
        final String message = this.getResponseMessage(e);

        if (!TextUtils.isEmpty(message)) {
            // Posted to the main looper because a Toast needs a Looper thread, and this handler
            // can run on a background thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
        }

        String code = "0";

        // The returned exception carries an error code as its message.
        switch (e.getKind()) {
            case NETWORK:
                if (e.getCause() instanceof SocketTimeoutException) {
                    code = "100";
                    Log.e(TAG, "network: " + code);
                } else {
                    code = "200";
                }
                Log.e(TAG, "socket: " + code);
                break;

            case CONVERSION:
                code = "400";
                Log.e(TAG, "conversion: " + code);
                break;

            case UNEXPECTED:
                code = "500";
                Log.e(TAG, "Error UNEXPECTED: " + code);
                break;

            case HTTP:
                // HTTP 401 maps to "1" before any server error object is read.
                if (e.getResponse() != null && e.getResponse().getStatus() == 401) {
                    Log.e(TAG, "error 401");
                    code = "1";
                    break;
                }
                try {
                    // A parsing failure throws and is caught below, which also yields 300.
                    BaseResponse errorResponse = (BaseResponse) e.getBodyAs(BaseResponse.class);

                    if (errorResponse == null) {
                        code = "300";
                        Log.e(TAG, "errorResponse is null for http: " + code);
                    } else {
                        // Example: a body whose error code is 42 returns Exception("42") at once,
                        // skipping the final return.
                        code = errorResponse.getError().getCode() + "";
                        Log.e(TAG, "error object from server: " + code + " " +
                                errorResponse.getError().getMessage());
                        return new Exception(code);

                    }
                } catch (Exception ex) {
                    code = "300";
                }
                break;

            default:
                Response r = e.getResponse();
                if (r == null) {
                    // With no response, the original RetrofitError is returned unchanged.
                    return e;
                }

                code = "500";

                if (r.getStatus() == 401) {
                    Log.e(TAG, "error 401");
                    code = "1";
                }

                break;
        }

        return new Exception(code);
    }

    private String getResponseMessage(RetrofitError error) {
        String resp;
        ErrorJson data = null;

        try {
            // Throws when there is no response or the body is not a TypedByteArray; the empty
            // catch then leaves data null.
            resp = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
            data = new Gson().fromJson(resp, ErrorJson.class);
        } catch (Exception e) {

        }

        return data != null && data.getError() != null && data.getError().getMessage() != null ?
                data.getError().getMessage() : "";
    }
}
