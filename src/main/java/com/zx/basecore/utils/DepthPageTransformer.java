package com.zx.basecore.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transition where the leaving page stays in place, fades out and shrinks, as if the next
 * page slid over it. Pages moving to the left use the default slide.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
            // Far off-screen to the left.
            view.setAlpha(0f);
        } else if (position <= 0) {
            // Moving to the left page: plain slide.
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position <= 1) {
            // Fade out, hold the page in place against the slide, and shrink towards MIN_SCALE.
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            // Far off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
