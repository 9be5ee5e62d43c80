/*
 * This is the base for the app's Robolectric tests. Once per class it starts a LocalServer that
 * answers update checks from a temp file and serves frames from the stubs folder. Before each test
 * it resets the shared state. Tests reach a screen by going through home(), ripple() and next() or
 * open(), and use idleUntil() to wait for work that runs off the main thread.
 */
package com.teldalin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.teldalin.activity.MainActivity;
import com.teldalin.constant.Constant;
import com.teldalin.stubs.LocalServer;
import com.teldalin.stubs.ShadowGPUImage;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Runs the app from its start against the local server of stubs/, as a user taps through it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * The single %d is the DataDisplay value. A test fills it with String.format and passes the
     * result to serverSays.
     */
    protected static final String SAME_VERSION = "{\"Button\":1,\"PlayStore Ver\":\"3\",\"Url\":\"https://example.org/app\",\"Message\":\"New\",\"FbAdID\":\"ID\",\"DataDisplay\":%d}";
    protected static LocalServer server;
    /**
     * This is the file the server is given at start. serverSays rewrites it, so a test can change
     * the server's answer without restarting the server.
     */
    private static File settings;

    @BeforeClass
    public static void startServer() throws IOException {
        settings = File.createTempFile("update", ".json");
        // One server serves every test in the class and is stopped in stopServer.
        server = new LocalServer(LocalServer.DEFAULT_PORT, settings, new File("stubs/server/frames"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void phone() throws Exception {
        // FileProvider keeps its roots per authority for the process; each test has its own data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, hence setAccessible and get(null).
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Constant's fields are static, so a value one test sets would otherwise carry into the
        // next. Both the server's answer and the field go back to 0.
        serverSays(String.format(SAME_VERSION, 0));
        Constant.DataDisplay = 0;
        Constant.screenFlag = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowGPUImage.giveDeviceOpenGles2(RuntimeEnvironment.getApplication());
    }

    protected static void serverSays(String json) throws IOException {
        // The whole file is replaced with the new JSON in UTF-8.
        Files.write(settings.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The home screen, once its update check has answered. */
    protected static MainActivity home() {
        // setup drives the activity through create, start, resume and visible before the wait.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // noneMatch is also true when no dialog was ever shown, so the wait ends at once if the
        // screen never opened one.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
        return home;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void idleUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time, because the looper's clock moves only when idleFor
        // advances it.
        long end = System.currentTimeMillis() + 10_000;
        do {
            // idleFor moves the looper clock 50 ms and runs what falls due. The real 20 ms sleep
            // below gives network and decoding threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            SystemClock.sleep(20);
        } while (System.currentTimeMillis() < end);
        // Reached only after the deadline passes with the condition still false.
        throw new AssertionError("timed out");
    }

    /** A frame picture: a coloured border around a clear middle (the loading icon is a solid disc). */
    protected static boolean isFrame(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Both checks must hold: the centre pixel fully clear (alpha 0) and the pixel at (2, 2)
        // fully opaque (alpha 255).
        return Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) == 0 && Color.alpha(bitmap.getPixel(2, 2)) == 255;
    }

    /** A tap on a ripple button, whose ripple then runs to its end. */
    protected static void ripple(View button) {
        long t = SystemClock.uptimeMillis();
        // The point (5, 5) is in the button's own coordinates. The up event comes 50 ms after the
        // down, with no move between them.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // createBitmap throws for a width or height of 0, so the button must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888));
        // The ripple advances as it is drawn. A hundred draws on an offscreen canvas carry it
        // through, and idle() then runs whatever was posted to the main looper meanwhile.
        for (int frame = 0; frame < 100; frame++) {
            button.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the activity started, checking which one it is. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(from, screen).get();
    }

    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        // This takes the latest started intent off the queue. If no screen was started it is null,
        // and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the same intent makes its extras reach the new screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Sends a touch with one pointer per x, y pair; for POINTER_DOWN/UP the last pointer acts. */
    protected static void touch(View view, int action, float... xy) {
        // An odd trailing value is dropped: five values give two pointers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // The acting pointer's index goes into the action's index bits. For example, three
            // pairs with POINTER_DOWN mark pointer 2 as the one going down.
            action |= (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        long t = SystemClock.uptimeMillis();
        // The zeros and ones fill metaState, buttonState, the x and y precision, deviceId,
        // edgeFlags, source and flags. The coordinates are in the view's own frame because the
        // event goes straight to it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    protected static void tap(View view, float x, float y) {
        // A down and an up at the same point with no move between them make a tap.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }
}
