/*
 * Stand-in for GPUImage's offscreen renderer: Robolectric, the host here, has no OpenGL (EGL), so
 * this shadow hands the picture back unchanged where a phone would render it through the filter.
 */
package com.teldalin.stubs;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {
    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
