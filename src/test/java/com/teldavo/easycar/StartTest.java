/*
 * Launches the home screen, waits until the first banner image has a drawable, prints every
 * visible text and writes a screenshot, asserting that a known label is present and that the image
 * file is not empty.
 */
package com.teldavo.easycar;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavo.easycar.views.MainActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start: opens the launcher's home screen with the backend stand-in, prints its texts, saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void homeScreen() throws Exception {
        MainActivity home = launch(MainActivity.class);
        // the banners come from adInfoList, their images from the stand-in
        waitUntil(() -> home.findViewById(R.id.picture) != null
                && ((ImageView) home.findViewById(R.id.picture)).getDrawable() != null);
        StringBuilder texts = new StringBuilder();
        collect(home.getWindow().getDecorView(), texts);
        System.out.println("Home screen (backend stand-in at " + backend.base() + "):" + texts);
        // The collected text is the failure message, so a failing run shows what was on screen.
        assertTrue(texts.toString(), texts.indexOf("服务指南") >= 0);
        // Real pixels come from the native graphics mode set on the class.
        File shot = screenshot(home, "home.png");
        System.out.println("Screenshot: " + shot.getAbsolutePath());
        assertTrue(shot.length() > 0);
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view skips its whole subtree, so children of a gone parent never appear,
        // whatever their own visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
