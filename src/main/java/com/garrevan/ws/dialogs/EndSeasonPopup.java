/*
 * Shows an end-of-season popup whose image, optional share link and target link come from a
 * serializable Popup passed in the arguments. newInstance stores the Popup, onCreateView binds the
 * views and hands the Popup to initScreen, and onActivityCreated sizes the window from the screen
 * width. Tapping the image opens the stored url in another app and then dismisses, and close()
 * dismisses after its animation. Every dismissal is forwarded to the listener set through
 * setOnDismissListener.
 */
package com.garrevan.ws.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.models.Popup;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;

public class EndSeasonPopup extends BaseDialog {
  private static final String POPUP = "popup";

  /**
   * Height-to-width ratio of the popup window, applied to the window width in onActivityCreated so
   * the window keeps the image's proportions.
   */
  private static final float IMAGE_ASPECT_RATIO = .657407407407f;

  @Bind(R.id.iv_close_dialog) ImageView close;
  @Bind(R.id.image) ImageView  ivImage;
  @Bind(R.id.fb_share) ShareButton fbShare;
  @Bind(R.id.popup) View popup;

  private DialogInterface.OnDismissListener listener;

  private String url;

  @Override public String getScreenName() {
    return "Season end popup";
  }

  public static EndSeasonPopup newInstance(Popup  popupData) {
    EndSeasonPopup popup = new EndSeasonPopup();
    Bundle args = new Bundle();
    args.putSerializable(POPUP, popupData);
    popup.setArguments(args);
    return popup;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    DisplayMetrics metrics = Utils.getScreenSize(getActivity());
    getDialog().getWindow().setWindowAnimations(R.style.ZoomDialogAnimation);
    // The width is 70% of the screen width and the height is that width times IMAGE_ASPECT_RATIO;
    // on a 1080 px wide screen that gives 756 px wide by about 497 px high.
    getDialog()
        .getWindow()
        .setLayout((int) ((metrics.widthPixels * 0.7f)), (int) ((metrics.widthPixels * 0.7f) * IMAGE_ASPECT_RATIO));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_season_end, container, false);

    // The title bar is removed and the window background made transparent so that only the
    // layout's own popup shape shows.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    ButterKnife.bind(this, view);

    Bundle args = getArguments();
    // Without arguments, initScreen is skipped and the views keep their layout defaults, leaving
    // url null, so image taps do nothing.
    if (args != null) {
      initScreen((Popup) args.getSerializable(POPUP));
    }
    return view;
  }

  void initScreen(Popup popup) {
    Picasso.with(getContext()).load(popup.getImage()).into(ivImage);

    String userType = WSPref.GENERAL.getPref().getString("user_type");

    // The share button is set up only when the popup allows sharing and the stored user_type is
    // exactly "1"; in every other case it is hidden with GONE, so it takes up no space.
    if (popup.isShare() && userType.compareTo("1") == 0) {
      ShareContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(popup.getShare_url())).build();
      fbShare.setShareContent(content);
    } else {
      fbShare.setVisibility(View.GONE);
    }

    // Kept for onImageClick, which ignores taps while this is null or empty.
    url = popup.getUrl();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The listener runs after the fragment's own dismiss handling and receives the same
    // DialogInterface.
    if (listener != null) {
      listener.onDismiss(dialog);
    }
  }

  @OnClick(R.id.iv_close_dialog) public void close() {
    SoundUtils.getInstance().playSound(R.raw.back, getContext());
    // dismiss() runs only once the click animation finishes, so the animation is seen before the
    // window closes.
    WSAnimations.playOnClickAnimationImageVide(getContext(), close, new Runnable() {
      @Override
      public void run() {
        dismiss();
      }
    });
  }

  @OnClick(R.id.image) public void onImageClick() {
    // An empty or missing url leaves the tap silent: no sound, no animation, no navigation.
    if (!TextUtils.isEmpty(url)) {
      SoundUtils.getInstance().playSound(R.raw.click, getContext());
      WSAnimations.playOnClickAnimationImageVide(getContext(), popup, new Runnable() {
        @Override
        public void run() {
          Intent intentWeb = new Intent(Intent.ACTION_VIEW);
          intentWeb.setData(Uri.parse(url));
          // The link is opened through an ACTION_VIEW intent from the fragment, and the popup is
          // then dismissed, after the animation on the popup view has played.
          EndSeasonPopup.this.startActivity(intentWeb);
          dismiss();
        }
      });
    }
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
    this.listener = listener;
  }
}
