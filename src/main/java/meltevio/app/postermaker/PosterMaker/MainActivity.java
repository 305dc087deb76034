/*
 * Home screen that routes to the poster makers and runs three ads. Five image buttons share one
 * click handler, and each tap starts a screen and then shows an interstitial if one is ready. The
 * magazine, PIP and mobile buttons all open MagazinePoster after writing 0, 1 or 2 into the static
 * selectedCategory that screen reads. The people button opens PeoplePoster, and the creation
 * button opens MyCreationActivity. An AdMob and a Facebook interstitial are each loaded in
 * onCreate and reloaded on close, a Facebook native ad is inflated into the layout once it loads,
 * and back goes to ExitActivity.
 */
package meltevio.app.postermaker.PosterMaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import meltevio.app.postermaker.R;
import meltevio.app.postermaker.splashdata.activity.ExitActivity;
import meltevio.app.postermaker.splashdata.activity.MyCreationActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    // 0 = magazine, 1 = PIP, 2 = mobile templates
    public static int selectedCategory = 0;
    /**
     * Shown after the people and the three template buttons; fbInterstitial is shown only after
     * the creation button.
     */
    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    /**
     * Replaced on each loadNativeAd call. The listener reads this field rather than its Ad
     * argument.
     */
    private NativeAd nativeAd;
    private ImageView magazineButton;
    private ImageView pipButton;
    private ImageView mobileButton;
    private ImageView peopleButton;
    private ImageView creationButton;

    /**
     * Builds the native ad card once the ad has data. It binds text, icon and media into the
     * ad_unit layout and registers the card for clicks.
     */
    class NativeAdLoadListener implements AdListener {
        NativeAdLoadListener() {
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Releases views registered by an earlier load before the container is filled again.
            if (MainActivity.this.nativeAd != null) {
                MainActivity.this.nativeAd.unregisterView();
            }
            MainActivity.this.nativeAdContainer = (LinearLayout) MainActivity.this.findViewById(R.id.native_ad_container);
            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            // Inflated with attachToRoot false so it takes the container's layout params without
            // being attached yet; addView below attaches it.
            MainActivity.this.adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, MainActivity.this.nativeAdContainer, false);
            // Clearing the container first stops a repeated onAdLoaded from stacking several ad
            // units.
            if (MainActivity.this.nativeAdContainer != null) {
                MainActivity.this.nativeAdContainer.removeAllViews();
            }
            MainActivity.this.nativeAdContainer.addView(MainActivity.this.adView);
            ImageView nativeAdIcon = (ImageView) MainActivity.this.adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) MainActivity.this.adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) MainActivity.this.adView.findViewById(R.id.native_ad_media);
            TextView nativeSocialContext = (TextView) MainActivity.this.adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) MainActivity.this.adView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) MainActivity.this.adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdTitle.setText(MainActivity.this.nativeAd.getAdTitle());
            nativeSocialContext.setText(MainActivity.this.nativeAd.getAdSocialContext());
            nativeAdBody.setText(MainActivity.this.nativeAd.getAdBody());
            nativeAdCallToAction.setText(MainActivity.this.nativeAd.getAdCallToAction());
            // The icon image is downloaded by the SDK helper, while the media goes through the
            // MediaView.
            NativeAd.downloadAndDisplayImage(MainActivity.this.nativeAd.getAdIcon(), nativeAdIcon);
            nativeAdMedia.setNativeAd(MainActivity.this.nativeAd);
            ((LinearLayout) MainActivity.this.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(MainActivity.this, MainActivity.this.nativeAd, true));
            // The whole container is registered, but only the title and the call-to-action are
            // passed as clickable views.
            List<View> clickableViews = new ArrayList();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            MainActivity.this.nativeAd.registerViewForInteraction(MainActivity.this.nativeAdContainer, clickableViews);
        }

        /**
         * A failed native load leaves the container as the layout defines it.
         */
        @Override
        public void onError(Ad ad, AdError error) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    /**
     * Only builds the ad and its listener; loadFbInterstitial issues the request and must run
     * afterwards.
     */
    private void setupFbInterstitial(Context context) {
        this.fbInterstitial = new com.facebook.ads.InterstitialAd(context, context.getResources().getString(R.string.fb_inter));
        this.fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Once the ad is dismissed, a new load is requested on the same fbInterstitial
                // instance.
                MainActivity.this.loadFbInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Errors are only logged. A reload comes only after a dismissal, so after an error
                // this ad stays unloaded until onCreate runs again.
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
        });
    }

    /**
     * All five buttons share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    private void initViews() {
        this.magazineButton = (ImageView) findViewById(R.id.llmagazin);
        this.pipButton = (ImageView) findViewById(R.id.llpiptype);
        this.mobileButton = (ImageView) findViewById(R.id.llmobile);
        this.peopleButton = (ImageView) findViewById(R.id.llstart);
        this.creationButton = (ImageView) findViewById(R.id.llcreation);
        this.magazineButton.setOnClickListener(this);
        this.pipButton.setOnClickListener(this);
        this.mobileButton.setOnClickListener(this);
        this.peopleButton.setOnClickListener(this);
        this.creationButton.setOnClickListener(this);
    }

    private void loadFbInterstitial() {
        if (this.fbInterstitial != null) {
            this.fbInterstitial.loadAd();
        }
    }

    private void showFbInterstitial() {
        if (this.fbInterstitial != null && this.fbInterstitial.isAdLoaded()) {
            this.fbInterstitial.show();
        }
    }

    /**
     * Builds the AdMob interstitial with the admob_inter unit id and a listener that asks for a
     * fresh ad whenever one is closed.
     */
    private InterstitialAd createAdmobInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_inter));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            // Once the ad is closed, loadAdmobInterstitial is called again on the same instance.
            @Override
            public void onAdClosed() {
                MainActivity.this.loadAdmobInterstitial();
            }
        });
        return interstitialAd;
    }

    /**
     * Uses admobInterstitial with no null check, so it may only run after createAdmobInterstitial
     * has set the field, as onCreate arranges.
     */
    private void loadAdmobInterstitial() {
        this.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * An ad that is not loaded yet is skipped, not queued, and the tap just navigates.
     */
    private void showAdmobInterstitial() {
        if (this.admobInterstitial != null && this.admobInterstitial.isLoaded()) {
            this.admobInterstitial.show();
        }
    }

    /**
     * Creates a new NativeAd on each call and starts loading; the result arrives in
     * NativeAdLoadListener.onAdLoaded.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
        this.nativeAd.setAdListener(new NativeAdLoadListener());
        this.nativeAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The AdMob ad must exist before loadAdmobInterstitial dereferences it. initViews comes
        // last, once setContentView has provided the buttons.
        this.admobInterstitial = createAdmobInterstitial();
        loadAdmobInterstitial();
        setupFbInterstitial(this);
        loadFbInterstitial();
        loadNativeAd();
        initViews();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, ExitActivity.class);
        // ExitActivity replaces the whole task instead of back finishing this screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        // Each case starts its screen first and then tries an interstitial. Ids with no case fall
        // to default and do nothing.
        switch (v.getId()) {
            case R.id.llcreation:
                startActivity(new Intent(this, MyCreationActivity.class));
                showFbInterstitial();
                return;
            case R.id.llstart:
                startActivity(new Intent(this, PeoplePoster.class));
                showAdmobInterstitial();
                return;
            case R.id.llmagazin:
                // selectedCategory must be written before startActivity, because MagazinePoster
                // reads it in initViews to pick its image array.
                selectedCategory = 0;
                startActivity(new Intent(this, MagazinePoster.class));
                showAdmobInterstitial();
                return;
            case R.id.llpiptype:
                selectedCategory = 1;
                startActivity(new Intent(this, MagazinePoster.class));
                showAdmobInterstitial();
                return;
            case R.id.llmobile:
                selectedCategory = 2;
                startActivity(new Intent(this, MagazinePoster.class));
                showAdmobInterstitial();
                return;
            default:
                return;
        }
    }
}
