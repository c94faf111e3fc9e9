/*
 * Start screen that records the screen size in Utils and gets a photo from the camera, the system
 * picker or the app's gallery screen, or opens HomeTab. Camera output and decoded picker images
 * both end up in the static mFileTemp, after which PhotoEditActivity is started. For a picked
 * image, getRightAngleImage reads the EXIF orientation, and rotateImage samples the bitmap down
 * and writes it to mFileTemp. Any failure along the way shows a toast and stops the flow with a
 * null path.
 */
package com.tech.photo.on.cake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.cake.tablayout.HomeTab;

import java.io.File;
import java.io.FileOutputStream;

public class MainActivity extends Activity {

    public static final int BACK_FROM_ALBUMACTIVITY = 99;
    private static final int MY_CAMERA_REQUEST_CODE = 123;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    private static final int REQUEST_WRITE_PERMISSION = 786;
    public static final int RESULT_FROM_CAMERA = 99;
    public static final int RESULT_FROM_GALLERY = 98;
    /**
     * Public and static, and set anew on each onCreate; both the camera intent and rotateImage
     * write to this file.
     */
    public static File mFileTemp;
    private static int RESULT_LOAD = 1;
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 7;
    MarshMallowPermission marshMallowPermission;
    String img_Decodable_Str;
    ImageView gallryImage, cameraimage, iv_strt;

    String intrestialid;
    AdRequestHandler adhandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_main);
        cameraimage = (ImageView) findViewById(R.id.camera);
        // Cleared here; only the camera button sets it to true.
        Utils.camera = false;
        ImageView img_privacy = (ImageView) findViewById(R.id.privacy);
        marshMallowPermission = new MarshMallowPermission(MainActivity.this);
        img_privacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent privacy = new Intent(MainActivity.this, PrivacyPloicy.class);
                startActivity(privacy);

            }
        });
        iv_strt = (ImageView) findViewById(R.id.iv_strt);
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // With storage mounted, the file goes under Android/data/<package name> on external
            // storage; otherwise it falls back to the app's internal files directory.
            mFileTemp = new File(Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getPackageName(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);

        }
        // mkdirs creates the whole parent chain, so the camera app and the FileOutputStreams in
        // rotateImage can create the file.
        if (!mFileTemp.getParentFile().exists()) {
            mFileTemp.getParentFile().mkdirs();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen size is kept for later decoding. rotateImage samples images down toward
        // Utils.width by Utils.height - 100.
        Utils.height = metrics.heightPixels;
        Utils.width = metrics.widthPixels;

        iv_strt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // adhandler is built in onResume, which the lifecycle always runs before a tap can
                // reach these listeners.
                adhandler.showInterstitial();
                Intent intent = new Intent(MainActivity.this, HomeTab.class);
                // Launched with request code 99, so a RESULT_OK from HomeTab takes the camera
                // branch in onActivityResult and opens PhotoEditActivity.
                startActivityForResult(intent, BACK_FROM_ALBUMACTIVITY);
            }
        });
        cameraimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                adhandler.showInterstitial();
                Utils.camera = true;
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full photo to mFileTemp; the camera
                // branch in onActivityResult reads nothing from the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(mFileTemp));
                startActivityForResult(intent, RESULT_FROM_CAMERA);

            }
        });
        findViewById(R.id.pickImage).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Standard picker over MediaStore images; the chosen content URI comes back as the
                // data of onActivityResult's intent.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_FROM_GALLERY);
            }
        });
        gallryImage = (ImageView) findViewById(R.id.gallryImage);
        gallryImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                adhandler.showInterstitial();
                Intent i = new Intent(getApplicationContext(),
                        GallaryActivity.class);
                startActivity(i);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh handler is made on each resume and asked to load an interstitial, so one can be
        // shown on the next button tap.
        intrestialid = getResources().getString(R.string.admob_intrestial);
        adhandler = new AdRequestHandler(intrestialid, this, MainActivity.this);
        adhandler.requestIntrestial_handler(this);
        adhandler.show_banner();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled pick or capture, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_FROM_GALLERY:
                    Uri selectedImageUri = data.getData();
                    // The content URI is turned into a file path because ExifInterface and
                    // BitmapFactory below take paths.
                    String photoPath = Utils.getRealPathFromURI(getApplicationContext(), selectedImageUri);
                    String path = getRightAngleImage(photoPath);
                    // A null path means reading or decoding failed and a toast was already shown,
                    // so the editor is not opened.
                    if (path != null) {
                        Intent editIntent = new Intent(this,
                                PhotoEditActivity.class);
                        // Request code 7 matches no case below, so the editor's own result falls
                        // to default and does nothing.
                        startActivityForResult(editIntent, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }
                    break;
                // Also BACK_FROM_ALBUMACTIVITY, which has the same value
                case RESULT_FROM_CAMERA:
                    Intent newIntent = new Intent(this, PhotoEditActivity.class);
                    startActivityForResult(newIntent, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps the EXIF orientation to degrees and hands them to rotateImage. It returns the source
     * path on success, or null if reading EXIF or rotating throws; the image itself is written to
     * mFileTemp.
     */
    private String getRightAngleImage(String photoPath) {
        try {
            ExifInterface ei = new ExifInterface(photoPath);
            int degree = 0;

            // Files without the tag read as ORIENTATION_NORMAL and get 0 degrees.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    degree = 0;
                    break;
                // Any other value, such as a flipped or transposed orientation, is treated as 90
                // degrees.
                default:
                    degree = 90;
            }

            photoPath = rotateImage(degree, photoPath);
        } catch (Exception e) {
            Toast.makeText(this, "Error getting image, try again", Toast.LENGTH_LONG).show();
            photoPath = null;
        }
        return photoPath;
    }

    /**
     * Decodes a reduced-size copy and writes it to mFileTemp, as JPEG when degree is 0 or less,
     * else turned and in the original file's format.
     */
    private String rotateImage(int degree, String imagePath) {

        // 0 is the only value from getRightAngleImage that takes this branch, which re-encodes the
        // image without turning it.
        if (degree <= 0) {
            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass fills only outWidth and outHeight without allocating pixels, so
                // the sample size can be picked before the real decode. The target height is the
                // screen height less 100 px.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                options.inSampleSize = Utils.calculateInSampleSize(options, Utils.width, Utils.height - 100);
                options.inJustDecodeBounds = false;
                Bitmap selectedImage = BitmapFactory.decodeFile(imagePath, options);
                FileOutputStream fos = new FileOutputStream(mFileTemp);
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                Toast.makeText(this, "Error getting image, try again", Toast.LENGTH_LONG).show();
                imagePath = null;
            }
        } else {
            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                options.inSampleSize = Utils.calculateInSampleSize(options, Utils.width, Utils.height - 100);
                options.inJustDecodeBounds = false;
                Bitmap selectedImage = BitmapFactory.decodeFile(imagePath, options);


                FileOutputStream fos = new FileOutputStream(mFileTemp);
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();


                Matrix matrix = new Matrix();
                // Only a bitmap wider than it is tall is turned, and a portrait bitmap is written
                // as decoded. For example, a decoded 1000x750 bitmap tagged ROTATE_90 becomes
                // 750x1000, while a 750x1000 one with the same tag is left as is.
                if (selectedImage.getWidth() > selectedImage.getHeight()) {

                    matrix.setRotate(degree);
                    // createBitmap with filter set to true returns a new, turned bitmap; width and
                    // height swap for 90 and 270.
                    selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(),
                            selectedImage.getHeight(), matrix, true);

                }


                // Opening this stream truncates mFileTemp, so the JPEG written just above is
                // replaced.
                FileOutputStream fOut = new FileOutputStream(mFileTemp.getAbsolutePath());


                // The output format follows the original file's extension, case-insensitively,
                // e.g. "cake.PNG" gives PNG. Any other extension gets JPEG.
                String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                String imageType = imageName.substring(imageName.lastIndexOf(".") + 1);


                if (imageType.equalsIgnoreCase("png")) {
                    selectedImage.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                } else {
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                }


                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                Toast.makeText(this, "Error getting image, try again", Toast.LENGTH_LONG).show();
                imagePath = null;
            }
        }

        // On success this is still the source path, not mFileTemp; getRightAngleImage, its only
        // caller, passes it on unchanged.
        return imagePath;
    }

    @Override
    public void onBackPressed() {

        // moveTaskToBack sends the whole task to the background before this activity finishes.
        moveTaskToBack(true);
        super.onBackPressed();
        finish();
    }


}
