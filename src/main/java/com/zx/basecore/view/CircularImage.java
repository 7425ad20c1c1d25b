package com.zx.basecore.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

import com.zx.basecore.utils.RoundAngleImageView;

/**
 * Round avatar image: the picture is clipped to the largest circle centred in the view.
 */
public class CircularImage extends RoundAngleImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void buildClipPath(Path path, int w, int h) {
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }
}
