// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here:
// the ad type that the listeners receive.
package com.facebook.ads;

public interface Ad {
}
