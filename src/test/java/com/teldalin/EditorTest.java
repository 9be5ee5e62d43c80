/*
 * Drives the photo editor under Robolectric, starting from the home screen. frames() taps Start
 * and returns the frame grid. editor() then taps the first frame and opens the editor. pickPhoto()
 * plays the gallery and crop round trip by handing results back to the editor between pause and
 * resume. The tests check frame choice, photo loading, a refused permission, touch gestures, and
 * the saved, shared and wallpaper output, which is measured against the frame and container by
 * assertComposition. The static Constant.myApp.adcounterGlobal and Constant.frameId carry state
 * between screens, and tests set or read them.
 */
package com.teldalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalin.activity.EditorActivity;
import com.teldalin.activity.FrameSelectionActivity;
import com.teldalin.activity.MainActivity;
import com.teldalin.constant.Constant;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditorTest extends AppTest {
    /**
     * Taps Start on a fresh home screen and returns the activity that tap started, as the frame
     * grid.
     */
    static FrameSelectionActivity frames() {
        MainActivity home = home();
        ripple(home.findViewById(R.id.rvStart));
        return next(home, FrameSelectionActivity.class);
    }

    /**
     * Reads a laid-out child of the grid, so the position must be one already on screen; a
     * position past the laid-out children gives null from getChildAt and the call fails.
     */
    static ImageView frameItem(Activity frames, int position) {
        RecyclerView grid = frames.findViewById(R.id.rv_frames_selection);
        return grid.getChildAt(position).findViewById(R.id.frame_image);
    }

    /** Home, Start, the first frame: the editor. */
    static ActivityController<EditorActivity> editor() {
        FrameSelectionActivity frames = frames();
        frameItem(frames, 0).performClick();
        // Returns a controller rather than the activity, so that callers such as pickPhoto can
        // pause and resume the editor around activity results.
        return open(frames, EditorActivity.class);
    }

    /**
     * Compares pixels with sameAs, not drawable identity, so a frame decoded again from the same
     * resource still matches. Both drawables must be BitmapDrawable, or the cast throws.
     */
    static boolean shows(ImageView view, int drawableId) {
        Bitmap expected = ((BitmapDrawable) view.getResources().getDrawable(drawableId)).getBitmap();
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    /**
     * Writes a 200 by 100 PNG of one colour into the cache directory and returns its file URI. The
     * colour int goes into the name, so each colour gets its own file: Color.RED (0xFFFF0000,
     * which is -65536) becomes gallery-65536.png.
     */
    static Uri picture(int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery" + color + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** llCamera, the gallery answers with the picture, the crop screen crops it. */
    static void pickPhoto(ActivityController<EditorActivity> controller, Uri picture) {
        EditorActivity editor = controller.get();
        editor.findViewById(R.id.llCamera).performClick();
        // The camera tap must ask for a result through a chooser with request code 200; later
        // steps answer exactly this intent.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // The result is delivered while the editor is paused and then resumed, following the
        // lifecycle in which onActivityResult runs before onResume.
        controller.pause();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        controller.resume();
        // After the picture arrives, the editor may start the cropper with request 203. Any other
        // next request means no crop was started, and the helper stops there;
        // refusedPermissionCancels relies on this when the read permission is missing.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // Clearing the queue keeps the crop intent from showing up in a later peek or get by the
        // calling test.
        shadowOf(editor).clearNextStartedActivities();
        if (crop.requestCode != 203) {
            return;
        }
        // Builds the crop screen from the exact intent the editor sent. It can finish by itself
        // during setup, as it does for a file that cannot be decoded.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        if (!cropper.isFinishing()) {
            ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        }
        controller.pause();
        // Whatever result code and intent the cropper set, success or failure, go back to the
        // editor under the crop request.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        controller.resume();
        // Two idle passes give work posted during the first pass a chance to run before the caller
        // inspects the views.
        idleUntil(() -> true);
        idleUntil(() -> true);
    }

    /**
     * Clicks a view, such as tvDialogYes or tvDialogNo, inside the most recently shown dialog.
     */
    static void dialogAnswer(int answerId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(answerId).performClick();
    }

    @Test
    public void pickedFrameOpensInTheEditorAfterTheAdStandIn() throws IOException {
        serverSays(String.format(SAME_VERSION, 1));
        FrameSelectionActivity frames = frames();
        RecyclerView grid = frames.findViewById(R.id.rv_frames_selection);
        // Thirty frames in a two-column grid.
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // With the counter at 0 the tap shows a ProgressDialog first, and nothing is started until
        // queued work runs; anOddStepSkipsTheAd shows that 1 starts the editor at once.
        Constant.myApp.adcounterGlobal = 0;
        frameItem(frames, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertNull(shadowOf(frames).peekNextStartedActivity());
        idleUntil(() -> shadowOf(frames).peekNextStartedActivity() != null);
        EditorActivity editor = next(frames, EditorActivity.class);
        // The chosen frame is passed as a drawable resource id under "selected_frame", and its
        // entry name must be f followed by digits, such as f1.
        int frameId = editor.getIntent().getIntExtra("selected_frame", 0);
        assertTrue(editor.getResources().getResourceEntryName(frameId).matches("f\\d+"));
        assertTrue(shows(editor.findViewById(R.id.ivMainFrame), frameId));
    }

    @Test
    public void anOddStepSkipsTheAd() throws IOException {
        serverSays(String.format(SAME_VERSION, 1));
        FrameSelectionActivity frames = frames();
        // With the counter at 1 the editor starts during the click itself, and no showing progress
        // dialog is left.
        Constant.myApp.adcounterGlobal = 1;
        frameItem(frames, 0).performClick();
        assertNotNull(shadowOf(frames).peekNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void croppedPhotoShowsAndTheCameraStopsBlinking() throws IOException {
        // The read permission is granted before the editor opens, so that picking goes on to the
        // crop instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<EditorActivity> editor = editor();
        // The camera button animates until a photo is set, and assertNull below checks that the
        // animation is then cleared.
        assertNotNull(editor.get().findViewById(R.id.llCamera).getAnimation());
        pickPhoto(editor, picture(Color.RED));
        ImageView photo = editor.get().findViewById(R.id.ivPhotoView);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // A width of 200 equals the source picture's width, so the crop kept the full width. (100,
        // 50) is the centre of the 200 by 100 red picture.
        assertEquals(200, shown.getWidth());
        assertTrue(near(Color.RED, shown.getPixel(100, 50)));
        assertNull(editor.get().findViewById(R.id.llCamera).getAnimation());
    }

    @Test
    public void aPictureThatCantBeReadFailsTheCrop() throws IOException {
        // An empty file named .txt cannot be decoded as an image, so the cropper reports failure
        // and the editor shows a toast.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        new FileOutputStream(text).close();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pickPhoto(editor(), Uri.fromFile(text));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cropping failed: "));
    }

    @Test
    public void refusedPermissionCancels() throws IOException {
        // No permission is granted here, so picking asks for READ_EXTERNAL_STORAGE. A denial
        // delivered with request code 0 must show a "Cancelling" toast and leave the photo view
        // empty.
        ActivityController<EditorActivity> editor = editor();
        pickPhoto(editor, picture(Color.BLUE));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(editor.get()).getLastRequestedPermission().requestedPermissions[0]);
        editor.get().onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cancelling"));
        assertNull(((ImageView) editor.get().findViewById(R.id.ivPhotoView)).getDrawable());
    }

    @Test
    public void photoMovesScalesAndTurnsUnderTheFingers() {
        View photo = editor().get().findViewById(R.id.ivPhotoView);
        // One finger moving from (100, 100) to (130, 120) translates the photo by 30 and 20.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 130, 120);
        touch(photo, MotionEvent.ACTION_UP, 130, 120);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(20, photo.getTranslationY(), 0.01);
        touch(photo, MotionEvent.ACTION_DOWN, 0, 0);
        // Two fingers start at (0, 0) and (100, 0) and move to (0, 0) and (0, 200). Their distance
        // goes from 100 to 200, which gives scale 2, and their angle turns from 0 to 90 degrees,
        // which gives rotation 90. The earlier translation of 30 stays.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN, 0, 0, 100, 0);
        touch(photo, MotionEvent.ACTION_MOVE, 0, 0, 0, 200);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
        assertEquals(30, photo.getTranslationX(), 0.01);
    }

    @Test
    public void frameButtonChangesTheFrameAndKeepsThePhoto() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<EditorActivity> editor = editor();
        pickPhoto(editor, picture(Color.GREEN));
        // The frame button reopens the grid with flag "editscreen". Picking item 1 finishes the
        // grid and sets Constant.frameId, which the editor shows after pause and resume, while the
        // cropped photo stays.
        editor.get().findViewById(R.id.llFrame).performClick();
        idleUntil(() -> shadowOf(editor.get()).peekNextStartedActivity() != null);
        FrameSelectionActivity frames = next(editor.get(), FrameSelectionActivity.class);
        assertEquals("editscreen", frames.getIntent().getStringExtra("flag"));
        frameItem(frames, 1).performClick();
        assertTrue(frames.isFinishing());
        editor.pause().resume();
        assertTrue(shows(editor.get().findViewById(R.id.ivMainFrame), Constant.frameId));
        assertNotNull(((ImageView) editor.get().findViewById(R.id.ivPhotoView)).getDrawable());
    }

    /**
     * BitmapFactory.decodeFile returns null when the file cannot be decoded.
     */
    static Bitmap decoded(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha, so JPEG loss passes.
     * For example, red against (250, 10, 10) gives 5 + 10 + 10 = 25, which is below 48.
     */
    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual)) + Math.abs(Color.blue(expected) - Color.blue(actual)) < 48;
    }

    /** The composition's top left is the frame's border, its middle the white container. */
    static void assertComposition(Bitmap picture, EditorActivity editor) {
        View container = editor.findViewById(R.id.mainContainer);
        assertEquals(container.getWidth(), picture.getWidth());
        assertEquals(container.getHeight(), picture.getHeight());
        Bitmap frame = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivMainFrame)).getDrawable()).getBitmap();
        // The corner pixel at (4, 4) must match the frame bitmap at the same coordinates, and the
        // centre must be white, since no photo covers the container in these tests.
        assertTrue(near(frame.getPixel(4, 4), picture.getPixel(4, 4)));
        assertTrue(near(Color.WHITE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
    }

    @Test
    public void saveWritesTheCompositionAsAJpegAndCloses() throws IOException {
        EditorActivity editor = editor().get();
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // A plain file is created where the app's folder should be, so the save cannot create the
        // folder. It must fail with a toast and leave the editor open.
        folder.createNewFile();
        ripple(editor.findViewById(R.id.rvSave));
        dialogAnswer(R.id.tvDialogYes);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Deleting the blocking file lets the second save create the folder.
        folder.delete();
        ripple(editor.findViewById(R.id.rvSave));
        assertEquals(editor.getString(R.string.dialog_save_text), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvLabel)).getText().toString());
        dialogAnswer(R.id.tvDialogYes);
        // The saved name is the app name followed by one to four digits and .jpg, and exactly one
        // such file must exist.
        File[] saved = folder.listFiles((dir, name) -> name.matches(editor.getString(R.string.app_name) + "\\d{1,4}\\.jpg"));
        assertEquals(1, saved.length);
        assertComposition(decoded(saved[0]), editor);
        assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shareSendsAPngOfTheComposition() throws IOException {
        EditorActivity editor = editor().get();
        ripple(editor.findViewById(R.id.rvShare));
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text ends with the store details path, and the picture goes as a content URI with a
        // read grant, so the receiving app can open it through a content resolver.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.teldalin"));
        Uri png = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", png.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertComposition(BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(png)), editor);
    }

    @Test
    public void wallpaperGetsTheComposition() {
        EditorActivity editor = editor().get();
        editor.findViewById(R.id.llWallpaper).performClick();
        dialogAnswer(R.id.tvDialogYes);
        assertEquals("Set background successfully", ShadowToast.getTextOfLatestToast());
        // The bitmap set as the system wallpaper, read from the shadow WallpaperManager, must be
        // the composition.
        assertComposition(shadowOf(WallpaperManager.getInstance(editor)).getBitmap(WallpaperManager.FLAG_SYSTEM), editor);
    }

    @Test
    public void deleteClearsThePhotoAndLeavingAsksFirst() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<EditorActivity> controller = editor();
        EditorActivity editor = controller.get();
        pickPhoto(controller, picture(Color.RED));
        ripple(editor.findViewById(R.id.rvDelete));
        // Deleting keeps a BitmapDrawable whose bitmap is null rather than removing the drawable,
        // and the camera button starts blinking again.
        assertNull(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivPhotoView)).getDrawable()).getBitmap());
        assertNotNull(editor.findViewById(R.id.llCamera).getAnimation());
        // Back, by button or by onBackPressed, asks before leaving. No only dismisses the dialog;
        // Yes finishes the editor.
        ripple(editor.findViewById(R.id.rvBack));
        assertEquals(editor.getString(R.string.dialog_leave_text), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvLabel)).getText().toString());
        dialogAnswer(R.id.tvDialogNo);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        dialogAnswer(R.id.tvDialogYes);
        assertTrue(editor.isFinishing());
    }
}
