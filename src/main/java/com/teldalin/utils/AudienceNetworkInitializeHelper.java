package com.teldalin.utils;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Audience Network before a screen builds its interstitials.
 */
public class AudienceNetworkInitializeHelper {
    public static void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
