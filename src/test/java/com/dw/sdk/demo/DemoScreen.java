/*
 * Test helper around a Robolectric activity. Every action that can start SDK work ends with
 * settle, which runs the main looper and polls the SDK's named worker threads until three quiet
 * passes in a row; type alone does not settle. Lookups try the top showing dialog first and fall
 * back to the activity, and toasts are collected while settle runs.
 */
package com.dw.sdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.sdk.gamesdk.moduel.floating.FloatBallManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The phone, as the demo console and the tests use it: finds views by their id names on the top
 * dialog or the activity, taps them, runs the main looper until the SDK's background requests have
 * answered, and reads what the screen shows.
 */
public class DemoScreen {
    public final Activity activity;
    /**
     * Starts from the count already shown, so toasts shown before this screen was created are not
     * collected.
     */
    private int toastsSeen = ShadowToast.shownToastCount();
    public final List<String> toasts = new ArrayList<>();

    public DemoScreen(Activity activity) {
        this.activity = activity;
    }

    /** The SDK's background threads: requests, image and file downloads. */
    private static final Set<String> WORKERS = Set.of("DWHttpClient", "ImageLoader", "DownloadModel", "DownloadDialog");

    private static boolean workersBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && WORKERS.contains(thread.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the SDK's background threads are done and nothing more arrives. */
    public void settle() {
        int quiet = 0;
        // Allows at most 1500 passes of about 20 ms, roughly 30 seconds. Three idle passes in a
        // row, about 60 ms, end the wait, and any busy pass resets the count.
        for (int i = 0; i < 1500 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            collectToasts();
            if (shadowOf(Looper.getMainLooper()).isIdle() && !workersBusy()) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                // The real sleep gives worker threads time to finish and post their results to the
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Advances the clock, running what falls due (timers, countdowns, the splash). */
    public void waitSeconds(double seconds) {
        // e.g. 1.5 becomes 1500 ms; anything below a millisecond is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        settle();
    }

    private void collectToasts() {
        int count = ShadowToast.shownToastCount();
        // If several toasts were shown since the last check, only the latest text is recorded.
        if (count > toastsSeen) {
            toastsSeen = count;
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
    }

    public Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest. Dialogs dismissed since they were shown remain in the list and
        // are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The view with this id name, on the top dialog if one shows, else on the activity. */
    public View find(String idName) {
        // 0 means the name is no id in the app package, which goes straight to the exception.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null && id != 0) {
            // Falls back to the activity when the dialog lacks the view, e.g. a view lying behind
            // the dialog.
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on the screen");
        }
        return view;
    }

    public void click(String idName) {
        find(idName).performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
    }

    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            // The dialog gets the press first, as a real back press would while a dialog is
            // showing.
            dialog.onBackPressed();
        } else {
            activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                    new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** Taps the floating ball, which has no id. */
    public void tapBall() throws Exception {
        // Reads the private iconView field declared on FloatBallManager's superclass, taken from
        // the singleton instance.
        Field icon = FloatBallManager.class.getSuperclass().getDeclaredField("iconView");
        icon.setAccessible(true);
        ((View) icon.get(FloatBallManager.getInstance())).performClick();
        waitSeconds(0.1); // the ball opens its window 100 ms after the tap
    }

    /** Calls a method of the top web view's payUtils interface, as the pay page would. */
    public void js(String method) throws Exception {
        WebView web = findWebView(root());
        // The bridge is looked up by the name it was registered under with addJavascriptInterface.
        Object bridge = shadowOf(web).getJavascriptInterface("payUtils");
        // Only public methods that take no arguments can be called this way.
        bridge.getClass().getMethod(method).invoke(bridge);
        settle();
    }

    private static WebView findWebView(View view) {
        // Depth-first search, so the first web view in layout order wins.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public String status() {
        // Reads the activity's demo_toast TextView whether or not a dialog is on top.
        int id = activity.getResources().getIdentifier("demo_toast", "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts the top dialog shows, in layout order. */
    public List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Unlike DemoConsole.describe, empty fields give nothing here, and no hints or id names
        // are added.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            texts.add("[web] " + ((WebView) view).getUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
