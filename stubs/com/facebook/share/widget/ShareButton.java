// Stand-in for the Facebook SDK's share button (not served): a plain Button whose click shares its
// content as a new post of the signed-in user. The result goes to the screen's onActivityResult;
// the callback registered with the CallbackManager that screen hands it gets onSuccess with the
// post id "<user id>_<n>", or onCancel when no one is signed in.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareButton extends Button {
    private static int posts;
    private ShareContent shareContent;

    public ShareButton(Context context) {
        this(context, null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessToken token = AccessToken.getCurrentAccessToken();
                Intent data = token == null ? null : new Intent().putExtra("post_id", token.getUserId() + "_" + ++posts);
                CallbackManagerImpl.deliver(getContext(), CallbackManagerImpl.SHARE,
                        token == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            }
        });
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result(data.getStringExtra("post_id")));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }
}
