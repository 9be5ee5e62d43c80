/*
 * Follows event and festival frames that the app loads from the test server. framesOf opens a
 * category and waits for its list to fill. frame waits until an item's image is a loaded frame
 * before returning it. The tests take a server frame into the editor and change it there, and they
 * check what the detail screen shows for an empty category, a refused request and a stopped
 * server. Constant.frameName carries the path of the chosen frame between screens.
 */
package com.teldalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldalin.activity.EditorActivity;
import com.teldalin.activity.FramesCategoryActivity;
import com.teldalin.activity.FramesCategoryDetailActivity;
import com.teldalin.activity.MainActivity;
import com.teldalin.constant.Constant;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class EventFramesTest extends AppTest {
    /**
     * Clicks a category row and waits until the detail list has laid out at least one child,
     * because its items arrive asynchronously.
     */
    private static FramesCategoryDetailActivity framesOf(FramesCategoryActivity categories, int position) {
        RecyclerView list = categories.findViewById(R.id.rvFramesCategory);
        list.getChildAt(position).performClick();
        FramesCategoryDetailActivity frames = next(categories, FramesCategoryDetailActivity.class);
        idleUntil(() -> ((RecyclerView) frames.findViewById(R.id.rvFramesCategoryDetail)).getChildCount() > 0);
        return frames;
    }

    private static ImageView frame(FramesCategoryDetailActivity frames, int position) {
        RecyclerView list = frames.findViewById(R.id.rvFramesCategoryDetail);
        ImageView image = list.getChildAt(position).findViewById(R.id.frame_image);
        // The item's image is loaded after the row appears, so this waits until isFrame accepts
        // its drawable.
        idleUntil(() -> isFrame(image.getDrawable()));
        return image;
    }

    @Test
    public void eventFrameFromTheServerGoesToTheEditorAndCanBeChangedThere() {
        MainActivity home = home();
        ripple(home.findViewById(R.id.rvEvent));
        FramesCategoryActivity categories = next(home, FramesCategoryActivity.class);
        // Seven event categories; the first is "Birthday Frame" with three frames on the server.
        assertEquals(7, ((RecyclerView) categories.findViewById(R.id.rvFramesCategory)).getAdapter().getItemCount());
        FramesCategoryDetailActivity frames = framesOf(categories, 0);
        assertEquals("Birthday Frame", ((TextView) frames.findViewById(R.id.tvHeading)).getText().toString());
        assertEquals(3, ((RecyclerView) frames.findViewById(R.id.rvFramesCategoryDetail)).getAdapter().getItemCount());
        frame(frames, 0).performClick();
        ActivityController<EditorActivity> editor = open(frames, EditorActivity.class);
        ImageView shown = editor.get().findViewById(R.id.ivMainFrame);
        idleUntil(() -> isFrame(shown.getDrawable()));
        // The chosen frame is identified by its server path, frame1.png in the bday folder here
        // and frame2.png after the change.
        assertTrue(Constant.frameName.endsWith("/frames/bday/frame1.png"));
        Drawable first = shown.getDrawable();

        editor.get().findViewById(R.id.llFrame).performClick();
        idleUntil(() -> shadowOf(editor.get()).peekNextStartedActivity() != null);
        FramesCategoryDetailActivity again = next(editor.get(), FramesCategoryDetailActivity.class);
        idleUntil(() -> ((RecyclerView) again.findViewById(R.id.rvFramesCategoryDetail)).getChildCount() > 0);
        // When the detail screen is opened from the editor, it carries "editscreen" under "event",
        // and choosing a frame there finishes it.
        assertEquals("editscreen", again.getIntent().getStringExtra("event"));
        frame(again, 1).performClick();
        assertTrue(again.isFinishing());
        editor.pause().resume();
        // Waits for a drawable different from the first one, since the editor loads the new frame
        // asynchronously after resume.
        idleUntil(() -> shown.getDrawable() != first && isFrame(shown.getDrawable()));
        assertTrue(Constant.frameName.endsWith("/frames/bday/frame2.png"));
    }

    @Test
    public void festivalListsTwelveCategoriesAndAnEmptyOneShowsTheDescription() {
        MainActivity home = home();
        ripple(home.findViewById(R.id.rvFestival));
        FramesCategoryActivity festival = next(home, FramesCategoryActivity.class);
        // Twelve festival categories. The first has no frames, so the description replaces the
        // list, which becomes GONE.
        assertEquals(12, ((RecyclerView) festival.findViewById(R.id.rvFramesCategory)).getAdapter().getItemCount());
        ((RecyclerView) festival.findViewById(R.id.rvFramesCategory)).getChildAt(0).performClick();
        FramesCategoryDetailActivity sport = next(festival, FramesCategoryDetailActivity.class);
        idleUntil(() -> sport.findViewById(R.id.txtDescription).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sport.findViewById(R.id.rvFramesCategoryDetail).getVisibility());
    }

    /**
     * Builds the detail screen directly, with "mainscreen" as the event and the same category
     * string as both ParameterName and FrameName.
     */
    private static FramesCategoryDetailActivity detail(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FramesCategoryDetailActivity.class)
                .putExtra("event", "mainscreen").putExtra("ParameterName", category).putExtra("FrameName", category);
        return Robolectric.buildActivity(FramesCategoryDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aRefusedRequestShowsTheDescription() {
        // The server refuses a category name containing a space and a slash, and the description
        // is then shown.
        FramesCategoryDetailActivity frames = detail("no such/name");
        idleUntil(() -> frames.findViewById(R.id.txtDescription).getVisibility() == View.VISIBLE);
    }

    @Test
    public void withTheServerDownOnlyTheDialogCloses() throws IOException {
        // With the server stopped, only the progress dialog closes; the description stays hidden
        // and the list stays visible. The finally block restarts the server for the tests that
        // follow.
        server.stop();
        try {
            FramesCategoryDetailActivity frames = detail("bday");
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.GONE, frames.findViewById(R.id.txtDescription).getVisibility());
            assertEquals(View.VISIBLE, frames.findViewById(R.id.rvFramesCategoryDetail).getVisibility());
        } finally {
            startServer();
        }
    }
}
