package com.teldalin.stickerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teldalin.collegeview.MultiTouchListener;

/**
 * A sticker in the editor: its content inside a border, a delete handle at the top left, a
 * resize/rotate handle at the bottom right and, where the content can be edited, an edit handle at
 * the top right. Dragging the sticker moves it; dragging the resize handle scales and turns it
 * about its centre; any touch shows its controls, brings it to the front and tells onTop.
 */
public abstract class MyStickerView extends FrameLayout {
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(MyStickerView view);

        void onTop(MyStickerView view);

        void onAddText();
    }

    protected final View mainView;
    private final GradientDrawable border = new GradientDrawable();
    private final ImageView ivDelete, ivScale, ivEdit;
    private OperationListener operationListener;
    private float startDistance, startAngle, startScale, startRotation;

    protected MyStickerView(Context context, View mainView, boolean editable) {
        super(context);
        this.mainView = mainView;
        int handle = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(mainView, contentParams);
        border.setStroke(2, 0xFF757575, 8, 6);
        mainView.setBackground(border);
        ivDelete = addHandle(handle, Gravity.TOP | Gravity.START, 0xFFE53935);
        ivDelete.setOnClickListener(v -> onDeleteTapped());
        ivScale = addHandle(handle, Gravity.BOTTOM | Gravity.END, 0xFF1E88E5);
        ivScale.setOnTouchListener(this::onScaleHandleTouch);
        ivEdit = editable ? addHandle(handle, Gravity.TOP | Gravity.END, 0xFF43A047) : null;
        if (ivEdit != null) {
            ivEdit.setOnClickListener(v -> onEditTapped());
        }
        setOnTouchListener(new MultiTouchListener());
    }

    private ImageView addHandle(int size, int gravity, int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(dot);
        addView(view, new LayoutParams(size, size, gravity));
        return view;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        mainView.setBackground(hidden ? null : border);
        ivDelete.setVisibility(visibility);
        ivScale.setVisibility(visibility);
        if (ivEdit != null) {
            ivEdit.setVisibility(visibility);
        }
    }

    /** Every touch on the sticker, its handles included, selects it first. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setControlItemsHidden(false);
            bringToFront();
            onTopTouched();
        }
        return false;
    }

    /** Scales by the pointer's distance from the centre and turns by its angle, both in the parent's frame. */
    private boolean onScaleHandleTouch(View handle, MotionEvent event) {
        float[] point = {event.getX() + handle.getLeft(), event.getY() + handle.getTop()};
        getMatrix().mapPoints(point);
        float dx = point[0] - (getTranslationX() + getWidth() / 2f);
        float dy = point[1] - (getTranslationY() + getHeight() / 2f);
        float distance = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDistance = distance;
            startAngle = angle;
            startScale = getScaleX();
            startRotation = getRotation();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
            setScaleX(startScale * distance / startDistance);
            setScaleY(startScale * distance / startDistance);
            setRotation(startRotation + angle - startAngle);
        }
        return true;
    }

    protected void onTopTouched() {
        if (operationListener != null) {
            operationListener.onTop(this);
        }
    }

    protected void onDeleteTapped() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    protected void onEditTapped() {
        if (operationListener != null) {
            operationListener.onEdit(this);
        }
    }
}
