/*
 * Lets the user build a list of private channels, either one at a time from a name, a stream
 * address and an optional gallery logo, or in bulk from an M3U playlist at a URL. The list lives
 * in a ChannelAdapter shown in a ListView: onResume deserializes it from files/data/data.bin and
 * hands the same list object to the adapter, and onPause serializes the adapter's list back. A
 * playlist import chains two AsyncTasks: PlaylistDownloadTask saves the URL's contents to
 * files/downloads/playlist.bin, then its onPostExecute starts PlaylistParseTask, which turns the
 * file into Channel objects and appends them on the UI thread. A chosen logo is copied into
 * files/icons under a hashed name, and that file name rides in logoButton's tag until a channel is
 * added or changed. Playlist URLs and the background flags are kept in the default
 * SharedPreferences.
 */
package com.nortaro.onth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The form, the list, both import tasks and the saved file all work through the shared fields
 * below, so their order of use matters: onCreate builds the views, onResume supplies the list, and
 * the tasks only touch views from UI-thread callbacks.
 */
public class AddChannelActivity extends AppCompatActivity {

    /**
     * Default SharedPreferences. onCreate reads the background flags and the saved playlist URLs
     * from it, and ParsePL1_Click and ParsePL2_Click write the URLs back to it.
     */
    SharedPreferences prefs;
    // UI элементы
    private ImageView backgroundView;

    /**
     * The tag on this button holds the logo file name, relative to files/icons, for the channel
     * being edited. resetForm sets it to null, a clicked item without a logo sets it to "", and a
     * successful gallery copy sets it to the new file name.
     */
    private Button logoButton;
    private EditText nameField;
    private EditText urlField;
    /**
     * Both playlist fields are prefilled in onCreate from the "playlist1" and "playlist2"
     * preference keys.
     */
    private EditText playlistUrl1Field;
    private EditText playlistUrl2Field;

    private Button addButton;
    private Button playlist1Button;
    private Button playlist2Button;
    /**
     * Enabled by a list item click and disabled by resetForm, so its handler only runs while
     * selectedChannel is set.
     */
    private Button changeButton;
    private ListView channelList;
    ProgressBar progressBar;
    TextView richText;
    LinearLayout singlePanel;
    /**
     * Exactly one of singlePanel and multiplePanel is visible at a time; the radio buttons switch
     * between them through setPanelVisibility.
     */
    LinearLayout multiplePanel;

    View.OnClickListener radioListener;

    /**
     * Tag used for every Log.d call in this activity.
     */
    private String logTag = "myLog";
    // служебные переменные
    // Текущий адаптер списка каналов
    private ChannelAdapter adapter;
    // Текущий список каналов (временный)
    private ArrayList<Channel> channels;
    // Текущий выбранный юзером канал
    private Channel selectedChannel;
    // Количество каналов, добавленных из плейлиста
    int channelsAdded = 0;


    /**
     * These defaults hold only until onCreate overwrites them from preferences.
     */
    boolean useDefaultBackground = true;
    boolean disableGraphics = false;
    String savedPlaylist1="";
    String savedPlaylist2 = "";

    /**
     * Изменяет видимость элементов
     */
    private void setPanelVisibility(boolean visibleSingle) {
        // true shows the single-channel form and hides the playlist panel; false does the reverse.
        // GONE also frees the hidden panel's layout space.
        if (visibleSingle) {
            singlePanel.setVisibility(View.VISIBLE);
            multiplePanel.setVisibility(View.GONE);
        } else {
            singlePanel.setVisibility(View.GONE);
            multiplePanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the form to "new channel" state. The logo tag becomes null rather than "", so a
     * channel added next without picking a logo gets a null logo, which getView draws with an
     * invisible icon.
     */
    private void resetForm () {
        nameField.setText("");
        urlField.setText("");

        selectedChannel = null;
        changeButton.setEnabled(false);
        logoButton.setText("Добавить лого");
        logoButton.setTag(null);
    }

    /**
     * Points the adapter at the activity's channels list itself, so both refer to one object. From
     * then on, additions made through adapter.getChannels() are also seen by the item-click
     * handler and the duplicate check, which read channels.
     */
    private void refreshList (){
        adapter.setChannels(channels);
        adapter.notifyDataSetChanged();

        updateSelectedChannel();
    }

    /**
     * After onResume deserializes the list, its elements are new objects, so a selectedChannel
     * kept from before would be stale. This re-points it to the element with the same id, so the
     * change button edits the object that is actually shown and saved. If several elements share
     * that id, the last one wins.
     */
    private void updateSelectedChannel( ) {
        if (selectedChannel!=null) {
            for (Channel cur: channels) {
                if (cur.getId().equals(selectedChannel.getId()))
                    selectedChannel =cur;
            }
        }
    }

    /**
     * Скрывает клавиатуру, activity может быть null
     */
    public static void hideKeyboard(Activity activity) {
        // Each link of the chain is checked, so a null activity, window or decor view makes the
        // call a no-op instead of a crash.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * disableGraphics takes priority over everything else. Otherwise a custom
     * files/images/background.jpg is used when useDefaultBackground is false, and the bundled
     * asset when it is true. If the custom file is missing, the view keeps whatever it showed
     * before.
     */
    private void loadBackground () {
        File imagesFolder = new File(getFilesDir(),"images");
        File background   = new File(imagesFolder,"background.jpg");

        if (disableGraphics) {
                // A transparent color resource clears any image the view already has.
                backgroundView.setImageResource(android.R.color.transparent);
        }
        else if (!useDefaultBackground) {
            if (background.exists())
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(background.getAbsolutePath());
                    backgroundView.setImageBitmap(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        else {
            try {
                // Reads background.jpg from the APK assets. If opening or decoding fails, the
                // error is only printed and the view is left unchanged.
                Drawable d = Drawable.createFromStream(getAssets().open("background.jpg"), null);
                backgroundView.setImageDrawable(d);
            } catch (Exception  e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts importing playlist 1. The progress bar is shown and both import buttons are disabled
     * so a second import cannot overlap this one. The old playlist.bin is deleted first so that,
     * when the download fails before the file is created, the parse step reports a missing file
     * instead of parsing the previous playlist. The URL is saved to preferences whatever the
     * outcome.
     */
    public void ParsePL1_Click (View view) {
        progressBar.setVisibility(View.VISIBLE);
        setAddButtonsEnabled(false);
        deletePlaylistFile();

        String playlistUrl = playlistUrl1Field.getText().toString();
        // execute returns at once; the download runs in the background and its completion starts
        // the parse task.
        new PlaylistDownloadTask(AddChannelActivity.this, "playlist.bin", "downloads")
                .execute(new String[]{playlistUrl});
        // сохранить
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("playlist1", playlistUrl);
        editor.apply();
    }

    /**
     * Same as ParsePL1_Click, but for the second URL field and the "playlist2" preference key.
     */
    public void ParsePL2_Click (View view) {
        progressBar.setVisibility(View.VISIBLE);
        setAddButtonsEnabled(false);
        deletePlaylistFile();

        String playlistUrl = playlistUrl2Field.getText().toString();
        new PlaylistDownloadTask(AddChannelActivity.this, "playlist.bin", "downloads")
                .execute(new String[]{playlistUrl});
        // сохранить
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("playlist2", playlistUrl);
        editor.apply();
    }

    /**
     * Asks for confirmation, then clears the list in place. Because the adapter shares the same
     * list object after onResume, the next onPause saves an empty list. The negative button and
     * cancelling both leave the list untouched.
     */
    public void RemoveAll_Click(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AddChannelActivity.this);
        dialogBuilder.setTitle("!");
        dialogBuilder.setMessage("Данное действие удалит все объекты из списка");
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                channels.clear();
                adapter.setChannels(channels);
                adapter.notifyDataSetChanged();
            }
        });
        dialogBuilder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.setCancelable(true);
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        dialogBuilder.show();
        return;
    }

    /**
     * Управляет доступностью кнопок добавления каналов из плейлистов
     */
    void setAddButtonsEnabled (boolean enabled) {
        playlist1Button.setEnabled(enabled);
        playlist2Button.setEnabled(enabled);
    }

    /**
     * Hides the soft keyboard when an ACTION_UP or ACTION_MOVE lands outside the focused EditText.
     * The raw screen point is converted into the field's parent coordinates. For example, if the
     * field is at screen x 100 with left 20 and the touch is at raw x 50, then x = 50 + 20 - 100 =
     * -30, which is below left 20, so the keyboard is hidden. The event is always passed on to
     * super, so normal touch handling continues.
     */
    @Override
    public boolean dispatchTouchEvent( MotionEvent ev )
    {
        View v = getCurrentFocus();

        if ( v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE ) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith( "android.webkit." ) )
        {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen( scrcoords );
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if ( x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom() )
                hideKeyboard( this );
        }
        return super.dispatchTouchEvent( ev );
    }

    /**
     * The boolean result is ignored; a missing file or directory is not an error here.
     */
    void deletePlaylistFile () {
        File downloadDir = new File(getFilesDir(), "downloads");
        File playlist  = new File(downloadDir, "playlist.bin");
        playlist.delete();
    }

    /**
     * Called from the download task's onPostExecute whether or not the download succeeded. The
     * parse step itself reports a missing file.
     */
    void startParsePlaylist ()
    {
        new PlaylistParseTask(AddChannelActivity.this, "playlist.bin", "downloads")
                .execute(new String[0]);
    }

    /**
     * Обработчик результата выбора картинки для логотипа
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Получили URI-адрес
        // Сейчас работаем с галереей
        if (requestCode == 0) {
            File iconsDir = new File(getFilesDir(),"icons");
            if (!iconsDir.exists()) {
                iconsDir.mkdirs();
            }
            // The name is a hash of the current time in milliseconds with a .png suffix, whatever
            // format the picked image has, so each pick gets a separate file in files/icons.
            String fileName = String.format("%s.png", NameHasher.hash(Long.toString(new Date().getTime())));
            File iconFile = new File(iconsDir,fileName);

            if (imageReturnedIntent != null) {
                Uri selectedImage = imageReturnedIntent.getData();
                File copyFile = new File(selectedImage.getPath());
                long srcSize = copyFile.length();
                byte[] buf = new byte[1024];
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = getContentResolver().openInputStream(selectedImage);
                    out = new FileOutputStream(iconFile);
                    int len;
                    while((len=in.read(buf))>0){
                        // Only the len bytes read in this pass are written; the remainder of buf
                        // may still hold bytes from an earlier chunk.
                        out.write(Arrays.copyOfRange(buf,0,Math.max(0,len)));
                    }
                    in.close();
                    out.close();
                    // The tag is set only after the whole copy succeeds. If the copy fails, the
                    // toast is shown and the tag keeps its previous value.
                    logoButton.setText("Лого добавлен");
                    logoButton.setTag(fileName);
                }
                catch(Exception ex)
                {
                    Toast.makeText(this, "Не удалось выбрать картинку", Toast.LENGTH_SHORT).show();
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                new AlertDialog.Builder(this)
                        .setTitle(":-(")
                        .setMessage("Не удалось выбрать картинку")
                        .setCancelable(false)
                        .setNegativeButton("ОК",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                })
                        .create().show();
            }
        }
    }

    /**
     * Сохраняет список в бинарный файл
     */
    @Override
    public void onPause ()
    {
        // Saves the adapter's list, not the channels field, to files/data/data.bin, creating the
        // directory if needed and overwriting the file each time. Java serialization needs every
        // element, and what it references, to be Serializable. Any failure is only printed, so
        // leaving the screen never crashes here.
        super.onPause();
        try {
            File savedObject = new File(getFilesDir(), "data");
            if (!savedObject.exists())
                savedObject.mkdirs();

            savedObject = new File(savedObject, "data.bin");
            FileOutputStream fos = new FileOutputStream(savedObject);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(adapter.getChannels());
            os.flush();
            os.close();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Загружает список из файла списка
     */
    @Override
    public void onResume() {
        // Any read failure, including the first run when no file exists yet, gives an empty list.
        // refreshList then hands this list to the adapter, so the adapter and channels share one
        // object until the next onResume.
        super.onResume();
        // Загрузить список каналов в локальную переменную
        File savedObject = new File(getFilesDir(),"data");
        savedObject = new File (savedObject,"data.bin");
        try {
            FileInputStream fis = new FileInputStream(savedObject);
            ObjectInputStream is = new ObjectInputStream(fis);
            // Unchecked cast: the file is assumed to hold exactly what onPause wrote with
            // writeObject.
            channels = (ArrayList<Channel>) is.readObject();
            is.close();
        } catch (Exception ex)
        {
            ex.printStackTrace();
            channels = new ArrayList<Channel>();
        }

        //вызываем обновление списка
        refreshList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences are read before the views are looked up so the playlist fields can be
        // prefilled. loadBackground runs last because it needs both backgroundView and the flags.
        // The adapter holds its own empty list until onResume swaps in the saved one.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_channel);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        useDefaultBackground = prefs.getBoolean("useDefaultBackground", true);
        disableGraphics = prefs.getBoolean("disableGraphics", false);

        savedPlaylist1  = prefs.getString("playlist1", "");
        savedPlaylist2  = prefs.getString("playlist2", "");
                // Показать toolbar
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        g().a(true);

        backgroundView= (ImageView)findViewById(R.id.background);
        singlePanel   = (LinearLayout) findViewById(R.id.singlePanel);
        multiplePanel = (LinearLayout) findViewById(R.id.multiplePanel);

        logoButton    = (Button)findViewById(R.id.image);
        nameField     = (EditText)findViewById(R.id.description);
        urlField      = (EditText)findViewById(R.id.editUrl);

        playlistUrl1Field    = (EditText)findViewById(R.id.playlistUrl1);
        playlistUrl1Field.setText(savedPlaylist1);

        playlistUrl2Field    = (EditText)findViewById(R.id.playlistUrl2);
        playlistUrl2Field.setText(savedPlaylist2);


        addButton     = (Button)findViewById(R.id.add);
        playlist1Button   = (Button)findViewById(R.id.addChannelFromPlaylist1);
        playlist2Button   = (Button)findViewById(R.id.addChannelFromPlaylist2);

        changeButton  = (Button)findViewById(R.id.change);
        richText      = (TextView)findViewById(R.id.rich_text);
        channelList   = (ListView)findViewById(R.id.elements);
        progressBar  = (ProgressBar)findViewById(R.id.progressBar);

        adapter = new ChannelAdapter(this);



        channelList.setAdapter(adapter);
        // Loads the clicked channel into the form for editing. It indexes channels by position,
        // which only matches the rows on screen because refreshList gave the adapter that same
        // list. A logo of null or "" both show the "add logo" text and set the tag to "", which is
        // what changeButton will store.
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(logTag,"itemClick: position = " + position + ", id = "
                        + id);
                Log.d(logTag,"itemClick: "  + channels.get(position).getName() );
                Log.d(logTag,"itemClick: "  + channels.get(position).getUrl() );
                Log.d(logTag,"itemClick: "  + channels.get(position).getLogo() );
                // получаем текущий канал
                selectedChannel   = channels.get(position);
                nameField.setText (selectedChannel.getName());
                urlField.setText  (selectedChannel.getUrl());
                // Если нет лого, то пишем значение по умолчанию
                if (selectedChannel.getLogo()==null)
                {
                    logoButton.setText("Добавить лого");
                    logoButton.setTag("");
                }
                else if (selectedChannel.getLogo().equals(""))
                {
                    logoButton.setText("Добавить лого");
                    logoButton.setTag("");
                }
                else {
                    logoButton.setText("Лого добавлен");
                    logoButton.setTag(selectedChannel.getLogo());
                }
                changeButton.setEnabled(true);
            }
        });
        // Only logs selection changes; it has no effect on the form.
        channelList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(logTag,"itemSelect: position = " + position + ", id = "
                        + id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d(logTag,"itemSelect: nothing");
            }
        });


        // The add button is enabled only while the name field is non-empty, rechecked after every
        // edit.
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addButton.setEnabled(nameField.getText().length() > 0);
            }
        });

        // API 19 and below use ACTION_GET_CONTENT filtered to images; newer versions pick from
        // MediaStore external images. Both use request code 0, which onActivityResult handles.
        logoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                File iconsDir = null;
                File iconFile = null;

                iconsDir = getExternalCacheDir();
                iconFile = new File (iconsDir,"icon.tmp");

                if (Build.VERSION.SDK_INT <= 19) {
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(i, 0);
                } else if (Build.VERSION.SDK_INT > 19) {
                    // For API levels above 19
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 0);
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValidUrl= urlField.getText().toString().startsWith("http://");

                int NameLen = nameField.getText().toString().length();
                int UrlLen    = urlField.getText().toString().length();

                if (!isValidUrl)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddChannelActivity.this);
                    builder.setTitle(":-)")
                            .setMessage("Адрес вещания должен начинаться с http:// и заканчиваться на m3u8")
                            .setCancelable(false)
                            .setNegativeButton("ОК",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else
                if (NameLen > 20) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddChannelActivity.this);
                    builder.setTitle(":-)")
                            .setMessage("В названии потока более 20 символов, необходимо уменьшить")
                            .setCancelable(false)
                            .setNegativeButton("ОК",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else
                if (UrlLen > 300) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddChannelActivity.this);
                    builder.setTitle(":-)")
                            .setMessage("В адресе более 300 символов, необходимо уменьшить")
                            .setCancelable(false)
                            .setNegativeButton("ОК",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else {

                    boolean hasDuplicate= false;
                    // The duplicate check compares against channels, which after onResume is the
                    // same list the adapter displays.
                    for (Channel cur: channels) {
                        if (cur.getUrl().equals(urlField.getText().toString())) {
                            hasDuplicate = true;
                            break;
                        }
                    }
                    if (hasDuplicate)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddChannelActivity.this);
                        builder.setTitle(":-)")
                                .setMessage("Поток с таким адресом уже был добавлен ранее")
                                .setCancelable(false)
                                .setNegativeButton("ОК",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    else {
                        // The second argument joins the name and the URL. The single StreamSource
                        // carries the URL, and the logo comes from the button tag, which is null
                        // if no logo was picked since the last resetForm.
                        Channel c = new Channel(nameField.getText().toString(),
                                nameField.getText().toString() + urlField.getText().toString(),
                                "http://www.channels.example", "private channel",
                                new StreamSource[]{
                                        new StreamSource("Источник 1", urlField.getText().toString(), "m3u8")
                                },
                                (String)logoButton.getTag());
                        c.isPrivate = true;
                        // Appended to the adapter's live list, so it shows after refresh and is
                        // saved by the next onPause.
                        adapter.getChannels().add(c);
                        adapter.refresh();
                        resetForm();
                        InputMethodManager inputMethodManager = (InputMethodManager) AddChannelActivity.this.getSystemService(
                                Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(
                                AddChannelActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        // Writes the form values into selectedChannel in place. Because that object is an element
        // of the shared list, the row and the saved file reflect the edit without re-adding it.
        // selectedChannel is set here because the button is enabled only after an item click.
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedChannel.setName(nameField.getText().toString());
                selectedChannel.setUrl(urlField.getText().toString());
                selectedChannel.setLogo((String)logoButton.getTag());

                Log.d(logTag,"Save Changes " + selectedChannel.getName());
                Log.d(logTag,"Save Changes " + selectedChannel.getUrl());
                Log.d(logTag,"Save Changes " + selectedChannel.getLogo());

                adapter.refresh();
                resetForm();
            }
        });

        // Characters 167 to 189 of this text are made clickable; tapping them opens the embedded
        // link with ACTION_VIEW. Flags value 0 is passed to setSpan.
        SpannableString text = new SpannableString("Используйте TV+ как плеер плейлистов, добавляйте потоки формата M3U8 (HTTP HLS) вашего IPTV провайдера или свободные потоки со всего мира, примеры плейлистов на сайте с примерами плейлистов");
        text.setSpan(new ClickableSpan() {
            @Override public void onClick( View view )
            {
                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.google.ru/search?newwindow=1&ei=mM2OWryKOYaksAGJwoaoBA&q=m3u+%D0%BF%D0%BB%D0%B5%D0%B9%D0%BB%D0%B8%D1%81%D1%82&oq=m3u+%D0%BF%D0%BB%D0%B5%D0%B9%D0%BB%D0%B8%D1%81%D1%82"));
                startActivity(i);
            }
        }, 167,189, 0);

        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        richText.setMovementMethod( LinkMovementMethod.getInstance() );
        richText.setText( text, TextView.BufferType.SPANNABLE);

        // Обработка переключателя
        radioListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // какой из них нажат
                RadioButton rb = (RadioButton) v;
                switch (rb.getId())
                {
                    case R.id.radio_single:
                        setPanelVisibility(true);
                        break;
                    case R.id.radio_multiple:
                        setPanelVisibility(false);
                        break;
                }
                // скрываем и отображаем нужные элементы на экране
            }
        };
        // Задаем обработчики для кнопок
        ((RadioButton)findViewById(R.id.radio_single)).setOnClickListener(radioListener);
        ((RadioButton)findViewById(R.id.radio_multiple)).setOnClickListener(radioListener);

        // Drawn once per creation, after the preference flags have been read.
        loadBackground();
    }

    // *******************************************************************************
    // Хранилище информации об элементе списка
    // *******************************************************************************
    static class ViewHolder {
        ImageView icon;
        TextView title;
        ImageButton deleteButton;
    }
    // *******************************************************************************
    // Адаптер для списка каналов
    // *******************************************************************************
    public class ChannelAdapter extends BaseAdapter {
        private ArrayList<Channel> channels;
        private LayoutInflater inflater;
        private Context context;

        public ChannelAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            channels = new ArrayList<Channel>();
        }

        public ArrayList<Channel> getChannels() {
            return channels;
        }
        public void setChannels (ArrayList<Channel> input) {
            channels = input;
        }

        /**
         * notifyDataSetInvalidated makes the ListView treat the data as no longer valid and
         * rebuild its rows, not just rebind them.
         */
        public void refresh() {
            notifyDataSetInvalidated();
        }

        // Отдает количество элементов в списке
        public int getCount() {
            return channels.size();
        }

        // Отдает элемент списка по позиции
        public Object getItem(int position) {
            return channels.get(position);
        }

        // Отдает id пункта по позиции
        public long getItemId(int position) {
            // The id is the position, so ids shift whenever an earlier row is removed.
            return position;
        }

        // Отдает отображение для каждого элемента
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v= inflater.inflate(R.layout.addchannelactivity_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.icon   = (ImageView)  v.findViewById(R.id.image);
            holder.title  = (TextView)   v.findViewById(R.id.text);

            holder.deleteButton  = (ImageButton)   v.findViewById(R.id.delete);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from the adapter's list, which is the same object as the activity's
                    // channels list after onResume.
                    channels.remove(position);
                    notifyDataSetChanged();
                }
            });

            // Заполняем view данными из массива

            Channel channel = (Channel)getItem(position);
            File iconsDir = null;
            File iconFile = null;

            if ( channel.getLogo() != null)
            {
                if (channel.getLogo().equals("")) // стоит текст "добавить лого"
                {
                    holder.icon.setVisibility(View.GONE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(channel.getName());
                }
                else
                    {
                    try {
                        if (channel.isLogoResource()) {
                            // For a resource logo, getLogo's value is cast to Integer and used as
                            // a drawable resource id.
                            holder.icon.setImageResource((Integer)channel.getLogo());
                        }
                        else {
                            iconsDir = new File (context.getFilesDir(), "icons");
                            iconFile = new File(iconsDir, (String)channel.getLogo());
                            // A missing icon file throws FileNotFoundException, an IOException, so
                            // the icon is hidden instead of crashing the list.
                            FileInputStream iconStream = new FileInputStream(iconFile);
                            holder.icon.setImageDrawable(Drawable.createFromStream(iconStream,null));
                            iconStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        holder.icon.setVisibility(View.INVISIBLE);
                    }
                }
            }
            else {
                holder.icon.setVisibility(View.INVISIBLE);
                holder.title.setText(channel.getName());
            }
            return v;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }

    /**
     * Raw AsyncTask. The single parameter is a String[] with the playlist URL at index 0, and the
     * result is always null.
     */
    class PlaylistDownloadTask extends AsyncTask {
        private Activity activity;
        private String fileName;
        private String dirName;

        public PlaylistDownloadTask (Activity activity, String fileName, String dirName){
            this.activity = activity;
            this.fileName = fileName;
            this.dirName  = dirName;
        }

        /**
         * Copies the URL's contents, 1024 bytes at a time, into files/<dirName>/<fileName>,
         * creating the directory first. The body is read through url.openStream(), separate from
         * the connection opened just before. It always returns null. On any error it closes what
         * was opened and posts a toast plus re-enabling the buttons to the UI thread, because this
         * code runs on a background thread. The progress bar is left for the parse step to hide.
         */
        protected String downloadPlaylist(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(sUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Каталог со скачанными файлами
                File downloadDir = new File (activity.getFilesDir(), dirName);
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }
                File outFile = new File(downloadDir, fileName);
                output = new FileOutputStream(outFile);
                byte data[] = new byte[1024];

                int count;
                while ((count = input.read(data))!=-1) {
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(AddChannelActivity.this, "Не удалось выполнить запрос к серверу, проверьте правильность адреса", Toast.LENGTH_SHORT).show();
                        setAddButtonsEnabled(true);
                    }
                });
            }
            return null;
        }

        /**
         * Runs on the UI thread via onPostExecute and starts the parse even after a failed
         * download.
         */
        protected void onDownloaded(String result) {
            super.onPostExecute(result);
            startParsePlaylist();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast succeeds because execute was given a String[], which reaches doInBackground
            // as the same array object.
            return downloadPlaylist((String[])params );
        }
        @Override
        protected void onPostExecute(Object result) {
            onDownloaded((String)result);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Raw AsyncTask that reads files/<dirName>/<fileName> written by PlaylistDownloadTask. It
     * collects channels into parsed off the UI thread and hands them to showParseResult
     * afterwards.
     */
    class PlaylistParseTask extends AsyncTask {
        private Activity activity;
        private String fileName;
        private String dirName;
        // Channels found by the background parse. showParseResult adds them to the list on the UI
        // thread.
        private ArrayList<Channel> parsed = new ArrayList<Channel>();

        public PlaylistParseTask (Activity activity, String fileName, String dirName){
            this.activity = activity;
            this.fileName = fileName;
            this.dirName  = dirName;
        }

        protected String parsePlaylist(String... sUrl) {
            String channelName="";
            String channelUrl ="";

            File downloadDir = new File (activity.getFilesDir(), dirName);
            File input = new File(downloadDir, fileName);
            BufferedReader br = null;
            String line;
            channelsAdded = 0;

            try {
                br = new BufferedReader(new FileReader(input));
                // Строка EXTINF задает название канала, строка с http — адрес потока
                while ((line=br.readLine()) != null) {
                    if (line.toLowerCase().contains("EXTINF".toLowerCase()))
                    {
                        // The name is the text between the first and second commas, so a name
                        // containing commas is cut short. A line with no comma throws, which the
                        // generic catch reports and which ends the scan.
                        channelName = line.split(",")[1];
                    }

                    // Lines starting with # are tags, whose logo and guide addresses are not streams.
                    if (!line.startsWith("#") && line.toLowerCase().contains("http".toLowerCase()))
                    {
                        channelUrl = line;
                    }

                    // These comparisons are by reference; they treat as empty only the "" literal
                    // assigned at the start and on reset.
                    if (channelName != "" && channelUrl != "")
                    {
                        Log.d(logTag,"Adding channel " + channelName + ", " + channelUrl);
                        // A URL of 15 characters or fewer adds nothing and resets nothing, so both
                        // values stay pending until a later line overwrites one. The second
                        // Channel argument joins the name with the URL's first 15 characters.
                        if (channelUrl.length() > 15) {
                            Channel c = new Channel(channelName,
                                    channelName + channelUrl.substring(0,15),
                                    "http://www.channels.example", "private channel",
                                    new StreamSource[]{
                                            new StreamSource("Источник 1", channelUrl, "m3u8")
                                    },"");
                            c.isPrivate = true;
                            parsed.add(c);
                            channelName = ""; channelUrl = "";
                            channelsAdded++;
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                // A missing playlist file, for example after a download that failed before
                // writing, shows an error dialog and hides the progress bar on the UI thread.
                // onPostExecute still runs afterwards, so the "no channels found" toast follows.
                runOnUiThread(new Runnable() {
                    public void run() {
                        setAddButtonsEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddChannelActivity.this);
                        builder.setTitle(":-(")
                                .setMessage("Не удалось скачать и обработать плейлист")
                                .setCancelable(false)
                                .setNegativeButton("ОК",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();

                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });

                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception ex)
            {
                ex.printStackTrace();
            } finally {
                try {
                    // Closes the reader on every path, including after an exception.
                    if (br != null) br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Called from onPostExecute on the UI thread. The parsed channels are added to the adapter's
         * list, which after onResume is the same object as the activity's channels field, so the
         * saved list and the list on screen stay in step. adapter.refresh() invalidates the list so
         * they become visible.
         */
        protected void showParseResult(String result) {
            // The progress bar is hidden and the buttons re-enabled here, so every import,
            // successful or not, ends with the controls usable again.
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            adapter.getChannels().addAll(parsed);
            adapter.refresh();
            setAddButtonsEnabled(true);

            // channelsAdded counts only the channels created in this parse, so the toast reports
            // this import alone, not the list total.
            if (channelsAdded==0) {
                Toast.makeText(AddChannelActivity.this, "Не удалось найти телеканалы в плейлисте", Toast.LENGTH_LONG).show();
            }
            else
                Toast.makeText(AddChannelActivity.this, "Добавлено каналов: " + Integer.toString(channelsAdded) , Toast.LENGTH_LONG).show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // As in the download task, the String[] passed to execute arrives here unchanged, so
            // the cast holds.
            return parsePlaylist((String[])params );
        }
        @Override
        protected void onPostExecute(Object result) {
            showParseResult((String)result);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

}
