/*
 * Robolectric tests for the saved-pictures gallery, reached from the start screen. With two JPEGs
 * in the save folder, the grid shows both. A tap finishes the gallery and opens MyimageActivity on
 * that file, and back closes it. With no folder, the grid is empty. Native graphics mode decodes
 * the files for real, so the width of the shown bitmap can be checked.
 */
package com.tech.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GallaryActivityTest {

    private GallaryActivity openGallery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.gallryImage).performClick();
        return Robolectric.buildActivity(GallaryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tappedPictureShowsFullScreenAndBackClosesIt() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Name On Cacke");
        TestImages.jpeg(new File(dir, "a.jpg"), 40, 30, Color.RED);
        // The two widths, 40 and 60, tell which file ends up on screen.
        TestImages.jpeg(new File(dir, "b.jpg"), 60, 30, Color.BLUE);
        GallaryActivity gallery = openGallery();
        GridView grid = (GridView) gallery.findViewById(R.id.gallryGridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Taps the second cell; the intent it starts is then used to build MyimageActivity.
        grid.performItemClick(null, 1, 1);
        assertTrue(gallery.isFinishing());

        MyimageActivity image = Robolectric.buildActivity(MyimageActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        ImageView shown = (ImageView) image.findViewById(R.id.ivFull);
        // File.listFiles gives no guaranteed order, so the expected width follows whichever file
        // sits at index 1.
        int width = GallaryActivity.listFile[1].getName().equals("a.jpg") ? 40 : 60;
        assertEquals(width, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        image.findViewById(R.id.btnBack).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void withoutTheFolderTheGridIsEmpty() {
        // Nothing is written to the save folder here, and the adapter reports zero cells.
        GridView grid = (GridView) openGallery().findViewById(R.id.gallryGridView);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
