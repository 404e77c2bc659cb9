package com.garrovia.customer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import android.os.Looper;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.sdk.Network.MKNetwork;
import android.content.Intent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: draw a window's decor view into a PNG, and describe what a screen shows as text. */
final class Screen {
    private Screen() {}

    /**
     * Draws the windows bottom-up (activity first, then e.g. a dialog's window) as the screen would show
     * them, dimming behind a window that asks for it, into target/screenshots/{name}.png.
     */
    static File capture(String name, Window... windows) throws IOException {
        View base = windows[0].getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        for (Window window : windows) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (window != windows[0] && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            View decor = window.getDecorView();
            // Robolectric lays every window out at (0,0): place a smaller one (a dialog) by its gravity
            Rect frame = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, decor.getWidth(), decor.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            decor.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screenshots", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    /**
     * Runs the main looper until the app's requests to the backend stand-in have answered and nothing due
     * is left to run (requests run on background threads and answer through the main looper).
     */
    static void settle() {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long quiet = System.currentTimeMillis(), end = quiet + 15000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 400) {
            if (!looper.isIdle()) {
                looper.idle();
                quiet = System.currentTimeMillis();
            } else {
                if (requesting()) quiet = System.currentTimeMillis();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Whether a request of the app's network layer is still on its way. */
    private static boolean requesting() {
        try {
            Field executor = MKNetwork.class.getDeclaredField("executor");
            executor.setAccessible(true);
            return ((ThreadPoolExecutor) executor.get(MKNetwork.getInstance())).getActiveCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens a screen as a device does: its first frame is drawn before the backend's answers arrive, then
     * the app settles.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        final ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        AppRunner.BACKEND.holdAnswers(new Runnable() {
            @Override
            public void run() {
                controller.setup();
            }
        });
        settle();
        return controller;
    }

    /** Opens, as {@link #open} does, the screen the given one started last, past any started outside the app. */
    static Activity next(Activity from) {
        Intent intent;
        do intent = Shadows.shadowOf(from).getNextStartedActivity(); while (intent.getComponent() == null);
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seeded customer in through LoginActivity, as a user would, and returns the finished screen. */
    static Activity logIn() {
        return logIn(null);
    }

    /** The same, on the log-in screen another screen opened with this intent. */
    static Activity logIn(Intent intent) {
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.login_et_phone)).setText(MOBILE);
        ((TextView) login.findViewById(R.id.login_et_password)).setText(PASSWORD);
        login.findViewById(R.id.login_tv_login).performClick();
        for (int i = 0; i < 20 && !login.isFinishing(); i++) settle();
        if (!login.isFinishing()) throw new AssertionError("log-in failed");
        return login;
    }

    /** The seeded customer (stubs/server/seed.json). */
    static final String MOBILE = "13800138000", PASSWORD = "demo1234";

    /** One line per visible view: class, id name, text, bounds. */
    static String describe(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        out.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), depth + 1, out);
        }
    }
}
