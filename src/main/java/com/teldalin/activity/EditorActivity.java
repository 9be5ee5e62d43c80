/*
 * An editor screen where the user places a cropped photo under a frame, adds image and text
 * stickers on top, and then renders mainContainer to a bitmap to save it, share it, set it as
 * wallpaper or pass it to the filter screen. The frame, crop and filter actions record what comes
 * next in flag and, 300 ms later, call showFacebookAds. That method either shows an interstitial
 * ad first or goes straight to callNextActivity, which acts on flag. A photo arrives in two steps
 * through CropImage: picking, then cropping. Its URI is kept in mCropImageUri and displayed by
 * callNextActivity or onResume. The frame's source is chosen in onResume from Constant.screenFlag.
 * Text editing runs through the static fontPicker, which writes into the static myStickerTextView.
 */
package com.teldalin.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.teldalin.R;
import com.teldalin.collegeview.CollageView;
import com.teldalin.collegeview.MultiTouchListener;
import com.teldalin.constant.Constant;
import com.teldalin.stickerview.MyStickerImageView;
import com.teldalin.stickerview.MyStickerTextView;
import com.teldalin.stickerview.MyStickerView;
import com.teldalin.stickerview.MyTextStickerView;
import com.teldalin.utils.AudienceNetworkInitializeHelper;
import com.teldalin.utils.RippleView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditorActivity extends AppCompatActivity {
    @BindView(R.id.rvSave)
    RippleView rvSave;
    @BindView(R.id.rvDelete)
    RippleView rvDelete;
    @BindView(R.id.rvShare)
    RippleView rvShare;
    @BindView(R.id.rvBack)
    RippleView rvBack;
    @BindView(R.id.ivMainFrame)
    AppCompatImageView ivMainFrame;
    @BindView(R.id.llCamera)
    LinearLayout llCamera;
    @BindView(R.id.llFrame)
    LinearLayout llFrame;
    @BindView(R.id.llText)
    LinearLayout llText;
    @BindView(R.id.llScticker)
    LinearLayout llSticker;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.llEditor)
    LinearLayout llEditor;
    @BindView(R.id.hrViewBottm)
    HorizontalScrollView hrViewBottom;
    @BindView(R.id.llWallpaper)
    LinearLayout llWallpaper;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.mainContainer)
    ConstraintLayout mainContainer;
    @BindView(R.id.ivPhotoView)
    CollageView ivPhotoView;
    /**
     * Drawable resource ids for the stickers named s1 to s101, looked up by name in onCreate;
     * getIdentifier gives 0 for a name with no drawable.
     */
    ArrayList<Integer> stickerArrayList = new ArrayList<>();

    /**
     * The same object as this, kept so the ad listener code can build its ProgressDialog on the
     * activity.
     */
    Activity activity = EditorActivity.this;

    /**
     * Holds the picked image while storage permission is pending, then the cropped result. It is
     * saved and restored across recreation, and onResume and the "camera" branch of
     * callNextActivity display it.
     */
    private Uri mCropImageUri;
    /**
     * Image stickers currently in mainContainer, kept so that every render can first hide their
     * control handles.
     */
    private ArrayList<MyStickerImageView> mViews = new ArrayList<>();
    /**
     * This holds the text sticker most recently added or touched. fontPicker's save button writes
     * to this one, and "edit" prefills from it.
     */
    public static MyStickerTextView myStickerTextView;
    /**
     * Text stickers currently in mainContainer; each render hides their handles in the same way as
     * mViews.
     */
    private ArrayList<MyStickerTextView> mTextViews = new ArrayList<>();
    /**
     * Selects the branch of callNextActivity: "frame", "camera" or "filter". It stays null until
     * one of those actions sets it, and it is saved in onSaveInstanceState.
     */
    String flag;
    /**
     * These are static because the static fontPicker and openColorPickerDialog use them. context
     * is set in onCreate and let go in onDestroy, so neither method may run outside that span.
     */
    static Context context;
    /**
     * Static, so a color picked for one text carries over to the next dialog; it starts as black.
     */
    static int fontColor = Color.BLACK;
    static EditText edText;
    static ImageView ivFont, ivKeyboard, ivSave, ivColor;
    static ArrayList<String> fontList = new ArrayList<>();
    /**
     * Display labels for the font list. fontPicker reads fontName[k] for each index of fontList,
     * so this array must keep the same order and at least as many entries as fontList (26 each
     * now).
     */
    static String[] fontName = new String[]{"Aller_It", "Aller_Rg",
            "Allura-Regular", "BEBAS",
            "cac_champagne", "CaviarDreams_BoldItalic", "Lato-BoldItalic",
            "Lato-HairlineItalic", "OpenSans-ExtraBoldItalic",
            "OpenSans-Italic", "ostrich-regular", "OstrichSans-Bold",
            "OstrichSans-Heavy", "OstrichSansDashed-Medium",
            "Oswald-Demi-BoldItalic", "Oswald-Extra-LightItalic",
            "Oswald-LightItalic", "Oswald-RegularItalic", "Oswald-Stencil",
            "Pacifico", "Raleway-BoldItalic", "Raleway-ExtraBoldItalic",
            "Raleway-LightItalic", "Raleway-MediumItalic",
            "Raleway-SemiBoldItalic", "Raleway-ThinItalic"};
    ProgressDialog progressDialog;
    /**
     * A blinking animation run on llCamera while no photo is set, and cleared once one is.
     */
    Animation animation;

    /**
     * The interstitial loaded by loadFacebookAds; onDestroy releases it if one was created.
     */
    private InterstitialAd fInterestitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden, because the layout brings its own header in tvHeading.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_editor);
        // The ad network is initialized before any interstitial can be requested from this screen.
        AudienceNetworkInitializeHelper.initialize(this);
        // Binding must follow setContentView, because every @BindView field stays null until this
        // call finds its view in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        ivPhotoView.setOnTouchListener(new MultiTouchListener());
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinking_animation);

        tvHeading.setText("Photo Editor");

        // Builds the names from index i plus 1, so i = 0 gives "s1" and i = 100 gives "s101",
        // which is 101 ids in all.
        for (int i = 0; i < 101; i++) {
            stickerArrayList.add(getResources().getIdentifier("s" + (i + 1), "drawable", getPackageName()));
        }

        // Each tap toggles the bottom tray, clears llEditor and rebuilds it, so the rows always
        // follow the list's newest shuffled order.
        llSticker.setOnClickListener(v -> {
            if (hrViewBottom.getVisibility() == View.VISIBLE) {
                hrViewBottom.setVisibility(View.GONE);
            } else {
                hrViewBottom.setVisibility(View.VISIBLE);
            }
            llEditor.removeAllViews();

            // The shared list is shuffled in place. This is consistent because the old rows were
            // removed above and each new row captures its index after the shuffle.
            Collections.shuffle(stickerArrayList);

            Log.e("StickerSize : ", "" + stickerArrayList.size());
            for (int k = 0; k < stickerArrayList.size(); k++) {
                LayoutInflater layoutInflater = LayoutInflater.from(EditorActivity.this);
                View view = layoutInflater.inflate(R.layout.item_layout, llEditor, false);
                ImageView imgSticker = view.findViewById(R.id.imgItemIcon);
                Glide.with(getApplicationContext()).load(stickerArrayList.get(k)).placeholder(R.drawable.ic_loading_icon).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_loading_icon).into(imgSticker);

                final int finalK = k;
                // Picking a sticker adds it to the canvas and closes the tray.
                imgSticker.setOnClickListener(v1 -> {
                    addStickerView(stickerArrayList.get(finalK));
                    hrViewBottom.setVisibility(View.GONE);
                });
                llEditor.addView(view);
            }

        });

        llCamera.setOnClickListener(v -> {
            llCamera.clearAnimation();
            // Opens the image chooser; its result comes back to onActivityResult under
            // PICK_IMAGE_CHOOSER_REQUEST_CODE.
            CropImage.startPickImageActivity(this);
        });
        llFrame.setOnClickListener(v -> {
            flag = "frame";
            // The delay lets the tap finish before a progress dialog or a new screen appears;
            // callNextActivity then opens frame selection.
            new Handler().postDelayed(() -> showFacebookAds(), 300);
        });

        llText.setOnClickListener(v -> {
            if (hrViewBottom.getVisibility() == View.VISIBLE) {
                hrViewBottom.setVisibility(View.GONE);
            }
            // A new text sticker becomes myStickerTextView first, so that the dialog opened in
            // "home" mode (no prefill) writes into it.
            addText();
            fontPicker("home");
        });

        rvShare.setOnRippleCompleteListener(rippleView -> {
            // Handles are hidden before rendering, or they would be drawn into the shared image.
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).setControlItemsHidden(true);
            }
            for (int j = 0; j < mTextViews.size(); j++) {
                mTextViews.get(j).setControlItemsHidden(true);
            }
            hrViewBottom.setVisibility(View.GONE);
            shareImage();
        });

        llWallpaper.setOnClickListener(v -> dialogSetWallpaper());

        rvBack.setOnRippleCompleteListener(rippleView -> dialogExit());

        rvDelete.setOnRippleCompleteListener(rippleView -> {
            // Only the photo is cleared; the frame and all stickers stay, and the blinking prompt
            // on the camera button starts again.
            ivPhotoView.setImageBitmap(null);
            llCamera.startAnimation(animation);
        });

        rvSave.setOnRippleCompleteListener(rippleView -> dialogSave());

        llFilter.setOnClickListener(v -> {
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).setControlItemsHidden(true);
            }
            for (int j = 0; j < mTextViews.size(); j++) {
                mTextViews.get(j).setControlItemsHidden(true);
            }
            hrViewBottom.setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(EditorActivity.this);
            builder.setMessage("Your photo editing is complete ?");
            // Only a confirmed "Yes" sets flag to "filter" and goes on, through the ad step, to
            // render and open FilterActivity.
            builder.setPositiveButton("Yes", (dialog, which) -> {
                flag = "filter";
                new Handler().postDelayed(() -> showFacebookAds(), 300);
                dialog.dismiss();
            });
            builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        });

        // Touching the frame area deselects every sticker and closes the tray. Returning false
        // leaves the event unconsumed, so other touch handling still runs.
        ivMainFrame.setOnTouchListener((v, event) -> {
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).setControlItemsHidden(true);
            }
            for (int j = 0; j < mTextViews.size(); j++) {
                mTextViews.get(j).setControlItemsHidden(true);
            }
            hrViewBottom.setVisibility(View.GONE);
            return false;
        });
    }

   private void showFacebookAds() {
        // Ads are shown only when Constant.DataDisplay is 1 and the global counter is even.
        // callNextActivity adds one on every call, so with counter 0 an ad shows, the counter
        // becomes 1, the next action skips the ad, and so on, alternating.
        if (Constant.DataDisplay==1){
            if (Constant.myApp.adcounterGlobal % 2 == 0) {
                loadFacebookAds();
            } else {
                callNextActivity();
            }
        }else {
            callNextActivity();
        }
    }

    private void loadFacebookAds() {
        // A local, non-cancelable dialog covers the screen while the ad loads. Every path but
        // display and impression dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        fInterestitialAd = new InterstitialAd(this, Constant.FbADID);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                progressDialog.dismiss();
                // Once the user closes the ad, the action recorded in flag goes ahead.
                callNextActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialog.dismiss();
                // A failed load does not block the user; the next step runs at once.
                callNextActivity();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                fInterestitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click only dismisses the progress dialog; the next step still waits for
                // onInterstitialDismissed.
                progressDialog.dismiss();

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        fInterestitialAd.loadAd(
                fInterestitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void callNextActivity() {
        // The counter grows on every pass, whether or not an ad was shown, which keeps the
        // even/odd alternation in showFacebookAds.
        Constant.myApp.adcounterGlobal++;
        switch (flag) {
            case "filter":
                generateFilterBitmap();
                break;

            case "camera":
                // This is the "camera" path after cropping: the cropped image is shown and the
                // blinking prompt stops.
                ivPhotoView.setImageURI(mCropImageUri);
                llCamera.clearAnimation();
                break;

            case "frame":
                // From an event screen, frame choice goes to the category detail screen. It passes
                // on the parameterName and frameName extras this screen received, under the keys
                // ParameterName and FrameName.
                if (Constant.screenFlag.equals("eventscreen")) {
                    Intent intent = new Intent(getApplicationContext(), FramesCategoryDetailActivity.class);
                    intent.putExtra("event", "editscreen");
                    intent.putExtra("ParameterName", getIntent().getStringExtra("parameterName"));
                    intent.putExtra("FrameName", getIntent().getStringExtra("frameName"));
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Intent intent = new Intent(getApplicationContext(), FrameSelectionActivity.class);
                    intent.putExtra("flag", "editscreen");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                // If reading the URI needs storage permission, the URI is parked in mCropImageUri
                // and cropping resumes in onRequestPermissionsResult once access is granted.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    mCropImageUri = imageUri;
                    // The runtime permission request exists only from API 23, so it is guarded by
                    // the SDK check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                } else {
                    startCropImageActivity(imageUri);
                }
            }
        }
        // Second stage: the crop screen returns here. Success routes through the ad step with flag
        // "camera". An error shows a toast, and a cancel does nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                flag = "camera";
                mCropImageUri = result.getUri();
                new Handler().postDelayed(() -> showFacebookAds(), 300);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The request code is not checked. Cropping resumes only when a URI was parked and the
        // first result is a grant; otherwise a toast explains the cancel.
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    private void startCropImageActivity(Uri imageUri) {

        // Guidelines are shown and multi-touch is enabled; the result comes back under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Resume", flag + " =flag");
        String value = Constant.screenFlag;
        // Runs on every return to the screen, so the blinking prompt follows whether a photo is
        // currently set.
        if (ivPhotoView.getDrawable() != null) {
            llCamera.clearAnimation();
        } else {
            llCamera.startAnimation(animation);
        }

        // Where the frame comes from depends on Constant.screenFlag, so returning from frame
        // selection reloads the chosen frame here.
        switch (value) {
            case "mainscreen":
                try {
                    // With no "selected_frame" extra, the id defaults to 0; any exception from
                    // setting the frame is swallowed.
                    int rId = getIntent().getIntExtra("selected_frame", 0);
                    ivMainFrame.setImageResource(rId);
                } catch (Exception e) {
                }
                break;

            case "editscreen":
                if (mCropImageUri != null) {
                    ivPhotoView.setImageURI(mCropImageUri);
                }
                // On "editscreen", the cropped photo is reapplied and the frame comes from the
                // resource id in Constant.frameId.
                ivMainFrame.setImageResource(Constant.frameId);
                break;
            case "eventscreen":
                // After a crop, the photo is set only once Glide has the frame ready. Returning
                // false in both callbacks lets Glide handle the result itself, putting the frame
                // into ivMainFrame as usual.
                if (flag != null && flag.equals("camera")) {
                    Glide.with(context).addDefaultRequestListener(new RequestListener<Object>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                            if (mCropImageUri != null) {
                                ivPhotoView.setImageURI(mCropImageUri);

                            }
                            return false;
                        }
                    }).load(Constant.frameName).into(ivMainFrame);
                } else {
                    // Without a new crop, only the frame is loaded, from Constant.frameName.
                    Glide.with(context).load(Constant.frameName).into(ivMainFrame);

                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // flag and the photo URI are the only editor state kept across recreation; the stickers
        // are not saved.
        outState.putString("flag", flag);
        outState.putParcelable("uri", mCropImageUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The platform calls this between onStart and onResume, so onResume already sees the
        // restored flag and URI.
        flag = savedInstanceState.getString("flag");
        mCropImageUri = savedInstanceState.getParcelable("uri");
    }

    private void addStickerView(int drawableResId) {
        // Each sticker is added last to mainContainer, so it draws above the frame, the photo and
        // earlier stickers.
        MyStickerImageView iv_sticker = new MyStickerImageView(this);
        iv_sticker.setImageDrawable(getResources().getDrawable(drawableResId));
        mViews.add(iv_sticker);
        mainContainer.addView(iv_sticker);
        iv_sticker.setOperationListener(new MyStickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The sticker is dropped from mViews as well as from the container, so later
                // renders no longer try to hide its handles.
                mViews.remove(iv_sticker);
                mainContainer.removeView(iv_sticker);
            }

            @Override
            public void onEdit(MyStickerView view) {
                Log.d("onEdit", "");
            }

            @Override
            public void onTop(MyStickerView view) {

            }

            @Override
            public void onAddText() {

            }
        });
    }

    private void addText() {
        // The sticker is built on the application context, not the activity.
        myStickerTextView = new MyStickerTextView(getApplicationContext());
        // The delete handle removes its own sticker, not the current one.
        final MyStickerTextView textView = myStickerTextView;
        myStickerTextView.setText("Type Text...");
        mTextViews.add(myStickerTextView);
        mainContainer.addView(myStickerTextView);
        myStickerTextView.setOperationListener(new MyTextStickerView.OperationListener() {

            @Override
            public void onEdit(MyTextStickerView view) {

            }

            @Override
            public void onTop(MyTextStickerView view) {

            }

            @Override
            public void onDeleteClick() {
                mTextViews.remove(textView);
                mainContainer.removeView(textView);

            }
        });
    }

    public static void fontPicker(String value) {
        // A one-element array, because the click lambdas must change the chosen typeface; null
        // means no font was picked.
        final Typeface[] typefaces = {null};
        LinearLayout container;
        // The list is cleared and refilled on every call so it does not grow with repeated
        // dialogs.
        fontList.clear();
        fontList.add("Aller_It.ttf");
        fontList.add("Aller_Rg.ttf");
        fontList.add("Allura-Regular.otf");
        fontList.add("BEBAS.ttf");
        fontList.add("cac_champagne.ttf");
        fontList.add("CaviarDreams_BoldItalic.ttf");
        fontList.add("Lato-BoldItalic.ttf");
        fontList.add("Lato-HairlineItalic.ttf");
        fontList.add("OpenSans-ExtraBoldItalic.ttf");
        fontList.add("OpenSans-Italic.ttf");
        fontList.add("ostrich-regular.ttf");
        fontList.add("OstrichSans-Bold.otf");
        fontList.add("OstrichSans-Heavy.otf");
        fontList.add("OstrichSansDashed-Medium.otf");
        fontList.add("Oswald-Demi-BoldItalic.ttf");
        fontList.add("Oswald-Extra-LightItalic.ttf");
        fontList.add("Oswald-LightItalic.ttf");
        fontList.add("Oswald-RegularItalic.ttf");
        fontList.add("Oswald-Stencil.ttf");
        fontList.add("Pacifico.ttf");
        fontList.add("Raleway-BoldItalic.ttf");
        fontList.add("Raleway-ExtraBoldItalic.ttf");
        fontList.add("Raleway-LightItalic.ttf");
        fontList.add("Raleway-MediumItalic.ttf");
        fontList.add("Raleway-SemiBoldItalic.ttf");
        fontList.add("Raleway-ThinItalic.ttf");

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.font_color_picker);
        // The dialog's window is stretched to fill the screen.
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ScrollView scrollFont = dialog.findViewById(R.id.srvFont);
        container = dialog.findViewById(R.id.llContainer);
        edText = dialog.findViewById(R.id.edText);
        ivFont = dialog.findViewById(R.id.ivFont);
        ivKeyboard = dialog.findViewById(R.id.ivKeyboard);
        ivSave = dialog.findViewById(R.id.ivSave);
        ivColor = dialog.findViewById(R.id.ivColor);

        for (int k = 0; k < fontList.size(); k++) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.font_item, container, false);
            TextView textView = view.findViewById(R.id.tvFontName);
            textView.setText(fontName[k]);
            // Each row is drawn in its own font, so the list previews the typefaces; a tap loads
            // the same asset again for edText.
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontList.get(k)));
            final int finalK = k;
            textView.setOnClickListener(v -> {
                typefaces[0] = Typeface.createFromAsset(context.getAssets(), fontList.get(finalK));
                edText.setTypeface(typefaces[0]);
            });
            container.addView(view);
        }

        // In "edit" mode, the field is prefilled from the current sticker and the cursor moves to
        // the end. Any other value, such as "home", starts with an empty field.
        if (value.equals("edit")) {
            edText.setText(myStickerTextView.getText());
            int pos = edText.getText().length();
            edText.setSelection(pos);
        }

        ivFont.setOnClickListener(v -> {
            if (scrollFont.getVisibility() == View.VISIBLE) {
                scrollFont.setVisibility(View.GONE);
            } else {
                scrollFont.setVisibility(View.VISIBLE);
            }
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            //Hide:
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        });

        ivKeyboard.setOnClickListener(v -> {
            edText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the keyboard at once after the field takes focus, and the font
            // list is hidden to make room.
            imm.toggleSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            scrollFont.setVisibility(View.GONE);

        });

        ivSave.setOnClickListener(v -> {
            String message = edText.getText().toString();
            // An empty entry resets the sticker to placeholder text, the default typeface and
            // black. Otherwise it gets the typed text, the chosen typeface (null if none was
            // picked) and fontColor.
            if (message.isEmpty()) {
                myStickerTextView.setText("Type text");
                myStickerTextView.setTypeFace(null);
                myStickerTextView.setColor(Color.BLACK);
            } else {
                myStickerTextView.setText(message);
                myStickerTextView.setTypeFace(typefaces[0]);
                myStickerTextView.setColor(fontColor);

            }
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            //Hide:
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dialog.dismiss();

        });

        ivColor.setOnClickListener(v -> {
            // Alpha is disabled, so only opaque colors can be picked.
            openColorPickerDialog(false);
            scrollFont.setVisibility(View.GONE);
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            //Hide:
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        });

        dialog.show();

    }

    private static void openColorPickerDialog(boolean supportAlpha) {
        // The picker opens on the last chosen color. OK stores the new color and previews it on
        // edText; cancel changes nothing.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(context, fontColor, supportAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // color is the color selected by the user.
                fontColor = color;
                edText.setTextColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        dialog.show();
    }

    private void shareImage() {
        // Renders the container at its current size; createBitmap rejects a zero width or height,
        // so the layout must already have been measured.
        Bitmap mainViewImg = Bitmap.createBitmap(mainContainer.getWidth(), mainContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mainViewImg);
        mainContainer.draw(canvas);
        shareImage(this, mainViewImg);
    }

    /**
     * Shares the picture as a PNG in the cache directory; FilterActivity shares through it too.
     */
    public static void shareImage(Activity activity, Bitmap mainViewImg) {
        try {
            // The file name is fixed by a string resource, so each share overwrites the previous
            // PNG in the cache directory.
            File file = new File(activity.getApplicationContext().getCacheDir(), activity.getResources().getString(R.string.share_image_name) + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect here.
            mainViewImg.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            file.setReadable(true, false);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FileProvider needs a provider declared with the authority package name plus
            // ".provider", with the cache directory among its paths; otherwise getUriForFile
            // throws and the catch below swallows it.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The shared text is the app name followed by the app's store page address for this
            // package.
            intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\n\n\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            intent.setType("image/png");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBackground() {
        // Renders the whole composition, frame and stickers included, as it appears on screen.
        Bitmap mainViewImg = Bitmap.createBitmap(mainContainer.getWidth(), mainContainer.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mainViewImg);
        mainContainer.draw(canvas);

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            wallpaperManager.setBitmap(mainViewImg);
            Toast.makeText(getApplicationContext(), "Set background successfully", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            // A failure is only logged; the user sees no message in that case.
            e.printStackTrace();
        }
    }

    private void generateBitmap() {
        Bitmap mainViewImg = Bitmap.createBitmap(mainContainer.getWidth(), mainContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mainViewImg);
        mainContainer.draw(canvas);
        // On success saveImage also closes this screen.
        saveImage(this, mainViewImg);
    }

    private void generateFilterBitmap() {
        Bitmap mainViewImg = Bitmap.createBitmap(mainContainer.getWidth(), mainContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mainViewImg);
        mainContainer.draw(canvas);
        // The rendered bitmap is handed over in the static Constant.bitmap instead of in the
        // intent.
        Constant.bitmap = mainViewImg;
        startActivity(new Intent(getApplicationContext(), FilterActivity.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Saves the picture in the app's folder and, once it is written, closes the screen;
     * FilterActivity saves through it too.
     */
    public static void saveImage(Activity activity, Bitmap finalBitmap) {
        // Saves into a folder named after the app at the root of external storage; mkdirs returns
        // false when the folder already exists, and that result is ignored.
        File myDir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // Picks a number from 0 to 9999, so with an app named X and n = 4821 the file is
        // X4821.jpg. An earlier file with the same number is deleted and replaced.
        n = generator.nextInt(n);
        String fName = activity.getString(R.string.app_name) + n + ".jpg";
        File file = new File(myDir, fName);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(activity.getApplicationContext(), "Image saved successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            // The screen stays open, so the edit is not lost.
            Toast.makeText(activity.getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The media scanner broadcast lets galleries pick up the new file without waiting for a
        // rescan.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        activity.getApplicationContext().sendBroadcast(intent);
        // Saving closes the screen with the reverse slide animation.
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fInterestitialAd != null) {
            fInterestitialAd.destroy();
        }
        // The static fields would otherwise keep this screen and its views alive.
        if (context == this) {
            context = null;
            myStickerTextView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen at once; it asks first, through the same dialog as
        // rvBack.
        dialogExit();
    }

    public void dialogExit() {
        // Reuses the exit dialog layout with its review option hidden; dialogSave and
        // dialogSetWallpaper build the same dialog with a different label.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog_layout);
        TextView tvLabel = dialog.findViewById(R.id.tvLabel);
        TextView tvDialogNo = dialog.findViewById(R.id.tvDialogNo);
        TextView tvDialogYes = dialog.findViewById(R.id.tvDialogYes);
        TextView tvDialogReview = dialog.findViewById(R.id.tvDialogReview);
        tvLabel.setText(R.string.dialog_leave_text);
        tvDialogReview.setVisibility(View.GONE);

        tvDialogNo.setOnClickListener(view -> dialog.dismiss());

        tvDialogYes.setOnClickListener(view -> {
            dialog.dismiss();
            // "Yes" closes the screen with the reverse slide, and unsaved edits are lost.
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        });

        tvDialogReview.setOnClickListener(view -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        dialog.show();

    }

    public void dialogSave() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog_layout);
        TextView tvLabel = dialog.findViewById(R.id.tvLabel);
        TextView tvDialogNo = dialog.findViewById(R.id.tvDialogNo);
        TextView tvDialogYes = dialog.findViewById(R.id.tvDialogYes);
        TextView tvDialogReview = dialog.findViewById(R.id.tvDialogReview);
        tvLabel.setText(R.string.dialog_save_text);
        tvDialogReview.setVisibility(View.GONE);

        tvDialogNo.setOnClickListener(view -> dialog.dismiss());

        // Handles and the tray are hidden before rendering so they stay out of the saved JPEG. On
        // success saveImage then closes the screen.
        tvDialogYes.setOnClickListener(view -> {
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).setControlItemsHidden(true);
            }
            for (int j = 0; j < mTextViews.size(); j++) {
                mTextViews.get(j).setControlItemsHidden(true);
            }
            hrViewBottom.setVisibility(View.GONE);
            generateBitmap();
            dialog.dismiss();
        });

        tvDialogReview.setOnClickListener(view -> {
            String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        dialog.show();
    }

    public void dialogSetWallpaper() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog_layout);
        TextView tvLabel = dialog.findViewById(R.id.tvLabel);
        TextView tvDialogNo = dialog.findViewById(R.id.tvDialogNo);
        TextView tvDialogYes = dialog.findViewById(R.id.tvDialogYes);
        TextView tvDialogReview = dialog.findViewById(R.id.tvDialogReview);
        tvLabel.setText("Do you want to Set Wallpaper?");
        tvDialogReview.setVisibility(View.GONE);

        tvDialogNo.setOnClickListener(view -> dialog.dismiss());

        // Same render steps as saving, but the bitmap becomes the wallpaper and the screen stays
        // open.
        tvDialogYes.setOnClickListener(view -> {
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).setControlItemsHidden(true);
            }
            for (int j = 0; j < mTextViews.size(); j++) {
                mTextViews.get(j).setControlItemsHidden(true);
            }
            hrViewBottom.setVisibility(View.GONE);
            setBackground();
            dialog.dismiss();

        });

        tvDialogReview.setOnClickListener(view -> {
            String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        dialog.show();
    }
}
