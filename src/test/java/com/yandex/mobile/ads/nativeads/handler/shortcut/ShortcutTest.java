/*
 * Tests shortcut support under Robolectric. ShortcutFactory must gather square icon assets from an
 * ad response and from each of its action infos. ShortcutCreator must send the launcher's
 * install-shortcut broadcast only once its conditions hold. The second test calls createShortcut
 * three times and adds one condition before each later call. The first call has nothing set, the
 * second follows a resolvable address, and the third also has the icon bitmap in the cache. Only
 * the third call is expected to broadcast.
 */
package com.yandex.mobile.ads.nativeads.handler.shortcut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yandex.mobile.ads.media.ImageLoaderProvider;
import com.yandex.mobile.ads.nativeads.ImageLoader;
import com.yandex.mobile.ads.nativeads.NativeAdEventReporter;
import com.yandex.mobile.ads.nativeads.model.*;
import com.yandex.mobile.ads.nativeads.model.action.*;
import com.yandex.mobile.ads.reporting.AdEventReporter;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The close action sits at index 0 and the shortcut at index 1; the remaining content fields
     * are left null or 0.
     */
    private static AdContent content(String icon) {
        return new AdContent(List.of(new CloseActionData("close"),
                new ShortcutActionData("shortcut", icon, "Shop", "http://h/shop")), null, 0, null, null);
    }

    @Test
    public void collectsSquareIconsFromAdAndActions() {
        // The response's own content uses 1.png and its single ActionInfo uses 2.png, so the
        // expected order is the ad's icon first, then the action's.
        List<ImageAsset> icons = new ShortcutFactory(app).buildShortcuts(new NativeAdResponse(
                content("http://h/1.png"), List.of(new ActionInfo(content("http://h/2.png")))));
        assertEquals(2, icons.size());
        assertEquals("http://h/1.png", icons.get(0).getName());
        assertEquals("http://h/2.png", icons.get(1).getName());
        // Square icons: the asset's width must equal its height.
        assertEquals(icons.get(0).getWidth(), icons.get(0).getHeight());
    }

    @Test
    public void broadcastsWhenAddressResolvesAndIconIsCached() {
        // Index 1 of content() is the shortcut action.
        ShortcutActionData action = (ShortcutActionData) content("http://h/1.png").getActions().get(1);
        ShortcutCreator creator = new ShortcutCreator(app, AdEventReporter.getInstance(app),
                new NativeAdEventReporter(Map.of(), new ImageLoader(app)));
        // No activity is yet registered for the shortcut address, so this call must not broadcast.
        creator.createShortcut(app, action);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://h/shop")), new ResolveInfo());
        // The address now resolves but no icon is cached; the next assertion covers both calls so
        // far.
        creator.createShortcut(app, action);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The cache key is built from the asset the factory makes for the same icon URL, passed
        // through the size resolver, which is the key the creator is expected to read.
        ImageAsset asset = new ShortcutFactory(app).createIconAsset("http://h/1.png");
        ImageLoaderProvider.getBitmapCache(app)
                .put(ImageLoaderProvider.getSizeResolver(app).getResizedUrl(asset), icon);
        creator.createShortcut(app, action);
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.getAction());
        assertEquals("Shop", sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // assertSame: the broadcast must carry the very bitmap instance that was put in the cache.
        assertSame(icon, sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        assertEquals(PackageManager.PERMISSION_GRANTED, app.getPackageManager().checkPermission(
                "com.android.launcher.permission.INSTALL_SHORTCUT", app.getPackageName()));
    }
}
