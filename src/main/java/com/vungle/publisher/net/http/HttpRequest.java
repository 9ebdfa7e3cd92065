package com.vungle.publisher.net.http;

import android.os.Bundle;

import java.util.regex.Pattern;

/**
 * An HTTP request: its headers, URL and body.
 */
public abstract class HttpRequest {

    /**
     * Matches URLs on the ad server's domain.
     */
    public static final Pattern SESSION_DOMAIN_MATCHER =
            Pattern.compile("^https?://([^/:]+\\.)?vungle\\.com(:\\d+)?(/|$)");

    /**
     * Header values may be of any type. The transport sends each one as String.valueOf(value).
     */
    public final Bundle headers = new Bundle();

    public String url;

    public String body;

    protected abstract Method getMethod();

    protected abstract RequestType getRequestType();

    /**
     * POST is the only method.
     */
    public enum Method {
        POST
    }

    public enum RequestType {
        /**
         * The lower-case names are the constants' names as written.
         */
        sessionStart, sessionEnd
    }

    /**
     * Builds {@link HttpRequest}s.
     */
    public static abstract class Builder {

        protected abstract HttpRequest createRequest();

        protected HttpRequest build() {
            return createRequest();
        }
    }
}
