/*
 * Shows a dialog with a club image, an optional message and, for users whose stored user_type is
 * "1", a Facebook share button. newInstance packs the url, share type and message flag into
 * arguments. onCreateView binds the views, reads those arguments and calls fillData, which loads
 * the image, sizes the background and starts fetchShareLink. That request carries a token from
 * createShareToken, and a successful reply arms the share button with the returned link and
 * registers a result callback on the hosting ClubActivity's callback manager. Closing runs an
 * animation before dismissing, and cancelling plays the back sound.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.garrevan.ws.R;
import com.garrevan.ws.Security;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.ClubActivity;
import com.garrevan.ws.models.matchmodels.ShareLink;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.squareup.picasso.Picasso;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ClubShareDialog extends BaseDialog {
    /**
     * Argument keys shared by newInstance and onCreateView, so both must use the same constants.
     */
    private static final String URL = "url";
    private static final String SHARE_TYPE = "share_type";
    private static final String SHOW_MESSAGE = "show_message";

    @Bind(R.id.club_image)
    ImageView ivClubImage;
    @Bind(R.id.fb_share)
    ShareButton bFBShare;
    @Bind(R.id.message)
    TextView tvMessage;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.ivBackground)
    ImageView ivBackground;

    private String url;
    private int shareType;
    private boolean showMessage;

    /**
     * Set in onActivityCreated, which runs after onCreateView; the share result registration needs
     * its callback manager, so a host that is not a ClubActivity makes the cast there throw.
     */
    private ClubActivity clubActivity;

    /**
     * Values travel through the arguments Bundle because Android keeps fragment arguments across
     * recreation.
     */
    public static ClubShareDialog newInstance(String url, int shareType, boolean showMessage) {
        ClubShareDialog dialog = new ClubShareDialog();

        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putInt(SHARE_TYPE, shareType);
        bundle.putBoolean(SHOW_MESSAGE, showMessage);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_club_share, container, false);

        // Remove dialog title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding must come before fillData, which reads the bound fields.
        ButterKnife.bind(this, v);

        // Without arguments the fields keep their defaults: url null, shareType 0, showMessage
        // false.
        if (getArguments() != null) {
            url = getArguments().getString(URL);
            shareType = getArguments().getInt(SHARE_TYPE);
            showMessage = getArguments().getBoolean(SHOW_MESSAGE);
        }

        fillData();

        return v;
    }

    private void fillData() {
        Picasso.with(getContext()).load(url).into(ivClubImage);

        if (showMessage) {
            tvMessage.setText(String.format(getString(R.string.club_share_message), getTypeString()));
        } else {
            // INVISIBLE rather than GONE keeps the message's space in the layout.
            tvMessage.setVisibility(View.INVISIBLE);
        }

        DisplayMetrics metrics = Utils.getScreenSize(getActivity());
        ViewGroup.LayoutParams params = ivBackground.getLayoutParams();
        // Both sides scale from screen height: at 1000 px, height is 800 and width is (int)(800 ×
        // 1.127868852459016) = 902.
        params.width = (int) ((metrics.heightPixels * 0.8F) * 1.127868852459016);
        params.height = (int) (metrics.heightPixels * 0.8F);
        ivBackground.setLayoutParams(params);

        fetchShareLink();
    }

    /**
     * Types other than 0, 1 and 2 leave the empty string, so the message gets an empty insertion.
     */
    private String getTypeString() {
        String shareTypeString = "";

        switch (shareType) {
            case 0:
                shareTypeString = getString(R.string.sign);
                break;
            case 1:
                shareTypeString = getString(R.string.emblem);
                break;
            case 2:
                shareTypeString = getString(R.string.boots);
                break;
        }

        return shareTypeString;
    }

    private void fetchShareLink() {
        // For any other user type no request is made and the share button keeps its layout state.
        if (WSPref.GENERAL.getPref().getString("user_type").compareTo("1") == 0) {
            bFBShare.setVisibility(View.INVISIBLE);

            Callback<ShareLink> callback = new Callback<ShareLink>() {
                @Override
                public void success(ShareLink shareLink, Response response) {
                    // A server-reported error removes the button from the layout and shows the
                    // error text.
                    if (shareLink.getError() != null) {
                        bFBShare.setVisibility(View.GONE);
                        Toast.makeText(getContext(), shareLink.getError(), Toast.LENGTH_SHORT).show();
                    } else {
                        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(shareLink.getLink()))
                                .build();

                        bFBShare.setShareContent(shareLinkContent);
                        bFBShare.setVisibility(View.VISIBLE);
                        // The share outcome comes back through the host's callback manager;
                        // success thanks the user and dismisses, while cancel and error do nothing
                        // and leave the dialog open.
                        bFBShare.registerCallback(clubActivity.getCallbackManager(), new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                Toast.makeText(getContext(), getString(R.string.thanks_sharing), Toast.LENGTH_SHORT).show();
                                ClubShareDialog.this.dismiss();
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onError(FacebookException e) {
                            }
                        });
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Network or parsing failures keep the button hidden without telling the user.
                    bFBShare.setVisibility(View.INVISIBLE);
                }
            };
            String fcName = WSPref.GENERAL.getPref().getString("user_fc_name");
            // Share type 1 requests a sign link, 2 a boots link, and every other value, including
            // 0, a jersey link.
            if (shareType == 1) {
                WSApp.getShareApi().getShareSign(fcName, url, createShareToken(), callback);
            } else if (shareType == 2) {
                WSApp.getShareApi().getShareBoots(fcName, url, createShareToken(), callback);
            } else {
                WSApp.getShareApi().getShareJersey(fcName, url, createShareToken(), callback);
            }
        }
    }

    private String createShareToken() {
        // The token plaintext is the user id, API key and current Unix time in seconds joined by
        // hyphens, for example "42-abc-T".
        String userName = WSPref.GENERAL.getPref().getString("user_id");
        String userApiKey = WSPref.GENERAL.getPref().getString("user_api_key");

        StringBuilder builder = new StringBuilder();
        builder.append(userName).append("-").append(userApiKey).append("-").append(System.currentTimeMillis() / 1000L);

        // If encryption throws, this literal is returned and the request still goes out with it.
        String encryptedEmail = "encrypted";
        try {
            encryptedEmail = Security.encrypt(builder.toString(), getString(R.string.share_key));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptedEmail;
    }

    @OnClick(R.id.close)
    public void closeShare() {
        ObjectAnimator animator = Utils.nudgeAndColorItUp(close, "#c7c5c5");

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, close);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissing only at the end lets the nudge animation and its sound finish first.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window animations are set here because the dialog window exists by this point.
        getDialog().getWindow().setWindowAnimations(R.style.ZoomDialogAnimation);
        clubActivity = (ClubActivity) getActivity();
    }

    @Override
    public String getScreenName() {
        return "Share Club dialog";
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back presses and outside touches cancel without going through closeShare, so the back
        // sound is played here instead.
        SoundUtils.getInstance().playSound(R.raw.back, close);
    }
}
