/*
 * Runs the home screen: on start it initializes two ad SDKs and posts a request whose JSON reply
 * sets the ad settings in Constant and may raise an update dialog. Four menu buttons each record a
 * destination in flag, then either show a Unity ad or navigate at once. When a Unity ad finishes,
 * the inner listener calls callNextActivity, which reads flag to pick the screen to open. flag is
 * the only link between a tap and the later navigation, so it must be set before the ad is shown.
 * A fifth button shares a plain-text link to the app's store page.
 */
package com.teldalin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.teldalin.R;
import com.teldalin.constant.Constant;
import com.teldalin.constant.notification;
import com.teldalin.utils.RippleView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, IUnityAdsListener {
    /**
     * Stays null unless an interstitial was created; onDestroy checks for that before destroying
     * it.
     */
    private InterstitialAd fInterestitialAd;
    @BindView(R.id.iv_app_logo)
    AppCompatImageView ivAppLogo;
    @BindView(R.id.tv_app_name)
    AppCompatTextView tvAppName;
    @BindView(R.id.tv_app_description)
    AppCompatTextView tvAppDescription;

    @BindView(R.id.rvStart)
    RippleView rvStart;
    @BindView(R.id.rvMyAlbum)
    RippleView rvMyAlbum;
    @BindView(R.id.rvEvent)
    RippleView rvEventFrame;
    @BindView(R.id.rvFestival)
    RippleView rvFestivalFrame;
    @BindView(R.id.rvShareApp)
    RippleView rvShareApp;

    @BindView(R.id.ll_ad_layout)
    LinearLayout llAdLayout;

    Activity activity = MainActivity.this;
    /**
     * Destination chosen by the last button tap, one of "start", "list", "event" or "festival"; an
     * empty or other value makes callNextActivity open nothing.
     */
    private String flag = "";

    private String unityGameId = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    /**
     * Unity placement shown by every button that leads to another screen.
     */
    private String placementId = "interVideo";
    private RequestQueue rq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        AudienceNetworkAds.initialize(MainActivity.this);
        UpdateAppCall();

        //Unity config
        UnityAdsListener listener = new UnityAdsListener();
        // The listener passed here is what turns a finished ad into navigation through
        // callNextActivity.
        UnityAds.initialize(MainActivity.this, unityGameId, listener, testMode);


        rvStart.setOnRippleCompleteListener(v -> {
            flag = "start";
            // Constant.DataDisplay is set from the server reply, so taps made before the reply
            // arrives use whatever value Constant already holds. With 1 and a ready placement the
            // ad plays and navigation waits for its finish event; otherwise the tap navigates at
            // once.
            if (Constant.DataDisplay == 1) {
                if (UnityAds.isReady(placementId)) {
                    UnityAds.show(activity, placementId);
                } else {
                    callNextActivity();
                }
            } else {
                callNextActivity();
            }
        });

        // Same ad-or-navigate pattern as the start button; only the flag value differs, here
        // opening the saved image list.
        rvMyAlbum.setOnRippleCompleteListener(v -> {
            flag = "list";
            if (Constant.DataDisplay == 1) {
                if (UnityAds.isReady(placementId)) {
                    UnityAds.show(activity, placementId);
                } else {
                    callNextActivity();
                }
            } else {
                callNextActivity();
            }
        });

        rvEventFrame.setOnRippleCompleteListener(v -> {
            flag = "event";
            if (Constant.DataDisplay == 1) {
                if (UnityAds.isReady(placementId)) {
                    UnityAds.show(activity, placementId);
                } else {
                    callNextActivity();
                }
            } else {
                callNextActivity();
            }
        });

        rvFestivalFrame.setOnRippleCompleteListener(v -> {
            flag = "festival";
            if (Constant.DataDisplay == 1) {
                if (UnityAds.isReady(placementId)) {
                    UnityAds.show(activity, placementId);
                } else {
                    callNextActivity();
                }
            } else {
                callNextActivity();
            }
        });

        rvShareApp.setOnRippleCompleteListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

            // The text is the app name, three line breaks, then the store page address built from
            // this package name.
            String shareMessage = getResources().getString(R.string.app_name) + "\n\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share App"));
        });
    }


    private void loadFacebookAds() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        fInterestitialAd = new InterstitialAd(MainActivity.this, Constant.FbADID);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callNextActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialog.dismiss();
                callNextActivity();
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {

                progressDialog.dismiss();
                fInterestitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                progressDialog.dismiss();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // load the ad
        fInterestitialAd.loadAd(
                fInterestitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    // Version Checker
    public void UpdateAppCall() {

        // url stays null below KitKat, and that null is handed to the request unchanged.
        String url = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The address comes from notification.pushnotifacation applied to a string resource.
            url = new notification().pushnotifacation(getResources().getString(R.string.noadayanebapa));
        }
        show_Update_Popup(url);
    }

    /**
     * Posts to Url behind a blocking progress dialog. The reply must be JSON with Button,
     * PlayStore Ver, Url, Message, FbAdID and DataDisplay; a missing key throws JSONException,
     * which hides the ad layout instead.
     */
    public void show_Update_Popup(String Url) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A one-element array, so the callback below can write to a variable captured from this
        // method.
        final String[] current_ver = new String[1];


        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            double latest_ver = 0;

                            JSONObject jsonobj = new JSONObject(response);
                            int button = jsonobj.getInt("Button");
                            String pSver = jsonobj.getString("PlayStore Ver");
                            // This Url, read from the reply, shadows the method parameter and is
                            // the one the Update buttons open.
                            String Url = jsonobj.getString("Url");
                            String Message = jsonobj.getString("Message");
                            Log.e("jsonobj", jsonobj.get("DataDisplay").toString());
                            // Stores the server's ad settings globally before the version check,
                            // so they apply even when no update is offered.
                            Constant.FbADID = jsonobj.getString("FbAdID");
                            Constant.DataDisplay = Integer.parseInt(jsonobj.get("DataDisplay").toString());


                            try {
                                PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                                // versionCode is the integer build number, not the version name,
                                // so PlayStore Ver is compared against that number.
                                current_ver[0] = String.valueOf(packageInfo.versionCode);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Both sides compare as doubles: versionCode 12 gives 12.0 and a reply
                            // of "13" gives 13.0, so 12.0 < 13.0 raises the dialog; a reply of
                            // "12" raises nothing.
                            double c_ver = Double.parseDouble(current_ver[0]);
                            latest_ver = Double.parseDouble(pSver);
                            // The formatting only affects the log line: 13 prints as 13.00.
                            DecimalFormat df = new DecimalFormat("0.00");
                            String formatted_latest_ver = df.format(latest_ver);
                            Log.e("current_ver", "" + c_ver);
                            Log.e("latest_ver", "" + formatted_latest_ver);

                            if (c_ver < latest_ver) {

                                final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                                alert.setTitle("Update Available");
                                alert.setMessage(Message);


                                // Not cancelable, so Back or a tap outside can't close it; only
                                // its buttons can.
                                alert.setCancelable(false);

                                // Button 1 offers only Update, which opens Url and closes this
                                // screen; button 2 adds a Cancel that just dismisses the dialog.
                                // Any other value shows the message with no button.
                                if (button == 1) {
                                    alert.setPositiveButton("Update", (dialog, whichButton) -> {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                                        startActivity(intent);
                                        dialog.dismiss();
                                        finish();
                                    });
                                } else if (button == 2) {
                                    alert.setPositiveButton("Update", (dialog, which) -> {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                                        startActivity(intent);
                                        finish();
                                    });

                                    alert.setNegativeButton("Cancel", (dialog, which) -> {
                                        dialog.dismiss();
                                    });

                                }

                                alert.create().show();

                            } else {
                                Log.e("Enter", "here");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed or incomplete reply hides the ad layout, and the update
                            // check is skipped.
                            llAdLayout.setVisibility(View.GONE);
                            Log.e("JSONException", e.getMessage());
                        }
                        // Reached after both the success path and the JSON failure path.
                        progressDialog.dismiss();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", "" + error.getMessage());
                        // On a network or HTTP error, the settings in Constant are left as they
                        // were.
                        progressDialog.dismiss();
                    }
                }
        );


        // Each call creates a new request queue; onDestroy stops it.
        rq = Volley.newRequestQueue(MainActivity.this);
        rq.add(stringRequest);

    }

    private void showFacebookAds() {
        if (Constant.DataDisplay == 1) {
            if (Constant.myApp.adcounterGlobal % 2 == 0) {
                loadFacebookAds();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }


    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Closes the screen with finish() instead of the default back handling; the lint check for
        // the missing super call is silenced.
        finish();
    }

    /**
     * Counts every navigation attempt in the shared adcounterGlobal before choosing the screen
     * from flag.
     */
    private void callNextActivity() {
        Constant.myApp.adcounterGlobal++;
        switch (flag) {
            case "start":
                Intent intent = new Intent(getApplicationContext(), FrameSelectionActivity.class);
                intent.putExtra("flag", "mainscreen");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case "list":
                startActivity(new Intent(getApplicationContext(), ImageListActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case "event":
                Intent intentEvent = new Intent(getApplicationContext(), FramesCategoryActivity.class);
                // Event and festival open the same category screen; only the frames_types extra
                // differs.
                intentEvent.putExtra("frames_types", "event");
                startActivity(intentEvent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                break;
            case "festival":
                Intent intentFestival = new Intent(getApplicationContext(), FramesCategoryActivity.class);
                intentFestival.putExtra("frames_types", "festival");
                startActivity(intentFestival);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        if (fInterestitialAd != null) {
            fInterestitialAd.destroy();
        }
        // rq is set in onCreate through show_Update_Popup, which runs on every creation, so it is
        // not null here.
        rq.stop();
        super.onDestroy();
    }



    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Registered with UnityAds.initialize; ready and error events are only logged, and only a
     * finished ad moves the user on.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {
            Log.e("uReady", "ready");
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Runs for any finish state, whether the ad was skipped or completed, so the chosen
            // screen opens after the ad either way.
            callNextActivity();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e("uError", s);

        }
    }
}
