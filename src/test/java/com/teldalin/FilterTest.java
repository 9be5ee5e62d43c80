/*
 * Checks the filter step that follows the editor. Tapping llFilter asks for confirmation in an
 * AlertDialog. Yes hands the composition to FilterActivity through the static Constant.bitmap, and
 * saving there writes the filtered picture. @Config registers ShadowGPUImage so that GPUImage runs
 * under Robolectric.
 */
package com.teldalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.activity.EditorActivity;
import com.teldalin.activity.FilterActivity;
import com.teldalin.constant.Constant;
import com.teldalin.stubs.ShadowGPUImage;

import java.io.File;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = ShadowGPUImage.class)
public class FilterTest extends AppTest {
    /**
     * Opens the confirmation and asserts its message text before returning it, so callers can
     * press either button.
     */
    private static AlertDialog question(EditorActivity editor) {
        editor.findViewById(R.id.llFilter).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your photo editing is complete ?", shadowOf(question).getMessage().toString());
        return question;
    }

    @Test
    public void compositionGoesToTheFiltersWhichSaveTheFilteredPicture() throws IOException {
        serverSays(String.format(SAME_VERSION, 1));
        EditorActivity editor = EditorTest.editor().get();
        // The counter goes from 2 to 3, and the filter screen can start only after queued work
        // runs, so the test waits for it.
        Constant.myApp.adcounterGlobal = 2;
        question(editor).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(3, Constant.myApp.adcounterGlobal);
        FilterActivity filters = next(editor, FilterActivity.class);
        Bitmap composition = Constant.bitmap;
        EditorTest.assertComposition(composition, editor);

        LinearLayout choices = filters.findViewById(R.id.images_layout);
        // The first choice is the unfiltered "Original"; the second applies a sepia tone filter.
        assertEquals("Original", ((TextView) choices.getChildAt(0)).getText().toString());
        choices.getChildAt(1).performClick();
        assertTrue(((GPUImageView) filters.findViewById(R.id.gpuimage)).getFilter() instanceof GPUImageSepiaToneFilter);

        ripple(filters.findViewById(R.id.rvSave));
        File folder = new File(Environment.getExternalStorageDirectory(), filters.getString(R.string.app_name));
        // Exactly one file must be in the folder, and it must have the composition's size.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = EditorTest.decoded(saved[0]);
        assertEquals(composition.getWidth(), picture.getWidth());
        assertEquals(composition.getHeight(), picture.getHeight());
        assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(filters.isFinishing());
    }

    @Test
    public void noKeepsTheEditor() {
        EditorActivity editor = EditorTest.editor().get();
        // No only dismisses the dialog: nothing is started and the editor stays open.
        question(editor).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> true);
        assertNull(shadowOf(editor).peekNextStartedActivity());
        assertFalse(editor.isFinishing());
    }
}
