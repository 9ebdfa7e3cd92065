package com.yandex.mobile.ads.nativeads.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceCapabilitiesTest {

    @Test
    public void answersResolveAndPermission() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.example.OPEN");
        DeviceCapabilities capabilities = new DeviceCapabilities(app);
        assertFalse(capabilities.canResolve(intent));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, new ResolveInfo());
        assertTrue(capabilities.canResolve(intent));
        assertFalse(capabilities.hasPermission(Manifest.permission.CAMERA));
        assertTrue(capabilities.hasPermission(Manifest.permission.INTERNET));
    }
}
