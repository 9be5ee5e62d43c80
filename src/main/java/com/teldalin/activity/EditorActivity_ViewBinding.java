/*
 * Looks up each of EditorActivity's sixteen view fields by resource id and assigns them, and
 * unbind sets them back to null. The one-argument constructor searches from the window's decor
 * view, while the two-argument one searches from any root it is given. Each lookup goes through
 * ButterKnife's Utils, which rejects a missing or wrongly typed view and names the field in its
 * error message. Keeping the target lets unbind clear every field exactly once.
 */
package com.teldalin.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.R;
import com.teldalin.collegeview.CollageView;
import com.teldalin.utils.RippleView;

public class EditorActivity_ViewBinding implements Unbinder {
  private EditorActivity target;

  /**
   * Searches the decor view, so the activity's content view must already be set when this runs.
   */
  @UiThread
  public EditorActivity_ViewBinding(EditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorActivity_ViewBinding(EditorActivity target, View source) {
    this.target = target;

    // Each call requires the view to exist under the given id and be of the given class; otherwise
    // binding fails, and the quoted field name identifies which lookup it was.
    target.rvBack = Utils.findRequiredViewAsType(source, R.id.rvBack, "field 'rvBack'", RippleView.class);
    target.rvSave = Utils.findRequiredViewAsType(source, R.id.rvSave, "field 'rvSave'", RippleView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RippleView.class);
    target.rvDelete = Utils.findRequiredViewAsType(source, R.id.rvDelete, "field 'rvDelete'", RippleView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.llCamera, "field 'llCamera'", LinearLayout.class);
    target.llFrame = Utils.findRequiredViewAsType(source, R.id.llFrame, "field 'llFrame'", LinearLayout.class);
    // The field and id names differ here: llSticker is read from R.id.llScticker.
    target.llSticker = Utils.findRequiredViewAsType(source, R.id.llScticker, "field 'llSticker'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.llText, "field 'llText'", LinearLayout.class);
    target.llWallpaper = Utils.findRequiredViewAsType(source, R.id.llWallpaper, "field 'llWallpaper'", LinearLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", ConstraintLayout.class);
    // The photo area is the app's own CollageView, so the layout must declare that exact class for
    // this id.
    target.ivPhotoView = Utils.findRequiredViewAsType(source, R.id.ivPhotoView, "field 'ivPhotoView'", CollageView.class);
    target.ivMainFrame = Utils.findRequiredViewAsType(source, R.id.ivMainFrame, "field 'ivMainFrame'", AppCompatImageView.class);
    target.llEditor = Utils.findRequiredViewAsType(source, R.id.llEditor, "field 'llEditor'", LinearLayout.class);
    // The field and id names differ here too: hrViewBottom is read from R.id.hrViewBottm.
    target.hrViewBottom = Utils.findRequiredViewAsType(source, R.id.hrViewBottm, "field 'hrViewBottom'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding no references to the bound views.
    target.rvBack = null;
    target.rvSave = null;
    target.rvShare = null;
    target.rvDelete = null;
    target.tvHeading = null;
    target.llCamera = null;
    target.llFrame = null;
    target.llSticker = null;
    target.llFilter = null;
    target.llText = null;
    target.llWallpaper = null;
    target.mainContainer = null;
    target.ivPhotoView = null;
    target.ivMainFrame = null;
    target.llEditor = null;
    target.hrViewBottom = null;
  }
}
