/*
 * Shares one loader whose single worker fetches remote images one at a time, decodes them and
 * posts each bitmap back to the main thread. Any other URL is handed to the view as a URI at once.
 */
package com.dornelia.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads an ad image into a view: a remote URL off the main thread, a local one at once. */
public class ImageLoader {
    private static ImageLoader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so threads calling at the same time get the same instance; the context is not
     * used.
     */
    public static synchronized ImageLoader get(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(ImageView view, String url) {
        if (!AdInfoHelper.isRemoteUrl(url)) {
            // Runs on the caller's thread, so a local URL must be loaded from the main thread.
            view.setImageURI(Uri.parse(url));
            return;
        }
        executor.execute(() -> {
            // A network or stream failure is swallowed and leaves the view as it was.
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot decode, and that null is still set on
                // the view.
                mainHandler.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception ignored) {
            }
        });
    }
}
