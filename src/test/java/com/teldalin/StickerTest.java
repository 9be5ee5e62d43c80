/*
 * Tests of the editor's stickers: an image sticker picked from the bottom strip, a text sticker
 * set up through its dialog, and two text stickers that are edited and deleted one at a time. Each
 * test gets the editor from EditorTest.editor().get() and finds the sticker it just added with
 * newest. Moves, scales and taps go through the touch and tap helpers that AppTest supplies.
 * controlsShown is the check each test uses to tell whether a sticker shows its border and
 * handles.
 */
package com.teldalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.activity.EditorActivity;
import com.teldalin.stickerview.MyStickerImageView;
import com.teldalin.stickerview.MyStickerTextView;
import com.teldalin.stickerview.MyStickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class StickerTest extends AppTest {
    /**
     * The sticker just added is taken to be the container's last child. The method waits until
     * that child has a width, so callers can work out touch points from its size.
     */
    private static <T extends View> T newest(EditorActivity editor) {
        ViewGroup container = editor.findViewById(R.id.mainContainer);
        // T is inferred from the caller's variable. A child of another type therefore fails with
        // ClassCastException at the caller's assignment, not here.
        @SuppressWarnings("unchecked")
        T sticker = (T) container.getChildAt(container.getChildCount() - 1);
        idleUntil(() -> sticker.getWidth() > 0);
        return sticker;
    }

    /** A tap at a point of the sticker, in its own coordinates; clicks run once the looper idles. */
    private static void tapSticker(View sticker, float x, float y) {
        tap(sticker, x, y);
        idleUntil(() -> true);
    }

    /**
     * Controls count as shown only when the first child has a background and every later child is
     * visible. A sticker with one child is judged by its background alone.
     */
    private static boolean controlsShown(MyStickerView sticker) {
        if (sticker.getChildAt(0).getBackground() == null) {
            return false;
        }
        for (int i = 1; i < sticker.getChildCount(); i++) {
            if (sticker.getChildAt(i).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void stickerFromTheStripMovesScalesHidesItsControlsAndDeletes() {
        EditorActivity editor = EditorTest.editor().get();
        View strip = editor.findViewById(R.id.hrViewBottm);
        // The asserts show that each click toggles the strip: after two clicks it is gone, and a
        // third click shows it again.
        editor.findViewById(R.id.llScticker).performClick();
        editor.findViewById(R.id.llScticker).performClick();
        assertEquals(View.GONE, strip.getVisibility());
        editor.findViewById(R.id.llScticker).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        LinearLayout items = editor.findViewById(R.id.llEditor);
        assertEquals(101, items.getChildCount());
        // Picking the first of the strip's 101 items adds an image sticker and hides the strip.
        items.getChildAt(0).findViewById(R.id.imgItemIcon).performClick();
        assertEquals(View.GONE, strip.getVisibility());
        MyStickerImageView sticker = newest(editor);
        float w = sticker.getWidth(), h = sticker.getHeight();

        // A drag from the centre by (30, 40) has to move the sticker by exactly that amount.
        touch(sticker, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        touch(sticker, MotionEvent.ACTION_MOVE, w / 2 + 30, h / 2 + 40);
        touch(sticker, MotionEvent.ACTION_UP, w / 2 + 30, h / 2 + 40);
        assertEquals(30, sticker.getTranslationX(), 0.01);
        assertEquals(40, sticker.getTranslationY(), 0.01);
        // The drag starts 5 px inside the bottom-right corner and ends at twice that point's
        // offset from the centre. For example, with w = 200 it goes from 195 to 100 + 190 = 290,
        // an offset of 95 then 190. That gives a scale of 2, and since the direction does not
        // change, the rotation stays 0.
        touch(sticker, MotionEvent.ACTION_DOWN, w - 5, h - 5);
        touch(sticker, MotionEvent.ACTION_MOVE, w / 2 + 2 * (w / 2 - 5), h / 2 + 2 * (h / 2 - 5));
        touch(sticker, MotionEvent.ACTION_UP, w / 2 + 2 * (w / 2 - 5), h / 2 + 2 * (h / 2 - 5));
        assertEquals(2, sticker.getScaleX(), 0.01);
        assertEquals(0, sticker.getRotation(), 0.01);

        // A touch on the main frame hides the controls and removes the border.
        touch(editor.findViewById(R.id.ivMainFrame), MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(!controlsShown(sticker) && sticker.getChildAt(0).getBackground() == null);
        // A tap in the middle shows the controls again. A tap 5 px inside the top-left corner
        // removes the sticker from the container.
        tapSticker(sticker, w / 2, h / 2);
        assertTrue(controlsShown(sticker));
        tapSticker(sticker, 5, 5);
        assertEquals(-1, ((ViewGroup) editor.findViewById(R.id.mainContainer)).indexOfChild(sticker));
    }

    @Test
    public void textStickerTakesTextFontAndColourFromTheDialog() {
        EditorActivity editor = EditorTest.editor().get();
        editor.findViewById(R.id.llText).performClick();
        MyStickerTextView sticker = newest(editor);
        // Before the dialog is saved, the sticker shows this placeholder.
        assertEquals("Type Text...", sticker.getText());
        Dialog picker = ShadowDialog.getLatestDialog();
        LinearLayout fonts = picker.findViewById(R.id.llContainer);
        assertEquals(26, fonts.getChildCount());
        TextView bebas = (TextView) fonts.getChildAt(3);
        assertEquals("BEBAS", bebas.getText().toString());
        EditText text = picker.findViewById(R.id.edText);
        bebas.performClick();
        // A font click sets a typeface on the edit text.
        assertNotEquals(null, text.getTypeface());

        View fontList = picker.findViewById(R.id.srvFont);
        // The font button toggles the font list: the first click hides it and the second shows it.
        picker.findViewById(R.id.ivFont).performClick();
        assertEquals(View.GONE, fontList.getVisibility());
        picker.findViewById(R.id.ivFont).performClick();
        assertEquals(View.VISIBLE, fontList.getVisibility());
        picker.findViewById(R.id.ivKeyboard).performClick();
        assertTrue(text.hasFocus());

        picker.findViewById(R.id.ivColor).performClick();
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        View satVal = colours.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        idleUntil(() -> satVal.getWidth() > 0);
        // This touches the top-right corner of the saturation–brightness square, the colour the
        // test then expects to read as red.
        touch(satVal, MotionEvent.ACTION_DOWN, satVal.getWidth() - 1, 0);
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        assertTrue(EditorTest.near(Color.RED, text.getCurrentTextColor()));

        text.setText("Hello");
        // Saving copies the text, its colour and the same Typeface object to the sticker's first
        // child.
        picker.findViewById(R.id.ivSave).performClick();
        assertEquals("Hello", sticker.getText());
        TextView shown = (TextView) sticker.getChildAt(0);
        assertEquals(text.getCurrentTextColor(), shown.getCurrentTextColor());
        assertSame(text.getTypeface(), shown.getTypeface());
        // After a text sticker is saved, a touch on the main frame leaves its controls shown,
        // unlike the image sticker above.
        touch(EditorTest.editor().get().findViewById(R.id.ivMainFrame), MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(controlsShown(sticker));
    }

    @Test
    public void emptyTextResetsAndEditAndDeleteActOnTheTappedSticker() {
        EditorActivity editor = EditorTest.editor().get();
        editor.findViewById(R.id.llText).performClick();
        MyStickerTextView first = newest(editor);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edText)).setText("First");
        ShadowDialog.getLatestDialog().findViewById(R.id.ivSave).performClick();
        editor.findViewById(R.id.llText).performClick();
        MyStickerTextView second = newest(editor);
        // The second sticker is saved without any text typed. It gets "Type text", which differs
        // from the "Type Text..." placeholder, and black.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivSave).performClick();
        assertEquals("Type text", second.getText());
        assertEquals(Color.BLACK, ((TextView) second.getChildAt(0)).getCurrentTextColor());

        // A tap 5 px inside the top-right corner reopens the dialog for that sticker. It also
        // points the static EditorActivity.myStickerTextView at it.
        tapSticker(first, first.getWidth() - 5, 5);
        assertSame(first, EditorActivity.myStickerTextView);
        assertEquals("First", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edText)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // A tap at the top-left corner deletes only the sticker that was tapped.
        tapSticker(first, 5, 5);
        ViewGroup container = editor.findViewById(R.id.mainContainer);
        assertEquals(-1, container.indexOfChild(first));
        assertTrue(container.indexOfChild(second) >= 0);
        // Clicking the second sticker's child at index 1 deletes it directly, without a tap.
        second.getChildAt(1).performClick();
        assertEquals(-1, container.indexOfChild(second));
    }
}
