/*
 * Robolectric tests for the editor on a 600 by 400 gray photo written to mFileTemp, with the pick
 * list cleared so the editor reads that file. They check the frame's colour at the corner, where
 * each name is drawn and in what colour, and that every save adds a file. The expected regions
 * come from the models' percents applied to 600 by 400.
 */
package com.tech.photo.on.cake;

import static com.tech.photo.on.cake.TestImages.hasColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {

    /**
     * Kept without the alpha byte, matching the model colours "#FFFFFF" and "#FFEB3B".
     */
    static final int WHITE = 0xFFFFFF, YELLOW = 0xFFEB3B;
    PhotoEditActivity editor;

    @Before
    public void openEditorOnACapturedPhoto() throws Exception {
        Utils.pickedPaths.clear();
        // MainActivity must run first: it creates mFileTemp's folder and sets the screen size the
        // editor samples against.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestImages.jpeg(MainActivity.mFileTemp, 600, 400, Color.GRAY);
        editor = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
    }

    private Bitmap save(String name1, String name2) {
        ((EditText) editor.findViewById(R.id.etName1)).setText(name1);
        ((EditText) editor.findViewById(R.id.etName2)).setText(name2);
        editor.findViewById(R.id.btnSave).performClick();
        // With the prefix removed, the toast text is the saved file's path, so the file on disk is
        // what gets checked.
        String path = ShadowToast.getTextOfLatestToast().replace("Saved to ", "");
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void savesThePhotoInTheChosenFrameWithTheNames() {
        // The first frame is shown from the start, with its colour at the top-left corner.
        assertTrue(hasColor(editor.picture, 0xD81B60, 0, 0, 5, 5));
        ((GridView) editor.findViewById(R.id.gvFrames)).performItemClick(null, 1, 1);
        // Frame 2 puts the first name in white at 20% and 45%, 12% of the width tall.
        Bitmap first = save("WWWW", "WWWW");
        assertTrue(hasColor(first, 0x1E88E5, 0, 0, 5, 5));
        // The first name starts at x 120 with baseline y 180, so white is sought from x 120 to 300
        // and from y 110 to 180, just above the baseline.
        assertTrue(hasColor(first, WHITE, 120, 110, 300, 180));
        // Only the first name's text changes, so white remains in the same region.
        Bitmap second = save("MM", "");
        assertTrue(hasColor(second, WHITE, 120, 110, 300, 180));
        Bitmap empty = save("", "");
        // With both names empty, the inner area from 60, 40 to 540, 360 holds no white or yellow,
        // so neither colour comes from the frame or the photo.
        assertFalse(hasColor(empty, WHITE, 60, 40, 540, 360) || hasColor(empty, YELLOW, 60, 40, 540, 360));
        File dir = new File(Environment.getExternalStorageDirectory(), "Name On Cacke");
        // Three saves leave three files, since each save takes a new name.
        assertEquals(3, dir.listFiles().length);
    }

    @Test
    public void eachNameIsDrawnWhereTheModelPutsItInItsColour() {
        // Frame 1: the first name in yellow at 15% and 40%, the second in white at 15% and 75%.
        ((EditText) editor.findViewById(R.id.etName1)).setText("WWWW");
        ((EditText) editor.findViewById(R.id.etName2)).setText("WWWW");
        // On frame 1 with 600 by 400, the first name starts at x 90 with baseline y 160 and the
        // second at x 90 with baseline y 300. Each box sits above its baseline and holds only its
        // own name's colour.
        assertTrue(hasColor(editor.picture, YELLOW, 90, 100, 300, 160));
        assertFalse(hasColor(editor.picture, WHITE, 90, 100, 300, 160));
        assertTrue(hasColor(editor.picture, WHITE, 90, 260, 300, 300));
        assertFalse(hasColor(editor.picture, YELLOW, 90, 260, 300, 300));
    }
}
