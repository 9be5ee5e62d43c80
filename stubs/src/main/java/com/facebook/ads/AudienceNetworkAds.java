/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served here): no ad network
 * is reached, so every interstitial load answers no-fill and the app goes on as it does offline.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to start: no ad network is reached. */
    public static void initialize(Context context) {
    }
}
