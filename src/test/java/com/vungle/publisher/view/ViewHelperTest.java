/*
 * Checks the view helpers: touch blocking switched on and off on a view, setBitmap ignoring null,
 * and loadBitmap fetching from a loopback server. loadBitmap returns null and logs a warning when
 * the path is not served.
 */
package com.vungle.publisher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vungle.publisher.data.model.Logging;
import com.vungle.publisher.image.BitmapLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import loopback.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class ViewHelperTest {

    @Test
    public void blocksAndUnblocksTouches() {
        View view = new View(RuntimeEnvironment.getApplication());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);

        // While blocked, the view consumes the down event and returns true; once unblocked, a
        // plain View does not.
        ViewHelper.blockTouches(view);
        assertTrue(view.dispatchTouchEvent(down));
        ViewHelper.unblockTouches(view);
        assertFalse(view.dispatchTouchEvent(down));
    }

    @Test
    public void setsBitmap() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

        ViewHelper.setBitmap(image, bitmap);
        // A null bitmap leaves the earlier drawable in place.
        ViewHelper.setBitmap(image, null);
        assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void loadsBitmap() throws Exception {
        ViewHelper helper = new ViewHelper(new Logging.Logger(), new BitmapLoader());
        try (LoopbackServer server = new LoopbackServer()) {
            // Serves the bundled background asset, read from the source tree relative to the
            // working directory, which decodes 64 pixels wide.
            server.serve("/a.jpg", Files.readAllBytes(Paths.get("src/main/assets/background.jpg")));

            assertEquals(64, helper.loadBitmap(server.url("/a.jpg")).getWidth());
            assertNull(helper.loadBitmap(server.url("/none.jpg")));
        }
        // The failed load logs at warning level with the address at the end of the message and the
        // IOException attached.
        ShadowLog.LogItem log = ShadowLog.getLogsForTag("VungleAd").get(0);
        assertEquals(Log.WARN, log.type);
        assertTrue(log.msg.endsWith("/none.jpg"));
        assertTrue(log.throwable instanceof IOException);
    }
}
