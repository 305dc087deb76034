/*
 * An Android screen for editing a poster. It shows PeoplePoster.previewBitmap inside the
 * FrameLayout mainLayout and lets the user layer content over it: image stickers arrive through
 * onImageChosen, text stickers through the AddTextActivity result, and the frame overlay comes
 * from a horizontal frame list or a solid color. Each toolbar click first calls deselectAll and
 * touchCallback.onDeselect. Saving captures mainLayout into a bitmap, writes it as a JPEG to
 * external storage, and opens PeopleSaveActivity only when the write succeeded. Interstitials from
 * two ad networks load in onCreate and reload after each dismissal, so one is usually ready when
 * the toggle or save path asks to show it.
 */
package meltevio.app.postermaker.PosterMaker;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.c.a.c_2;
import com.c.a.e;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import meltevio.app.postermaker.PosterMaker.adapter.FrameAdapter;
import meltevio.app.postermaker.PosterMaker.callback.EditCallback;
import meltevio.app.postermaker.PosterMaker.bottomsheet.StickerSheetDialog;
import meltevio.app.postermaker.PosterMaker.stickerview.EditTextSticker;
import meltevio.app.postermaker.PosterMaker.stickerview.StickerView;
import meltevio.app.postermaker.PosterMaker.textsticker.TextSticker;
import meltevio.app.postermaker.PosterMaker.touch.ImageTouchListener;
import meltevio.app.postermaker.PosterMaker.view.HorizontalListView;
import meltevio.app.postermaker.R;
import meltevio.app.postermaker.splashdata.common.Constants;

/**
 * Handles the clicks of the toggle, frame, sticker, text and save buttons itself, and tells them
 * apart by view id in onClick.
 */
public class PeoplePosterEdit extends AppCompatActivity implements View.OnClickListener {
    private ImageView stickerButton, frameButton, textButton, saveButton, posterImage, frameImage, toggleButton;
    private FrameLayout mainLayout;
    private HorizontalListView listView;
    private LinearLayout listLayout;
    private LinearLayout framesLayout;
    /**
     * Points to the most recently added StickerView, and each addSticker call replaces it.
     */
    private StickerView currentSticker;
    /**
     * Holds the decoded drawable of the last frame picked at a list position other than 0.
     */
    Bitmap selectedBitmap = null;
    /**
     * Text stickers kept in the order they were added; onTop moves a sticker to the end and
     * onDelete drops it.
     */
    private ArrayList<View> textViews = new ArrayList<>();
    private TextSticker currentText;
    /**
     * Static, so it outlives this instance and holds the last captured poster even when the file
     * write that follows fails.
     */
    public static Bitmap bitmap;
    private FrameAdapter adapter;
    /**
     * Passed as the starting value of the position-0 builder chain; nothing in this class assigns
     * it, so the int default 0 is what gets sent.
     */
    private int color;
    private ArrayList<meltevio.app.postermaker.PosterMaker.model.FrameItem> frameItems;
    /**
     * Starts at 0 and is incremented before each setId, so the first sticker gets id 1, the second
     * id 2, and so on; deselectAll finds stickers again by these ids.
     */
    private int stickerIdCounter;
    /**
     * Set true at the start of every save attempt and false when that attempt fails; saveAndOpen
     * reads it right after the write.
     */
    private boolean isSaving;
    /**
     * Absolute path of the JPEG from the latest save attempt, kept static so it outlives this
     * instance.
     */
    public static String savedImagePath;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private InterstitialAd fbInterstitial;

    /**
     * Closes the soft keyboard bound to the focused view's window. When no view has focus,
     * getCurrentFocus returns null, and the resulting exception is swallowed, so the call does
     * nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    // Ends editing of the current text sticker
    EditCallback touchCallback = new EditCallback() {
        @Override
        public void onDeselect() {
            // Stays null until the first text sticker is added in onActivityResult.
            if (currentText != null) {
                currentText.setInEdit(false);
            }
        }
    };
    /**
     * Creates the Facebook interstitial with the placement id from resources. Its listener acts on
     * two events only: it logs errors and reloads after a dismissal.
     */
    private void setupFbInterstitial(Context context) {
        fbInterstitial = new InterstitialAd(context, context.getResources().getString(R.string.fb_inter));
        fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.e("fbad", "" + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Requests the next ad right away, so one can be loaded before the next save.
                loadFbInterstitial();
            }
        });
    }


    /**
     * Saves a FrameLayout and all its descendants to a newly created Bitmap.
     */
    private Bitmap captureLayout(FrameLayout layout) {
        // The bitmap takes the layout's current size, so the layout must already be measured; a
        // zero width or height makes createBitmap throw. For example, 1080 x 1080 in ARGB_8888 at
        // 4 bytes per pixel takes 4,665,600 bytes.
        Bitmap bitmap = Bitmap.createBitmap(layout
                        .getWidth(),
                layout
                        .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the whole view tree in its z-order: poster image, frame, then stickers in the
        // order they were added or brought to front.
        layout.draw(canvas);
        return bitmap;
    }

    private void saveImageInCache(Bitmap finalBitmap) {
        isSaving = true;
        Log.v("TAG", "saveImageInCache is called");
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/" + Constants.folderName);
        // mkdirs returns false when the folder already exists, and its result is ignored here; a
        // real failure only shows up when the FileOutputStream opens.
        myDir.mkdirs();
        String dateFormat = "yyyyMMdd_HHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date now = new Date();
        // Names have a resolution of one second, so a second save within the same second reuses
        // the name and FileOutputStream replaces the earlier file.
        String fname = sdf.format(now) + ".jpg";
        File file = new File(myDir, fname);
        File to = new File(myDir, fname);
        file.renameTo(to);
        // Used only in the log line below.
        String uri = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constants.folderName + "/" + fname;
        // This is set before the write below. When it fails, isSaving goes false and no save
        // screen opens.
        savedImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constants.folderName + "/" + fname;
        Log.d("cache uri=", uri);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG has no alpha channel, so transparent pixels from the ARGB capture are
            // flattened. compress answers false when the write fails.
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("JPEG not written");
            }
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so gallery apps can list it; this is
            // reached only after a successful write and close.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
            isSaving = false;
            // Removes any partly written file, so a failed save leaves nothing behind under the
            // generated name.
            file.delete();
            Toast.makeText(this, "poster not saved", Toast.LENGTH_SHORT).show();
        } finally {
            try {
                if (out != null) {
                    // On the success path the stream is already closed, and closing a
                    // FileOutputStream a second time has no effect.
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps at most one text sticker in edit mode: the previous one leaves edit mode before c
     * enters it. c must not be null.
     */
    private void setCurrentText(TextSticker c) {
        if (currentText != null) {
            currentText.setInEdit(false);
        }
        currentText = c;
        c.setInEdit(true);

    }

    /**
     * The new sticker is added as the last child of mainLayout, so it draws above everything
     * already there.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addSticker(int res) {
        currentSticker = new StickerView(this);
        stickerIdCounter++;
        // Gives the sticker an id so deselectAll can look it up later through findViewById.
        currentSticker.setId(stickerIdCounter);
        currentSticker.setImage(res);
        mainLayout.addView(currentSticker);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_poster_edit);

        // admobInterstitial must be assigned before loadAdmobInterstitial, which uses it without a
        // null check.
        admobInterstitial = createAdmobInterstitial();
        loadAdmobInterstitial();
        // fbInterstitial must be created first, otherwise loadFbInterstitial skips on null.
        setupFbInterstitial(this);
        loadFbInterstitial();

        initViews();
    }

    private void initViews() {
        posterImage = (ImageView) findViewById(R.id.image);
        // Reads the static preview bitmap set on the PeoplePoster screen; if it is null, the
        // ImageView simply shows no image.
        posterImage.setImageBitmap(PeoplePoster.previewBitmap);
        // Touches on the poster go to ImageTouchListener, which receives touchCallback, the
        // callback whose onDeselect ends text editing.
        posterImage.setOnTouchListener(new ImageTouchListener(touchCallback));

        frameImage = (ImageView) findViewById(R.id.frame_image);
        toggleButton = (ImageView) findViewById(R.id.image_Visi_gone);
        toggleButton.setOnClickListener(this);
        mainLayout = (FrameLayout) findViewById(R.id.fl_main);
        listLayout = (LinearLayout) findViewById(R.id.ll_list);
        framesLayout = (LinearLayout) findViewById(R.id.ll_framelist);

        frameButton = (ImageView) findViewById(R.id.ff_frame);
        frameButton.setOnClickListener(this);
        stickerButton = (ImageView) findViewById(R.id.ff_sticker);
        stickerButton.setOnClickListener(this);
        textButton = (ImageView) findViewById(R.id.ff_text);
        textButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        listView = (HorizontalListView) findViewById(R.id.hl_frame);
        setupFrameList();

        // A tap on the empty part of the layout ends text editing and clears the selection of
        // every sticker.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touchCallback.onDeselect();
                deselectAll();
            }
        });
    }

    private void setupFrameList() {

        // Must run before the adapter is built, because frameItems is null until populateFrames
        // assigns it.
        populateFrames();
        adapter = new FrameAdapter(this, frameItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                adapter.notifyDataSetChanged();
                                                adapter.setSelectedPosition(position);
                                                // Position 0 holds the colpicker entry added first
                                                // in populateFrames. Every other position n maps to
                                                // the chevron_n drawable; for example, position 3
                                                // loads chevron_3.
                                                if (position == 0) {
                                                    com.c.a.a.b
                                                            .a(PeoplePosterEdit.this)
                                                            .a("Choose color")
                                                            .a(color)
                                                            .a(c_2.a.FLOWER)
                                                            .b(12)
                                                            .a(new e() {
                                                                @Override
                                                                public void a(int i) {
                                                                }
                                                            })
                                                            .a("ok", new com.c.a.a.a() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                                                    // Clearing the drawable lets the chosen background
                                                                    // color fill the whole frame view instead of sitting
                                                                    // behind a frame image.
                                                                    frameImage.setImageResource(0);
                                                                    frameImage.setBackgroundColor(selectedColor);

                                                                }
                                                            })
                                                            .a("cancel", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                }
                                                            })
                                                            .a()
                                                            .show();

                                                } else {
                                                    // Decodes the frame drawable into selectedBitmap and
                                                    // shows the same resource in frameImage.
                                                    selectedBitmap = BitmapFactory.decodeResource(getResources(), frameItems.get(position).getFrameResId());
                                                    frameImage.setImageResource(frameItems.get(position).getFrameResId());
                                                }
                                            }

                                        }

        );
    }

    /**
     * Builds 14 items: index 0 is the colpicker drawable and indexes 1 to 13 are chevron_1 to
     * chevron_13, each item passing the same resource id twice.
     */
    private void populateFrames() {
        frameItems = new ArrayList<>();

        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.drawable.colpicker, R.drawable.colpicker));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_1, R.mipmap.chevron_1));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_2, R.mipmap.chevron_2));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_3, R.mipmap.chevron_3));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_4, R.mipmap.chevron_4));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_5, R.mipmap.chevron_5));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_6, R.mipmap.chevron_6));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_7, R.mipmap.chevron_7));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_8, R.mipmap.chevron_8));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_9, R.mipmap.chevron_9));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_10, R.mipmap.chevron_10));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_11, R.mipmap.chevron_11));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_12, R.mipmap.chevron_12));
        frameItems.add(new meltevio.app.postermaker.PosterMaker.model.FrameItem(R.mipmap.chevron_13, R.mipmap.chevron_13));

    }

    /**
     * Order matters: capture, then write, then open the save screen only if the write succeeded.
     * The Facebook interstitial is shown after that whatever the result, and only if an ad has
     * loaded.
     */
    private void saveAndOpen() {
        bitmap = captureLayout(mainLayout);
        saveImageInCache(bitmap);
        if (isSaving) {
            startActivity(new Intent(this, PeopleSaveActivity.class));
        }
        showFbIfLoaded();
    }

    /**
     * Builds the AdMob interstitial with the ad unit id from resources; closing an ad triggers the
     * load of the next one.
     */
    private com.google.android.gms.ads.InterstitialAd createAdmobInterstitial() {
        com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_inter));
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void onAdClosed() {
                loadAdmobInterstitial();
            }
        });
        return interstitial;
    }

    private void loadAdmobInterstitial() {
        // Each call sends a fresh request; the listener set in createAdmobInterstitial calls this
        // again when an ad closes.
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobIfLoaded() {
        // Does nothing while no ad is loaded, so the toggle button never waits on the network.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }

    private void loadFbInterstitial() {
        // Stays null until setupFbInterstitial has run.
        if (fbInterstitial != null) {
            fbInterstitial.loadAd();
        }
    }

    private void showFbIfLoaded() {
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }
    }

    /**
     * Clears the current selection first, so the newly added sticker is the only one that stands
     * out.
     */
    public void onImageChosen(int imageResource) {
        deselectAll();
        addSticker(imageResource);
    }

    /**
     * Walks every child of mainLayout and deselects StickerView and EditTextSticker children. An
     * EditTextSticker whose text is empty is removed from the layout, and the keyboard is hidden
     * whenever one is found.
     */
    public void deselectAll() {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            if (mainLayout.getChildAt(i) instanceof StickerView) {
                // Looks the child up again by its id, and findViewById returns the first view in
                // the activity with that id.
                StickerView childView = (StickerView) findViewById(mainLayout.getChildAt(i).getId());
                childView.deselect();
            } else if (mainLayout.getChildAt(i) instanceof EditTextSticker) {
                EditTextSticker childView = (EditTextSticker) findViewById(mainLayout.getChildAt(i).getId());
                childView.deselect();
                if (childView.editText.getText().toString().isEmpty()) {
                    mainLayout.removeView(childView);
                }
                hideKeyboard(this);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count. Request code 7 comes from the text button, and the bitmap
        // to show is read from the static AddTextActivity.textBitmap, not from the returned
        // Intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7:
                    final TextSticker textSticker = new TextSticker(this);
                    textSticker.setBitmap(AddTextActivity.textBitmap);
                    // The sticker covers the whole layout, centered.
                    mainLayout.addView(textSticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                    textViews.add(textSticker);
                    textSticker.setInEdit(true);
                    // setCurrentText takes the earlier text sticker out of edit mode, so only this
                    // new one stays in edit mode.
                    setCurrentText(textSticker);
                    textSticker.setOperationListener(new TextSticker.TextOperationListener() {
                        @Override
                        public void onDelete() {
                            // Removes the sticker from both the list and the layout, so neither
                            // keeps a reference to it.
                            textViews.remove(textSticker);
                            mainLayout.removeView(textSticker);
                        }

                        @Override
                        public void onEdit(TextSticker sticker) {
                            // currentText is not null here, because setCurrentText ran when this
                            // sticker was added.
                            currentText.setInEdit(false);
                            currentText = sticker;
                            currentText.setInEdit(true);
                        }

                        @Override
                        public void onTop(TextSticker sticker) {
                            // The sticker is drawn over the others, and moves last in textViews.
                            sticker.bringToFront();
                            int previousIndex = textViews.indexOf(sticker);
                            int lastIndex = textViews.size() - 1;
                            if (previousIndex == lastIndex) {
                                return;
                            }

                            // Example: with textViews holding A, B and C, onTop(A) gives
                            // previousIndex 0 and lastIndex 2; A is removed to leave B and C, then
                            // appended, giving B, C, A.
                            TextSticker movedSticker = (TextSticker) textViews.remove(previousIndex);
                            textViews.add(textViews.size(), movedSticker);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Moves a panel up from 200 pixels below its place over 1000 ms; setFillAfter keeps it at
        // its end position once the animation finishes.
        Animation anim = new TranslateAnimation(0, 0, 200, 0);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        Animation slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        switch (v.getId()) {
            case R.id.image_Visi_gone:
                deselectAll();
                // The AdMob interstitial is offered here, on every toggle of the bottom list.
                showAdmobIfLoaded();
                touchCallback.onDeselect();
                // A panel that is GONE slides up and becomes VISIBLE; any other state slides down
                // and becomes GONE.
                if (listLayout.getVisibility() == View.GONE) {
                    listLayout.startAnimation(anim);
                    listLayout.setVisibility(View.VISIBLE);
                } else {
                    listLayout.startAnimation(slide_down);
                    listLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ff_frame:
                deselectAll();
                touchCallback.onDeselect();
                if (framesLayout.getVisibility() == View.GONE) {
                    framesLayout.startAnimation(anim);
                    framesLayout.setVisibility(View.VISIBLE);
                } else {
                    framesLayout.startAnimation(slide_down);
                    framesLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.ff_sticker:
                deselectAll();
                touchCallback.onDeselect();
                StickerSheetDialog stickerSheetDialog = new StickerSheetDialog();
                stickerSheetDialog.show(getSupportFragmentManager(), stickerSheetDialog.getTag());
                break;
            case R.id.ff_text:
                deselectAll();
                touchCallback.onDeselect();
                Intent i = new Intent(PeoplePosterEdit.this, AddTextActivity.class);
                // Request code 7 is the case that onActivityResult handles.
                startActivityForResult(i, 7);
                break;
            case R.id.save:
                deselectAll();
                touchCallback.onDeselect();
                try {
                    // From Android M on, writing to external storage needs the runtime grant. When
                    // it is granted the poster saves now; otherwise the grant is requested with
                    // code 5.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            saveAndOpen();
                        }
                        // This class does not override onRequestPermissionsResult, so once the
                        // user grants the permission, the save happens on the next tap.
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            int requestCode = 5;
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                        }
                    } else {
                        // Below M, the storage permission is granted at install, so the save runs
                        // directly.
                        saveAndOpen();
                    }
                } catch (Exception e) {

                }
                break;
        }
    }
}
