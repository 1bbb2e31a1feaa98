// Stand-in for the Facebook SDK's game request dialog (not served): no dialog is drawn. On the
// main looper the request counts as sent (onSuccess) when a user is signed in, else onError.
package com.facebook.share.widget;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {

    public static final class Result {
        private Result() {
        }
    }

    private FacebookCallback<Result> callback;

    public GameRequestDialog(Fragment fragment) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(GameRequestContent content) {
        final FacebookCallback<Result> target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (AccessToken.getCurrentAccessToken() != null) {
                    target.onSuccess(new Result());
                } else {
                    target.onError(new FacebookException("no Facebook user signed in"));
                }
            }
        });
    }
}
