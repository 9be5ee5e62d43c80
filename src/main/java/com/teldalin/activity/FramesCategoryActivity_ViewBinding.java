/*
 * Wires FramesCategoryActivity's RecyclerView and back RippleView fields to views found in a given
 * root, and clears them again on unbind. Every lookup is required, so a missing id or a view of
 * another type throws while binding.
 */
package com.teldalin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.R;
import com.teldalin.utils.RippleView;

public class FramesCategoryActivity_ViewBinding implements Unbinder {
  private FramesCategoryActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public FramesCategoryActivity_ViewBinding(FramesCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FramesCategoryActivity_ViewBinding(FramesCategoryActivity target, View source) {
    this.target = target;

    target.rvFramesCategory = Utils.findRequiredViewAsType(source, R.id.rvFramesCategory, "field 'rvFramesCategory'", RecyclerView.class);
    target.rlDirectBack = Utils.findRequiredViewAsType(source, R.id.rl_direct_back, "field 'rlDirectBack'", RippleView.class);
  }

  @Override
  public void unbind() {
    FramesCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFramesCategory = null;
    target.rlDirectBack = null;
  }
}
