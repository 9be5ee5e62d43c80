/*
 * Publishes the application context and the instance itself through static fields in onCreate, and
 * offers a check for an active network connection.
 */
package com.teldalin;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.teldalin.constant.Constant;

public class MyApplication extends Application {
    public static Context mAppContext;
    /**
     * Shared counter that FrameSelectionActivity reads through Constant.myApp; its parity decides
     * whether an ad is loaded.
     */
    public int adcounterGlobal = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = getApplicationContext();
        Constant.myApp = this;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
