/*
 * Builds Vungle protocol HTTP requests whose headers carry the app bundle ID, device language and
 * time zone, a User-Agent and, for some URLs, a date stamp. Subclass builders call prepare() to
 * get a request with these headers and then add their own URL suffix and body, and build() also
 * goes through prepare(), so requests from these builders get the headers either way. The
 * User-Agent string is built once per builder and then reused.
 */
package com.vungle.publisher.protocol;

import android.os.Bundle;

import com.vungle.publisher.AppInfo;
import com.vungle.publisher.DeviceInfo;
import com.vungle.publisher.info.AgentInfo;
import com.vungle.publisher.net.http.HttpRequest;

/**
 * Base for Vungle protocol requests, adding the common Vungle and
 * User-Agent headers.
 */
public abstract class ProtocolRequest extends HttpRequest {

    protected ProtocolRequest() {
    }

    /*
     *  Builder that adds the protocol headers to the requests built by
     *  {@link HttpRequest.Builder}.
     */
    public static abstract class Builder < T extends ProtocolRequest> extends
            HttpRequest.Builder {

        DeviceInfo deviceInfo;

        AppInfo appInfo;

        /**
         * Base URL kept on the builder; subclasses append an endpoint name to it, and prepare()
         * tests it when deciding on the date header.
         */
        String url;

        protected AgentInfo agentInfo;

        protected String agentSuffix;

        /**
         * Cached User-Agent, filled on the first prepare() call, so changing agentInfo or
         * agentSuffix after that does not affect later requests.
         */
        private String userAgent = null;

        protected Builder(DeviceInfo deviceInfo, AppInfo appInfo, String url) {
            this.deviceInfo = deviceInfo;
            this.appInfo = appInfo;
            this.url = url;
            // Because agentInfo is set here, the User-Agent gets the semicolon sub-field unless a
            // subclass sets it back to null.
            this.agentInfo = new AgentInfo();
        }

        @Override
        protected HttpRequest build() {
            return prepare();
        }

        protected T prepare() {
            // The cast to T is unchecked, so a wrong request type only fails where a caller casts
            // the result, as the session builders do.
            T request = (T) super.build();

            Bundle headers = request.headers;
            headers.putString("X-VUNGLE-BUNDLE-ID",
                    appInfo.getBundleId());
            headers.putString("X-VUNGLE-LANGUAGE",
                    deviceInfo.getLanguage());
            headers.putString("X-VUNGLE-TIMEZONE",
                    deviceInfo.getTimeZone());

            String userAgent = this.userAgent;
            if (userAgent == null) {
                final String VHU_VERSION = "VungleDroid/3.3.4";
                final char SEPARATOR = '/';
                final char SUB_FIELD_DELIMITER = ';';

                StringBuilder sb = new StringBuilder(VHU_VERSION);
                boolean hasAgentInfo = agentInfo != null;
                boolean hasAgentSuffix = agentSuffix != null;
                // Example: with agentInfo set and agentSuffix "x", the value is the version
                // string, then ';', agentInfo's toString(), then "/x"; with neither set, it is the
                // version string alone.
                if (hasAgentInfo || hasAgentSuffix) {
                    sb.append(SUB_FIELD_DELIMITER);
                    if (hasAgentInfo) {
                        sb.append(agentInfo);
                    }
                    if (hasAgentSuffix) {
                        sb.append(SEPARATOR);
                        sb.append(agentSuffix);
                    }
                }
                this.userAgent = userAgent = sb.toString();
            }
            headers.putString("User-Agent", userAgent);

            // The date header, in epoch milliseconds, is added only when the builder's URL matches
            // SESSION_DOMAIN_MATCHER; request.url is set from it after prepare() returns.
            if (url != null
                    && SESSION_DOMAIN_MATCHER.matcher(url).find()) {
                headers.putLong("X-VUNG-DATE",
                        System.currentTimeMillis());
            }

            return request;
        }

    }

}
