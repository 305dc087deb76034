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

    /** Requests an ad. */
    public void a() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill: no ad network"));
        }
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad; there never is one. */
    public boolean c() {
        return false;
    }
}
