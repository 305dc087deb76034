/*
 * Lets the user spell a name with an on-screen A to Z keyboard, showing each letter as an image in
 * a horizontal strip, then snapshots that strip and opens PeoplePosterEdit. Each key tap appends
 * one character to enteredText and one ImageView to alphabetContainer, and erase removes one of
 * each, so the string length always matches the child count. On done, a non-empty text is
 * upper-cased, the strip is drawn into a bitmap kept in the static previewBitmap, and the text is
 * passed as the "name" extra. A Facebook interstitial is loaded in onCreate, shown after the
 * editor starts if it is ready, and reloaded on dismissal.
 */
package meltevio.app.postermaker.PosterMaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import meltevio.app.postermaker.R;

public class PeoplePoster extends AppCompatActivity {
    /**
     * Snapshot of the letter strip, set by capturePreview just before PeoplePosterEdit starts. It
     * is static, so it is not carried in the Intent.
     */
    public static Bitmap previewBitmap;
    private ImageView backButton;
    private ImageView doneButton;
    /**
     * Shared by every letter tile: a square of texture_view_size pixels with 5 px margins.
     */
    private LinearLayout.LayoutParams letterParams;
    /**
     * Holds one character per child of alphabetContainer. It starts empty, so pressing done before
     * any key shows the toast.
     */
    private String enteredText = "";
    private InterstitialAd fbInterstitial;
    private LinearLayout alphabetContainer;
    private HorizontalScrollView previewScroll;

    class FbInterstitialListener implements InterstitialAdListener {
        FbInterstitialListener() {
        }

        /**
         * Once the ad is dismissed, a new load is requested on the same fbInterstitial instance.
         */
        @Override
        public void onInterstitialDismissed(Ad ad) {
            PeoplePoster.this.loadInterstitialAd();
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // Errors are only logged and no reload follows, so no interstitial appears again until
            // onCreate runs anew.
            Log.e("fbad", "" + error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }
    }

    /**
     * Creates only the ad object and its listener. loadInterstitialAd must
     * run afterwards.
     */
    private void setupInterstitial(Context context) {
        this.fbInterstitial = new InterstitialAd(context, context.getResources().getString(R.string.fb_inter));
        this.fbInterstitial.setAdListener(new FbInterstitialListener());
    }

    /**
     * Appends one letter tile, reusing the drawable resource id as the view id.
     */
    private void addLetterImage(int drawableId) {
        ImageView letterImage = new ImageView(this);
        letterImage.setLayoutParams(this.letterParams);
        letterImage.setImageResource(drawableId);
        letterImage.setId(drawableId);
        this.alphabetContainer.addView(letterImage);
        // Posted so the scroll runs after the new child is laid out. Scrolling right keeps the
        // newest letter in view.
        this.previewScroll.post(new Runnable() {
            @Override
            public void run() {
                PeoplePoster.this.previewScroll.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.Back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PeoplePoster.this.finish();
            }
        });
        this.doneButton = (ImageView) findViewById(R.id.iv_done);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PeoplePoster.this.openEditor();
            }
        });
        this.previewScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewPreview);
        this.alphabetContainer = (LinearLayout) findViewById(R.id.containerAlphabets);
        // getDimension returns pixels as a float, and the cast drops any fraction.
        int size_image = (int) getResources().getDimension(R.dimen.texture_view_size);
        this.letterParams = new LinearLayout.LayoutParams(size_image, size_image);
        // These margins are in pixels, not dp.
        this.letterParams.setMargins(5, 5, 5, 5);
        // The info card shows until the first key tap swaps the two.
        findViewById(R.id.custom_message).setVisibility(View.GONE);
        findViewById(R.id.custom_info_card).setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the bitmap from the scroll view's first child, the letter row, rather than from the
     * scroll view itself. Height is passed before width to match captureView's parameter order.
     */
    private Bitmap capturePreview() {
        previewBitmap = captureView(this.previewScroll, this.previewScroll.getChildAt(0).getHeight(), this.previewScroll.getChildAt(0).getWidth());
        return previewBitmap;
    }

    private void loadInterstitialAd() {
        if (this.fbInterstitial != null) {
            this.fbInterstitial.loadAd();
        }
    }

    private void showInterstitialIfLoaded() {
        if (this.fbInterstitial != null && this.fbInterstitial.isAdLoaded()) {
            this.fbInterstitial.show();
        }
    }

    public Bitmap captureView(View view, int height, int width) {
        // ARGB_8888 keeps an alpha channel, so areas the view leaves undrawn stay transparent.
        // createBitmap rejects a zero width or height, which a row with no laid-out tiles would
        // give.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            // The background is drawn first so the view's content lands on top of it.
            bgDrawable.draw(canvas);
        } else {
            // With no background, the bitmap is filled with transparent before the view
            // is drawn.
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return image;
    }

    public void openEditor() {
        // Empty text stops here with a long toast, so the capture below never
        // runs on an empty strip.
        if (TextUtils.isEmpty(this.enteredText)) {
            Toast.makeText(this, getString(R.string.enter_some_text), Toast.LENGTH_LONG).show();
            return;
        }
        // Key input is already upper case, so this changes nothing for typed letters. The
        // upper-cased text is stored back in the field.
        this.enteredText = this.enteredText.toUpperCase();
        // previewBitmap is filled before the editor activity is started.
        capturePreview();
        Intent i = new Intent(this, PeoplePosterEdit.class);
        i.putExtra("name", this.enteredText);
        startActivity(i);
        // Shown after startActivity, and only if the ad has already loaded.
        showInterstitialIfLoaded();
    }

    /**
     * Handles a key tap by view id. Every tap, even erase on an empty strip, first swaps the info
     * card for the message view.
     */
    public void onClick(View v) {
        findViewById(R.id.custom_message).setVisibility(View.VISIBLE);
        findViewById(R.id.custom_info_card).setVisibility(View.GONE);
        int childCount;
        switch (v.getId()) {
            // Space also adds a tile, keeping one tile per character.
            case R.id.button_space:
                this.enteredText += " ";
                addLetterImage(R.drawable.space);
                return;
            case R.id.text_a:
                this.enteredText += "A";
                addLetterImage(R.drawable.a);
                return;
            case R.id.text_b:
                this.enteredText += "B";
                addLetterImage(R.drawable.b);
                return;
            case R.id.text_c:
                this.enteredText += "C";
                addLetterImage(R.drawable.c);
                return;
            case R.id.text_d:
                this.enteredText += "D";
                addLetterImage(R.drawable.d);
                return;
            case R.id.text_e:
                this.enteredText += "E";
                addLetterImage(R.drawable.e);
                return;
            case R.id.text_erase:
                // Removes the last tile and the last character together. Example: with "AB" and
                // two tiles, childCount is 2, so the tile at index 1 is removed and substring(0,
                // 1) leaves "A". On an empty strip nothing changes.
                childCount = this.alphabetContainer.getChildCount();
                if (childCount > 0) {
                    this.alphabetContainer.removeViewAt(childCount - 1);
                    this.enteredText = this.enteredText.substring(0, childCount - 1);
                    return;
                }
                return;
            case R.id.text_f:
                this.enteredText += "F";
                addLetterImage(R.drawable.f);
                return;
            case R.id.text_g:
                this.enteredText += "G";
                addLetterImage(R.drawable.g);
                return;
            case R.id.text_h:
                this.enteredText += "H";
                addLetterImage(R.drawable.h);
                return;
            case R.id.text_i:
                this.enteredText += "I";
                addLetterImage(R.drawable.i);
                return;
            case R.id.text_j:
                this.enteredText += "J";
                addLetterImage(R.drawable.j);
                return;
            case R.id.text_k:
                this.enteredText += "K";
                addLetterImage(R.drawable.k);
                return;
            case R.id.text_l:
                this.enteredText += "L";
                addLetterImage(R.drawable.l);
                return;
            case R.id.text_m:
                this.enteredText += "M";
                addLetterImage(R.drawable.m);
                return;
            case R.id.text_n:
                this.enteredText += "N";
                addLetterImage(R.drawable.n);
                return;
            case R.id.text_o:
                this.enteredText += "O";
                addLetterImage(R.drawable.o);
                return;
            case R.id.text_p:
                this.enteredText += "P";
                addLetterImage(R.drawable.p);
                return;
            case R.id.text_q:
                this.enteredText += "Q";
                addLetterImage(R.drawable.q);
                return;
            case R.id.text_r:
                this.enteredText += "R";
                addLetterImage(R.drawable.r);
                return;
            case R.id.text_s:
                this.enteredText += "S";
                addLetterImage(R.drawable.s);
                return;
            case R.id.text_t:
                this.enteredText += "T";
                addLetterImage(R.drawable.t);
                return;
            case R.id.text_u:
                this.enteredText += "U";
                addLetterImage(R.drawable.u);
                return;
            case R.id.text_v:
                this.enteredText += "V";
                addLetterImage(R.drawable.v);
                return;
            case R.id.text_w:
                this.enteredText += "W";
                addLetterImage(R.drawable.w);
                return;
            case R.id.text_x:
                this.enteredText += "X";
                addLetterImage(R.drawable.x);
                return;
            case R.id.text_y:
                this.enteredText += "Y";
                addLetterImage(R.drawable.y);
                return;
            case R.id.text_z:
                this.enteredText += "Z";
                addLetterImage(R.drawable.z);
                return;
            // Ids without a case only get the visibility swap made above.
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_poster);
        // setupInterstitial must come before loadInterstitialAd, which skips a null ad.
        setupInterstitial(this);
        loadInterstitialAd();
        // initViews runs after setContentView, because it looks up and wires that layout's views.
        initViews();
    }
}
