package com.tech.photo.on.cake;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.model.AlbumImages;

import java.util.ArrayList;

/**
 * State shared by the screens: the albums loaded by HomeTab, the picked paths, the screen size and
 * the header font.
 */
public class Utils {

    public static Typeface tf;
    public static ArrayList<AlbumImages> albums = new ArrayList<AlbumImages>();
    public static ArrayList<String> pickedPaths = new ArrayList<String>();
    public static String pickedPath;
    public static int position;
    public static boolean camera;
    public static int width, height;

    /**
     * The file path of a content URI, read from its DATA column. Null when the query finds no row.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(contentUri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor.moveToFirst()) {
            path = cursor.getString(0);
        }
        cursor.close();
        return path;
    }

    /**
     * The largest power of two that keeps the decoded image at least reqWidth by reqHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
