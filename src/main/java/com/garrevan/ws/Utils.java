/*
 * Gathers static helpers that screens call without holding any instance state; the only shared
 * state is the WSPref preferences and config they read and write. Retrofit failures flow into
 * handleErrorResponse, which restores the content views and then signs the user out through
 * toLogin and logout, opens the no-network dialog, or reveals a retry panel. checkVersions
 * compares the server config against BuildConfig.VERSION_CODE and routes to BugUpdateScreen. Every
 * dialog helper passes through the private show overloads, which attach a DialogFragment to the
 * host's support fragment manager under a tag; withArg and withClub fill its arguments first. The
 * rest format money, dates and image addresses, adjust views, build press animations and forward
 * analytics events.
 */
package com.garrevan.ws;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.garrevan.ws.activities.BugUpdateScreen;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.activities.LoginActivity;
import com.garrevan.ws.activities.StartActivity;
import com.garrevan.ws.budget.BudgetSettingsDialog;
import com.garrevan.ws.dialogs.ClubJerseyDialog;
import com.garrevan.ws.dialogs.ClubShareDialog;
import com.garrevan.ws.dialogs.ClubSignsDialog;
import com.garrevan.ws.dialogs.CompareDialog;
import com.garrevan.ws.dialogs.CongratulationsPopUp;
import com.garrevan.ws.dialogs.EndSeasonPopup;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.HelpDialog;
import com.garrevan.ws.dialogs.MatchDetailsDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.dialogs.MyProfileDialog;
import com.garrevan.ws.dialogs.NoNetworkConnectionDialog;
import com.garrevan.ws.dialogs.NoResourcesDialog;
import com.garrevan.ws.dialogs.NotificationSettingsDialog;
import com.garrevan.ws.dialogs.PayForReplay;
import com.garrevan.ws.dialogs.RattingHelpDialog;
import com.garrevan.ws.dialogs.ReceivedGiftsDialog;
import com.garrevan.ws.dialogs.StoreDialog;
import com.garrevan.ws.dialogs.TrainingInjuryiesDialog;
import com.garrevan.ws.dialogs.TutorialCompleteDialog;
import com.garrevan.ws.dialogs.TutorialCreditsDialog;
import com.garrevan.ws.dialogs.TutorialDialog;
import com.garrevan.ws.dialogs.TutorialStadiumDialog;
import com.garrevan.ws.dialogs.TutorialTrainingDialog;
import com.garrevan.ws.dialogs.TutorialTrainingPoenDialog;
import com.garrevan.ws.dialogs.TutorialTrainingSkilsDialog;
import com.garrevan.ws.dialogs.TutorialTreningDialog;
import com.garrevan.ws.dialogs.WelcomeDialog;
import com.garrevan.ws.fragments.SelectFriendsDialog;
import com.garrevan.ws.gcm.GCMHelper;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.GeoData;
import com.garrevan.ws.models.MatchCalendar;
import com.garrevan.ws.models.MyRank;
import com.garrevan.ws.models.Popup;
import com.garrevan.ws.models.RankingConfig;
import com.garrevan.ws.models.User;
import com.garrevan.ws.models.UserRefresh;
import com.garrevan.ws.models.Version;
import com.garrevan.ws.models.Versions;
import com.garrevan.ws.models.stadionmodels.StadionResponse;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.mvp.training.ratescreen.RateDialog;
import com.garrevan.ws.storage.Keys;
import com.garrevan.ws.storage.TinyDB;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.ClubDetailsResponse;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shared helpers: error handling, version gate, account, dialogs and popups, formatting, view
 * nudges, analytics.
 */
public class Utils {

    /** Geo-IP lookup answering {geoplugin_countryCode, geoplugin_city}; system property "ws.geo" overrides it. */
    private static final String GEO_URL = "http://www.geoplugin.net/json.gp";
    /** Image CDN; system property "ws.cdn" overrides it. */
    private static final String CDN_URL = "https://cdn.app.example";

    // ---------------------------------------------------------------- errors

    public static void handleErrorResponse(RetrofitError error, Context context, View content, View loading, View retry) {
        // Reduces the failure to its localized message and defers to the String overload, so both
        // overloads branch the same way.
        handleErrorResponse(error.getLocalizedMessage(), context, content, loading, retry);
    }

    /**
     * code is the message CustomRetrofitErrorHandler gives the failure: a logout code sends the user
     * to login, a network failure opens the no-network dialog (its button brings the retry panel
     * through EbusNetworkCancel), anything else shows the retry panel at once. The content comes
     * back and the loader goes away in every case.
     */
    public static void handleErrorResponse(String code, Context context, View content, View loading, View retry) {
        // Views are restored before branching so the screen is not left behind the loader, even
        // when the user is about to be sent to login; null views are skipped, as openFcNameDialog
        // passes all three as null.
        if (content != null) content.setVisibility(View.VISIBLE);
        if (loading != null) loading.setVisibility(View.GONE);
        // Either logout code clears the session without deleting the push token (deleteGcmToken is
        // false), unlike the logout in the settings menu.
        if (Constants.ERROR_LOGOUT.equals(code) || Constants.ERROR_LOGOUT2.equals(code)) {
            toLogin(context, false, "logout");
        } else if (Constants.NETWORK_EXCEPTION.equals(code)) {
            // The cast needs context to be an activity, and createNoNetworkDialog casts it further
            // to AppCompatActivity, so any caller that can reach this branch must pass such an
            // activity.
            createNoNetworkDialog((Activity) context);
        } else if (retry != null) {
            // The retry panel appears only for other codes; with a logout or network code its
            // visibility is left unchanged.
            retry.setVisibility(View.VISIBLE);
        }
    }

    public static void createNoNetworkDialog(Activity activity) {
        NoNetworkConnectionDialog.showDialog((AppCompatActivity) activity);
    }

    public static void createNoNetworkDialog(Activity activity, int errorCode, NoNetworkConnectionDialog.Callback callback) {
        NoNetworkConnectionDialog.showDialog((AppCompatActivity) activity, errorCode, callback);
    }

    public static void showNoInternetToast(Context context) {
        Toast.makeText(context, R.string.internet_message, Toast.LENGTH_LONG).show();
    }

    /**
     * Any failure while reading the body, including a missing body or an empty stream, yields an
     * empty string instead of an exception.
     */
    public static String getResponseAsString(Response response) {
        try {
            return readAll(response.getBody().in());
        } catch (Exception e) {
            return "";
        }
    }

    private static String readAll(InputStream in) {
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // stream as one token; an empty stream makes next() throw NoSuchElementException, which
        // both callers catch. Closing the scanner also closes the stream.
        Scanner scanner = new Scanner(in, "UTF-8");
        try {
            return scanner.useDelimiter("\\A").next();
        } finally {
            scanner.close();
        }
    }

    // ---------------------------------------------------------------- version gate

    public static boolean checkVersions(Fragment fragment, Class cls) {
        // Checks against the host activity; cls is then a fragment class and never equals the
        // activity's class, so the host is not finished when the gate trips.
        return checkVersions(fragment.getActivity(), cls);
    }

    /**
     * Returns true when the config marks the app, or the area of cls, as buggy or as needing a newer
     * build than this one: BugUpdateScreen then shows the bug notice or the store prompt, and a
     * screen checking itself is closed.
     */
    public static boolean checkVersions(Activity activity, Class cls) {
        Config config = WSPref.GENERAL.getConfig();
        // With no config or no versions block there is no gate, and the screen opens normally.
        if (config == null || config.getVersions() == null) return false;
        // The app-wide entry is checked before the area entry, and the first one that trips
        // decides the result; a null area (an unknown class) is passed over by the null test.
        for (Version v : new Version[]{config.getVersions().getApp(), areaVersion(config.getVersions(), cls)}) {
            // Example: with VERSION_CODE 40 and an entry version of 41 the entry trips and TYPE is
            // "UPDATE"; if isBug is also true, TYPE is "BUG", because the bug flag wins in the
            // extra.
            if (v != null && (v.isBug() || v.getVersion() > BuildConfig.VERSION_CODE)) {
                activity.startActivity(new Intent(activity, BugUpdateScreen.class).putExtra("TYPE", v.isBug() ? "BUG" : "UPDATE"));
                // The caller is finished only when the checked class is its own class; a screen
                // checking another screen before opening it stays open.
                if (cls == activity.getClass()) activity.finish();
                return true;
            }
        }
        return false;
    }

    private static Version areaVersion(Versions v, Class cls) {
        // Matching is by simple class name, so renaming one of these classes silently drops its
        // area check, because the default returns null.
        switch (cls.getSimpleName()) {
            case "ClubActivity": return v.getClub();
            case "CalendarActivity": return v.getCalendar();
            case "StadionActivity": case "OpponentStadiumFragment": return v.getStadium();
            case "TrainingActivity": case "TrainingTutorialActivity": return v.getTraining();
            case "OneOnOneActivity": return v.getOne_on_one();
            case "LeagueFragment": return v.getLeague();
            case "CupFragment": return v.getCup();
            case "WorldLeagueFragment": return v.getChampions();
            case "TransfersActivity": return v.getTransfers();
            case "SquadActivity": case "SquadTutorialActivity": return v.getSquad();
            case "MatchActivity": case "WSTVActivity": case "FriendlyMatchActivity": return v.getMatch();
            case "EarnCreditsActivity": return v.getCredits_contract();
            case "BudgetActivity": return v.getBudget_contract();
            case "GiftsActivity": return v.getGifts();
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    public static boolean isLoggedInWithFacebook() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    /** Asks for the publish permission on the first check and then on every tenth one. */
    public static boolean getRequestWriteFBPermission() {
        TinyDB db = WSPref.GENERAL.getPref();
        int count = db.getInt(Keys.Settings.FB_COUNTER);
        // The counter is written before the test, so every call counts whatever it returns.
        // Example: stored counts 0, 10 and 20 return true, and counts 1 through 9 return false.
        db.putInt(Keys.Settings.FB_COUNTER, count + 1);
        return count % 10 == 0;
    }

    /** Forgets the signed-in user; deleteGcmToken also unregisters the device from push first. */
    public static void logout(boolean deleteGcmToken) {
        // The push token is deleted before the stored ids are cleared.
        if (deleteGcmToken) GCMHelper.deleteToken();
        TinyDB db = WSPref.GENERAL.getPref();
        // Only these four keys are removed; other user prefs, such as club name or language, stay
        // in storage.
        for (String key : new String[]{Keys.UserK.ID, Keys.UserK.API_KEY, Keys.UserK.POPUPS, Keys.UserK.MATCH_PREVIEW_ID}) {
            db.remove(key);
        }
    }

    private static void toLogin(Context context, boolean deleteGcmToken, String reason) {
        // Ending the Facebook session first means isLoggedInWithFacebook returns false once the
        // login screen is up.
        if (isLoggedInWithFacebook()) LoginManager.getInstance().logOut();
        logout(deleteGcmToken);
        // NEW_TASK lets this start from a non-activity context, and together with CLEAR_TASK it
        // drops every screen of the old session; the reason goes in extra "1" ("logout" from the
        // error path, empty from the settings menu).
        context.startActivity(new Intent(context, LoginActivity.class).putExtra("1", reason)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void restartApp(Activity activity) {
        // The same flags clear the whole task, so StartActivity begins on a fresh stack and the
        // caller is removed with it.
        activity.startActivity(new Intent(activity, StartActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static boolean isEmailValid(String email) {
        // Uses Android's built-in address pattern; a null email throws inside matcher().
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getUserLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Applies the language the user chose in the profile (pref user_lang) to the activity. */
    public static void checkAppLanguage(Activity activity) {
        String lang = WSPref.GENERAL.getPref().getString(Keys.UserK.LANG);
        // An empty stored language leaves the system locale in place.
        if (lang.isEmpty()) return;
        Locale locale = new Locale(lang);
        // Sets the JVM default, which getUserLanguage and locale-less formatting read, as well as
        // the activity's resources below; views inflated before this call keep their old text.
        Locale.setDefault(locale);
        Configuration config = activity.getResources().getConfiguration();
        config.setLocale(locale);
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    /** The IMEI, or null when the device does not give it. */
    public static String getIMEI(Context context) {
        try {
            // Without the phone-state permission the call throws SecurityException, which becomes
            // null; getDeviceId can also return null on its own.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** 15 digits, not all zero (emulators report zeros). */
    public static boolean isIMEI(String id) {
        // Example: "356938035643809" passes; "000000000000000" fails the second test; a 14-digit
        // id or one with letters fails the first.
        return id != null && id.matches("\\d{15}") && !id.matches("0+");
    }

    public static String getAndrID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Blocking geo-IP lookup; null when it fails. */
    public static GeoData getUserCountry(Context context) {
        try {
            // A blocking network read, so it has to run off the main thread, where Android rejects
            // network calls; any exception (bad address, IO, empty body, malformed JSON) gives
            // null.
            return new Gson().fromJson(readAll(new URL(System.getProperty("ws.geo", GEO_URL)).openStream()), GeoData.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Guest accounts name their club here; success opens the dashboard. */
    public static void openFcNameDialog(final Activity activity) {
        // The input is created on each call, so every reopened dialog starts empty.
        final EditText input = new EditText(activity);
        // Not cancelable, so the user cannot leave without a name; the positive button dismisses
        // this dialog, and each reopen builds a new one.
        new AlertDialog.Builder(activity).setTitle(R.string.fc_name_title).setView(input).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed first, so a name made only of spaces counts as empty.
                        final String name = input.getText().toString().trim();
                        if (name.isEmpty()) {
                            Toast.makeText(activity, R.string.club_req, Toast.LENGTH_SHORT).show();
                            openFcNameDialog(activity);
                            return;
                        }
                        TinyDB db = WSPref.GENERAL.getPref();
                        WSApp.getApi().setFcName(db.getString(Keys.UserK.ID), db.getString(Keys.UserK.API_KEY), name,
                                db.getString(Keys.UserK.COUNTRY), getUserLanguage(), Constants.CLIENT_TYPE, new Callback<Object>() {
                                    @Override
                                    public void success(Object o, Response response) {
                                        // The name is stored locally only after the server accepts
                                        // it.
                                        WSPref.GENERAL.getPref().putString(Keys.UserK.FC_NAME, name);
                                        // Clearing the task means Back cannot return to the naming
                                        // flow.
                                        activity.startActivity(new Intent(activity, DashboardActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        activity.finish();
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        String code = error.getLocalizedMessage();
                                        handleErrorResponse(code, activity, null, null, null);
                                        // Logout and network codes have already led elsewhere
                                        // (login screen or no-network dialog), so only other
                                        // failures reopen the dialog for another try.
                                        if (!Constants.ERROR_LOGOUT.equals(code) && !Constants.ERROR_LOGOUT2.equals(code)
                                                && !Constants.NETWORK_EXCEPTION.equals(code)) {
                                            openFcNameDialog(activity);
                                        }
                                    }
                                });
                    }
                }).show();
    }

    // ---------------------------------------------------------------- plain pop-ups

    public static void showTermsOfUsePopup(Activity activity) {
        // Html.fromHtml renders the markup in the terms string.
        new AlertDialog.Builder(activity).setMessage(Html.fromHtml(activity.getString(R.string.terms_of_use)))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showLoginAgainDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.login_again).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Bug notice; closing it closes the host screen. */
    public static void showBugPopUp(final Activity activity) {
        // onDismiss runs however the dialog closes (button, Back or outside tap), so each of these
        // finishes the activity.
        new AlertDialog.Builder(activity).setMessage(R.string.bug_message).setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.finish();
                    }
                }).show();
    }

    /** Settings menu under the settings icon: profile, notifications, help (mail to feedback), the welcome with its intro slides, and logout. */
    public static PopupWindow showSettingsPopup(final Activity activity, DisplayMetrics metrics) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_settings, null);
        // A quarter of the screen width; the true flag makes it focusable, so it receives touches
        // and Back before the activity does.
        final PopupWindow popup = new PopupWindow(view, metrics.widthPixels / 4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is what lets outside touches dismiss the window; it is transparent
        // so the layout's own background shows.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the menu is gone before a dialog or a new screen appears.
                popup.dismiss();
                switch (v.getId()) {
                    case R.id.tvProfile:
                        show(activity, MyProfileDialog.newInstance());
                        break;
                    case R.id.tvNotifications:
                        show(activity, NotificationSettingsDialog.newInstance());
                        break;
                    case R.id.tvHelp:
                        // Opens a mail composer addressed to the configured feedback address,
                        // which relies on WSPref's config being loaded at this point.
                        activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                                Uri.parse("mailto:" + WSPref.GENERAL.getConfig().getFeedback_email())));
                        break;
                    case R.id.tvTutorial:
                        // The league position is stored as an int and passed as its decimal
                        // string, because withClub takes strings.
                        show(activity, withClub(WelcomeDialog.newInstance(), WSPref.GENERAL.getPref().getString("user_fc_name"),
                                Integer.toString(WSPref.GENERAL.getPref().getInt("user_league_position"))));
                        break;
                    case R.id.tvLogout:
                        // The menu's logout also deletes the push token, unlike the forced logout
                        // in handleErrorResponse.
                        toLogin(activity, true, "");
                        break;
                }
            }
        };
        // One listener serves all five rows and dispatches by view id; the popup layout must
        // contain every one of these ids.
        for (int id : new int[]{R.id.tvProfile, R.id.tvNotifications, R.id.tvHelp, R.id.tvTutorial, R.id.tvLogout}) {
            view.findViewById(id).setOnClickListener(listener);
        }
        // Returned without being shown; the caller positions and shows it.
        return popup;
    }

    // ---------------------------------------------------------------- dialogs

    private static <T extends DialogFragment> T show(Context context, T dialog) {
        // The default tag is the dialog's simple class name, so any lookup by tag elsewhere, such
        // as "EndSeasonPopup", depends on that name.
        return show(context, dialog, dialog.getClass().getSimpleName());
    }

    private static <T extends DialogFragment> T show(Context context, T dialog, String tag) {
        // context must be a FragmentActivity; show() commits the fragment transaction that adds
        // the dialog under the tag.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), tag);
        return dialog;
    }

    private static <T extends DialogFragment> T withArg(T dialog, String key, String value) {
        // A new Bundle replaces any arguments the dialog already had, including any a newInstance
        // factory set.
        Bundle args = new Bundle();
        args.putString(key, value);
        dialog.setArguments(args);
        return dialog;
    }

    /** The club name and league position that a greeting dialog reads. */
    private static <T extends DialogFragment> T withClub(T dialog, String fcName, String leaguePos) {
        // Adds the second key to the bundle withArg just set, so both values arrive in one
        // argument set.
        withArg(dialog, "FC_NAME", fcName).getArguments().putString("LEAGUE_POS", leaguePos);
        return dialog;
    }

    public static void showStorePopUp(Activity activity, String packageName) {
        show(activity, StoreDialog.newInstance(packageName));
    }

    public static void showHelpDialog(Activity activity, String title) {
        show(activity, withArg(HelpDialog.newInstance(), "TITLE", title));
    }

    public static void showBudgetSettingsDialog(Context context, String type) {
        show(context, withArg(BudgetSettingsDialog.newInstance(), "TYPE", type));
    }

    public static CompareDialog showCompareScreen(Context context, String managerId) {
        return show(context, CompareDialog.newInstance(managerId));
    }

    public static void showNoResourcesPopUp(Context context, int type) {
        show(context, NoResourcesDialog.newInstance(type));
    }

    public static void openEnergyBoosterDialog(FragmentActivity activity) {
        // These four booster tags are fixed strings that differ from the class names, so a lookup
        // by tag must use these exact strings.
        show(activity, EnergyBoostersDialog.newInstance(), "energyBoostersDialog");
    }

    public static void openHealthBoosterDialog(FragmentActivity activity) {
        show(activity, HealthBoostersDialog.newInstance(), "healthBoostersDialog");
    }

    public static void openMoneyBoosterDialog(FragmentActivity activity) {
        show(activity, MoneyBoostersDialog.newInstance(), "moneyBoostersDialog");
    }

    public static void openMoralBoosterDialog(FragmentActivity activity) {
        show(activity, MoralBoostersDialog.newInstance(), "moralBoostersDialog");
    }

    public static void showPayForReplay(Context context, MatchCalendar match, PayForReplay.HighlightPaidListener listener) {
        // The listener is attached to the returned instance after show() has been called.
        show(context, PayForReplay.newInstance(match)).setListener(listener);
    }

    /** Tagged "EndSeasonPopup", which the dashboard looks for before showing the next one. */
    public static void showUserPopup(Activity activity, Popup popup, DialogInterface.OnDismissListener listener) {
        show(activity, EndSeasonPopup.newInstance(popup)).setOnDismissListener(listener);
    }

    public static void showMatchDetails(Activity activity, String matchId) {
        show(activity, MatchDetailsDialog.newInstance(matchId));
    }

    public static void showClubShareDialog(Activity activity, String url, int type, boolean showMessage) {
        show(activity, ClubShareDialog.newInstance(url, type, showMessage));
    }

    public static void showRankingHelp(Activity activity, RankingConfig config, MyRank me) {
        show(activity, RattingHelpDialog.newInstance(config, me));
    }

    /** Opened from the task list, so the dialog returns to the tasks when done. */
    public static void showJerseyDialog(Activity activity, ClubDetailsResponse club) {
        // The club is serialized to JSON with Gson and handed over as a string argument.
        show(activity, ClubJerseyDialog.newInstance(new Gson().toJson(club), "task"));
    }

    public static void showSignsDialog(Activity activity, ClubDetailsResponse club) {
        show(activity, ClubSignsDialog.newInstance(new Gson().toJson(club), "task"));
    }

    public static SelectFriendsDialog showSelectFriendsDialog(Context context, boolean giftsMode) {
        return show(context, SelectFriendsDialog.newInstance(giftsMode));
    }

    public static ReceivedGiftsDialog shoiwReceivedGiftsDialog(Context context) {
        return show(context, ReceivedGiftsDialog.newInstance());
    }

    public static CongratulationsPopUp showCongratulationsPopUp(Context context) {
        // Built with its constructor rather than a factory, so it gets no arguments.
        return show(context, new CongratulationsPopUp());
    }

    public static void showRateDialog(Context context) {
        show(context, RateDialog.newInstance());
    }

    public static void showTutorialDialog(Context context) {
        show(context, TutorialDialog.newInstance());
    }

    public static void showTutorialCreditsDialog(Activity activity) {
        show(activity, TutorialCreditsDialog.newInstance());
    }

    public static void showTutorialCompleteDialog(Activity activity, String fcName, String leaguePos) {
        show(activity, withClub(TutorialCompleteDialog.newInstance(), fcName, leaguePos));
    }

    public static void showTrainingTutorialDialog(Activity activity) {
        show(activity, TutorialTreningDialog.newInstance());
    }

    public static void showTutorialTrainingPoenDialog(Context context) {
        show(context, TutorialTrainingPoenDialog.newInstance());
    }

    public static void showTutorialTrainingSkillsDialog(Activity activity, PlayerTraining player) {
        show(activity, TutorialTrainingSkilsDialog.newInstance(player));
    }

    public static void showTutorialRedirectToTrainingDialog(Activity activity) {
        show(activity, TutorialTrainingDialog.newInstance());
    }

    public static void showTrainingInjyriesDialog(Activity activity, String injuries) {
        show(activity, TrainingInjuryiesDialog.newInstance(injuries));
    }

    public static void showTutorialStadiumDialog(Activity activity, StadionResponse stadion) {
        show(activity, TutorialStadiumDialog.newInstance(stadion));
    }

    // ---------------------------------------------------------------- formatting

    public static String formatBankMoney(double money) {
        // Example: 1234567.891 becomes "1,234,567.89" and 1000.0 becomes "1,000"; separators
        // follow the default locale, and DecimalFormat rounds half-even by default.
        return new DecimalFormat("#,##0.##").format(money);
    }

    public static String formatBankMoneyWihoutDecimal(long money) {
        // Example: 1500000 becomes "1,500,000".
        return new DecimalFormat("#,##0").format(money);
    }

    /** Negative, zero or positive as c1's day is before, on or after c2's. */
    public static int compareCalendarsByDate(Calendar c1, Calendar c2) {
        int years = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
        // Time of day is ignored. Across years only the year difference counts, so 31 Dec 2019
        // against 1 Jan 2020 gives -1; within a year, 1 Mar against 1 Feb gives the day gap, 28 or
        // 29.
        return years != 0 ? years : c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR);
    }

    public static String convertDateToString(long millis, Locale locale) {
        return DateFormat.getDateInstance(DateFormat.FULL, locale).format(new Date(millis));
    }

    public static String convertSessionDateToString(long millis, Locale locale) {
        return new SimpleDateFormat("MMMM yyyy", locale).format(new Date(millis));
    }

    /** Star quality of a player's average relative to the club level (5 points per star, 5 more per level above 1). */
    public static int getQuality(Double average, int level) {
        // Example: average 23 at level 3 subtracts 10 and gives ceil(13 / 5) = 3 stars; at level 1
        // nothing is subtracted, giving ceil(23 / 5) = 5. Low averages give zero or less, and a
        // null average throws when unboxed.
        return (int) Math.ceil((average - (level == 1 ? 0 : level - 1) * 5) / 5);
    }

    public static int getQuality(Double average) {
        // The level is stored as a string; a missing or non-numeric value makes parseInt throw
        // NumberFormatException.
        return getQuality(average, Integer.parseInt(WSPref.GENERAL.getPref().getString(Keys.UserK.LEVEL)));
    }

    // ---------------------------------------------------------------- image addresses

    private static String cdn() {
        // The property is read on each call, so a change applies to every address built after it.
        return System.getProperty("ws.cdn", CDN_URL);
    }

    public static String getFlagUrl(String countryCode) {
        // The country code is inserted as given, so its case is kept in the file name.
        return cdn() + "/public/general/images/flags/" + countryCode + ".png";
    }

    public static String getClubJerseyUrl() {
        // Ends with a slash; callers append the file name, as they do for the signs and boots
        // folders below.
        return cdn() + "/public/game/club-jersey/premium/";
    }

    public static String getClubSignsUrl() {
        return cdn() + "/public/game/club-signs/premium/";
    }

    public static String getClubBootsUrl() {
        return cdn() + "/public/game/club-boots/";
    }

    public static String getSpecialSkillUrl(int skill, boolean large) {
        // Example: skill 7 with large false ends in "/special-skills/small/7.png".
        return cdn() + "/public/game/special-skills/" + (large ? "large/" : "small/") + skill + ".png";
    }

    // ---------------------------------------------------------------- screen and views

    public static DisplayMetrics getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(int dp, Context context) {
        // Example: 10 dp at density 2.625 is 26.25, which rounds to 26 px.
        return Math.round(dp * getDensity(context));
    }

    public static boolean isRTL(Context context) {
        // getLayoutDirection needs API level 17 or higher.
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isSamsung() {
        // Case-insensitive, so any capitalization of the manufacturer string matches.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /** Grows the view's touch area by extra pixels on each side, through its parent. */
    public static void increaseClickAreaFor(final View view, final int extra) {
        // The view must already be attached to a View parent, or the cast fails.
        final View parent = (View) view.getParent();
        // Posted so the hit rect is read once the parent's layout has given the view its bounds.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // Example: a 100 by 40 hit rect with extra 20 becomes 140 by 80.
                rect.set(rect.left - extra, rect.top - extra, rect.right + extra, rect.bottom + extra);
                // A parent holds only one TouchDelegate, so enlarging two children of the same
                // parent keeps only the last.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    // Press nudges (not started: callers add listeners and start them).

    private static ObjectAnimator nudge(View view, float scale, long duration) {
        // Both axes animate together from 1 to scale and back to 1, so the view ends at normal
        // size; duration is in milliseconds.
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, scale, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, scale, 1f)).setDuration(duration);
    }

    public static ObjectAnimator nudgeViews(View view) {
        // Grows to 115% and back; the variants below shrink instead, to 80%, 93%, 97% and 95%.
        return nudge(view, 1.15f, 200);
    }

    public static ObjectAnimator nudgeViews2(View view) {
        return nudge(view, 0.8f, 200);
    }

    public static ObjectAnimator nudgeViews3(View view) {
        return nudge(view, 0.93f, 250);
    }

    public static ObjectAnimator nudgeViewsTransfers(View view) {
        return nudge(view, 0.97f, 150);
    }

    public static ObjectAnimator nudgeViewsBudget(View view) {
        return nudge(view, 0.95f, 150);
    }

    /** Tints the image at once (callers reset it when the nudge ends). */
    public static ObjectAnimator nudgeAndColorItUp(ImageView view, String color) {
        // SRC_IN paints the image in the given color while keeping its alpha; Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        view.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        return nudgeViews2(view);
    }

    // ---------------------------------------------------------------- analytics

    public static void openScreenEvent(Context context, String screenName) {
        // The event names "Open screen" and "Close screen" and the attribute "Screen" are the keys
        // these events appear under in Answers.
        Answers.getInstance().logCustom(new CustomEvent("Open screen").putCustomAttribute("Screen", screenName));
    }

    public static void closeScreenEvent(Context context, String screenName) {
        Answers.getInstance().logCustom(new CustomEvent("Close screen").putCustomAttribute("Screen", screenName));
    }

    public static void fabricEvent(String name, String key, String value) {
        Answers.getInstance().logCustom(new CustomEvent(name).putCustomAttribute(key, value));
    }

    public static void crashlyticsLog(String message) {
        Crashlytics.log(message);
    }

    public static void setCrashlyticsUser(User user) {
        Crashlytics.setUserIdentifier(user.getUser_id());
        Crashlytics.setUserName(user.getFull_name());
        Crashlytics.setUserEmail(user.getEmail());
    }

    public static void setCrashlyticsUser(UserRefresh user) {
        // The id comes from stored prefs, and no email is set here, so any email set earlier
        // stays.
        Crashlytics.setUserIdentifier(WSPref.GENERAL.getPref().getString(Keys.UserK.ID));
        Crashlytics.setUserName(user.getFullName());
    }
}
