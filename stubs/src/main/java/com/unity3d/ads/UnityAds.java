/*
 * Stand-in for the Unity Ads SDK (an ad service, not served here): no ad is ever ready, so the
 * app goes straight on to the next screen.
 */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, SHOW_ERROR }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    /** No ad to show: the listener hears that it finished with an error. */
    public static void show(Activity activity, String placementId) {
        if (listener != null) {
            listener.onUnityAdsFinish(placementId, FinishState.ERROR);
        }
    }
}
