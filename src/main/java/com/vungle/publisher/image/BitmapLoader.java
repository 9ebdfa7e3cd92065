package com.vungle.publisher.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads bitmaps from their addresses.
 */
public class BitmapLoader {

    /**
     * Decodes the bitmap at uri; fails when it can't be read or decoded.
     */
    public Bitmap load(String uri) throws IOException {
        // The stream is closed whether decoding succeeds or fails.
        try (InputStream in = new URL(uri).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode. That case becomes an
            // IOException, so callers handle a single failure type.
            if (bitmap == null) {
                throw new IOException("cannot decode " + uri);
            }
            return bitmap;
        }
    }
}
