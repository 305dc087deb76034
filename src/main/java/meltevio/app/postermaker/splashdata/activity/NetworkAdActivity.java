/*
 * Keeps one Facebook interstitial per screen and loads it at three moments: when the screen is
 * created, when a shown ad is dismissed, and when the receiver calls onNetworkChanged. The
 * receiver is registered in onResume and unregistered in onPause, so connectivity broadcasts reach
 * the screen only while it is in the foreground. Subclasses get all of this by calling
 * super.onCreate. This class only loads the ad and never calls show on it.
 */
package meltevio.app.postermaker.splashdata.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import meltevio.app.postermaker.R;
import meltevio.app.postermaker.splashdata.receiver.NetworkChangeReceiver;

/**
 * A screen that loads its interstitial on start and again on each connectivity change, which
 * NetworkChangeReceiver reports while the screen runs.
 */
public abstract class NetworkAdActivity extends AppCompatActivity {
    /**
     * Built with the activity itself so the receiver can report back to this screen; the one
     * instance is reused on every resume and pause.
     */
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver(this);
    private InterstitialAd fbInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fbInterstitial = new InterstitialAd(this, getString(R.string.fb_inter));
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // The "" + prefix turns a null error message into the text null, so the log call
                // always gets a string.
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
        loadInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call must stay paired with the unregister in onPause, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkChangeReceiver);
        super.onPause();
    }

    public void onNetworkChanged() {
        loadInterstitial();
    }

    private void loadInterstitial() {
        if (fbInterstitial != null) {
            fbInterstitial.loadAd();
        }
    }
}
