package com.evrinix.zxautopart.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.zx.basecore.bean.Attachment;

import java.util.List;

/**
 * Hands out the image loaders used by the lists and banners, and orders attachments with the
 * images first.
 */
public class ImageUtil {

    /**
     * Loader for ordinary list images (brands, messages, feedback, order details).
     */
    public static BitmapUtils getBitmapUtils(Context context) {
        return new BitmapUtils(context);
    }

    /**
     * Loader for the goods pictures of the cart, order and account lists.
     */
    public static BitmapUtils getBitmapDynUtils(Context context) {
        return new BitmapUtils(context);
    }

    /**
     * Loader for the banner at the top of the home page.
     */
    public static BitmapUtils getIndexTopBannerUtils(Context context) {
        return new BitmapUtils(context);
    }

    /**
     * Same as {@link AttachmentUtils#rankList(List)}: a new list with the images before the other
     * files.
     */
    public static List<Attachment> rankList(List<Attachment> list) {
        return AttachmentUtils.rankList(list);
    }
}
