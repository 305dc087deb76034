/*
 * Shows a three-column grid of poster templates and opens the editor for the one tapped.
 * MainActivity.selectedCategory is set before this screen starts, and it picks which of three
 * resource-id arrays feeds the ImageAdapter. A tap stores the grid position in the static
 * selectedIndex and then starts Mag_EditActivity. A Facebook interstitial is created and loaded in
 * onCreate, shown after a tap only if it has finished loading, and reloaded each time it is
 * dismissed, so one ad object serves the whole lifetime of the screen.
 */
package meltevio.app.postermaker.PosterMaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import meltevio.app.postermaker.PosterMaker.adapter.ImageAdapter;
import meltevio.app.postermaker.PosterMaker.listener.ItemClickListener;
import meltevio.app.postermaker.R;

public class MagazinePoster extends AppCompatActivity implements ItemClickListener {
    /**
     * Position of the last tapped template, static so it outlives this activity. It indexes
     * whichever array the current category chose, so with category 2 it stays below 22.
     */
    public static int selectedIndex;
    private InterstitialAd fbInterstitial;
    private ImageAdapter imageAdapter;
    private RecyclerView recyclerView;
    private ImageView backButton;
    /**
     * Category 0 templates, 33 entries; grid position n shows entry n.
     */
    int[] magazineImages = new int[]{R.mipmap.mag_1, R.mipmap.mag_2, R.mipmap.mag_3, R.mipmap.mag_4, R.mipmap.mag_5, R.mipmap.mag_6, R.mipmap.mag_7, R.mipmap.mag_8, R.mipmap.mag_9, R.mipmap.mag_10, R.mipmap.mag_11, R.mipmap.mag_12, R.mipmap.mag_13, R.mipmap.mag_14, R.mipmap.mag_15, R.mipmap.mag_16, R.mipmap.mag_17, R.mipmap.mag_18, R.mipmap.mag_19, R.mipmap.mag_20, R.mipmap.mag_21, R.mipmap.mag_22, R.mipmap.mag_23, R.mipmap.mag_24, R.mipmap.mag_25, R.mipmap.mag_26, R.mipmap.mag_27, R.mipmap.mag_28, R.mipmap.mag_29, R.mipmap.mag_30, R.mipmap.mag_31, R.mipmap.mag_32, R.mipmap.mag_33};
    /**
     * Category 1 templates, 32 entries.
     */
    int[] pipImages = new int[]{R.mipmap.pip_1, R.mipmap.pip_2, R.mipmap.pip_3, R.mipmap.pip_4, R.mipmap.pip_5, R.mipmap.pip_6, R.mipmap.pip_7, R.mipmap.pip_8, R.mipmap.pip_9, R.mipmap.pip_10, R.mipmap.pip_11, R.mipmap.pip_12, R.mipmap.pip_13, R.mipmap.pip_14, R.mipmap.pip_15, R.mipmap.pip_16, R.mipmap.pip_17, R.mipmap.pip_18, R.mipmap.pip_19, R.mipmap.pip_20, R.mipmap.pip_21, R.mipmap.pip_22, R.mipmap.pip_23, R.mipmap.pip_24, R.mipmap.pip_25, R.mipmap.pip_26, R.mipmap.pip_27, R.mipmap.pip_28, R.mipmap.pip_29, R.mipmap.pip_30, R.mipmap.pip_31, R.mipmap.pip_32};
    /**
     * Category 2 templates, 22 entries.
     */
    int[] mobileImages = new int[]{R.mipmap.mob_1, R.mipmap.mob_2, R.mipmap.mob_3, R.mipmap.mob_4, R.mipmap.mob_5, R.mipmap.mob_6, R.mipmap.mob_7, R.mipmap.mob_8, R.mipmap.mob_9, R.mipmap.mob_10, R.mipmap.mob_11, R.mipmap.mob_12, R.mipmap.mob_13, R.mipmap.mob_14, R.mipmap.mob_15, R.mipmap.mob_16, R.mipmap.mob_17, R.mipmap.mob_18, R.mipmap.mob_19, R.mipmap.mob_20, R.mipmap.mob_21, R.mipmap.mob_22};

    /**
     * Only dismissal and error do any work; the other callbacks are left empty.
     */
    class FbInterstitialListener implements InterstitialAdListener {
        FbInterstitialListener() {
        }

        /**
         * Once the ad is dismissed, a new load is requested on the same fbInterstitial instance.
         */
        @Override
        public void onInterstitialDismissed(Ad ad) {
            MagazinePoster.this.loadInterstitial();
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // Failures are only logged. In this class loadInterstitial is called only from
            // onCreate and on dismissal, so after an error no new request is made until the
            // activity is created again.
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

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            MagazinePoster.this.finish();
        }
    }

    private void setupInterstitial(Context context) {
        this.fbInterstitial = new InterstitialAd(context, context.getResources().getString(R.string.fb_inter));
        this.fbInterstitial.setAdListener(new FbInterstitialListener());
    }

    private void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.mag_rec);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // A category outside 0 to 2 leaves the grid with no adapter, so it shows no cells and
        // onItemClick cannot fire.
        if (MainActivity.selectedCategory == 0) {
            this.imageAdapter = new ImageAdapter(this.magazineImages, this);
            this.recyclerView.setAdapter(this.imageAdapter);
        } else if (MainActivity.selectedCategory == 1) {
            this.imageAdapter = new ImageAdapter(this.pipImages, this);
            this.recyclerView.setAdapter(this.imageAdapter);
        } else if (MainActivity.selectedCategory == 2) {
            this.imageAdapter = new ImageAdapter(this.mobileImages, this);
            this.recyclerView.setAdapter(this.imageAdapter);
        }
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new BackClickListener());
    }

    /**
     * The null check covers a call made before setupInterstitial has assigned the field.
     */
    private void loadInterstitial() {
        if (this.fbInterstitial != null) {
            this.fbInterstitial.loadAd();
        }
    }

    /**
     * An ad that is not ready is skipped, not queued, so the tap only navigates.
     */
    private void showInterstitial() {
        if (this.fbInterstitial != null && this.fbInterstitial.isAdLoaded()) {
            this.fbInterstitial.show();
        }
    }

    @Override
    public void onItemClick(View view, int position, boolean isClicked) {
        // All three branches do the same work; the checks only make a category outside 0 to 2
        // ignore the tap. Example: with category 1 and a tap on the fourth cell, selectedIndex
        // becomes 3, which is the pip_4 entry.
        if (MainActivity.selectedCategory == 0) {
            selectedIndex = position;
            // Rebinds the cells after selectedIndex changes.
            this.imageAdapter.notifyDataSetChanged();
            startActivity(new Intent(this, Mag_EditActivity.class));
            showInterstitial();
        } else if (MainActivity.selectedCategory == 1) {
            selectedIndex = position;
            this.imageAdapter.notifyDataSetChanged();
            startActivity(new Intent(this, Mag_EditActivity.class));
            showInterstitial();
        } else if (MainActivity.selectedCategory == 2) {
            selectedIndex = position;
            this.imageAdapter.notifyDataSetChanged();
            startActivity(new Intent(this, Mag_EditActivity.class));
            showInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_poster);
        // setupInterstitial must come before loadInterstitial, whose null check would otherwise
        // skip the first load. initViews runs last because it looks up views from the layout set
        // above.
        setupInterstitial(this);
        loadInterstitial();
        initViews();
    }
}
