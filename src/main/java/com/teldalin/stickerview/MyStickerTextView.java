package com.teldalin.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.teldalin.activity.EditorActivity;

/**
 * A text sticker. The one touched last is the editor's current text sticker, which the font and
 * colour dialog writes to; its edit handle opens that dialog on its text.
 */
public class MyStickerTextView extends MyTextStickerView {
    public MyStickerTextView(Context context) {
        super(context, new TextView(context));
        TextView textView = (TextView) mainView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(8, 8, 8, 8);
    }

    public void setText(String text) {
        ((TextView) mainView).setText(text);
    }

    public String getText() {
        return ((TextView) mainView).getText().toString();
    }

    public void setTypeFace(Typeface typeface) {
        ((TextView) mainView).setTypeface(typeface);
    }

    public void setColor(int color) {
        ((TextView) mainView).setTextColor(color);
    }

    @Override
    protected void onTopTouched() {
        EditorActivity.myStickerTextView = this;
        super.onTopTouched();
    }

    @Override
    protected void onEditTapped() {
        EditorActivity.fontPicker("edit");
        super.onEditTapped();
    }
}
