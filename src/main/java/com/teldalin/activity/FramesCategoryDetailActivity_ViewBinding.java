/*
 * Connects FramesCategoryDetailActivity's seven view fields to their ids in a given root and
 * releases them on unbind. Each lookup is required, so a missing id or a view of the wrong type
 * throws while binding, and the error names the field.
 */
package com.teldalin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.R;
import com.teldalin.utils.RippleView;

public class FramesCategoryDetailActivity_ViewBinding implements Unbinder {
  private FramesCategoryDetailActivity target;

  /**
   * Roots the search at the window's decor view, which only holds these views once setContentView
   * has run.
   */
  public FramesCategoryDetailActivity_ViewBinding(FramesCategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FramesCategoryDetailActivity_ViewBinding(FramesCategoryDetailActivity target,
      View source) {
    this.target = target;

    // The field is named rvFramesCategory but is bound to the rvFramesCategoryDetail id.
    target.rvFramesCategory = Utils.findRequiredViewAsType(source, R.id.rvFramesCategoryDetail, "field 'rvFramesCategory'", RecyclerView.class);
    target.rvBack = Utils.findRequiredViewAsType(source, R.id.rvBack, "field 'rvBack'", RippleView.class);
    target.rvSave = Utils.findRequiredViewAsType(source, R.id.rvSave, "field 'rvSave'", RippleView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RippleView.class);
    target.rvDelete = Utils.findRequiredViewAsType(source, R.id.rvDelete, "field 'rvDelete'", RippleView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    FramesCategoryDetailActivity target = this.target;
    // Unbinding twice throws; the first call drops the activity reference so these bindings can't
    // be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFramesCategory = null;
    target.rvBack = null;
    target.rvSave = null;
    target.rvShare = null;
    target.rvDelete = null;
    target.tvHeading = null;
    target.txtDescription = null;
  }
}
