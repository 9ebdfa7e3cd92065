package com.yandex.mobile.ads.media.http;

import com.android.volley.toolbox.HurlStack;

/**
 * Volley's HTTP stack over HttpURLConnection.
 */
public class DefaultHttpStack extends HurlStack {
}
