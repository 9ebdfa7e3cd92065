/*
 * Contract for an ad layout: build the view around the content, refresh it, adjust the activity's
 * orientation and the background, toggle content visibility, and destroy.
 */
package com.yandex.mobile.ads.flip;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.AdDataStore;
import com.yandex.mobile.ads.AdSize;

public interface LayoutStrategy {

    View createView(View contentView, AdDataStore<String> adDataStore);

    void refresh();

    void applyOrientation(Activity activity, AdSize size);

    void applyBackground(RelativeLayout view);

    void setContentVisible(boolean visible);

    void destroy();
}
