// Stands in for xUtils 2's BitmapUtils (not served by the registry): a small replacement written
// from this project's callers (ImageUtil and the list adapters call display); images are loaded
// with universal-image-loader.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapUtils {

    private final DisplayImageOptions options;

    public BitmapUtils(Context context) {
        // AppLoader normally sets the loader up; this covers a context created without it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Loads uri (http(s), file or content address) into the view, cached in memory and on disk.
     */
    public void display(ImageView container, String uri) {
        ImageLoader.getInstance().displayImage(uri, container, options);
    }
}
