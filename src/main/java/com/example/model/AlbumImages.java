package com.example.model;

import android.net.Uri;

import java.util.ArrayList;

/**
 * One album of the media store: its bucket, its name, its images and how many of them there are.
 */
public class AlbumImages {

    public String bucketid;
    public String name;
    public int count;
    public ArrayList<Image> images = new ArrayList<Image>();

    /**
     * One image of the album: its content Uri and its place in the album.
     */
    public static class Image {
        public Uri imgUri;
        public int imgPos;
    }
}
