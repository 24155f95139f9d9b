/*
 * Keeps its own back stack of ActivityControllers, top first. open pushes and sets up each
 * in-package activity; settle drains started intents, records those aimed outside the package in
 * sent and tears down finished activities; tap acts on the top activity and then settles. Other
 * tests create a Start and call launch, tap, await and current, and only start() turns screenshots
 * on.
 */
package org.drarevik.hindishabdkosh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSearchManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The device, with Robolectric as the host: starts the manifest's launcher activity and follows
 * each activity the app starts until Home shows, printing each screen's name and writing its
 * screenshot under target/screens. Then it taps, in order, what -Dtaps="…,…" names: the view,
 * dialog button or options-menu item showing that text, "type:…" into the search box, or "back".
 * Run: mvn test -Dtest=Start -Dtaps="आम,Bookmark,back,Bookmarks"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The head is the activity on top; push and peek both work at the head.
     */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Every started intent without a component in this package, in order; tests read the latest
     * one or index by round.
     */
    final List<Intent> sent = new ArrayList<>();
    /**
     * The last toast printed, kept so each new one prints once.
     */
    Toast toast;
    boolean shots;
    /**
     * Counts screenshots taken; tap compares it before and after settling to tell whether a new
     * screen was already shot.
     */
    int screen;

    @Test
    public void start() throws Exception {
        shots = true;
        launch();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) tap(tap);
        }
    }

    /** Starts the launcher activity and runs the app until Home shows. */
    Home launch() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Real time is needed because SplashScreen loads on its own thread before it starts Home.
        await(() -> current() instanceof Home, 20000, "Home did not show");
        return (Home) current();
    }

    /** Settles the app until done holds, for at most millis. */
    void await(BooleanSupplier done, long millis, String failure) throws Exception {
        // The condition is checked before each settle, so one already true returns at once;
        // between tries the loop sleeps 20 ms.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(failure);
            settle();
        }
    }

    Activity current() {
        return stack.peek().get();
    }

    void tap(String tap) throws Exception {
        System.out.println("Tap: " + tap);
        Activity activity = current();
        // Matches only a shown TextView whose whole text equals the tap, so "आ" does not match
        // "आम".
        Predicate<View> shows = v -> v instanceof TextView && v.isShown() && tap.equals(((TextView) v).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first, so its buttons win over views behind it.
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), shows) : null;
        if (tap.equals("back")) {
            activity.onBackPressed();
        } else if (tap.startsWith("type:")) {
            SearchView search = (SearchView) find(activity.getWindow().getDecorView(), v -> v instanceof SearchView);
            search.setIconified(false);
            // false sets the query without submitting it; "type:" alone clears it.
            search.setQuery(tap.substring(5), false);
        } else if (view != null || (view = find(activity.getWindow().getDecorView(), shows)) != null) {
            while (!view.isClickable()) view = (View) view.getParent();
            view.performClick();
        } else {
            // A fresh menu is built and filled by the activity, because no options menu is opened
            // on screen; if titles repeat, the last match wins.
            MenuBuilder menu = new MenuBuilder(activity);
            activity.onCreateOptionsMenu(menu);
            MenuItem item = null;
            for (int i = 0; i < menu.size(); i++) {
                if (tap.equals(String.valueOf(menu.getItem(i).getTitle()))) item = menu.getItem(i);
            }
            if (item == null) throw new AssertionError("Nothing shows " + tap);
            activity.onOptionsItemSelected(item);
        }
        int before = screen;
        settle();
        // A tap that opened an activity was already shot by open; otherwise the changed screen is
        // shot here.
        if (screen == before) shot();
    }

    /** Runs the main looper, opens each activity the app started and closes each that finished. */
    void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Intents with a component in this package become activities on the stack; everything
        // else, such as implicit view, send or chooser intents, is only recorded.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                open(next);
            } else {
                System.out.println("Sent: " + describe(next));
                sent.add(next);
            }
        }
        boolean top = true;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); top = false) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                (top ? controller.pause().stop() : controller).destroy();
                it.remove();
                // The revealed activity goes through restart and resume, as after a real back
                // press.
                if (top && !stack.isEmpty()) stack.peek().restart().resume();
            }
        }
        if (ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The lifecycle calls above can post work, so the looper is run again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void open(Intent intent) throws Exception {
        // The covered activity is stopped, which is what settle assumes when it later destroys it.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
        shadowOf(Looper.getMainLooper()).idle();
        shot();
    }

    /** Prints the screen's name and, from start(), writes what it shows to target/screens. */
    void shot() throws Exception {
        if (stack.isEmpty() || !shots) return;
        String name = current().getClass().getSimpleName();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = current().getWindow().getDecorView();
        if (dialog != null && dialog.isShowing()) {
            name += "-dialog";
            view = dialog.getWindow().getDecorView();
        }
        // The pre-increment numbers files from 1 in the order screens were shot, as in
        // 3-Home-dialog.png.
        File file = new File("target/screens/" + ++screen + "-" + name + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + name + " (" + file + ")");
    }

    static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.getAction() + " " + intent.getDataString());
        Bundle extras = intent.getExtras();
        // A missing extras bundle gives an empty loop; each extra goes on its own indented line.
        for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0])) {
            Object value = extras.get(key);
            // Arrays print their elements, and a nested intent, such as a chooser's EXTRA_INTENT,
            // is described again with its lines indented one step deeper.
            text.append("\n  ").append(key).append(" = ").append(value instanceof Object[] ? Arrays.toString((Object[]) value)
                    : value instanceof Intent ? describe((Intent) value).replace("\n", "\n  ") : value);
        }
        return text.toString();
    }

    /** The first view under view, depth first, that matches. */
    static View find(View view, Predicate<View> matches) {
        // Pre-order: the view itself is tested before its children, and the first match ends the
        // search.
        if (matches.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) return found;
        }
        return null;
    }

    /** The host's search service: a device lists the global searchables, Robolectric gives null. */
    @Implements(SearchManager.class)
    public static class Searches extends ShadowSearchManager {
        @Implementation
        protected List<SearchableInfo> getSearchablesInGlobalSearch() {
            // An empty list lets callers iterate, where null would not.
            return new ArrayList<>();
        }
    }
}
