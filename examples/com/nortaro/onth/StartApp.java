/*
 * Under Robolectric with native graphics and a 360x640 dp xhdpi screen, builds and sets up
 * AddChannelActivity, prints its action bar title, then walks the window's decor view tree and
 * prints every visible text. It then measures and lays out the decor view at the full display size
 * in pixels, draws it into an ARGB bitmap and saves it as a PNG. The target directory must already
 * exist, or FileOutputStream cannot open the file.
 */
package com.nortaro.onth;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the channel list screen as Android would, prints the texts it shows and writes a picture
 * of it to target/start.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start and resume, so its views exist before
        // the title and tree are read.
        AddChannelActivity activity = Robolectric.buildActivity(AddChannelActivity.class).setup().get();
        System.out.println("Toolbar: " + activity.getActionBar().getTitle());
        View decor = activity.getWindow().getDecorView();
        print(decor);

        // At xhdpi the density is 2, so a 360x640 dp screen is read here as 720 by 1280 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the decor view to the whole display, so the picture does not depend
        // on an earlier layout pass.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect for this format.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png (" + width + "x" + height + ")");
    }

    /** Prints the text, or the hint of an empty field, of every shown TextView under the view. */
    private static void print(View view) {
        // Returning here also skips the whole subtree, so text inside an invisible or gone group
        // is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view.getClass().getSimpleName();
            // Only an EditText falls back to its hint; an empty plain TextView prints nothing at
            // all.
            if (text.length() > 0) {
                System.out.println(kind + ": " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println(kind + " (hint): " + text.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first in child order, so the output follows the view
            // tree's drawing order.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
