package com.teldalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.teldalin.activity.FrameSelectionActivity;
import com.teldalin.activity.MainActivity;

import org.junit.Test;

public class HomeTest extends AppTest {
    @Test
    public void homeScreenShowsItsViews() {
        MainActivity home = home();
        assertNotNull(home.findViewById(R.id.iv_app_logo));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_ad_layout).getVisibility());
        ripple(home.findViewById(R.id.rvStart));
        FrameSelectionActivity frames = next(home, FrameSelectionActivity.class);
        assertEquals("mainscreen", frames.getIntent().getStringExtra("flag"));
    }
}
