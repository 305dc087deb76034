// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: callbacks of an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdClosed() {
    }
}
