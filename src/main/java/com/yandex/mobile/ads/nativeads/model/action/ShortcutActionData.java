package com.yandex.mobile.ads.nativeads.model.action;

/**
 * Puts a shortcut on the home screen: its icon address, label (title) and the address it opens
 * (url).
 */
public final class ShortcutActionData extends ActionData {

    private final String icon;
    private final String title;
    private final String url;

    public ShortcutActionData(final String type, final String icon, final String title,
            final String url) {
        // None of the three strings is checked; null or empty values are kept as given.
        super(type);
        this.icon = icon;
        this.title = title;
        this.url = url;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }
}
