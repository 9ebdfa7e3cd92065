/*
 * Puts a string into a TextView, clearing its text when the binder is created.
 */
package com.yandex.mobile.ads.nativeads.binder;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextBinder extends ViewBinder<TextView, String> {

    public TextBinder(TextView view) {
		super(view);
	}

    @Override
    public WeakReference<TextView> prepareView(TextView textView) {
        textView.setText("");
        return super.prepareView(textView);
    }

    @Override
    public boolean matches(TextView textView, String data) {
        final String text = textView.getText().toString();
        // The comparison ignores case, so "Install" matches "INSTALL"; null data never matches.
        return text.equalsIgnoreCase(data);
    }

    @Override
    public void bind(TextView textView, String data) {
        textView.setText(data);
    }
}
