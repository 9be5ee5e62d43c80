/*
 * Tests the home screen and its startup version check against the test server. serverSays sets the
 * JSON reply before home() builds MainActivity. The reply's fields decide whether only a progress
 * dialog appears or an update dialog with one or two buttons, and whether the ad layout stays
 * visible. Other tests check that navigation counts steps in Constant.myApp.adcounterGlobal and
 * that Share App goes through a chooser.
 */
package com.teldalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldalin.activity.FrameSelectionActivity;
import com.teldalin.activity.FramesCategoryActivity;
import com.teldalin.activity.ImageListActivity;
import com.teldalin.activity.MainActivity;
import com.teldalin.constant.Constant;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {
    /**
     * The reply's "Button" slot is filled by each test, and "PlayStore Ver" 4 is expected to
     * trigger an update dialog whose message is "Get 1.4". "DataDisplay" is 0.
     */
    private static final String NEWER = "{\"Button\":%d,\"PlayStore Ver\":\"4\",\"Url\":\"https://example.org/app\",\"Message\":\"Get 1.4\",\"FbAdID\":\"ID\",\"DataDisplay\":0}";

    @Test
    public void homeScreenShowsLogoNameDescriptionAndButtons() {
        MainActivity home = home();
        assertTrue(home.findViewById(R.id.iv_app_logo).isShown());
        assertEquals(home.getString(R.string.app_name), ((TextView) home.findViewById(R.id.tv_app_name)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.tv_app_description)).getText().length() > 0);
        for (int id : new int[]{R.id.rvStart, R.id.rvMyAlbum, R.id.rvEvent, R.id.rvFestival, R.id.rvShareApp}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_ad_layout).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    /**
     * Every update dialog has the title "Update Available", the reply's message and a visible
     * positive button; only the negative button depends on "Button".
     */
    private static MainActivity updateDialog(int button) throws IOException {
        serverSays(String.format(NEWER, button));
        MainActivity home = home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Available", shadowOf(dialog).getTitle().toString());
        assertEquals("Get 1.4", shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        return home;
    }

    @Test
    public void newerVersionWithButtonOneOffersOnlyUpdate() throws IOException {
        updateDialog(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With Button 1 the negative button is GONE, so the user cannot dismiss the update.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void newerVersionWithButtonTwoOffersUpdateAndCancel() throws IOException {
        MainActivity home = updateDialog(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With Button 2 a Cancel button appears. Update opens the reply's Url and finishes the
        // home screen.
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        assertEquals("https://example.org/app", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void replyMissingAKeyHidesTheAdLayout() throws IOException {
        // This reply has no "FbAdID" key. The ad layout is hidden, and the progress dialog stays
        // the latest dialog, so no update dialog follows even though the version is 4.
        serverSays("{\"Button\":1,\"PlayStore Ver\":\"4\",\"Url\":\"u\",\"Message\":\"m\",\"DataDisplay\":1}");
        MainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.ll_ad_layout).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void failedUpdateCheckOnlyClosesTheDialog() throws IOException {
        // With no reply at all, only the progress dialog is affected, and the ad layout stays
        // visible.
        server.stop();
        try {
            MainActivity home = home();
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            assertEquals(View.VISIBLE, home.findViewById(R.id.ll_ad_layout).getVisibility());
        } finally {
            startServer();
        }
    }

    @Test
    public void eachButtonOpensItsScreenAndCountsTheStep() {
        MainActivity home = home();
        int steps = Constant.myApp.adcounterGlobal;
        ripple(home.findViewById(R.id.rvStart));
        assertEquals("mainscreen", next(home, FrameSelectionActivity.class).getIntent().getStringExtra("flag"));
        ripple(home.findViewById(R.id.rvMyAlbum));
        next(home, ImageListActivity.class);
        ripple(home.findViewById(R.id.rvEvent));
        assertEquals("event", next(home, FramesCategoryActivity.class).getIntent().getStringExtra("frames_types"));
        ripple(home.findViewById(R.id.rvFestival));
        assertEquals("festival", next(home, FramesCategoryActivity.class).getIntent().getStringExtra("frames_types"));
        assertEquals(steps + 4, Constant.myApp.adcounterGlobal);
    }

    @Test
    public void withAdsOnNavigationGoesOnThroughTheAdStandIns() throws IOException {
        serverSays(String.format(SAME_VERSION, 1));
        MainActivity home = home();
        // A same-version reply with display on stores 1 in Constant.DataDisplay and "ID" in
        // Constant.FbADID, and Start still reaches the frame grid after counting one step.
        assertEquals(1, Constant.DataDisplay);
        assertEquals("ID", Constant.FbADID);
        int steps = Constant.myApp.adcounterGlobal;
        ripple(home.findViewById(R.id.rvStart));
        next(home, FrameSelectionActivity.class);
        assertEquals(steps + 1, Constant.myApp.adcounterGlobal);
    }

    @Test
    public void shareAppSendsTheStoreLinkThroughAChooser() {
        MainActivity home = home();
        ripple(home.findViewById(R.id.rvShareApp));
        // Share App wraps an ACTION_SEND intent carrying the store link inside an ACTION_CHOOSER.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.teldalin"));
    }
}
