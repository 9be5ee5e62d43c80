/*
 * Passing editable as true gives these stickers the edit handle. The three hooks are overridden to
 * report to this class's own listener type, so the base class's listener is never called from
 * here. Subclasses that override a hook and call super end up here.
 */
package com.teldalin.stickerview;

import android.content.Context;
import android.view.View;

/**
 * A sticker whose content is edited: it has an edit handle and tells its own listener.
 */
public abstract class MyTextStickerView extends MyStickerView {
    public interface OperationListener {
        void onEdit(MyTextStickerView view);

        void onTop(MyTextStickerView view);

        void onDeleteClick();
    }

    private OperationListener textOperationListener;

    protected MyTextStickerView(Context context, View mainView) {
        super(context, mainView, true);
    }

    /**
     * This overloads rather than overrides the base setter, because the parameter type differs.
     * Passing a base OperationListener goes to the base field, which these hooks ignore.
     */
    public void setOperationListener(OperationListener operationListener) {
        this.textOperationListener = operationListener;
    }

    @Override
    protected void onTopTouched() {
        // With no listener set, a touch still brings the sticker forward but nobody is told.
        if (textOperationListener != null) {
            textOperationListener.onTop(this);
        }
    }

    @Override
    protected void onDeleteTapped() {
        if (textOperationListener != null) {
            textOperationListener.onDeleteClick();
        }
    }

    @Override
    protected void onEditTapped() {
        if (textOperationListener != null) {
            textOperationListener.onEdit(this);
        }
    }
}
