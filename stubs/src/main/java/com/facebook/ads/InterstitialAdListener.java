/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served here): no ad network
 * is reached, so every interstitial load answers no-fill and the app goes on as it does offline.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
