/*
 * Robolectric tests for the album flow. A test media store provider and JPEGs under external
 * storage feed HomeTab, reached from the start screen's control, which lists albums with their
 * counts. Tapping an album starts DisplayAlbumActivity, and tapping a photo there fills the pick
 * list and opens the editor. The tests share static Utils state, so home() writes the images and
 * registers the provider before any activity queries it.
 */
package com.tech.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.cake.tablayout.HomeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Collections;

/**
 * The album browser, an album's grid and picking a photo from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * Folder of the three-image album, which the list shows second.
     */
    File party = new File(Environment.getExternalStorageDirectory(), "Party");

    /**
     * Two albums on the device; the start control opens HomeTab, which lists them.
     */
    private ActivityController<HomeTab> home() throws Exception {
        // Registers the test provider under the "media" authority, so HomeTab's MediaStore query
        // reaches it. This must happen before HomeTab resumes.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File ext = Environment.getExternalStorageDirectory();
        // One red 40 by 30 image in Birthday and three blue ones in Party give the counts 1 and 3
        // checked later.
        TestImages.jpeg(new File(ext, "Birthday/a.jpg"), 40, 30, Color.RED);
        for (String name : new String[]{"b.jpg", "c.jpg", "d.jpg"}) {
            TestImages.jpeg(new File(party, name), 40, 30, Color.BLUE);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_strt).performClick();
        // HomeTab is built from the intent the start control sent. setup runs through resume, so
        // loadAlbums has already filled Utils.albums.
        return Robolectric.buildActivity(HomeTab.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private DisplayAlbumActivity open(HomeTab home, int album) {
        ((ListView) home.findViewById(R.id.lvAlbums)).performItemClick(null, album, album);
        return Robolectric.buildActivity(DisplayAlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pickingAPhotoInAnAlbumOpensTheEditorEachVisit() throws Exception {
        ActivityController<HomeTab> home = home();
        ListView albums = (ListView) home.get().findViewById(R.id.lvAlbums);
        assertEquals("Birthday (1)", albums.getAdapter().getItem(0));
        assertEquals("Party (3)", albums.getAdapter().getItem(1));

        // Two visits check that a resume clears the last pick. Otherwise the second tap would
        // leave two paths and the singleton check would not hold.
        for (int visit = 0; visit < 2; visit++) {
            DisplayAlbumActivity grid = open(home.get(), 1);
            RecyclerView photos = (RecyclerView) grid.findViewById(R.id.recycler_view);
            assertNotNull(Utils.tf);
            assertSame(Utils.tf, ((TextView) grid.findViewById(R.id.tvHeader)).getTypeface());
            assertEquals(3, ((GridLayoutManager) photos.getLayoutManager()).getSpanCount());
            assertEquals(Utils.width / 3, photos.getChildAt(1).getHeight());
            // Child 1 is Party's c.jpg, so its path is the one the pick must record.
            photos.getChildAt(1).findViewById(R.id.ivThumbImg).performClick();

            String path = new File(party, "c.jpg").getAbsolutePath();
            assertEquals(Collections.singletonList(path), Utils.pickedPaths);
            assertEquals(path, Utils.pickedPath);
            assertTrue(grid.isFinishing());
            // The editor is built from the intent the grid started. A width of 40 shows the small
            // picked file was decoded without sampling.
            PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class,
                    shadowOf(grid).getNextStartedActivity()).setup().get();
            assertEquals(40, editor.picture.getWidth());
            // Pausing and resuming HomeTab runs onResume, which clears the pick list and reloads
            // the albums for the next visit.
            home.pause().resume();
        }
    }

    @Test
    public void backStoresTheCountAndNextCloses() throws Exception {
        HomeTab home = home().get();
        DisplayAlbumActivity grid = open(home, 1);
        // Zeroing the count shows that back sets it again: after the click it is 3, the album's
        // image total.
        Utils.albums.get(1).count = 0;
        grid.findViewById(R.id.btnBack).performClick();
        assertEquals(3, Utils.albums.get(1).count);
        assertTrue(grid.isFinishing());

        grid = open(home, 0);
        // The Next control on the single-image album finishes the grid as well.
        grid.findViewById(R.id.btnAlbumNext).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void gridWithoutAlbumsSendsTheUserToHomeTab() {
        // With no albums loaded, the grid started without an intent must send the user to HomeTab.
        Utils.albums.clear();
        DisplayAlbumActivity grid = Robolectric.buildActivity(DisplayAlbumActivity.class).setup().get();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(HomeTab.class.getName(), intent.getComponent().getClassName());
    }
}
