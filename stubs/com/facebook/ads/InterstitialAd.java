// Stand-in for the Facebook Audience Network SDK: a full-screen ad. With no ad network here an ad
// never fills: each load tells the listener onError, and nothing is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * onError arrives synchronously inside loadAd; the real SDK answers later, after a network
     * request.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill: no ad network"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** There never is a loaded ad to show. */
    public boolean show() {
        return false;
    }
}
