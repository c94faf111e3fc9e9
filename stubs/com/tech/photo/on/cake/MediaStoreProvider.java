package com.tech.photo.on.cake;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the phone's media store, which nothing answers under Robolectric. Tests and runs
 * register it for the authority "media". It answers image queries from the real image files below
 * external storage, each folder an album, and opens those files for reading.
 */
public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * One row per image (or only the one whose id ends the Uri): _id, _data, bucket_id and
     * bucket_display_name, as far as the projection asks for them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                : new String[]{"_id", "_data", "bucket_id", "bucket_display_name"});
        ArrayList<File> images = images();
        for (int i = 0; i < images.size(); i++) {
            if (isOne(uri) && ContentUris.parseId(uri) != i + 1) {
                continue;
            }
            File folder = images.get(i).getParentFile();
            cursor.newRow().add("_id", i + 1).add("_data", images.get(i).getAbsolutePath())
                    .add("bucket_id", folder.getAbsolutePath().hashCode()).add("bucket_display_name", folder.getName());
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ArrayList<File> images = images();
        long id = isOne(uri) ? ContentUris.parseId(uri) : 0;
        if (id < 1 || id > images.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(images.get((int) id - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private static boolean isOne(Uri uri) {
        return TextUtils.isDigitsOnly(uri.getLastPathSegment());
    }

    /**
     * The image files below external storage, sorted by path so that each keeps its id.
     */
    private static ArrayList<File> images() {
        ArrayList<File> images = new ArrayList<File>();
        collect(Environment.getExternalStorageDirectory(), images);
        Collections.sort(images);
        return images;
    }

    private static void collect(File dir, ArrayList<File> images) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, images);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
