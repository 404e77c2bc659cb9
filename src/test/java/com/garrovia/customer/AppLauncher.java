package com.garrovia.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric against the backend stand-in and prints what each screen shows. Not a
 * test of its own (the name matches none of surefire's default includes); run it by name:
 *
 * <pre>
 *   mvn -q -B test -Dtest=AppLauncher                                       # the LAUNCHER activity, 4 s later Home
 *   mvn -q -B test -Dtest=AppLauncher -Dtype=login_et_phone=13800000000 -Dclicks=navigation_mine,login_tv_login
 *   mvn -q -B test -Dtest=AppLauncher -Dactivity=.Activity.MainActivity     # another activity
 * </pre>
 *
 * Typed text (-Dtype=id=text,...) goes into a view as soon as a screen shows it; clicks (-Dclicks=id,...)
 * go in order to the showing dialog if it has the id, else to the activity; a number among them waits that
 * many seconds. Started activities are followed. A permission request is answered as a user tapping Allow
 * does (granted, and the result handed to the activity). Each screen is also saved as target/screenshots/launch-N.png.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private final Map<String, String> typed = new LinkedHashMap<>();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private Activity activity;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(pkg);
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            intent = new Intent().setClassName(pkg, name.startsWith(".") ? pkg + name : name);
        }
        for (String pair : System.getProperty("type", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) typed.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        System.out.println("backend stand-in: " + AppRunner.BACKEND.host());
        activity = start(intent);
        int screen = 0;
        show(screen++);
        // the start settles first: the welcome screen counts down 3 s before Home (-Dwait=0 skips that)
        for (String id : (System.getProperty("wait", "4") + "," + System.getProperty("clicks", "")).split(",")) {
            if (id.isEmpty() || id.equals("0")) continue;
            if (id.matches("\\d+")) { // a number: wait that many seconds (the welcome countdown runs on a real timer)
                System.out.println("-- wait " + id + " s");
                for (long end = System.currentTimeMillis() + 1000 * Long.parseLong(id); System.currentTimeMillis() < end; ) {
                    follow();
                }
                show(screen++);
                continue;
            }
            View target = find(id);
            if (target == null) throw new AssertionError("no view with id '" + id + "' on screen");
            System.out.println("-- click #" + id);
            target.performClick();
            follow();
            show(screen++);
        }
    }

    private View find(String id) {
        Application app = RuntimeEnvironment.getApplication();
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        if (res == 0) res = app.getResources().getIdentifier(id, "id", "android"); // e.g. button1 in dialogs
        if (res == 0) return null;
        Dialog dialog = showingDialog();
        View view = dialog == null ? null : shown(dialog.getWindow().getDecorView(), res);
        return view != null ? view : shown(activity.getWindow().getDecorView(), res);
    }

    /** The first view with this id that the screen shows (a user can't tap a hidden one). */
    private static View shown(View view, int res) {
        if (!view.isShown()) return null;
        if (view.getId() == res) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), res);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the app settle, then moves to each activity it started, or back from one that finished. */
    private void follow() throws ClassNotFoundException {
        Screen.settle();
        while (activity.isFinishing() && stack.size() > 1) {
            stack.pop().pause().stop().destroy();
            activity = stack.peek().restart().resume().get();
            Screen.settle();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && answered.add(request)) { // a user taps Allow
            System.out.println("-- allow " + String.join(", ", request.requestedPermissions));
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]); // all PackageManager.PERMISSION_GRANTED (0)
            Screen.settle();
        }
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("-- outside the app: " + next);
            } else {
                activity = start(next);
            }
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Screen.open(type, intent));
        activity = stack.peek().get();
        follow();
        return activity;
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void show(int screen) throws Exception {
        for (String id : typed.keySet().toArray(new String[0])) {
            View view = find(id);
            if (view instanceof TextView && view.isShown()) {
                ((TextView) view).setText(typed.remove(id));
                System.out.println("-- type #" + id + " \"" + ((TextView) view).getText() + "\"");
            }
        }
        Dialog dialog = showingDialog();
        Window[] windows = dialog == null
                ? new Window[] {activity.getWindow()}
                : new Window[] {activity.getWindow(), dialog.getWindow()};
        File png = Screen.capture("launch-" + screen, windows);
        System.out.println("== " + activity.getClass().getName()
                + (dialog == null ? "" : " + " + dialog.getClass().getName()) + "  (" + png + ")");
        for (Window window : windows) System.out.print(Screen.describe(window.getDecorView()));
    }
}
