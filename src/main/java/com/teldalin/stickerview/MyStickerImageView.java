/*
 * The sticker's content is a plain ImageView with no edit handle, because editable is false, and
 * drawables are set directly on it.
 */
package com.teldalin.stickerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An image sticker.
 */
public class MyStickerImageView extends MyStickerView {
    public MyStickerImageView(Context context) {
        super(context, new ImageView(context), false);
    }

    public void setImageDrawable(Drawable drawable) {
        ((ImageView) mainView).setImageDrawable(drawable);
    }
}
