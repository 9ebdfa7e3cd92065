package com.yandex.mobile.ads.nativeads.model.action;

/**
 * Puts a shortcut on the home screen: its icon address (text), label (data) and the address it
 * opens (content).
 */
public final class ShortcutActionData extends ActionData {

    private final String text;
    private final String data;
    private final String content;

    public ShortcutActionData(final String type, final String icon, final String title,
            final String url) {
        super(type);
        this.text = icon;
        this.data = title;
        this.content = url;
    }

    public final String getText() {
        return text;
    }

    public final String getData() {
        return data;
    }

    public final String getContent() {
        return content;
    }
}
