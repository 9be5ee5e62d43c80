/*
 * Looks up FrameSelectionActivity's five header views by id and assigns them, and unbind nulls
 * them again. The one-argument constructor searches from the window's decor view. ButterKnife's
 * Utils rejects any missing or wrongly typed view, naming the field in its message.
 */
package com.teldalin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.R;
import com.teldalin.utils.RippleView;

public class FrameSelectionActivity_ViewBinding implements Unbinder {
  private FrameSelectionActivity target;

  @UiThread
  public FrameSelectionActivity_ViewBinding(FrameSelectionActivity target) {
    // Searches the decor view, so the content view must be set first, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameSelectionActivity_ViewBinding(FrameSelectionActivity target, View source) {
    this.target = target;

    target.rvBack = Utils.findRequiredViewAsType(source, R.id.rvBack, "field 'rvBack'", RippleView.class);
    target.rvSave = Utils.findRequiredViewAsType(source, R.id.rvSave, "field 'rvSave'", RippleView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RippleView.class);
    target.rvDelete = Utils.findRequiredViewAsType(source, R.id.rvDelete, "field 'rvDelete'", RippleView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameSelectionActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBack = null;
    target.rvSave = null;
    target.rvShare = null;
    target.rvDelete = null;
    target.tvHeading = null;
  }
}
