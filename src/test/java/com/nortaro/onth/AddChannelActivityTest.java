package com.nortaro.onth;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddChannelActivityTest {

    @Test
    public void opens() {
        AddChannelActivity activity = Robolectric.buildActivity(AddChannelActivity.class).setup().get();
        assertEquals("", ((EditText) activity.findViewById(R.id.playlistUrl1)).getText().toString());
    }
}
