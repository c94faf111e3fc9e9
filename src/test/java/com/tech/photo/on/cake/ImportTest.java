/*
 * Robolectric tests for the start screen's two ways into the editor. The camera test checks that
 * the capture intent writes to MainActivity.mFileTemp and that only an OK result opens the editor.
 * The import tests pick a file through an ACTION_PICK result and check the copy left in mFileTemp:
 * it is sampled down, turned upright only for a landscape image whose EXIF asks for a quarter
 * turn, and the picked file is left untouched. A file that is not an image ends in a toast and no
 * editor. Each test starts with an empty pick list and the test provider registered.
 */
package com.tech.photo.on.cake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

/**
 * The camera and the gallery import, each ending in the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportTest {

    MainActivity main;
    File picked;

    @Before
    public void startScreen() {
        // Registered before MainActivity starts, so the picked content URI resolves through the
        // test provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Utils is static and shared across tests. An entry left over would make PhotoEditActivity
        // read pickedPath instead of mFileTemp.
        Utils.pickedPaths.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        picked = new File(Environment.getExternalStorageDirectory(), "DCIM/cake.jpg");
    }

    @Test
    public void captureOpensTheEditorWithThePictureAndCancelOpensNothing() throws Exception {
        main.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(Uri.fromFile(MainActivity.mFileTemp), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // A canceled capture must start nothing.
        shadowOf(main).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Writing the 200 by 100 file before the OK result gives the editor something to decode.
        TestImages.jpeg(MainActivity.mFileTemp, 200, 100, Color.BLUE);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        Intent edit = shadowOf(main).getNextStartedActivity();
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, edit).setup().get();
        // The width stays 200, so no sampling happened. The center area around 100, 50 still shows
        // the photo's blue.
        assertEquals(200, editor.picture.getWidth());
        assertTrue(TestImages.hasColor(editor.picture, Color.BLUE, 100, 50, 101, 51));
    }

    /**
     * Picks the file through the start screen's import control, as the system picker would. The
     * picked file is the only image on the device, so its media store id is 1.
     */
    private Intent pick() {
        main.findViewById(R.id.pickImage).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        return shadowOf(main).getNextStartedActivity();
    }

    private static int[] size(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Only the header is read, so the size comes back without decoding any pixels.
        return new int[]{options.outWidth, options.outHeight};
    }

    private void orient(int orientation) throws Exception {
        ExifInterface exif = new ExifInterface(picked.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
    }

    @Test
    public void landscapeTurnedNinetyIsSampledDownAndTurnedUprightAndTheOriginalKept() throws Exception {
        TestImages.jpeg(picked, 2000, 1000, Color.GREEN);
        orient(ExifInterface.ORIENTATION_ROTATE_90);
        // The bytes are read after the EXIF change, so the final comparison proves the import
        // writes its result elsewhere and leaves the picked file as it was.
        byte[] original = Files.readAllBytes(picked.toPath());
        assertEquals(PhotoEditActivity.class.getName(), pick().getComponent().getClassName());
        // The copy is half size, 1000 by 500, then turned a quarter to 500 by 1000.
        assertArrayEquals(new int[]{500, 1000}, size(MainActivity.mFileTemp));
        assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
    }

    @Test
    public void portraitIsNotTurnedEvenWhenExifAsks() throws Exception {
        TestImages.jpeg(picked, 1000, 2000, Color.GREEN);
        orient(ExifInterface.ORIENTATION_ROTATE_90);
        pick();
        // A portrait 1000 by 2000 halves to 500 by 1000 and keeps that shape despite the EXIF
        // rotation.
        assertArrayEquals(new int[]{500, 1000}, size(MainActivity.mFileTemp));
    }

    @Test
    public void normalOrientationIsSampledDownAndTheOriginalKept() throws Exception {
        TestImages.jpeg(picked, 2000, 1000, Color.GREEN);
        byte[] original = Files.readAllBytes(picked.toPath());
        assertEquals(PhotoEditActivity.class.getName(), pick().getComponent().getClassName());
        assertArrayEquals(new int[]{1000, 500}, size(MainActivity.mFileTemp));
        assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
    }

    @Test
    public void fileThatIsNoImageShowsTheToastAndOpensNothing() throws Exception {
        // The parent folder must exist before FileWriter can create the file.
        picked.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(picked);
        writer.write("not a picture");
        writer.close();
        // A null next intent means no editor was started.
        assertNull(pick());
        assertEquals("Error getting image, try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoKeepingTheRequestedSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // 4000 by 3000 against 1000 by 700: halving to 2000 by 1500 and again to 1000 by 750 both
        // stay at or above the request. A third halving gives 500 wide, which does not, so the
        // result is 4.
        assertEquals(4, Utils.calculateInSampleSize(options, 1000, 700));
        // An exact match can't be halved, because 2000 is below 4000.
        assertEquals(1, Utils.calculateInSampleSize(options, 4000, 3000));
        // Both sides must stay large enough, so a width request above 4000 keeps 1 however small
        // the height request is.
        assertEquals(1, Utils.calculateInSampleSize(options, 5000, 100));
    }
}
