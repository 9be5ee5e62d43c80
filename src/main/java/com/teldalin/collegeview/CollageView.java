package com.teldalin.collegeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The editor's photo under the frame; MultiTouchListener moves, scales and rotates it.
 */
public class CollageView extends AppCompatImageView {
    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
