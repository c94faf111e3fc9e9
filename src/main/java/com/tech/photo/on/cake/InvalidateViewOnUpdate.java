/*
 * Redraws a view on every frame of a ValueAnimator. The view is held only weakly, so a running
 * animation does not keep it alive, and once the view is collected the updates do nothing.
 */
package com.tech.photo.on.cake;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi") public class InvalidateViewOnUpdate implements  ValueAnimator.AnimatorUpdateListener {

    private final WeakReference<View> viewRef;

    public InvalidateViewOnUpdate(View view) {
        viewRef = new WeakReference<View>(view);
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        View view = viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }
}
