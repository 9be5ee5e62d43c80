/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served here): no ad network
 * is reached, so every interstitial load answers no-fill and the app goes on as it does offline.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
