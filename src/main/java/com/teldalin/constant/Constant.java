package com.teldalin.constant;

import android.graphics.Bitmap;

import com.teldalin.MyApplication;

/**
 * Values shared between the screens: the ad settings from the update check, the application, the
 * screen that chose the editor's frame with that frame, and the composition handed to the filters.
 */
public class Constant {
    public static int DataDisplay = 0;
    public static String FbADID = "";
    public static MyApplication myApp;
    public static String screenFlag;
    public static int frameId;
    public static String frameName;
    public static Bitmap bitmap;
}
