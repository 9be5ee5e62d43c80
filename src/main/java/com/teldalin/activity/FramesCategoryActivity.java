/*
 * Builds a fixed list of frame categories chosen by the "frames_types" extra and shows it in a
 * two-column grid through FramesCategoryAdapter. Each entry pairs a lowercase key with a display
 * label. The back ripple finishes the activity.
 */
package com.teldalin.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldalin.API.Bean_Frames_Category;
import com.teldalin.R;
import com.teldalin.adapter.FramesCategoryAdapter;
import com.teldalin.utils.RippleView;

import java.util.ArrayList;
import java.util.List;

public class FramesCategoryActivity extends AppCompatActivity {
    @BindView(R.id.rl_direct_back)
    RippleView rlDirectBack;
    @BindView(R.id.rvFramesCategory)
    RecyclerView rvFramesCategory;
    /**
     * Filled once in onCreate; the default branch replaces it with a new empty list.
     */
    List<Bean_Frames_Category> framesCategoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_category);
        ButterKnife.bind(this);
        // This extra must be non-null, since a switch on a null String throws
        // NullPointerException.
        String frames_types = getIntent().getStringExtra("frames_types");
        rlDirectBack.setOnRippleCompleteListener(rippleView -> finish());
        // For example, "event" yields 7 entries and "festival" yields 12, while any other value
        // yields an empty grid.
        switch (frames_types) {
            case "event":
                // The first argument is the key stored as paramtername and the second is the label
                // that is shown.
                framesCategoryList.add(new Bean_Frames_Category("bday", "Birthday Frame"));
                framesCategoryList.add(new Bean_Frames_Category("love", "Love Frame"));
                framesCategoryList.add(new Bean_Frames_Category("missyou", "Miss you Frame"));
                framesCategoryList.add(new Bean_Frames_Category("wedding", "Wedding Frame"));
                framesCategoryList.add(new Bean_Frames_Category("nature", "Nature Frame"));
                framesCategoryList.add(new Bean_Frames_Category("creative", "Creative Frame"));
                framesCategoryList.add(new Bean_Frames_Category("garden", "Garden Frame"));
                break;
            case "festival":
                framesCategoryList.add(new Bean_Frames_Category("sportframe", "Sport Frame"));
                framesCategoryList.add(new Bean_Frames_Category("navratri", "Navratri Frame"));
                framesCategoryList.add(new Bean_Frames_Category("dussehra", "Dussehra Frame"));
                framesCategoryList.add(new Bean_Frames_Category("diwali", "Diwali Frame"));
                framesCategoryList.add(new Bean_Frames_Category("christmas", "Christmas Frame"));
                framesCategoryList.add(new Bean_Frames_Category("newyear", "New Year Frame"));
                framesCategoryList.add(new Bean_Frames_Category("holi", "Holi Frame"));
                framesCategoryList.add(new Bean_Frames_Category("ms", "Makar Sakranti Frame"));
                framesCategoryList.add(new Bean_Frames_Category("eid", "Eid Ul Fitr Frame"));
                framesCategoryList.add(new Bean_Frames_Category("rakshabandhan", "Rakshabandhan Frame"));
                framesCategoryList.add(new Bean_Frames_Category("janmashtmi", "Janmashtmi Frame"));
                framesCategoryList.add(new Bean_Frames_Category("independenceday", "Independence Day Frame"));
                break;
            default:
                framesCategoryList = new ArrayList<>();
                break;
        }

        // The layout manager gets the application context, while the adapter receives the activity
        // itself.
        rvFramesCategory.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        FramesCategoryAdapter recyclerAdapter = new FramesCategoryAdapter(framesCategoryList, FramesCategoryActivity.this);
        rvFramesCategory.setAdapter(recyclerAdapter);

    }
}
