/*
 * Stand-in for GPUImage's offscreen renderer: Robolectric, the host here, has no OpenGL (EGL), so
 * this shadow hands the picture back unchanged where a phone would render it through the filter.
 */
package com.teldalin.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {
    /** Runs give the device OpenGL ES 2.0, as a phone has, so that GPUImageView inflates. */
    public static void giveDeviceOpenGles2(Context context) {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
