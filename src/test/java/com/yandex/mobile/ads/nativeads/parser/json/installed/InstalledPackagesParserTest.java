/*
 * Tests InstalledPackagesParser reading the installedPackages list from under a given key. It
 * checks that explicit version bounds are kept, that missing bounds get open defaults, and that
 * one nameless entry makes the whole parse throw.
 */
package com.yandex.mobile.ads.nativeads.parser.json.installed;

import static org.junit.Assert.assertEquals;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.link.installed.InstalledPackage;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class InstalledPackagesParserTest {

    @Test
    public void readsVersionBounds() throws Exception {
        List<InstalledPackage> packages = InstalledPackagesParser.parse(new JSONObject(
                "{'link':{'installedPackages':[{'name':'com.a','minVersion':3,'maxVersion':9},"
                        + "{'name':'com.b'}]}}"), "link").getInstalledPackages();
        assertEquals("com.a", packages.get(0).getName());
        assertEquals(3, packages.get(0).getMinVersion());
        assertEquals(9, packages.get(0).getMaxVersion());
        // Missing bounds default to 0 and Integer.MAX_VALUE, so every version is in range.
        assertEquals(0, packages.get(1).getMinVersion());
        assertEquals(Integer.MAX_VALUE, packages.get(1).getMaxVersion());
    }

    @Test(expected = NativeAdException.class)
    public void namelessEntryRejectsLink() throws Exception {
        // The first entry is valid; the second has no name, and that is enough to reject the whole
        // link.
        InstalledPackagesParser.parse(new JSONObject(
                "{'link':{'installedPackages':[{'name':'com.a'},{'minVersion':1}]}}"), "link");
    }
}
