// Stand-in for the Facebook Audience Network SDK (not served by any registry reachable here):
// the ad type that the listeners receive.
package com.facebook.ads;

public interface Ad {
}
