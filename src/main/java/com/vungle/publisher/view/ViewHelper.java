/*
 * Android view helpers: static methods that swallow or restore touch handling and set a bitmap
 * only when one exists, plus an instance method that loads a bitmap and logs load failures.
 */
package com.vungle.publisher.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vungle.publisher.data.model.Logging;
import com.vungle.publisher.image.BitmapLoader;

import java.io.IOException;

/**
 * Helpers for Android views.
 */
public class ViewHelper {

    public static void blockTouches(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes each touch, so the view's own onTouchEvent and click
                // handling do not run until unblockTouches is called.
                return true;
            }
        });
    }

    public static void setBitmap(ImageView imageView, Bitmap bitmap) {
        // A null bitmap leaves the image the view already shows.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

    }

    public static void unblockTouches(View view) {
        // Clears any touch listener, not just the one set by blockTouches.
        view.setOnTouchListener(null);
    }

    Logging.Logger logger;

    BitmapLoader loader;

    public ViewHelper(Logging.Logger logger, BitmapLoader loader) {
        this.logger = logger;
        this.loader = loader;
    }

    private static final String TAG = "VungleAd";

    /**
     * Loads the bitmap at the given location, or returns null if loading fails.
     */
    public final Bitmap loadBitmap(String uri) {
        Bitmap bitmap = null;
        try {
            // Only IOException is caught; other exceptions from the loader reach the caller.
            bitmap = loader.load(uri);
        } catch (IOException e) {
            logger.warn(TAG, "error loading " + uri, e);
        }
        return bitmap;
    }
}
