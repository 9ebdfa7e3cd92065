/*
 * Stand-in for the support library's AppCompatActivity: the support library is not served by the
 * package registries reachable here. It keeps only what the app calls, over the framework's own
 * action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** The toolbar becomes the activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The support action bar, under the name the app's code calls it by. */
    public Bar g() {
        return new Bar();
    }

    /** Stand-in support action bar. */
    public class Bar {
        /** Shows or hides the up arrow. */
        public void a(boolean showHomeAsUp) {
            getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
