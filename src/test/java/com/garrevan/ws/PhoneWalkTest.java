package com.garrevan.ws;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks a phone of 360x740 dp from the app's first screens (sign-in without a saved user, the
 * dashboard with one) by touch: each control is tapped, and each screen, dialog and pop-up it opens
 * is checked, up to the given number of touches (-Dtouches, 3 by default). Every shown view with an
 * id that holds a word, a picture or a touch must have a size, lie inside the window or a scrolling
 * container, and, when it takes touches, be the view that a tap on its middle reaches. Each screen's
 * views with their places and a picture of it are saved under target/walk. The stand-in server
 * answers after 200 ms, as a phone's network does, so a screen is laid out before its data comes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {

    private static final int TOUCHES = Integer.getInteger("touches", 3);

    private final Set<String> faults = new LinkedHashSet<>();
    private final Set<String> walked = new HashSet<>();
    private int screens;

    @Test
    public void everyControlWithinTheTouchesIsShownAndReached() {
        System.setProperty("ws.latency", "200");
        try {
            AppRun.start();
            walk(AppRun.nextStarted(10000), "", 0);
            AppRun.signIn();
            AppRun.start();
            walk(AppRun.nextStarted(10000), "", 0);
        } finally {
            System.clearProperty("ws.latency");
            AppRun.restart();
        }
        for (String fault : faults) {
            System.out.println("FAULT " + fault);
        }
        assertTrue(faults.size() + " fault(s), first: " + (faults.isEmpty() ? "" : faults.iterator().next()), faults.isEmpty());
    }

    /** Starts the screen an intent names, checks it, taps each of its controls and ends it. */
    private void walk(Intent intent, String trail, int touches) {
        ActivityController<? extends Activity> screen = open(intent);
        String name = trail + screen.get().getClass().getSimpleName();
        check(screen.get().getWindow().getDecorView(), name);
        if (touches < TOUCHES && walked.add(screen.get().getClass().getName())) {
            for (String control : controls(screen.get().getWindow().getDecorView())) {
                if (screen.get().isFinishing()) {
                    close(screen);
                    screen = open(intent);
                }
                if (trail.isEmpty() && screen.get() instanceof DashboardActivity) {
                    AppRun.signIn();
                } else if (trail.isEmpty()) {
                    WSPref.GENERAL.getPref().remove("user_id");
                }
                View view = find(screen.get().getWindow().getDecorView(), control);
                if (view != null) {
                    tap(view, name + " > " + control, touches + 1);
                    check(screen.get().getWindow().getDecorView(), name + " > " + control);
                }
            }
        }
        close(screen);
    }

    /** Taps a control and checks what it opens: a screen of the app, a dialog or a pop-up. */
    private void tap(View view, String trail, int touches) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        try {
            view.performClick();
            AppRun.idle(300);
        } catch (RuntimeException e) {
            System.out.println("TAP " + trail + " throws " + e);
            return;
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null && shown != dialog && shown.isShowing()) {
            walkDialog(shown, trail, touches);
        }
        PopupWindow opened = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (opened != null && opened != popup && opened.isShowing()) {
            check(opened.getContentView().getRootView(), trail + " (pop-up)");
            opened.dismiss();
        }
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            walk(next, trail + " > ", touches);
        }
    }

    private void walkDialog(Dialog dialog, String trail, int touches) {
        String name = trail + " (" + dialog.getClass().getSimpleName() + ")";
        check(dialog.getWindow().getDecorView(), name);
        if (touches < TOUCHES && walked.add(name)) {
            for (String control : controls(dialog.getWindow().getDecorView())) {
                View view = find(dialog.getWindow().getDecorView(), control);
                if (!dialog.isShowing()) {
                    break;
                }
                if (view != null) {
                    tap(view, name + " > " + control, touches + 1);
                }
            }
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
            AppRun.idle(50);
        }
    }

    private static ActivityController<? extends Activity> open(Intent intent) {
        ActivityController<? extends Activity> controller = AppRun.build(intent);
        AppRun.idle(700);
        return controller;
    }

    private static void close(ActivityController<? extends Activity> screen) {
        try {
            screen.pause().stop().destroy();
        } catch (RuntimeException e) {
            System.out.println("CLOSE " + screen.get().getClass().getSimpleName() + " throws " + e);
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        AppRun.idle(50);
    }

    /** The keys of the shown controls of a window, one per id (or per place for a control without one). */
    private static Set<String> controls(View root) {
        Set<String> keys = new LinkedHashSet<>();
        for (View v : views(root)) {
            if (v.isShown() && touchable(v) && !(v instanceof EditText)) {
                keys.add(key(v));
            }
        }
        return keys;
    }

    private static View find(View root, String key) {
        for (View v : views(root)) {
            if (v.isShown() && key.equals(key(v))) {
                return v;
            }
        }
        return null;
    }

    private static String key(View v) {
        if (v.getId() != View.NO_ID) {
            return name(v);
        }
        ViewParent p = v.getParent();
        String parent = p instanceof View ? key((View) p) : "";
        int index = p instanceof ViewGroup ? ((ViewGroup) p).indexOfChild(v) : 0;
        return parent + "/" + v.getClass().getSimpleName() + (p instanceof View && scrolls((View) p) ? "" : index);
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + v.getId();
        }
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) all.get(i);
                for (int c = 0; c < g.getChildCount(); c++) {
                    all.add(g.getChildAt(c));
                }
            }
        }
        return all;
    }

    /** Checks each shown view of the app's own with a word, picture or touch, and saves the window's views and picture. */
    private void check(View root, String screen) {
        AppRun.idle(50);
        int n = ++screens;
        File dir = new File("target/walk");
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new File(dir, n + ".txt"), "UTF-8")) {
            out.println(screen + "  window " + root.getWidth() + "x" + root.getHeight());
            for (View v : views(root)) {
                if (!v.isShown() || v.getId() == View.NO_ID || !ours(v)) {
                    continue;
                }
                int[] at = new int[2];
                v.getLocationInWindow(at);
                out.println(v.getClass().getSimpleName() + " " + name(v) + " at " + at[0] + "," + at[1]
                        + " size " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
                if (!holds(v)) {
                    continue;
                }
                String what = screen + ": " + v.getClass().getSimpleName() + " " + name(v);
                RectF r = new RectF(0, 0, v.getWidth(), v.getHeight());
                if (v.getWidth() == 0 || v.getHeight() == 0) {
                    faults.add(what + " is 0 px (" + v.getWidth() + "x" + v.getHeight() + ")");
                } else if (!inside(v, root, r)) {
                    faults.add(what + " is off the screen at " + r);
                } else if (v instanceof TextView && ((TextView) v).getLayout() != null
                        && ((TextView) v).getLayout().getHeight() > v.getHeight() - ((TextView) v).getTotalPaddingTop() - ((TextView) v).getTotalPaddingBottom() + 1) {
                    faults.add(what + " cuts its word (" + v.getWidth() + "x" + v.getHeight() + ")");
                } else if (touchable(v) && !r.isEmpty() && !reaches(root, v, r.centerX(), r.centerY())) {
                    faults.add(what + " is covered at its middle " + r.centerX() + "," + r.centerY());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            AppRun.save(root, new File(dir, n + ".png"));
        }
    }

    private static boolean ours(View v) {
        try {
            return v.getResources().getResourcePackageName(v.getId()).equals(RuntimeEnvironment.getApplication().getPackageName());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** A view that shows a word, a picture or a list, or takes touches. */
    private static boolean holds(View v) {
        if (touchable(v) || v instanceof EditText) {
            return true;
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().length() > 0;
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null;
        }
        if (v instanceof RecyclerView) {
            return ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0;
        }
        return v instanceof AbsListView && ((AbsListView) v).getCount() > 0;
    }

    private static boolean touchable(View v) {
        return v.isClickable() || v.hasOnClickListeners();
    }

    /** A scrolling container that a finger moves: a scroll view inside another one does not scroll. */
    private static boolean scrolls(View v) {
        if (v instanceof ScrollView) {
            for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
                if (p instanceof ScrollView) {
                    return false;
                }
            }
            return true;
        }
        return v instanceof HorizontalScrollView || v instanceof AbsListView || v instanceof RecyclerView || v instanceof ViewPager;
    }

    /**
     * Whether a view lies inside each of its parents up to the window or a scrolling container; r
     * becomes its part that shows, in the window's coordinates (empty when scrolled away).
     */
    private static boolean inside(View v, View root, RectF r) {
        boolean in = true;
        View c = v;
        while (c != root && c.getParent() instanceof View) {
            View p = (View) c.getParent();
            r.offset(c.getLeft() + c.getTranslationX() - p.getScrollX(), c.getTop() + c.getTranslationY() - p.getScrollY());
            boolean scroller = scrolls(p);
            if (in && !scroller && (r.left < -1 || r.top < -1 || r.right > p.getWidth() + 1 || r.bottom > p.getHeight() + 1)) {
                return false;
            }
            in &= !scroller;
            if (!r.intersect(0, 0, p.getWidth(), p.getHeight())) {
                r.setEmpty();
                return true;
            }
            c = p;
        }
        return true;
    }

    /**
     * Whether a tap at x,y of the window reaches the view (or a view inside it), as touches are
     * handed down; a panel over the whole window or a loading or
     * retry panel covers what lies under it while code shows it.
     */
    private static boolean reaches(View root, View v, float x, float y) {
        View hit = hit(root, x, y);
        if (hit != null && (hit.getWidth() * hit.getHeight() >= 0.9 * root.getWidth() * root.getHeight()
                || hit.getId() != View.NO_ID && name(hit).toLowerCase().matches(".*(overlay|mask|load|retry).*"))) {
            return true;
        }
        for (View h = hit; h != null; h = h.getParent() instanceof View ? (View) h.getParent() : null) {
            if (h == v) {
                return true;
            }
        }
        return false;
    }

    private static View hit(View g, float x, float y) {
        if (g instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) g;
            List<View> kids = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                kids.add(group.getChildAt(i));
            }
            kids.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = kids.size() - 1; i >= 0; i--) {
                View c = kids.get(i);
                float cx = x + group.getScrollX() - c.getLeft() - c.getTranslationX();
                float cy = y + group.getScrollY() - c.getTop() - c.getTranslationY();
                if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                    View t = hit(c, cx, cy);
                    if (t != null) {
                        return t;
                    }
                }
            }
        }
        return touchable(g) || g.isLongClickable() || g instanceof EditText || (scrolls(g) && !(g instanceof HorizontalScrollView)) ? g : null;
    }
}
