/*
 * Shows thirty frame drawables in a shuffled two-column grid and passes the id of the tapped one
 * on to the editing flow. A tap stores the id in frameId and calls showFacebookAds. That either
 * goes straight to onFrameSelected or loads a Facebook interstitial, whose dismissal or load error
 * calls onFrameSelected in turn. onFrameSelected reads the static flag taken from the launching
 * intent. For "mainscreen" it starts EditorActivity with the id as the "selected_frame" extra; for
 * "editscreen" it writes the id to Constant.frameId and finishes. Both branches also record the
 * mode in Constant.screenFlag.
 */
package com.teldalin.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.teldalin.R;
import com.teldalin.constant.Constant;
import com.teldalin.utils.AudienceNetworkInitializeHelper;
import com.teldalin.utils.RippleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrameSelectionActivity extends AppCompatActivity {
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
    /**
     * Number of frames shown; frameIds is sized from it, so both must agree with the count of
     * f-numbered drawables.
     */
    int frameSize = 30;
    /**
     * Static, so a newer instance of this activity overwrites the value that every instance reads
     * in onFrameSelected.
     */
    public static String flag;
    private int[] frameIds = new int[frameSize];
    /**
     * Resource id of the most recently tapped frame. It starts at -1 and is read by
     * onFrameSelected only after any ad has finished.
     */
    private Integer frameId = -1;
    /**
     * Created anew on each ad load and released in onDestroy.
     */
    private InterstitialAd fInterestitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_selection);
        AudienceNetworkInitializeHelper.initialize(this);
        ButterKnife.bind(this);
        rvShare.setVisibility(View.GONE);
        rvDelete.setVisibility(View.INVISIBLE);
        rvSave.setVisibility(View.INVISIBLE);
        rvBack.setOnRippleCompleteListener(rippleView -> finish());

        tvHeading = findViewById(R.id.tvHeading);
        tvHeading.setText("Frames");

        // Expected values are "mainscreen" or "editscreen". Any other value changes no
        // orientation, and onFrameSelected then does nothing.
        flag = getIntent().getStringExtra("flag");
        // The intent must carry a non-null "flag" extra, because equals is called on it directly
        // here and again in onFrameSelected.
        if (flag.equals("mainscreen")) {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (flag.equals("editscreen")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Frame drawables are named f1 .. fN
        for (int i = 0; i < frameSize; i++) {
            // getIdentifier resolves "f1" through "f30" by name at runtime and returns 0 for any
            // name that has no drawable.
            frameIds[i] = getResources().getIdentifier("f" + (i + 1), "drawable", getPackageName());
        }
        // The ids are copied into a boxed list so Collections.shuffle can reorder them, so the
        // grid order is randomized on each onCreate.
        List<Integer> ids = new ArrayList<>(frameIds.length);
        for (int frame_id : frameIds) {
            ids.add(frame_id);
        }
        Collections.shuffle(ids);
        RecyclerView rvFramesSelection = findViewById(R.id.rv_frames_selection);
        rvFramesSelection.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter receives the application context, which it uses only for inflating cells and
        // for Glide loads.
        FrameAdapter adapter = new FrameAdapter(getApplicationContext(), ids);
        rvFramesSelection.setAdapter(adapter);
    }

    /**
     * Blocks the screen with a non-cancelable dialog while the interstitial loads. The dialog
     * closes on load, on error or on click, but navigation continues only from
     * onInterstitialDismissed or onError.
     */
    private void loadFacebookAds() {
        final ProgressDialog progressDialog = new ProgressDialog(FrameSelectionActivity.this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The ad unit comes from Constant.FbADID.
        fInterestitialAd = new InterstitialAd(this, Constant.FbADID);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Once the user closes the shown ad, the selected frame is applied.
                onFrameSelected();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialog.dismiss();
                // A failed load still goes on to the frame choice, so an ad error does not strand
                // the user on the dialog.
                onFrameSelected();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                // Showing the ad holds back navigation until onInterstitialDismissed fires.
                fInterestitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                progressDialog.dismiss();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fInterestitialAd.loadAd(fInterestitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    private void showFacebookAds() {
        // An ad is loaded only when DataDisplay is 1 and the shared counter is even. For example,
        // DataDisplay 1 with a counter of 0 loads an ad, while a counter of 1, or DataDisplay 0,
        // goes straight to onFrameSelected.
        if (Constant.DataDisplay == 1) {
            if (Constant.myApp.adcounterGlobal % 2 == 0) {
                loadFacebookAds();
                } else {
                onFrameSelected();

            }
        } else {
            onFrameSelected();
            }
    }

    private void onFrameSelected() {
        if (flag.equals("mainscreen")) {
            Constant.screenFlag = "mainscreen";
            // In main-screen mode a new EditorActivity opens with the chosen frame id as the
            // "selected_frame" extra.
            Intent intent = new Intent(getApplicationContext(), EditorActivity.class);
            intent.putExtra("selected_frame", frameId);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (flag.equals("editscreen")) {
            Constant.screenFlag = "editscreen";
            // In edit-screen mode the id is handed back through the shared Constant.frameId rather
            // than through an intent result.
            Constant.frameId = frameId;
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial, if one was ever created, before the activity is torn down.
        if (fInterestitialAd != null) {
            fInterestitialAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * Binds each shuffled frame id to a grid cell and turns a tap into a frame selection.
     */
    class FrameAdapter extends RecyclerView.Adapter<FrameSelectionActivity.ViewHolder> {
        Context context;
        List<Integer> frameIds;

        public FrameAdapter(Context context, List<Integer> frameIds) {
            this.context = context;
            this.frameIds = frameIds;
        }

        @NonNull
        @Override
        public FrameSelectionActivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false);
            return new FrameSelectionActivity.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull FrameSelectionActivity.ViewHolder holder, final int position) {
            // Glide loads the drawable by resource id, showing ic_loading_icon both while loading
            // and on failure.
            Glide.with(context).load(frameIds.get(position)).placeholder(R.drawable.ic_loading_icon).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_loading_icon).into(holder.imgFrameImage);
            holder.imgFrameImage.setOnClickListener(view -> {

                // The click uses the position captured when the cell was bound; the adapter's list
                // is not modified after construction, so that index still maps to the same frame.
                if (position >= 0) {
                    frameId = frameIds.get(position);
                    showFacebookAds();
                }
            });
        }

        @Override
        public int getItemCount() {
            return frameIds.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }


    /**
     * Holds the single image view of a frame_item cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFrameImage;

        ViewHolder(View view) {
            super(view);
            imgFrameImage = view.findViewById(R.id.frame_image);
        }
    }
}
