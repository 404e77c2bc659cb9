package com.garrovia.sdk.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UIUtil {

    /** Shows on the main thread, also when called from a worker thread. */
    public static void toast(final Context context, final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toast(context, msg);
                }
            });
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tiles src side by side into a bitmap of the given width.
     */
    public static Bitmap createRepeater(int width, Bitmap src) {
        Bitmap bitmap = Bitmap.createBitmap(width, src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int x = 0; x < width; x += src.getWidth()) {
            canvas.drawBitmap(src, x, 0, null);
        }
        return bitmap;
    }
}
