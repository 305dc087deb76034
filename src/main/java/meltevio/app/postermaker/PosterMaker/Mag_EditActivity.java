package meltevio.app.postermaker.PosterMaker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.c_2;
import com.c.a.e;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import meltevio.app.postermaker.R;
import meltevio.app.postermaker.PosterMaker.bottomsheet.StickerSheet;
import meltevio.app.postermaker.PosterMaker.callback.EditCallback;
import meltevio.app.postermaker.PosterMaker.stickerview.EditTextSticker;
import meltevio.app.postermaker.PosterMaker.stickerview.StickerView;
import meltevio.app.postermaker.PosterMaker.text.adapter.ColorAdapter;
import meltevio.app.postermaker.PosterMaker.text.adapter.FontAdapter;
import meltevio.app.postermaker.PosterMaker.text.adapter.FontGridAdapter;
import meltevio.app.postermaker.PosterMaker.text.model.ColorItem;
import meltevio.app.postermaker.PosterMaker.text.model.TextItem;
import meltevio.app.postermaker.PosterMaker.text.view.TextStickerView;
import meltevio.app.postermaker.PosterMaker.text.view.listener.TextStickerListener;
import meltevio.app.postermaker.PosterMaker.touch.ImageTouchListener;
import meltevio.app.postermaker.PosterMaker.view.HorizontalListView;
import meltevio.app.postermaker.splashdata.activity.Save_PreViewActivity;
import meltevio.app.postermaker.splashdata.common.Constants;

public class Mag_EditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onDeselect is empty, so the calls to it in this class have no effect beyond the call
     * itself.
     */
    EditCallback editCallback = new EditCallback() {
        @Override
        public void onDeselect() {
        }
    };
    /**
     * Runs when a text sticker reports a selection. It reads the static selectedIndex, so it acts
     * on whatever index the last creation, edit or click stored. Any exception in the block, such
     * as an index outside textItems, is caught and dropped, which leaves the panels as they were.
     */
    TextStickerListener textStickerListener = new TextStickerListener() {
        @Override
        public void onTextSelected() {
            try {
                Mag_EditActivity.this.editCallback.onDeselect();
                // Marks a text as active, so the next press of the save button deselects instead
                // of saving, and the button shows the done icon to match.
                textConfirmed = true;
                saveButton.setImageResource(R.drawable.ic_done_text);
                currentText = textItems.get(selectedIndex).getText();
                currentTextSticker = textItems.get(selectedIndex).getTextView();
                ((LinearLayout) findViewById(R.id.ll_icon)).setVisibility(8);
                // The panels slide in only on the first selection after a deselect, or when a
                // different text is chosen. Example: selecting text 0 with firstSelection true
                // shows them and stores lastSelectedIndex 0. Selecting 0 again skips the
                // animation. Selecting 1 shows them again.
                if (Mag_EditActivity.this.firstSelection || selectedIndex != lastSelectedIndex) {
                    firstSelection = false;
                    lastSelectedIndex = selectedIndex;
                    bottomLayout2.setVisibility(0);
                    bottomLayout.setVisibility(0);
                    bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                    bottomLayout2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                }
                // Hides the handles on every text sticker, so the selected one is edited without
                // its controls showing.
                hideStickerControls();
            } catch (Exception e) {
            }
        }
    };
    /**
     * The bitmap decoded from the gallery pick in onActivityResult, which is then shown in
     * mainImage.
     */
    Bitmap pickedBitmap;
    TextStickerView currentTextView;
    EditText textEditor;
    /**
     * The last color taken from the palette. It is also passed into the color dialog chain opened
     * by a second tap on the same swatch.
     */
    int textColor;
    Dialog textDialog;
    /**
     * Background drawables for category 0, indexed by MagazinePoster.selectedIndex in initViews.
     * It has 33 entries, so valid indexes are 0 to 32.
     */
    int[] magBackgrounds = {R.mipmap.mag_1, R.mipmap.mag_2, R.mipmap.mag_3, R.mipmap.mag_4, R.mipmap.mag_5,
            R.mipmap.mag_6, R.mipmap.mag_7, R.mipmap.mag_8, R.mipmap.mag_9, R.mipmap.mag_10, R.mipmap.mag_11,
            R.mipmap.mag_12, R.mipmap.mag_13, R.mipmap.mag_14, R.mipmap.mag_15, R.mipmap.mag_16, R.mipmap.mag_17
            , R.mipmap.mag_18, R.mipmap.mag_19, R.mipmap.mag_20, R.mipmap.mag_21, R.mipmap.mag_22, R.mipmap.mag_23
            , R.mipmap.mag_24, R.mipmap.mag_25, R.mipmap.mag_26, R.mipmap.mag_27, R.mipmap.mag_28, R.mipmap.mag_29
            , R.mipmap.mag_30, R.mipmap.mag_31, R.mipmap.mag_32, R.mipmap.mag_33};
    /**
     * Background drawables for category 1, with 32 entries (indexes 0 to 31).
     */
    int[] pipBackgrounds = {R.mipmap.pip_1, R.mipmap.pip_2, R.mipmap.pip_3, R.mipmap.pip_4,
            R.mipmap.pip_5, R.mipmap.pip_6, R.mipmap.pip_7, R.mipmap.pip_8, R.mipmap.pip_9, R.mipmap.pip_10,
            R.mipmap.pip_11, R.mipmap.pip_12, R.mipmap.pip_13, R.mipmap.pip_14, R.mipmap.pip_15, R.mipmap.pip_16,
            R.mipmap.pip_17, R.mipmap.pip_18, R.mipmap.pip_19, R.mipmap.pip_20, R.mipmap.pip_21, R.mipmap.pip_22
            , R.mipmap.pip_23, R.mipmap.pip_24, R.mipmap.pip_25, R.mipmap.pip_26, R.mipmap.pip_27, R.mipmap.pip_28
            , R.mipmap.pip_29, R.mipmap.pip_30, R.mipmap.pip_31, R.mipmap.pip_32};
    /**
     * Background drawables for category 2, with 22 entries (indexes 0 to 21).
     */
    int[] mobBackgrounds = {R.mipmap.mob_1, R.mipmap.mob_2, R.mipmap.mob_3, R.mipmap.mob_4,
            R.mipmap.mob_5, R.mipmap.mob_6, R.mipmap.mob_7, R.mipmap.mob_8, R.mipmap.mob_9, R.mipmap.mob_10,
            R.mipmap.mob_11, R.mipmap.mob_12, R.mipmap.mob_13, R.mipmap.mob_14, R.mipmap.mob_15, R.mipmap.mob_16,
            R.mipmap.mob_17, R.mipmap.mob_18, R.mipmap.mob_19, R.mipmap.mob_20, R.mipmap.mob_21, R.mipmap.mob_22};
    /**
     * Asset file names for typefaces. A tap at position p in the font list or grid loads
     * fontFiles[p] with Typeface.createFromAsset.
     */
    String[] fontFiles = {"BLANCH_CONDENSED.otf", "MavenProLight-200.otf", "Sullivan-Regular.otf", "vevey.ttf", "font22.ttf", "4.ttf", "font26.ttf", "font27.ttf", "font30.ttf",
            "font31.otf", "font36.TTF", "font2.ttf", "3.ttf", "font9.ttf", "font12.ttf", "font16.TTF", "font20.ttf"};
    private Uri imageUri;
    private ImageView backButton;
    private ImageView saveButton;
    private FrameLayout stickerFrame;
    private FrameLayout mainFrame;
    private ImageView backImage;
    private LinearLayout galleryLayout;
    private LinearLayout stickerLayout;
    private LinearLayout textLayout;

    private LinearLayout doneDialogButton;
    private LinearLayout closeDialogButton;
    private LinearLayout iconLayout;
    private ImageView mainImage;
    private StickerView stickerView;
    /**
     * Counts stickers created so far. createStickerView derives each sticker's view id from it.
     */
    private int stickerCount;
    private FrameLayout picFrame;
    /**
     * Display names handed to both font adapters, filled in setupControls.
     */
    ArrayList<String> fontNames;
    private LinearLayout bottomLayout;
    private LinearLayout bottomLayout2;
    private ImageView alignButton;
    private HorizontalListView textPicker;
    /**
     * Id for the next new text. It also equals that text's position in textItems, because the view
     * gets this id at the moment its entry is appended.
     */
    int nextTextId = 0;
    /**
     * One entry per created text, where the position equals the view id. An edit replaces the
     * entry in place with set. Deleting a text removes only its view from mainFrame and keeps the
     * entry, so later ids and positions stay aligned.
     */
    ArrayList<TextItem> textItems = new ArrayList();
    /**
     * The palette shown in textPicker. Position 0 holds an icon drawable, and every other entry
     * holds a color.
     */
    ArrayList<ColorItem> colorItems = new ArrayList();
    private ColorAdapter colorAdapter;
    /**
     * True while the palette targets the text color of the selected sticker. It is set by the text
     * color icon and cleared by the background icon.
     */
    private boolean colorMode = false;
    /**
     * True while the palette targets the background of the selected view. It is the counterpart of
     * colorMode, and the two icons that open the palette always set one and clear the other.
     */
    private boolean bgColorMode = false;
    private HorizontalListView fontList;
    private FontAdapter fontAdapter;
    private FontGridAdapter fontGridAdapter;
    private GridView fontGrid;
    private LinearLayout drawerLayout;
    private TextView textLabel;
    private LinearLayout textDialogLayout;
    private Typeface currentTypeface;
    private SeekBar textSizeSeekBar;
    /**
     * True when the dialog was opened to change an existing text, and false when it should create
     * a new one. confirmTextEdit branches on it.
     */
    private boolean editingText = false;
    /**
     * Set after a swatch has been applied as a text color. A second tap on that same swatch then
     * opens the color dialog instead of applying it again.
     */
    private boolean colorPicking = false;
    /**
     * The background-color counterpart of colorPicking.
     */
    private boolean bgColorPicking = false;
    /**
     * Toggled by the drawer. When true, the next drawer tap slides the font grid away. When false,
     * the next tap brings it back.
     */
    private boolean fontGridVisible = true;
    private boolean flipped = true;
    /**
     * Result flag of saveImageToCache, read by saveAndPreview to decide whether to open the
     * preview.
     */
    private boolean imageSaved;
    /**
     * True when no text has been selected since the last deselect. It gates the slide-in animation
     * of the bottom panels.
     */
    private boolean firstSelection = true;
    /**
     * Palette position applied last. A second tap is recognized by matching it.
     */
    int lastColorIndex = 0;
    /**
     * Names the action that the done icon confirms. confirmTextEdit matches "textdialogdone" and
     * "fontdone".
     */
    String currentAction = "";
    /**
     * Names the action that the close icon cancels. The ll_close handler matches "textDialogclose"
     * and "fontclose", and an empty value hides both icons.
     */
    String previousAction = "";
    String panelTitle = "";
    private int alignMode = 1;
    int defaultTextColor = -10485816;
    /**
     * Static, so it outlives a single activity instance. The back button clears it before finish,
     * so a later editor does not start in deselect mode.
     */
    private static boolean textConfirmed = false;

    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private InterstitialAd fbInterstitial;

    /**
     * The last capture of mainFrame made by saveAndPreview. It is public and static, so it stays
     * reachable after this activity is gone.
     */
    public static Bitmap savedBitmap;
    public static CharSequence currentText;
    /**
     * The id of the selected text view. It is used both as a view id in mainFrame and as a
     * position in textItems.
     */
    public static int selectedIndex;
    /**
     * Index of the text whose selection last made the panels slide in. It is compared with
     * selectedIndex to skip repeating the animation.
     */
    private int lastSelectedIndex;
    private TextStickerView currentTextSticker;
    /**
     * Absolute path of the last JPEG that saveImageToCache tried to write.
     */
    public static String savedImagePath;

    // renders the frame layout into a bitmap
    private Bitmap captureLayout(FrameLayout frameLayout) {
        // The bitmap takes the frame's laid-out size. A width or height of 0, before layout, makes
        // createBitmap throw IllegalArgumentException, which the save button's try block catches.
        Bitmap b = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // Draws the whole view tree, including the background image, photo and every sticker. This
        // is why the save path hides sticker controls and deselects first: otherwise the handles
        // would end up in the image.
        frameLayout.draw(canvas);
        return b;
    }

    // hide keyboard
    public static void hideKeyboard(Activity activity) {
        try {
            // With no focused view, getCurrentFocus returns null and the resulting exception is
            // dropped.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the com.facebook.ads interstitial from the fb_inter string. Errors are only logged.
     */
    private void setupFbInterstitial(Context context) {
        fbInterstitial = new InterstitialAd(context, context.getResources().getString(R.string.fb_inter));
        fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            public void onAdLoaded(Ad ad) {
            }

            public void onError(Ad ad, com.facebook.ads.AdError error) {
                Log.e("fbad", "" + error.getErrorMessage());
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                // Starts loading a fresh ad as soon as one is dismissed, so showFbAdIfLoaded can
                // find a loaded ad on the next save.
                loadFbInterstitial();
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG named by the current time in the pattern yyyyMMdd_HHmmss. That
     * gives 8 digits, an underscore and 6 digits, 15 characters before ".jpg", inside
     * Constants.folderName on external storage. Two saves within the same second get the same
     * name, and the second write replaces the first.
     */
    private void saveImageToCache(Bitmap imageBitmap) {
        // Set before the write and cleared in the catch, so it is true on return only if every
        // step succeeded.
        this.imageSaved = true;
        Log.v("TAG", "saveImageInCache is called");
        FileOutputStream fos = null;
        File root = Environment.getExternalStorageDirectory();
        File filedir = new File(root.getAbsolutePath() + "/" + Constants.folderName);
        // The return value is ignored. If the folder cannot be made, the FileOutputStream
        // constructor throws and the catch below handles it.
        filedir.mkdirs();
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = timeStampFormat.format(new Date()) + ".jpg";
        File file = new File(filedir, filename);
        File newFile = new File(filedir, filename);
        file.renameTo(newFile);
        String uri = "file://" + root.getAbsolutePath() + "/" + Constants.folderName + "/" + filename;
        // Set before the write is attempted.
        savedImagePath = root.getAbsolutePath() + "/" + Constants.folderName + "/" + filename;
        Log.d("cache uri=", uri);
        try {
            fos = new FileOutputStream(file);
            // 100 is the highest JPEG quality. compress answers false when the write fails.
            if (!imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG not written");
            }
            fos.flush();
            fos.close();
            // Asks the media scanner to index the new file, so gallery apps list it.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        } catch (Exception e) {
            // A failed save leaves no partial file, and imageSaved false keeps its preview shut.
            e.printStackTrace();
            this.imageSaved = false;
            file.delete();
            Toast.makeText(this, "poster not saved", Toast.LENGTH_SHORT).show();
        } finally {
            // Closing a FileOutputStream that is already closed has no effect, so this second
            // close after a successful write is harmless. It matters on the failure paths, where
            // the close in the try block was never reached.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // shows the text input dialog
    private void showTextDialog(CharSequence currentText) {
        // Shows the dialog panel and resets the size slider to 30 each time the dialog opens, so
        // every open starts at size 30 whatever the previous text used.
        textDialogLayout.setVisibility(0);
        textDialogLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
        textSizeSeekBar.setProgress(30);

        // The close and done listeners are attached again on every open. Each attachment replaces
        // the previous listener on the same view, so none pile up.
        closeDialogButton = (LinearLayout) textDialog.findViewById(R.id.ll_closedialog);
        closeDialogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When editing, a text is still selected and its panels stay in use, so the icon
                // bar stays hidden. For a new text it comes back.
                if (editingText) {
                    ((LinearLayout) findViewById(R.id.ll_icon)).setVisibility(8);
                } else {
                    ((LinearLayout) findViewById(R.id.ll_icon)).setVisibility(0);
                }
                textDialog.dismiss();
            }
        });

        //done dialog. close dialog and add new text
        doneDialogButton = (LinearLayout) textDialog.findViewById(R.id.ll_donedialog);
        doneDialogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmTextEdit();
            }
        });
        // Puts currentAction at "textdialogdone", which is the only value for which
        // confirmTextEdit reads the editor and creates or updates a text.
        setTextPanelState("textDialogclose", "textdialogdone", "Text");
        textEditor = (EditText) textDialog.findViewById(R.id.edittext);
        textEditor.setTextSize(30);
        textEditor.requestFocus();
        textEditor.setGravity(Gravity.CENTER);
        textEditor.setText(currentText);
        // Places the cursor after the prefilled text, so typing appends instead of inserting at
        // the start.
        textEditor.setSelection(textEditor.getText().length());
        textEditor.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter confirms. Returning true consumes it, so no line
                // break is inserted into the editor. Every other key returns false and is handled
                // by the EditText as usual.
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                confirmTextEdit();
                return true;
            }
        });
        textDialog.show();
        // The attributes are copied and applied after show(), so the dialog
        // fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = textDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        textLabel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
        mainFrame.invalidate();
    }

    //set the panel title and the close/done icons for the current text action
    private void setTextPanelState(String previousAction, String currentAction, String panelTitle) {
        this.previousAction = previousAction;
        this.currentAction = currentAction;
        this.panelTitle = panelTitle;
        this.textLabel.setText(this.panelTitle);
        this.textLabel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
        if (this.previousAction.matches("")) {
            findViewById(R.id.iv_close).setVisibility(4);
            findViewById(R.id.iv_done).setVisibility(4);
            return;
        }
        findViewById(R.id.iv_close).setVisibility(0);
        findViewById(R.id.iv_done).setVisibility(0);
    }

    //create sticker
    @TargetApi(16)
    private void createStickerView(int resId) {
        // Sticker ids come from stickerCount, so the first sticker gets id -2 and each later one
        // the next number down: below View.NO_ID, they never meet a text's id (0, 1, 2, ...).
        this.stickerView = new StickerView(this);
        this.stickerCount++;
        this.stickerView.setId(-1 - this.stickerCount);
        this.stickerView.setImage(resId);
        this.mainFrame.addView(this.stickerView);
    }

    /**
     * Binds the toolbar and frame views, picks the background and wires the click targets, then
     * calls setupControls, which builds the text dialog and the bottom panels. Those must exist
     * before any of the click handlers set here can run.
     */
    private void initViews() {

        backButton = (ImageView) findViewById(R.id.ivBack);
        saveButton = (ImageView) findViewById(R.id.ivSave);
        mainFrame = (FrameLayout) findViewById(R.id.main_frm);
        mainImage = (ImageView) findViewById(R.id.main_img);
        mainImage.setOnTouchListener(new ImageTouchListener(editCallback));
        backImage = (ImageView) findViewById(R.id.back_img);

        // set the selected background to back image
        if (MainActivity.selectedCategory == 0) {
            backImage.setImageResource(magBackgrounds[MagazinePoster.selectedIndex]);
        } else if (MainActivity.selectedCategory == 1) {
            backImage.setImageResource(pipBackgrounds[MagazinePoster.selectedIndex]);
        } else if (MainActivity.selectedCategory == 2) {
            backImage.setImageResource(mobBackgrounds[MagazinePoster.selectedIndex]);
        }

        stickerFrame = (FrameLayout) findViewById(R.id.fl_sticker);
        galleryLayout = (LinearLayout) findViewById(R.id.llGallery);
        stickerLayout = (LinearLayout) findViewById(R.id.llSticker);
        textLayout = (LinearLayout) findViewById(R.id.llText);
        iconLayout = (LinearLayout) findViewById(R.id.ll_icon);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);

        textLayout.setOnClickListener(this);
        stickerLayout.setOnClickListener(this);

        picFrame = (FrameLayout) findViewById(R.id.llpic);
        // A tap on the empty frame deselects everything: stickers, text controls and every panel.
        // It also puts the save button back to saving.
        mainFrame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editCallback.onDeselect();
                deselectAllStickers();
                ((LinearLayout) findViewById(R.id.ll_icon)).setVisibility(0);
                hideStickerControls();
                textConfirmed = false;
                saveButton.setImageResource(R.mipmap.iv_save);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                textDialogLayout.setVisibility(8);
                drawerLayout.setVisibility(8);
                // The panels are hidden unless firstSelection is still true and a different text
                // is selected. Resetting firstSelection to true lets the next text selection slide
                // the panels in again.
                if (!firstSelection || selectedIndex == lastSelectedIndex) {
                    firstSelection = true;
                    bottomLayout.setVisibility(8);
                    textPicker.setVisibility(8);
                    bottomLayout2.setVisibility(8);
                    return;
                }
            }
        });
        setupControls();
    }

    // opens the dialog for adding a new text
    private void resetTextPanel() {
        ((LinearLayout) findViewById(R.id.ll_icon)).setVisibility(8);
        textPicker.setVisibility(8);
        fontList.setVisibility(8);
        fontGrid.setVisibility(8);
        drawerLayout.setVisibility(8);
        editingText = false;
        showTextDialog("");
    }

    /**
     * Shared by the dialog's done button, the Enter key and the ll_done icon. Only when
     * currentAction is "textdialogdone" does it read the editor. Any other action just clears the
     * panel state back to the "Text" title.
     */
    private void confirmTextEdit() {
        if (currentAction.matches("textdialogdone")) {
            // An empty editor is refused with a toast, and the dialog stays open for input.
            if (textEditor.getText().toString().equals("")) {
                Toast.makeText(this, "add text first", Toast.LENGTH_SHORT).show();
                return;
            }
            // Clears currentAction before anything else. A repeated done tap then falls through to
            // the plain reset branch and cannot add a second text.
            setTextPanelState("", "", "Text");
            textConfirmed = true;
            saveButton.setImageResource(R.drawable.ic_done_text);
            textDialog.dismiss();
            editCallback.onDeselect();
            textDialogLayout.setVisibility(8);
            textDialogLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
            String text = textEditor.getText().toString();
            if (editingText) {
                editingText = false;
                // The selected text is the one to edit.
                currentTextView = currentTextSticker;
                // The sticker takes the editor's current pixel size and is centered in mainFrame.
                currentTextView.setLayoutParams(new FrameLayout.LayoutParams(textEditor.getWidth(), textEditor.getHeight(), Gravity.CENTER));
                currentTextView.setText(text);
                currentTextView.setGravity(textEditor.getGravity());
                // Sizes below 16 are raised to 16, the same floor the slider listener applies to
                // the editor. Example: progress 10 becomes 16, and the sticker is set to 16.
                if (textSizeSeekBar.getProgress() <= 15) {
                    textSizeSeekBar.setProgress(16);
                }
                currentTextView.setTextSize(textSizeSeekBar.getProgress());
                // A confirmed text, whether edited or new,
                // comes back in black.
                currentTextView.setTextColor(Color.BLACK);
                bottomLayout.setVisibility(0);
                bottomLayout2.setVisibility(0);
                bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                bottomLayout2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                // Replaces the entry at selectedIndex, so the text keeps its id and position, and
                // the current text and sticker references are refreshed from it.
                textItems.set(selectedIndex, new TextItem(selectedIndex, currentTextView, text));
                currentText = textItems.get(selectedIndex).getText();
                currentTextSticker = textItems.get(selectedIndex).getTextView();
            } else {
                // New texts start with every other sticker's controls hidden.
                hideStickerControls();
                currentTextView = new TextStickerView(getApplicationContext(), textStickerListener);
                currentTextView.setLayoutParams(new FrameLayout.LayoutParams(textEditor.getWidth(), textEditor.getHeight(), Gravity.CENTER));
                currentTextView.setText(text);
                currentTextView.setGravity(textEditor.getGravity());

                if (textSizeSeekBar.getProgress() <= 15) {
                    textSizeSeekBar.setProgress(16);
                }
                currentTextView.setTextSize(textSizeSeekBar.getProgress());
                currentTextView.setTextColor(Color.BLACK);
                // The id, selectedIndex and the future list position are all nextTextId. Example:
                // the first text gets id 0 at position 0, and the next gets id 1 at position 1,
                // because add appends at index nextTextId.
                currentTextView.setId(nextTextId);
                selectedIndex = nextTextId;
                mainFrame.addView(currentTextView);
                bottomLayout.setVisibility(0);
                bottomLayout2.setVisibility(0);
                bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                bottomLayout2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                currentTextView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                textItems.add(new TextItem(nextTextId, currentTextView, text));
                currentText = textItems.get(selectedIndex).getText();
                currentTextSticker = textItems.get(selectedIndex).getTextView();
                // Incremented only after the entry has been read back at selectedIndex, which
                // still equals the old nextTextId.
                nextTextId++;
            }

            // selecting a text sets currentText and currentTextSticker
            currentTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    bottomLayout.setVisibility(0);
                    bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                    // The tapped view's id becomes the selection and is then used as a list
                    // position to fetch its text and view.
                    selectedIndex = v.getId();
                    currentText = textItems.get(v.getId()).getText();
                    currentTextSticker = textItems.get(selectedIndex).getTextView();
                }
            });
        } else if (currentAction.matches("fontdone")) {
            setTextPanelState("", "", "Text");
        } else {
            setTextPanelState("", "", "Text");
        }
    }

    /**
     * Builds the palette and font name lists, the text dialog with its alignment button and size
     * slider, the palette, font list, font grid and drawer listeners, and the handlers for every
     * icon in the bottom panels. It runs once, from initViews.
     */
    private void setupControls() {
        ((ImageView) findViewById(R.id.iv_add_text)).setImageResource(R.drawable.ic_add_text2);
        ((ImageView) findViewById(R.id.iv_edit)).setImageResource(R.drawable.ic_edit);
        ((ImageView) findViewById(R.id.iv_flip_vert)).setImageResource(R.drawable.ic_flip_vert);
        ((ImageView) findViewById(R.id.iv_flip_hori)).setImageResource(R.drawable.ic_flip_hori);

        ((ImageView) findViewById(R.id.iv_front)).setImageResource(R.drawable.ic_flip_to_front);
        ((ImageView) findViewById(R.id.btndelete)).setImageResource(R.drawable.ic_delete);

        ((ImageView) findViewById(R.id.iv_font)).setImageResource(R.drawable.ic_font_new);
        ((ImageView) findViewById(R.id.iv_text_color)).setImageResource(R.drawable.format_color_fill);

        this.colorItems = new ArrayList();
        // The first palette entry carries the add-text icon and the trans color. Every later entry
        // passes the same color resource twice.
        this.colorItems.add(new ColorItem(android.support.v4.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_add_text2), getResources().getInteger(R.integer.trans)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c3), getResources().getInteger(R.integer.c3)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c1), getResources().getInteger(R.integer.c1)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c2), getResources().getInteger(R.integer.c2)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c4), getResources().getInteger(R.integer.c4)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c5), getResources().getInteger(R.integer.c5)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c6), getResources().getInteger(R.integer.c6)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c7), getResources().getInteger(R.integer.c7)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c8), getResources().getInteger(R.integer.c8)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c9), getResources().getInteger(R.integer.c9)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c10), getResources().getInteger(R.integer.c10)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c11), getResources().getInteger(R.integer.c11)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c12), getResources().getInteger(R.integer.c12)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c13), getResources().getInteger(R.integer.c13)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c14), getResources().getInteger(R.integer.c14)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c15), getResources().getInteger(R.integer.c15)));
        this.colorItems.add(new ColorItem(getResources().getInteger(R.integer.c16), getResources().getInteger(R.integer.c16)));

        this.fontNames = new ArrayList();
        this.fontNames.add("AbrahamLincoln");
        this.fontNames.add("Airship 27-Regular");
        this.fontNames.add("Arvil_Sans");
        this.fontNames.add("Bender-Inline");
        this.fontNames.add("BLANCH_CONDENSED");
        this.fontNames.add("cubano-regular-webfont");
        this.fontNames.add("Franchise-Bold");
        this.fontNames.add("GearedSlab");
        this.fontNames.add("governor");
        this.fontNames.add("Haymaker");
        this.fontNames.add("Liberator");
        this.fontNames.add("MavenProLight-200");
        this.fontNames.add("mensch");
        this.fontNames.add("Muncie");
        this.fontNames.add("Sullivan-Regular");
        this.fontNames.add("Tommaso");
        this.fontNames.add("ValenciaRegular");
        this.fontNames.add("vevey");

        //setting of the text dialog box...
        this.textDialog = new Dialog(this);
        this.textDialog.getWindow();
        // It must be requested before setContentView, or the dialog throws.
        this.textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog's content is inflated here, once. Later findViewById calls on textDialog look
        // up views inside this layout.
        this.textDialog.setContentView(R.layout.dialog);
        // Transparent, so only the dialog layout's own background shows.
        this.textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The alignment button lives inside the dialog and changes only the editor's gravity.
        // confirmTextEdit copies that gravity onto the sticker.
        alignButton = (ImageView) this.textDialog.findViewById(R.id.iv_align);
        alignButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // alignMode 0 is left, 1 is center and 2 is right. Each tap
                // moves left to center to right and back to left. It starts at 1 to match the
                // centered editor.
                if (alignMode == 0) {
                    alignMode = 1;
                    alignButton.setImageResource(R.drawable.ic_align_center);
                    textEditor.setGravity(Gravity.CENTER);
                } else if (alignMode == 1) {
                    alignMode = 2;
                    alignButton.setImageResource(R.drawable.ic_align_right);
                    textEditor.setGravity(Gravity.RIGHT);
                } else {
                    alignMode = 0;
                    alignButton.setImageResource(R.drawable.ic_align_left);
                    textEditor.setGravity(Gravity.LEFT);
                }
            }
        });

        //bottom panels and some views initialised...
        this.bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        this.bottomLayout2 = (LinearLayout) findViewById(R.id.ll_bottom2);
        this.textPicker = (HorizontalListView) findViewById(R.id.text_picker);
        this.fontList = (HorizontalListView) findViewById(R.id.hlv_font);
        this.fontGrid = (GridView) findViewById(R.id.gv_font2);
        this.drawerLayout = (LinearLayout) findViewById(R.id.ll_drwr);
        this.textLabel = (TextView) findViewById(R.id.tv_text);
        this.textDialogLayout = (LinearLayout) this.textDialog.findViewById(R.id.dialog1);
        this.textSizeSeekBar = (SeekBar) this.textDialog.findViewById(R.id.seek_text_size);
        // Runs before setMax. The SeekBar default maximum is 100, so 30 is already in range, and
        // setMax(100) leaves it unchanged.
        this.textSizeSeekBar.setProgress(30);
        this.textSizeSeekBar.setMax(100);
        this.textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int i, boolean b) {
                // Keeps the editor's text size at 16 or more while the slider moves. Example:
                // dragging to 5 shows size 16.
                if (i <= 15) {
                    i = 16;
                }
                textEditor.setTextSize(i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.colorAdapter = new ColorAdapter(this, this.colorItems);
        this.textPicker.setAdapter(this.colorAdapter);
        // A first tap on a swatch applies that color at once and arms picking. A second tap on the
        // same swatch opens the color dialog instead. Example in colorMode: tap 3 applies
        // colorItems[3] and stores lastColorIndex 3. Tap 3 again opens the dialog. Tap 5 instead
        // applies colorItems[5] and stores 5.
        this.textPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The swatch shows as selected before the tap is acted on, whichever branch
                // follows.
                colorAdapter.setSelectedPosition(position);
                colorAdapter.notifyDataSetChanged();
                // Both picking flags are tested because the previous tap may have armed either
                // one, and the mode flags below decide which target the dialog serves.
                if ((colorPicking || bgColorPicking) && position == lastColorIndex) {
                    if (colorMode && position == lastColorIndex) {
                        com.c.a.a.b.a(Mag_EditActivity.this).a("Choose color").a(textColor).a(c_2.a.FLOWER).b(12).a(new e() {
                            public void a(int selectedColor) {
                            }
                        }).a("ok", new com.c.a.a.a() {
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // The dialog's ok callback gets the chosen color and sets it on
                                // the current text sticker.
                                currentTextSticker.setTextColor(selectedColor);
                            }
                        }).a("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).a().show();
                        // Disarmed, so a third tap on the same swatch applies the swatch color
                        // again instead of reopening the dialog.
                        colorPicking = false;
                        return;
                    } else if (bgColorMode && position == lastColorIndex) {
                        com.c.a.a.b.a(Mag_EditActivity.this).a("Choose color").a(textColor).a(c_2.a.FLOWER).b(12).a(new e() {
                            public void a(int selectedColor) {
                            }
                        }).a("ok", new com.c.a.a.a() {
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Applies the chosen color as the background of the view whose id
                                // is selectedIndex.
                                mainFrame.findViewById(selectedIndex).setBackgroundColor(selectedColor);
                            }
                        }).a("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).a().show();
                        bgColorPicking = false;
                        return;
                    } else {
                        return;
                    }
                } else if (colorMode) {
                    // The swatch color is kept in textColor, which becomes the starting value
                    // passed into the dialog chain on a second tap.
                    textColor = Mag_EditActivity.this.colorItems.get(position).getColor();
                    currentTextSticker.setTextColor(textColor);
                    colorPicking = true;
                    lastColorIndex = position;
                    return;
                } else if (bgColorMode) {
                    textColor = Mag_EditActivity.this.colorItems.get(position).getColor();
                    // Looks up the selected view by id in mainFrame and paints its background with
                    // the swatch color.
                    mainFrame.findViewById(selectedIndex).setBackgroundColor(textColor);
                    bgColorPicking = true;
                    lastColorIndex = position;
                    return;
                } else {
                    return;
                }
            }
        });
        this.fontAdapter = new FontAdapter(this, this.fontFiles, this.fontNames);
        this.fontList.setAdapter(this.fontAdapter);
        this.fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fontAdapter.setSelectedPosition(position);
                fontAdapter.notifyDataSetChanged();
                // Loads the typeface at the same position in fontFiles as the tapped row and
                // applies it to the current text sticker.
                currentTypeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                currentTextSticker.setTypeface(currentTypeface);
            }
        });
        this.fontGridAdapter = new FontGridAdapter(this, this.fontFiles, this.fontNames);
        this.fontGrid.setAdapter(this.fontGridAdapter);
        this.fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fontGridAdapter.setSelectedPosition(position);
                fontGridAdapter.notifyDataSetChanged();
                currentTypeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                currentTextSticker.setTypeface(currentTypeface);
                // Picking from the grid closes it. The flag is updated so the next drawer tap
                // opens it again.
                fontGridVisible = false;
                fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                drawerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                // The grid is set GONE 300 ms later, so the push_up_in animation can play before
                // the view disappears.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        fontGrid.setVisibility(8);
                    }
                }, 300);
            }
        });
        // Always shows the drawer and font list, then toggles the grid. Example: fontGridVisible
        // true means the grid slides away and the flag goes false. The next tap slides it back and
        // sets the flag true.
        this.drawerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                textDialogLayout.setVisibility(8);
                drawerLayout.setVisibility(0);
                fontList.setVisibility(0);
                if (fontGridVisible) {
                    fontGridVisible = false;
                    fontGrid.setVisibility(0);
                    fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                    drawerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            fontGrid.setVisibility(8);
                        }
                    }, 300);
                    return;
                }
                fontGridVisible = true;
                fontGrid.setVisibility(0);
                fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                drawerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
            }
        });

        //actions of the icons in the bottom panel, i.e. delete, add text, edit text, color, font, etc.
        findViewById(R.id.iv_font).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                textPicker.setVisibility(8);
                textDialogLayout.setVisibility(8);
                setTextPanelState("fontclose", "fontdone", "Font");
                fontAdapter.notifyDataSetChanged();
                fontGridAdapter.notifyDataSetChanged();
                // Reads the selected text from textItems at selectedIndex, so the selection must
                // be a valid position.
                currentText = textItems.get(selectedIndex).getText();
                fontList.setVisibility(0);
                fontGrid.setVisibility(0);
                drawerLayout.setVisibility(0);
                fontList.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                drawerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
            }
        });

        // Removes the selected view from mainFrame and closes every panel. The entry in textItems
        // stays, so ids and positions of the other texts do not shift.
        findViewById(R.id.btndelete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                View textView = mainFrame.findViewById(selectedIndex);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                drawerLayout.setVisibility(8);
                mainFrame.removeView(textView);
                hideStickerControls();
                // Same test as the frame tap: the panels close unless this was a first selection
                // of a new text. firstSelection then returns to true.
                if (!firstSelection || selectedIndex == lastSelectedIndex) {
                    firstSelection = true;
                    bottomLayout.setVisibility(8);
                    textPicker.setVisibility(8);
                    bottomLayout2.setVisibility(8);
                }
                textDialogLayout.setVisibility(8);
                // Nothing is selected after a delete, so the save button goes back to saving.
                textConfirmed = false;
                saveButton.setImageResource(R.mipmap.iv_save);
                ((LinearLayout) findViewById(R.id.ll_icon)).setVisibility(0);

            }
        });

        // Opens an empty dialog with editingText false, so confirming adds a new text instead of
        // changing the selected one.
        findViewById(R.id.iv_add_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mainFrame.findViewById(selectedIndex);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                textDialogLayout.setVisibility(8);
                drawerLayout.setVisibility(8);
                editingText = false;
                showTextDialog("");
            }
        });
        findViewById(R.id.iv_text_color).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mainFrame.findViewById(selectedIndex);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                textDialogLayout.setVisibility(8);
                drawerLayout.setVisibility(8);
                colorAdapter.notifyDataSetChanged();
                setTextPanelState("Colorclose", "Colordone", "Color");
                // The palette now targets text color. bgColorMode is cleared so the background
                // branch cannot also run.
                colorMode = true;
                bgColorMode = false;
                // Refreshes the sticker that palette taps and the color dialog will recolor.
                currentTextSticker = textItems.get(selectedIndex).getTextView();
                textPicker.setVisibility(0);
                textPicker.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
            }
        });

        findViewById(R.id.iv_text_bg).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mainFrame.findViewById(selectedIndex);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                textDialogLayout.setVisibility(8);
                drawerLayout.setVisibility(8);
                colorAdapter.notifyDataSetChanged();
                // Opens the same palette with the background pair of actions and title.
                setTextPanelState("BgColorclose", "BgColordone", "Bg Color");
                bgColorMode = true;
                colorMode = false;
                textPicker.setVisibility(0);
                textPicker.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
            }
        });


        findViewById(R.id.iv_front).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                View textView = mainFrame.findViewById(selectedIndex);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                textDialogLayout.setVisibility(8);
                drawerLayout.setVisibility(8);
                // Moves the selected view to the end of mainFrame's child order, so it is drawn
                // over the others.
                textView.bringToFront();
            }
        });

        findViewById(R.id.iv_flip_hori).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                View textView = mainFrame.findViewById(selectedIndex);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                textDialogLayout.setVisibility(8);
                drawerLayout.setVisibility(8);
                // Each tap mirrors the selected view across its vertical axis.
                textView.setScaleX(-textView.getScaleX());
            }
        });


        findViewById(R.id.iv_flip_vert).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                View textView = mainFrame.findViewById(selectedIndex);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                textDialogLayout.setVisibility(8);
                drawerLayout.setVisibility(8);
                // flipped is a single flag for the activity, not per text. Each tap mirrors the
                // selected view upside down with scaleY -1 or restores 1, alternating regardless of
                // which text is selected.
                if (Mag_EditActivity.this.flipped) {
                    flipped = false;
                    textView.setScaleY(-1.0f);
                } else {
                    flipped = true;
                    textView.setScaleY(1.0f);
                }
            }
        });


        // Opens the dialog prefilled with currentText, with editingText true, so confirmTextEdit
        // rewrites the selected sticker instead of adding one.
        findViewById(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mainFrame.findViewById(selectedIndex);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                textDialogLayout.setVisibility(8);
                drawerLayout.setVisibility(8);
                editingText = true;
                showTextDialog(currentText);
            }
        });

        // The shared done icon closes the font and palette panels, then lets confirmTextEdit act
        // on currentAction.
        findViewById(R.id.ll_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mainFrame.findViewById(selectedIndex);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                drawerLayout.setVisibility(8);
                confirmTextEdit();
            }
        });

        // The shared close icon. After the text dialog it also cancels edit mode and slides the
        // dialog panel away. After the font panel or palette it only resets the panel state.
        findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mainFrame.findViewById(selectedIndex);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                drawerLayout.setVisibility(8);
                if (previousAction.matches("textDialogclose")) {
                    editingText = false;
                    setTextPanelState("", "", "Text");
                    textDialogLayout.setVisibility(8);
                    textDialogLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                } else if (previousAction.matches("fontclose")) {
                    setTextPanelState("", "", "Text");
                } else {
                    setTextPanelState("", "", "Text");
                }
            }
        });
    }

    //to hide the controls around text stickers..
    private void hideStickerControls() {
        for (int i = 0; i < this.textItems.size(); i++) {
            View view = this.mainFrame.findViewById(this.textItems.get(i).getViewId());
            if (view instanceof TextStickerView) {
                ((TextStickerView) view).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Builds the Google Mobile Ads interstitial from the admob_inter string. onAdClosed starts the
     * next load, so an ad can be ready for the next gallery pick.
     */
    private com.google.android.gms.ads.InterstitialAd createAdmobInterstitial() {
        com.google.android.gms.ads.InterstitialAd adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitialAd.setAdUnitId(getString(R.string.admob_inter));
        adMobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void a() {
            }

            public void b() {
            }

            public void onAdClosed() {
                loadAdmobAd();
            }
        });
        return adMobInterstitialAd;
    }

    /**
     * Requires admobInterstitial to be set. onCreate creates it before the first call here.
     */
    private void loadAdmobAd() {
        this.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial() {
        // Shows only when the field is set and its isLoaded() check passes.
        if (this.admobInterstitial != null && this.admobInterstitial.isLoaded()) {
            this.admobInterstitial.show();
        }
    }

    private void loadFbInterstitial() {
        // The null check lets this be called before setupFbInterstitial without failing.
        if (this.fbInterstitial != null) {
            this.fbInterstitial.loadAd();
        }
    }

    /**
     * Shows the ad only when it exists and reports itself loaded. Otherwise the call does nothing,
     * and no load is started here.
     */
    private void showFbAdIfLoaded() {
        if (this.fbInterstitial != null && this.fbInterstitial.isAdLoaded()) {
            this.fbInterstitial.show();
        }
    }

    // deselects all stickers, then adds a new one
    public void addNewSticker(int resId) {
        deselectAllStickers();
        createStickerView(resId);
    }

    /**
     * Walks mainFrame's children and deselects each image sticker and each EditTextSticker. An
     * EditTextSticker whose text is empty is also removed, and the keyboard is hidden after each
     * one.
     */
    public void deselectAllStickers() {
        for (int i = 0; i < this.mainFrame.getChildCount(); i++) {
            if (this.mainFrame.getChildAt(i) instanceof StickerView) {
                ((StickerView) findViewById(this.mainFrame.getChildAt(i).getId())).deselect();
            } else if (this.mainFrame.getChildAt(i) instanceof EditTextSticker) {
                EditTextSticker editTV = (EditTextSticker) findViewById(this.mainFrame.getChildAt(i).getId());
                editTV.deselect();
                if (editTV.editText.getText().toString().isEmpty()) {
                    this.mainFrame.removeView(editTV);
                }
                hideKeyboard(this);
            }
        }
    }

    /**
     * Handles the gallery pick. Any result other than RESULT_OK, or a request code other than 3,
     * is ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 comes from pickImageFromGallery.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    this.imageUri = data.getData();
                    try {
                        // If reading or decoding fails, the user is told and the main image stays
                        // as it was.
                        this.pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.imageUri);
                        if (this.pickedBitmap == null) {
                            throw new IOException("not an image");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "image not opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only after a non-null decode, so a failed pick never replaces the
                    // current image.
                    this.mainImage.setImageBitmap(this.pickedBitmap);
                    // The interstitial is shown only after a successful pick.
                    showAdmobInterstitial();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Dispatches toolbar taps by view id. Ids not listed fall to the default case and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // textConfirmed is static, so it is cleared before finishing. Otherwise the next
                // editor would start with the save button in deselect mode.
                textConfirmed = false;
                deselectAllStickers();
                finish();
                return;
            case R.id.ivSave:
                deselectAllStickers();
                // The save button has two roles. With no active text it hides the controls and
                // saves. With a confirmed or selected text (textConfirmed true) it only deselects
                // and closes the panels, and a second press saves.
                if (!textConfirmed) {
                    editCallback.onDeselect();
                    hideStickerControls();
                    try {
                        // From API 23 the storage permission is checked at run time. Without it,
                        // the permission is requested with code 5
                        // and this press returns without saving.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 5);
                                    return;
                                }
                                return;
                            }
                        }
                        // Reached on API levels below 23, or when the permission is already
                        // granted. Any exception from capture or save ends this press silently
                        // through the catch below.
                        saveAndPreview();
                        return;
                    } catch (Exception localException) {
                        return;
                    }
                }
                ((LinearLayout) findViewById(R.id.ll_icon)).setVisibility(0);
                hideStickerControls();
                textConfirmed = false;
                saveButton.setImageResource(R.mipmap.iv_save);
                textPicker.setVisibility(8);
                fontList.setVisibility(8);
                fontGrid.setVisibility(8);
                textDialogLayout.setVisibility(8);
                drawerLayout.setVisibility(8);
                // Same test as the frame tap: the bottom panels close unless a new text was just
                // selected for the first time.
                if (!firstSelection || selectedIndex == lastSelectedIndex) {
                    firstSelection = true;
                    bottomLayout.setVisibility(8);
                    textPicker.setVisibility(8);
                    bottomLayout2.setVisibility(8);
                    return;
                }
                return;
            case R.id.llGallery:
                // A gallery pick starts from a deselected state, so the save button returns to
                // saving.
                textConfirmed = false;
                deselectAllStickers();
                pickImageFromGallery();
                return;
            case R.id.llSticker:
                deselectAllStickers();
                // Opens the sticker sheet after deselecting, so stickers picked from it start with
                // nothing else selected.
                StickerSheet sticker = new StickerSheet();
                sticker.show(getSupportFragmentManager(), sticker.getTag());
                return;
            case R.id.llText:
                // Opens the empty text dialog, then deselects the existing stickers.
                resetTextPanel();
                deselectAllStickers();
                return;
            default:
                return;
        }
    }

    /**
     * The layout must be set before initViews, because every findViewById there depends on it.
     * Both ads are built and start loading before the views are wired.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mag__edit);
        this.admobInterstitial = createAdmobInterstitial();
        loadAdmobAd();
        setupFbInterstitial(this);
        loadFbInterstitial();
        initViews();

    }

    /**
     * Captures mainFrame, writes it, and opens the preview only when the write succeeded. The
     * com.facebook.ads interstitial is shown after either outcome when one is loaded.
     */
    private void saveAndPreview() {
        savedBitmap = captureLayout(mainFrame);
        saveImageToCache(savedBitmap);
        if (imageSaved) {
            startActivity(new Intent(this, Save_PreViewActivity.class));
        }
        showFbAdIfLoaded();

    }

    /**
     * Opens the system image picker over external media. Request code 3 is what onActivityResult
     * matches to load the chosen image.
     */
    private void pickImageFromGallery() {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
    }
}
