/*
 * Interactive JUnit test that drives the demo app from standard input. run starts SdkServerStub
 * and points ApiUrls.initUrl at it before building MainActivity. Each command is then passed to
 * DemoScreen, which settles the main looper, and show prints only what changed since the last
 * command. lastStatus, lastDialog and toastsShown hold what show compares against, so they belong
 * to a single run.
 */
package com.dw.sdk.demo;

import com.dw.sdk.http.api.ApiUrls;
import com.dw.sdk.stubs.server.SdkServerStub;
import com.tordeno.sdk.demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the demo app as a phone would: the SDK server stand-in, then the launcher activity under
 * Robolectric, then reads commands from standard input (click, type, back, ball, wait, js, quit)
 * and prints what the screen shows after each: the status text, new toasts and the top dialog's
 * texts with the id names that commands take. The server stand-in prints the SMS codes it sends. Run through JUnitCore (README).
 */
@RunWith(RobolectricTestRunner.class)
public class DemoConsole {
    private DemoScreen screen;
    private SdkServerStub server;
    private String lastStatus = "";
    private List<String> lastDialog = List.of();
    private int toastsShown;

    @Test
    public void run() throws Exception {
        server = SdkServerStub.start();
        // Set before the activity is built, because setup() runs its lifecycle at once and any
        // request made there reads this url.
        ApiUrls.initUrl = server.initUrl();
        try {
            screen = new DemoScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
            screen.settle();
            System.out.println("demo started; commands: click <id>, type <id> <text>, back, ball, wait <s>, js <method>, quit");
            List<String> views = new ArrayList<>();
            // Lists the whole activity once at start, whereas show lists only the top dialog.
            describe(screen.activity.getWindow().getDecorView(), views);
            System.out.println("screen: " + String.join(" | ", views));
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                // The limit of 3 keeps the rest of the line whole, so "type name hello world"
                // passes "hello world" as the text.
                String[] words = line.trim().split("\\s+", 3);
                try {
                    switch (words[0]) {
                        // An empty line skips show, and so does an unknown command below.
                        case "": continue;
                        case "quit": return;
                        case "click": screen.click(words[1]); break;
                        case "type": screen.type(words[1], words.length > 2 ? words[2] : ""); break;
                        case "back": screen.back(); break;
                        case "ball": screen.tapBall(); break;
                        case "wait": screen.waitSeconds(Double.parseDouble(words[1])); break;
                        case "js": screen.js(words[1]); break;
                        default: System.out.println("unknown command: " + words[0]); continue;
                    }
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
                show();
            }
        } finally {
            // The server is stopped on quit, at end of input and on an exception alike.
            server.stop();
        }
    }

    private void show() {
        String status = screen.status();
        if (!status.equals(lastStatus)) {
            System.out.println("status: " + status);
            lastStatus = status;
        }
        // toastsShown indexes screen.toasts, so each toast prints exactly once.
        for (; toastsShown < screen.toasts.size(); toastsShown++) {
            System.out.println("toast: " + screen.toasts.get(toastsShown));
        }
        List<String> dialog = new ArrayList<>();
        if (screen.topDialog() != null) {
            describe(screen.topDialog().getWindow().getDecorView(), dialog);
        }
        // lastDialog starts empty, so "(none)" prints only after a dialog has closed, not at
        // start.
        if (!dialog.equals(lastDialog)) {
            System.out.println(dialog.isEmpty() ? "dialog: (none)" : "dialog: " + String.join(" | ", dialog));
            lastDialog = dialog;
        }
    }

    /** The visible texts (a field's hint when empty), each with the id name that commands take. */
    private static void describe(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app package range, get a name; e.g. 0x7f0a0012 >>>
        // 24 is 0x7f. Framework and generated ids stay nameless, which also keeps
        // getResourceEntryName from being called on them.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = "";
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = textView.getText().length() > 0 ? textView.getText().toString()
                    : textView.getHint() != null ? "(" + textView.getHint() + ")" : "";
        } else if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            text = "[web] " + ((WebView) view).getUrl();
        }
        // A view is listed if it has text, or if it is clickable or an EditText and has a name.
        // Unnamed containers add nothing, and a named button gives e.g. "Send #send".
        if (!text.isEmpty() || (view.isClickable() || view instanceof EditText) && !id.isEmpty()) {
            out.add((text + " " + id).trim());
        }
        // Recursion follows layout order; the visibility check above prunes hidden and gone
        // subtrees whole.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
