/*
 * Robolectric tests for the start screen and one helper. They check that its five controls are
 * shown, that it creates the temp file's folder and stores the screen size in Utils, and that back
 * finishes it. They also check that the privacy control opens PrivacyPloicy and that
 * InvalidateViewOnUpdate makes a view redraw on animator updates.
 */
package com.tech.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startScreenShowsItsControlsAndKeepsTheTempFileAndScreenSize() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.iv_strt, R.id.camera, R.id.pickImage, R.id.gallryImage, R.id.privacy}) {
            assertTrue(main.findViewById(id).isShown());
        }
        // Only the folder is checked; the file itself is written later by the camera or an import.
        assertTrue(MainActivity.mFileTemp.getParentFile().isDirectory());
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        // Utils.width and Utils.height are what PhotoEditActivity passes to calculateInSampleSize,
        // so they must match the display.
        assertEquals(metrics.widthPixels, Utils.width);
        assertEquals(metrics.heightPixels, Utils.height);

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyControlOpensThePolicyAndBackClosesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.privacy).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPloicy.class.getName(), intent.getComponent().getClassName());

        PrivacyPloicy privacy = Robolectric.buildActivity(PrivacyPloicy.class, intent).setup().get();
        // The policy text names the save folder.
        assertTrue(((TextView) privacy.findViewById(R.id.tvPolicy)).getText().toString().contains("Name On Cacke"));
        privacy.findViewById(R.id.btnBack).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void animatorUpdateRedrawsTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new InvalidateViewOnUpdate(view));
        // Cleared first, so only the animator's update can set the flag.
        shadowOf(view).clearWasInvalidated();
        animator.start();
        // Idling the main looper runs the animator's frames, which call the listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(view).wasInvalidated());
    }
}
