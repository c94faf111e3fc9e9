package com.tech.photo.on.cake;

/**
 * Declared as a field type by DisplayAlbumActivity, which never creates or uses one.
 */
public class AssetsDataBaseHelper {
}
