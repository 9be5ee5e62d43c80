/*
 * Lists every entry of the app-named folder in external storage and shows their paths in a
 * two-column grid via ImageListAdapter. If storage is not mounted, the folder is not a directory,
 * or it has no entries, a no-data text replaces the grid. Leaving the screen, by the back ripple
 * or the back key, plays a slide-to-right animation.
 */
package com.teldalin.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldalin.R;
import com.teldalin.adapter.ImageListAdapter;
import com.teldalin.utils.RippleView;

import java.io.File;

public class ImageListActivity extends AppCompatActivity {

    @BindView(R.id.rvCreation)
    RecyclerView rvAlbumsList;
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
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    File file;
    private String[] FilePathStrings;
    private File[] listFile;
    int pos;
    ImageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);
        ButterKnife.bind(this);

        // Share is removed entirely while save and delete stay invisible, keeping the header's
        // spacing.
        rvShare.setVisibility(View.GONE);
        rvDelete.setVisibility(View.INVISIBLE);
        rvSave.setVisibility(View.INVISIBLE);

        rvBack.setOnRippleCompleteListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        });

        tvHeading = findViewById(R.id.tvHeading);
        tvHeading.setText(R.string.gallery);
        // When storage is not mounted, file stays null, so the listing below is skipped and the
        // no-data text shows.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            // The path is the external storage root plus the app_name string as a folder name;
            // nothing creates the folder here, so if it is absent isDirectory is false.
            file = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name));
        }

        // Every entry in the folder is taken, subfolders included, and paths keep the order
        // listFiles returns. A folder that can't be read (listFiles gives null) lists nothing.
        if (file != null && file.isDirectory()) {
            listFile = file.listFiles();
            FilePathStrings = new String[listFile == null ? 0 : listFile.length];
            for (int i = 0; i < FilePathStrings.length; i++) {
                FilePathStrings[i] = listFile[i].getAbsolutePath();
            }
        }

        // FilePathStrings stays null when no folder was listed and is empty when the folder was
        // unreadable or empty; both cases show txtNoData.
        if (FilePathStrings != null && FilePathStrings.length > 0) {
            rvAlbumsList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            adapter = new ImageListAdapter(ImageListActivity.this, FilePathStrings);
            rvAlbumsList.setAdapter(adapter);
            rvAlbumsList.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
        } else {
            rvAlbumsList.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
