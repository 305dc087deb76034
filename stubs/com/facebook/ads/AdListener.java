// Stand-in for the Facebook Audience Network SDK: callbacks of an ad's life.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}
