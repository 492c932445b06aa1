package com.teldavo.easycar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldavo.easycar.utils.LoginHelper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Accounts;
import stub.backend.Backend;

/** What every test needs: a fresh backend state, waiting for replies, logging in, screenshots. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected final Backend backend = Backend.get();

    @Before
    public void resetBackend() {
        // Runs before each test, so that state left behind by an earlier test cannot change this
        // one's results.
        backend.reset();
    }

    @Before
    public void rearmClicks() throws Exception {
        // ButterKnife's click listeners take one tap per frame: a tap re-arms their static guard by a
        // post that the end of a test may drop, which would swallow the next test's first tap
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so access is forced open and the instance passed to
        // setBoolean is null.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void destroyImageLoader() {
        // app statics outlive the Application between tests in one sandbox; UIL ignores a 2nd init()
        ImageLoader.getInstance().destroy();
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on loopj's threads), moving its
     * clock on as time passes so that layout passes and posted work run too.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline uses the wall clock, not the looper's clock. idleFor moves the looper's
        // clock on without any real time passing.
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            // Moves the paused looper on by 10 ms each round, so that delayed posts come due.
            // idle() alone would run only work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 30 s");
            }
            try {
                // Gives the HTTP threads real time to answer before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request is answered: its wait dialog gone and its reply handed over. */
    public static void settle() {
        // Every request shows a wait dialog, so when no dialog is showing, no request is in
        // flight.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        for (int i = 0; i < 20; i++) { // loopj hands the parsed reply over after onFinish
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Twenty rounds of 20 ms give about 400 ms of real time for the reply to be posted
            // back and run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The home screen, as the launcher opens it. */
    protected static <T extends Activity> T launch(Class<T> type) {
        // setup() takes the activity through create, start, resume and its first visible layout.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the intent consumes it, so a second call returns the next started activity or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        // Built from the intent itself, so the extras set by the caller reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the app's own login dialog: number, SMS code from the stand-in, login. */
    protected static void login(Activity activity, String mobile) {
        LoginHelper.askForLogin(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mobile)).setText(mobile);
        dialog.findViewById(R.id.send_code).performClick();
        waitUntil(() -> Accounts.code(mobile) != null);
        ((EditText) dialog.findViewById(R.id.code)).setText(Accounts.code(mobile));
        dialog.findViewById(R.id.login).performClick();
        // Login counts as done only once the app has stored the number.
        waitUntil(() -> mobile.equals(LoginHelper.getMobile()));
    }

    /** Draws the activity's window into a PNG under target/screenshots. */
    protected static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the default folder.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
