/*
 * Assigns ImageListActivity's view fields from a given root and sets them back to null on unbind.
 * Every lookup is required and throws if an id is missing or the view has another type.
 */
package com.teldalin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.R;
import com.teldalin.utils.RippleView;

public class ImageListActivity_ViewBinding implements Unbinder {
  private ImageListActivity target;

  /**
   * Looks inside the window's decor view, so setContentView must have run first.
   */
  public ImageListActivity_ViewBinding(ImageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageListActivity_ViewBinding(ImageListActivity target, View source) {
    this.target = target;

    target.rvBack = Utils.findRequiredViewAsType(source, R.id.rvBack, "field 'rvBack'", RippleView.class);
    target.rvSave = Utils.findRequiredViewAsType(source, R.id.rvSave, "field 'rvSave'", RippleView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RippleView.class);
    target.rvDelete = Utils.findRequiredViewAsType(source, R.id.rvDelete, "field 'rvDelete'", RippleView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    // rvAlbumsList is filled from the rvCreation id; the names differ, and the layout id is what
    // decides.
    target.rvAlbumsList = Utils.findRequiredViewAsType(source, R.id.rvCreation, "field 'rvAlbumsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ImageListActivity target = this.target;
    // A second unbind throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBack = null;
    target.rvSave = null;
    target.rvShare = null;
    target.rvDelete = null;
    target.tvHeading = null;
    target.txtNoData = null;
    target.rvAlbumsList = null;
  }
}
