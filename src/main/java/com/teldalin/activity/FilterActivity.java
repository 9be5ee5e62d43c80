/*
 * Loads the shared composition into a GPU-backed view and fills a strip with one text label per
 * filter. Tapping a label swaps the view's filter. Save and Share render the bitmap again through
 * the current filter and hand the result to EditorActivity's static helpers. Constant.bitmap must
 * be set before this screen starts, because both the preview and every render read it.
 */
package com.teldalin.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldalin.R;
import com.teldalin.constant.Constant;
import com.teldalin.utils.RippleView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Shows the editor's composition (Constant.bitmap) under a choice of GPUImage filters, and saves or
 * shares the filtered picture as the editor does.
 */
public class FilterActivity extends AppCompatActivity {
    @BindView(R.id.gpuimage)
    GPUImageView mGPUImageView;
    @BindView(R.id.images_layout)
    LinearLayout imageLL;
    @BindView(R.id.rvBack)
    RippleView rvBack;
    @BindView(R.id.rvSave)
    RippleView rvSave;
    @BindView(R.id.rvShare)
    RippleView rvShare;
    @BindView(R.id.rvDelete)
    RippleView rvDelete;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Binding must follow setContentView, because it looks the fields up in the inflated
        // layout; until then every bound field is null.
        ButterKnife.bind(this);
        tvHeading.setText("Filters");
        // INVISIBLE, unlike GONE, still takes its space, so the header's other items keep their
        // places.
        rvDelete.setVisibility(View.INVISIBLE);
        mGPUImageView.setImage(Constant.bitmap);

        // The base GPUImageFilter passes pixels through unchanged, so tapping this label undoes
        // any other choice.
        addFilter("Original", new GPUImageFilter());
        addFilter("Sepia", new GPUImageSepiaToneFilter());
        addFilter("Gray", new GPUImageGrayscaleFilter());
        addFilter("Invert", new GPUImageColorInvertFilter());
        addFilter("Sketch", new GPUImageSketchFilter());
        addFilter("Vignette", new GPUImageVignetteFilter());

        rvBack.setOnRippleCompleteListener(rippleView -> finish());
        rvSave.setOnRippleCompleteListener(rippleView -> EditorActivity.saveImage(this, filteredBitmap()));
        rvShare.setOnRippleCompleteListener(rippleView -> EditorActivity.shareImage(this, filteredBitmap()));
    }

    /**
     * Each call appends one label to the strip. The filter object is made once by the caller and
     * reused on every tap of that label.
     */
    private void addFilter(String name, GPUImageFilter filter) {
        TextView item = new TextView(this);
        item.setText(name);
        item.setTextColor(Color.WHITE);
        item.setGravity(Gravity.CENTER);
        item.setPadding(24, 0, 24, 0);
        // setFilter replaces the view's previous filter, so only one filter applies at a time.
        item.setOnClickListener(v -> mGPUImageView.setFilter(filter));
        imageLL.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private Bitmap filteredBitmap() {
        // This renders Constant.bitmap offscreen at the bitmap's own size rather than the view's.
        // The result follows the filter chosen last, or the base filter if none was tapped.
        return mGPUImageView.getGPUImage().getBitmapWithFilterApplied(Constant.bitmap);
    }
}
