/*
 * Looks up FilterActivity's eight view fields by id, including the GPUImageView preview and the
 * images layout, and assigns them; unbind nulls them all again. The one-argument constructor
 * searches from the window's decor view, and the other searches from a given root. ButterKnife's
 * Utils rejects any missing or wrongly typed view, naming the field in its message.
 */
package com.teldalin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.R;
import com.teldalin.utils.RippleView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // mGPUImageView is read from R.id.gpuimage and imageLL from R.id.images_layout, ids whose
    // names differ from the fields.
    target.mGPUImageView = Utils.findRequiredViewAsType(source, R.id.gpuimage, "field 'mGPUImageView'", GPUImageView.class);
    target.imageLL = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'imageLL'", LinearLayout.class);
    target.rvBack = Utils.findRequiredViewAsType(source, R.id.rvBack, "field 'rvBack'", RippleView.class);
    target.rvSave = Utils.findRequiredViewAsType(source, R.id.rvSave, "field 'rvSave'", RippleView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RippleView.class);
    target.rvDelete = Utils.findRequiredViewAsType(source, R.id.rvDelete, "field 'rvDelete'", RippleView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field leaves the activity holding no references to the bound views.
    target.mGPUImageView = null;
    target.imageLL = null;
    target.rvBack = null;
    target.rvSave = null;
    target.rvShare = null;
    target.rvDelete = null;
    target.tvHeading = null;
    target.llHeaderMain = null;
  }
}
