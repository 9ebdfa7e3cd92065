package com.vungle.publisher.info;

import android.os.Build;

/**
 * The device part of the User-Agent: manufacturer, model and Android release.
 */
public class AgentInfo {

    @Override
    public String toString() {
        // The String on the left keeps each ';' a character in the text rather than a number added
        // to it.
        return Build.MANUFACTURER + ';' + Build.MODEL + ';' + Build.VERSION.RELEASE;
    }
}
