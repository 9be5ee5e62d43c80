package com.teldalin.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's ripple button: the served RippleView, whose listener fires when the ripple ends.
 */
public class RippleView extends com.andexert.library.RippleView {
    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
