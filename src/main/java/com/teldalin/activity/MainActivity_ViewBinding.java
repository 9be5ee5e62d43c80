/*
 * The constructor finds each required view once under a root view and stores it in the activity's
 * fields, and unbind clears them again. A binding can be cleared only once.
 */
package com.teldalin.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalin.R;
import com.teldalin.utils.RippleView;

/**
 * Fills the home screen's view fields; each lookup throws if the view is missing or has another
 * type.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so it contains the layout only after the activity has
    // called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the exception thrown when the id is absent or the view has
    // another type.
    target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'ivAppLogo'", AppCompatImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", AppCompatTextView.class);
    target.tvAppDescription = Utils.findRequiredViewAsType(source, R.id.tv_app_description, "field 'tvAppDescription'", AppCompatTextView.class);
    target.rvStart = Utils.findRequiredViewAsType(source, R.id.rvStart, "field 'rvStart'", RippleView.class);
    target.rvMyAlbum = Utils.findRequiredViewAsType(source, R.id.rvMyAlbum, "field 'rvMyAlbum'", RippleView.class);
    // Field names need not match ids; rvEvent fills rvEventFrame.
    target.rvEventFrame = Utils.findRequiredViewAsType(source, R.id.rvEvent, "field 'rvEventFrame'", RippleView.class);
    target.rvFestivalFrame = Utils.findRequiredViewAsType(source, R.id.rvFestival, "field 'rvFestivalFrame'", RippleView.class);
    target.rvShareApp = Utils.findRequiredViewAsType(source, R.id.rvShareApp, "field 'rvShareApp'", RippleView.class);
    target.llAdLayout = Utils.findRequiredViewAsType(source, R.id.ll_ad_layout, "field 'llAdLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call fail at the check above.
    this.target = null;

    // After unbind the activity's fields no longer point at views, so code that touches them
    // afterwards gets null.
    target.ivAppLogo = null;
    target.tvAppName = null;
    target.tvAppDescription = null;
    target.rvStart = null;
    target.rvMyAlbum = null;
    target.rvEventFrame = null;
    target.rvFestivalFrame = null;
    target.rvShareApp = null;
    target.llAdLayout = null;
  }
}
