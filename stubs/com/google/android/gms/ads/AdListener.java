// Stand-in for Google Mobile Ads (not served by any registry reachable here): callbacks of an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
