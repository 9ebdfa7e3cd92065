/*
 * Holds a feedback action's list of choices, each a title to show and the URL opened when it is
 * picked.
 */
package com.yandex.mobile.ads.nativeads.model.action;

import java.util.List;

/**
 * Offers feedback choices, each opening its URL.
 */
public final class FeedbackActionData extends ActionData {

    /**
     * Kept as passed in; the caller decides whether it may be empty.
     */
    private final List<Item> items;

    public FeedbackActionData(final String type, final List<Item> items) {
        super(type);
        this.items = items;
    }

    public final List<Item> getItems() {
        return items;
    }

    /**
     * One feedback choice: its displayed title and the URL it leads to.
     */
    public static final class Item {

        private final String title;
        private final String url;

        public Item(final String title, final String url) {
            this.title = title;
            this.url = url;
        }

        public final String getTitle() {
            return title;
        }

        public final String getUrl() {
            return url;
        }
    }
}
