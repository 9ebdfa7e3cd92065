/*
 * Tests the shared Volley objects handed out by ImageLoaderProvider against a local loopback
 * server. The primary request queue must already be running when it is returned. The image loader
 * must shrink a decoded image to the screen limit and put the bitmap into the shared bitmap cache
 * under the key the size resolver produces. Volley delivers results on the main looper, so await
 * idles that looper in steps until a result arrives or time runs out.
 */
package com.yandex.mobile.ads.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.yandex.mobile.ads.media.request.support.ImageRequestInfo;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import loopback.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void primaryQueueIsStarted() throws Exception {
        try (LoopbackServer host = new LoopbackServer()) {
            host.serve("/track", "ok");
            AtomicReference<String> answer = new AtomicReference<>();
            // Nothing here starts the queue, so a response arriving proves getPrimaryQueue returns
            // one that is already started.
            ImageLoaderProvider.getPrimaryQueue(context)
                    .add(new StringRequest(host.url("/track"), answer::set, null));
            await(answer);
            assertEquals("ok", answer.get());
        }
    }

    @Test
    public void loadsClampedImageIntoTheBitmapCache() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 2000 px width is larger than either side of the screen, so the loader has to scale
        // the image down.
        Bitmap.createBitmap(2000, 100, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        try (LoopbackServer host = new LoopbackServer()) {
            host.serve("/image.png", png.toByteArray());
            AtomicReference<Bitmap> loaded = new AtomicReference<>();
            // The request allows widths up to 3000 and gives 0 for height, so any shrinking below
            // the source's 2000 px comes from the screen clamp, not from the request.
            ImageLoaderProvider.getImageLoader(context).createRequest(host.url("/image.png"),
                    new ImageRequestInfo.ImageListener() {
                        @Override
                        public void onResponse(ImageRequestInfo.ImageContainer container,
                                               boolean isImmediate) {
                            loaded.set(container.getBitmap());
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            throw new AssertionError(error);
                        }
                    }, 3000, 0);
            await(loaded);

            // The screen's larger side (470 pixels here) limits the width.
            assertEquals(470, loaded.get().getWidth());
            // The asset repeats the request's URL and its 3000 px width, so the resolver should
            // give the same key the loader stored the bitmap under.
            ImageAsset asset = new ImageAsset();
            asset.setName(host.url("/image.png"));
            asset.setWidth(3000);
            String key = ImageLoaderProvider.getSizeResolver(context).getResizedUrl(asset);
            assertSame(loaded.get(), ImageLoaderProvider.getBitmapCache(context).get(key));
        }
    }

    /** Runs the main looper, where Volley delivers, for up to 10 s. */
    private static void await(AtomicReference<?> reference) throws InterruptedException {
        // idleFor advances the looper clock by 100 ms so posted deliveries run, and the short real
        // sleep gives Volley's network threads time to finish; once the deadline passes with
        // nothing set, assertNotNull fails instead of looping forever.
        long end = System.currentTimeMillis() + 10_000;
        while (reference.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertNotNull(reference.get());
    }
}
