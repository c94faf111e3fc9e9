package com.tech.photo.on.cake;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the app's ad service (not rebuilt here): it requests and shows no ads, so every
 * screen runs without one.
 */
public class AdRequestHandler {

    public AdRequestHandler(String interstitialId, Context context, Activity activity) {
    }

    public AdRequestHandler(Activity activity) {
    }

    public void requestIntrestial_handler(Context context) {
    }

    public void show_banner() {
    }

    public void showInterstitial() {
    }
}
