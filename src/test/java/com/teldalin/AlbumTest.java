/*
 * The tests reach My Album from the home screen as a user would. One writes two solid-colour JPEGs
 * into the album folder and waits until both grid cells show a picture rather than the icon. The
 * other checks the empty message, and the toast shown when external storage is unmounted.
 */
package com.teldalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldalin.activity.ImageListActivity;
import com.teldalin.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AlbumTest extends AppTest {
    /**
     * Each call builds a new home screen, taps My Album and asserts that ImageListActivity was the
     * screen started.
     */
    private static ImageListActivity album() {
        MainActivity home = home();
        ripple(home.findViewById(R.id.rvMyAlbum));
        return next(home, ImageListActivity.class);
    }

    /** One of the saved pictures, not the loading icon. */
    private static boolean isPicture(Bitmap shown) {
        // One centre pixel is enough because the pictures are solid. Near rather than equal allows
        // for the colour shift that JPEG compression brings.
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return EditorTest.near(Color.RED, middle) || EditorTest.near(Color.BLUE, middle);
    }

    @Test
    public void savedPicturesShowInTheGrid() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Teldalin Photo Frame");
        // mkdirs returns false when the folder already exists, which is harmless here.
        folder.mkdirs();
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            picture.eraseColor(color);
            // The colour value in each name keeps the two files apart, for example red's and
            // blue's ints differ.
            try (OutputStream out = new FileOutputStream(new File(folder, "Teldalin Photo Frame" + color + ".jpg"))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        ImageListActivity album = album();
        RecyclerView grid = album.findViewById(R.id.rvCreation);
        // Two files written means two items expected.
        assertEquals(2, grid.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            ImageView item = grid.getChildAt(i).findViewById(R.id.frame_image);
            // Glide decodes off the main thread and posts its result back, so the looper has to
            // run until each cell holds a decoded picture.
            idleUntil(() -> item.getDrawable() instanceof BitmapDrawable && isPicture(((BitmapDrawable) item.getDrawable()).getBitmap()));
        }
        assertEquals(View.GONE, album.findViewById(R.id.txtNoData).getVisibility());
        ripple(album.findViewById(R.id.rvBack));
        // Back only finishes the album, so isFinishing is true straight after the ripple.
        assertTrue(album.isFinishing());
    }

    @Test
    public void anEmptyAlbumOrNoStorageSaysSo() {
        ImageListActivity album = album();
        assertEquals(View.VISIBLE, album.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.rvCreation).getVisibility());
        // A screen already open keeps its state, so the unmounted storage is checked through a
        // fresh album() call.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(View.VISIBLE, album().findViewById(R.id.txtNoData).getVisibility());
        // The latest toast is the one the new album screen showed on finding no storage.
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
    }
}
