package com.tech.photo.on.cake;

import android.app.Activity;

/**
 * Runtime storage permissions. MainActivity creates one and calls nothing on it yet.
 */
public class MarshMallowPermission {

    public MarshMallowPermission(Activity activity) {
    }
}
