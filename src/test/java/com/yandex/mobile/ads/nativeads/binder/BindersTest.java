/*
 * Checks the native ad binders against real views. A text binder works on a TextView, an image
 * binder and a background binder take bitmaps from the shared bitmap cache, and a rating binder
 * parses strings. The text, image and rating binders reset their view on construction, bind writes
 * a value, and matches tells whether the view already shows a given value. Images are put into the
 * cache beforehand under the size resolver's key, so binding finds them without a network request.
 */
package com.yandex.mobile.ads.nativeads.binder;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.mobile.ads.media.ImageLoaderProvider;
import com.yandex.mobile.ads.nativeads.ImageLoader;
import com.yandex.mobile.ads.nativeads.Rating;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;
import com.yandex.mobile.ads.nativeads.model.ImageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ImageLoader loader = new ImageLoader(context);

    /**
     * Stores the bitmap under the key the size resolver gives for an asset with only a name, so a
     * later bind with that asset finds it in the cache.
     */
    private ImageAsset cached(String url, Bitmap bitmap) {
        ImageAsset asset = new ImageAsset();
        asset.setName(url);
        ImageLoaderProvider.getBitmapCache(context)
                .put(ImageLoaderProvider.getSizeResolver(context).getResizedUrl(asset), bitmap);
        return asset;
    }

    @Test
    public void bindsText() {
        TextView view = new TextView(context);
        view.setText("old");
        TextBinder binder = new TextBinder(view);
        // Building the binder clears the old text and hides the view until something is bound.
        assertEquals("", view.getText().toString());
        assertEquals(View.GONE, view.getVisibility());
        binder.bind(view, "Buy");
        // matches ignores case: Buy matches BUY but not Sell.
        assertTrue(binder.matches(view, "BUY"));
        assertFalse(binder.matches(view, "Sell"));
    }

    @Test
    public void bindsCachedImages() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        ImageAsset asset = cached("http://h/a.png", bitmap);
        ImageAsset other = cached("http://h/b.png", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmap);
        ImageBinder imageBinder = new ImageBinder(image, loader);
        // The bitmap set just before is cleared by the binder's constructor.
        assertNull(image.getDrawable());
        imageBinder.bind(image, asset);
        assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertTrue(imageBinder.matches(image, asset));
        assertFalse(imageBinder.matches(image, other));

        TextView text = new TextView(context);
        BackgroundBinder background = new BackgroundBinder(text, loader);
        // A holder with no asset matches a view with no background; only after bind does the
        // holder with the asset match.
        assertTrue(background.matches(text, new ImageHolder(null)));
        assertFalse(background.matches(text, new ImageHolder(asset)));
        background.bind(text, new ImageHolder(asset));
        assertTrue(background.matches(text, new ImageHolder(asset)));
    }

    static class RatingView extends View implements Rating {
        /**
         * Starts at -1 so that the binder's reset to 0 on construction can be seen.
         */
        float rating = -1;

        RatingView(Context context) {
            super(context);
        }

        @Override
        public void setRating(float rating) {
            this.rating = rating;
        }
    }

    @Test
    public void bindsRating() {
        RatingView view = new RatingView(context);
        RatingBinder<RatingView> binder = new RatingBinder<>(view);
        assertEquals(0, view.rating, 0);
        binder.bind(view, "4.5");
        assertEquals(4.5, view.rating, 0);
        // An unparseable string leaves the last rating in place, while a negative one gives 0.
        binder.bind(view, "many");
        assertEquals(4.5, view.rating, 0);
        binder.bind(view, "-2.5");
        assertEquals(0, view.rating, 0);
    }
}
