/*
 * Robolectric tests that drive the add-channel screen through its views and check list rows, saved
 * preferences, files, dialogs and toasts. Every AsyncTask is redirected onto a single-thread pool
 * and counted. Tests can then wait for background work to end and idle the main looper to deliver
 * its results. Each test builds a fresh activity with start, types into fields and reads rows
 * straight from the list adapter. Playlist tests serve their files from a loopback server.
 */
package com.nortaro.onth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import loopback.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddChannelActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * One worker thread runs the AsyncTask bodies in turn, away from the main looper, so the tests
     * can see work finish before its results are posted.
     */
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    /**
     * Counts tasks handed to the pool and not yet done. It is raised before submitting, so a
     * waiter never sees zero while a task is still queued.
     */
    private final AtomicInteger running = new AtomicInteger();
    /**
     * Set only by the playlist tests; stop closes it when present.
     */
    private LoopbackServer server;
    /**
     * Replaced by each start call, so assertions always read the newest instance.
     */
    private AddChannelActivity activity;

    @Before
    public void runTasksOnPool() {
        // Takes over the AsyncTask executor so background work runs on the pool and not inline.
        // Results posted back still wait until the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
    }

    @After
    public void stop() {
        // Interrupts any task still running so it does not spill into the next test.
        pool.shutdownNow();
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void opensWithToolbarSavedPlaylistsBackgroundAndLink() {
        // Saved before start so that creation fills the two playlist fields from them.
        prefs.edit().putString("playlist1", "http://a.example/1").putString("playlist2", "http://a.example/2").apply();
        start();
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(((Toolbar) view(R.id.toolbar)).getNavigationIcon());
        assertEquals("http://a.example/1", text(R.id.playlistUrl1));
        assertEquals("http://a.example/2", text(R.id.playlistUrl2));
        assertEquals(View.GONE, view(R.id.multiplePanel).getVisibility());
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
        assertFalse(view(R.id.change).isEnabled());
        // With no background setting saved, the background bitmap is 64 pixels wide.
        assertEquals(64, background().getWidth());

        Spanned rich = (Spanned) ((TextView) view(R.id.rich_text)).getText();
        // Takes the first clickable span in the text. Its covered text is checked, then a click
        // must start a view intent whose path is /search.
        ClickableSpan link = rich.getSpans(0, rich.length(), ClickableSpan.class)[0];
        assertEquals("с примерами плейлистов", rich.subSequence(rich.getSpanStart(link), rich.getSpanEnd(link)).toString());
        link.onClick(view(R.id.rich_text));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("/search", search.getData().getPath());
    }

    @Test
    public void backgroundFollowsSettings() throws Exception {
        // Writes a 3-pixel-wide image where the custom background is read from, so its width tells
        // it apart from the 64-pixel default.
        image(new File(app.getFilesDir(), "images/background.jpg"), 3);
        prefs.edit().putBoolean("useDefaultBackground", false).apply();
        start();
        assertEquals(3, background().getWidth());

        // On the second start with graphics disabled, the background is a color drawable of color
        // 0 instead of a bitmap.
        prefs.edit().putBoolean("disableGraphics", true).apply();
        start();
        assertEquals(0, ((ColorDrawable) ((ImageView) view(R.id.background)).getDrawable()).getColor());
    }

    @Test
    public void addsChannelOrSaysWhyNot() {
        start();
        // Add stays disabled while the description is empty and is enabled as soon as it has text.
        assertFalse(view(R.id.add).isEnabled());
        type(R.id.description, "News");
        assertTrue(view(R.id.add).isEnabled());
        type(R.id.description, "");
        assertFalse(view(R.id.add).isEnabled());

        // Each rejected add leaves 0 rows and shows a dialog. The three cases are an https
        // address, a 21-character name, and an address of 20 + 281 = 301 characters.
        assertEquals(0, add("News", "https://news.example/live.m3u8"));
        assertTrue(dialog().contains("http://"));
        assertEquals(0, add("123456789012345678901", "http://news.example/live.m3u8"));
        assertTrue(dialog().contains("20"));
        assertEquals(0, add("News", "http://news.example/" + "x".repeat(281)));
        assertTrue(dialog().contains("символов"));
        // Both limits met exactly, a 20-character name and a 20 + 280 = 300-character address, are
        // accepted. The form fields and the logo button then reset.
        assertEquals(1, add("12345678901234567890", "http://news.example/" + "x".repeat(280)));
        assertEquals("12345678901234567890", rowTitle(0));
        assertEquals("", text(R.id.description));
        assertEquals("", text(R.id.editUrl));
        assertEquals("Добавить лого", text(R.id.image));
        assertNull(view(R.id.image).getTag());
        // A new name with the same address keeps the count at 1, so the address alone makes it a
        // repeat, and a dialog explains this.
        assertEquals(1, add("Other", "http://news.example/" + "x".repeat(280)));
        assertTrue(dialog().contains("уже"));
    }

    @Test
    public void picksLogoIntoIconsAndShowsItInRow() throws Exception {
        start();
        view(R.id.image).performClick();
        // The logo picker is started with request code 0, and the onActivityResult calls below
        // reuse that code.
        assertEquals(0, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        File picked = image(new File(app.getCacheDir(), "picked.png"), 5);
        // Returning the picked file stores a copy under icons/ named with 32 hex digits plus .png.
        // That name is kept in the button's tag.
        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String name = (String) view(R.id.image).getTag();
        assertTrue(name.matches("[0-9a-f]{32}\\.png"));
        assertEquals("Лого добавлен", text(R.id.image));
        File icon = new File(app.getFilesDir(), "icons/" + name);
        // The stored icon must be a byte-for-byte copy of the picked file.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(icon.toPath()));

        add("Logo", "http://logo.example/live.m3u8");
        ImageView rowIcon = row(0).findViewById(R.id.image);
        // The new row shows the stored 5-pixel-wide logo.
        assertEquals(5, ((BitmapDrawable) rowIcon.getDrawable()).getBitmap().getWidth());

        // A cancelled pick with no data shows an error dialog instead.
        activity.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertTrue(dialog().contains("картинку"));
    }

    @Test
    public void selectsChangesDeletesAndRemovesAll() throws Exception {
        start();
        add("First", "http://first.example/live.m3u8");
        add("Second", "http://second.example/live.m3u8");
        add("Third", "http://third.example/live.m3u8");

        // Clicking row 1 loads Second into the form and enables Change.
        list().performItemClick(null, 1, 1);
        assertEquals("Second", text(R.id.description));
        assertEquals("http://second.example/live.m3u8", text(R.id.editUrl));
        assertTrue(view(R.id.change).isEnabled());
        activity.onActivityResult(0, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image(new File(app.getCacheDir(), "p.png"), 4))));
        type(R.id.description, "Renamed");
        type(R.id.editUrl, "http://renamed.example/live.m3u8");
        // Change rewrites row 1 in place with the new name, address and a logo file that exists
        // under icons/, then clears the form and disables Change.
        view(R.id.change).performClick();
        Channel changed = channel(1);
        assertEquals("Renamed", changed.getName());
        assertEquals("http://renamed.example/live.m3u8", changed.getUrl());
        assertTrue(new File(app.getFilesDir(), "icons/" + changed.getLogo()).exists());
        assertFalse(view(R.id.change).isEnabled());
        assertEquals("", text(R.id.description));

        // The row's delete button removes First at once, with no confirmation, so Renamed moves to
        // position 0.
        row(0).findViewById(R.id.delete).performClick();
        assertEquals(2, list().getAdapter().getCount());
        assertEquals("Renamed", channel(0).getName());

        ArrayList<View> found = new ArrayList<>();
        // The remove-all button is found by its label text.
        activity.getWindow().getDecorView().findViewsWithText(found, "Удалить все", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Nothing is removed until the confirmation's positive button is pressed and the main
        // looper runs.
        assertEquals(2, list().getAdapter().getCount());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void addsFromBothPlaylistsAndSaysWhenDownloadFails() throws Exception {
        server = new LoopbackServer();
        // Playlist one lists two channels and playlist two lists one. In the third entry a tvg-id
        // attribute sits before the comma, and the name is taken from after the comma.
        server.serve("/one.m3u", "#EXTM3U\n#EXTINF:-1,One\n" + server.url("/one.m3u8") + "\n#EXTINF:-1,Two\n" + server.url("/two.m3u8") + "\n")
                .serve("/two.m3u", "#EXTM3U\n#EXTINF:-1 tvg-id=\"3\",Three\n" + server.url("/three.m3u8") + "\n");
        start();
        // Switches to the panel that holds the playlist fields.
        view(R.id.radio_multiple).performClick();
        fetch(R.id.playlistUrl1, server.url("/one.m3u"), R.id.addChannelFromPlaylist1);
        assertEquals("Добавлено каналов: 2", ShadowToast.getTextOfLatestToast());
        assertEquals("One", rowTitle(0));
        assertEquals(server.url("/two.m3u8"), channel(1).getUrl());
        fetch(R.id.playlistUrl2, server.url("/two.m3u"), R.id.addChannelFromPlaylist2);
        assertEquals("Добавлено каналов: 1", ShadowToast.getTextOfLatestToast());
        assertEquals("Three", channel(2).getName());
        // Each fetched playlist address is saved to preferences under its own key.
        assertEquals(server.url("/one.m3u"), prefs.getString("playlist1", null));
        assertEquals(server.url("/two.m3u"), prefs.getString("playlist2", null));

        // A path the server does not serve makes the download fail. The list keeps its 3 rows, the
        // progress bar hides and the button works again.
        fetch(R.id.playlistUrl1, server.url("/gone.m3u"), R.id.addChannelFromPlaylist1);
        assertTrue(dialog().contains("Не удалось скачать"));
        assertEquals(3, list().getAdapter().getCount());
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
        assertTrue(view(R.id.addChannelFromPlaylist1).isEnabled());
    }

    @Test
    public void parseStopsAtExtinfWithoutCommaAndSkipsShortAddresses() throws Exception {
        // The 15-character address of Short is dropped while Long's 16-character one is kept.
        // Parsing stops at the EXTINF line without a comma, so After is never added.
        server = new LoopbackServer().serve("/p.m3u", "#EXTM3U url-tvg=\"http://guide.example/tv.xml\"\n"
                + "#EXTINF:-1,Short\nhttp://a.b/c.ts\n#EXTINF:-1 tvg-logo=\"http://logo.example/l.png\",Long\n"
                + "http://a.b/cd.ts\n#EXTINF:-1 no comma\n#EXTINF:-1,After\nhttp://after.example/live.m3u8\n");
        start();
        fetch(R.id.playlistUrl1, server.url("/p.m3u"), R.id.addChannelFromPlaylist1);
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("Long", channel(0).getName());
        assertEquals("http://a.b/cd.ts", channel(0).getUrl());
        assertEquals("Добавлено каналов: 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parsedChannelsReachTheListOnlyOnTheUiThread() throws Exception {
        // Writes straight to the file the parser reads, with no download.
        File playlist = new File(app.getFilesDir(), "downloads/playlist.bin");
        playlist.getParentFile().mkdirs();
        Files.writeString(playlist.toPath(), "#EXTINF:-1,One\nhttp://one.example/live.m3u8\n");
        start();
        activity.startParsePlaylist();
        // Waits for the pool to finish parsing without idling the main looper. No row may appear
        // yet, because the rows are delivered on the UI thread.
        while (running.get() > 0) {
            Thread.sleep(5);
        }
        assertEquals(0, list().getAdapter().getCount());
        // Idling the main looper delivers the parsed channel to the list.
        ShadowLooper.idleMainLooper();
        assertEquals("One", rowTitle(0));
    }

    @Test
    public void keepsListAcrossPauseAndResume() {
        ActivityController<AddChannelActivity> first = Robolectric.buildActivity(AddChannelActivity.class).setup();
        activity = first.get();
        add("Kept", "http://kept.example/live.m3u8");
        // Tearing down the first instance writes data/data.bin, and the next instance reads the
        // channel back from it.
        first.pause().stop().destroy();
        assertTrue(new File(app.getFilesDir(), "data/data.bin").exists());
        start();
        assertEquals("Kept", rowTitle(0));
        assertEquals("http://kept.example/live.m3u8", channel(0).getUrl());
    }

    @Test
    public void radioButtonsSwitchPanels() {
        start();
        view(R.id.radio_multiple).performClick();
        assertEquals(View.GONE, view(R.id.singlePanel).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.multiplePanel).getVisibility());
        view(R.id.radio_single).performClick();
        assertEquals(View.VISIBLE, view(R.id.singlePanel).getVisibility());
        assertEquals(View.GONE, view(R.id.multiplePanel).getVisibility());
    }

    @Test
    public void touchOutsideFocusedFieldHidesKeyboard() {
        start();
        type(R.id.description, "News");
        EditText field = view(R.id.description);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        int[] at = new int[2];
        field.getLocationOnScreen(at);
        // A touch inside the focused field keeps the keyboard shown, while one 40 pixels below its
        // bottom edge hides it.
        touch(at[0] + 5, at[1] + field.getHeight() / 2);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        touch(at[0] + 5, at[1] + field.getHeight() + 40);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /**
     * Builds a new activity and runs it through setup to the resumed, visible state; an earlier
     * instance is not destroyed.
     */
    private void start() {
        activity = Robolectric.buildActivity(AddChannelActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        EditText field = view(id);
        field.requestFocus();
        // Also sets the focus that the shadow activity reports, so code reading the current focus
        // sees this field.
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** Fills the form, presses Add and returns the number of rows. */
    private int add(String name, String url) {
        type(R.id.editUrl, url);
        type(R.id.description, name);
        view(R.id.add).performClick();
        return list().getAdapter().getCount();
    }

    private String dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private ListView list() {
        return view(R.id.elements);
    }

    private Channel channel(int position) {
        return (Channel) list().getAdapter().getItem(position);
    }

    private View row(int position) {
        // Builds a fresh row view from the adapter rather than from the list's children, so no
        // layout pass is needed.
        return list().getAdapter().getView(position, null, list());
    }

    private String rowTitle(int position) {
        return ((TextView) row(position).findViewById(R.id.text)).getText().toString();
    }

    private Bitmap background() {
        return ((BitmapDrawable) ((ImageView) view(R.id.background)).getDrawable()).getBitmap();
    }

    /** Enters the playlist address, presses its button and waits until the tasks and the UI are done. */
    private void fetch(int field, String url, int button) throws InterruptedException {
        ((EditText) view(field)).setText(url);
        view(button).performClick();
        // Polls every 5 ms for up to 20 seconds. A pass counts as done only when no task ran both
        // before and after idling the main looper, because a posted callback may start another
        // task.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            boolean done = running.get() == 0;
            ShadowLooper.idleMainLooper();
            if (done && running.get() == 0) {
                return;
            }
        }
        // Reached only when tasks were still running after 20 seconds.
        throw new AssertionError("playlist tasks still running");
    }

    private void touch(float x, float y) {
        // Sends only an ACTION_UP at the point, with zero times, which is enough to reach the
        // activity's touch handling.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static File image(File file, int width) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Height is always 2; the width varies so tests can tell which image was loaded.
            Bitmap.createBitmap(width, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
