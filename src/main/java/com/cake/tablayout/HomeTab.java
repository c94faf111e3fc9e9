/*
 * Lists the media store's images grouped into albums and opens an album's grid when a row is
 * tapped. onResume clears the pick list, rebuilds Utils.albums through loadAlbums and fills the
 * list from it, so every list position equals an index in Utils.albums. The click listener depends
 * on that match to find the tapped album's bucket id. onCreate also stores the header font in
 * Utils.tf, which DisplayAlbumActivity's header then uses.
 */
package com.cake.tablayout;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.model.AlbumImages;
import com.tech.photo.on.cake.DisplayAlbumActivity;
import com.tech.photo.on.cake.R;
import com.tech.photo.on.cake.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the device's albums with their image counts. A tap opens the album's grid, passing the
 * album's media store bucket id as "bucketid".
 */
public class HomeTab extends Activity {

    ListView lvAlbums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        Utils.tf = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");
        lvAlbums = (ListView) findViewById(R.id.lvAlbums);
        lvAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HomeTab.this, DisplayAlbumActivity.class);
                // The position indexes Utils.albums directly, which holds because onResume builds
                // the adapter from that list in the same order. The bucket id is kept as a string
                // and parsed here, and parseInt throws NumberFormatException on a non-numeric id.
                intent.putExtra("bucketid", Integer.parseInt(Utils.albums.get(position).bucketid));
                startActivity(intent);
            }
        });
    }

    /**
     * Each visit starts a new pick: the picked paths are cleared and the albums loaded again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here keeps a pick from an earlier visit out of the next one. PhotoEditActivity
        // takes an empty list to mean the camera or import file.
        Utils.pickedPaths.clear();
        loadAlbums();
        // Each row reads like "Party (3)": the album name, then its image count in parentheses.
        ArrayList<String> names = new ArrayList<String>();
        for (AlbumImages album : Utils.albums) {
            names.add(album.name + " (" + album.count + ")");
        }
        lvAlbums.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Groups the media store's images by bucket into Utils.albums, each image's place in its
     * album as imgPos.
     */
    private void loadAlbums() {
        // Cleared first, so reloading on every resume doesn't append the same albums again.
        Utils.albums.clear();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
        // A null cursor leaves Utils.albums empty, so onResume shows an empty list.
        if (cursor == null) {
            return;
        }
        // Maps a bucket id to its album, so every row of one bucket joins the same album.
        // Utils.albums keeps the order in which buckets are first seen.
        HashMap<String, AlbumImages> byBucket = new HashMap<String, AlbumImages>();
        while (cursor.moveToNext()) {
            AlbumImages album = byBucket.get(cursor.getString(1));
            if (album == null) {
                album = new AlbumImages();
                album.bucketid = cursor.getString(1);
                album.name = cursor.getString(2);
                byBucket.put(album.bucketid, album);
                Utils.albums.add(album);
            }
            AlbumImages.Image image = new AlbumImages.Image();
            image.imgUri = ContentUris.withAppendedId(images, cursor.getLong(0));
            // imgPos is read before the add, so it is the image's index in its album, starting at
            // 0. For example, the third image of a bucket gets imgPos 2 and leaves count at 3.
            image.imgPos = album.images.size();
            album.images.add(image);
            album.count = album.images.size();
        }
        cursor.close();
    }
}
