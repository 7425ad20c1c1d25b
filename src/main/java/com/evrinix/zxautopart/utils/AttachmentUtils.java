/*
 * Puts attachments whose URL ends in jpg, jpeg or png ahead of all others, keeping the original
 * relative order inside each group. The image test looks only at the URL suffix, ignoring case.
 */
package com.evrinix.zxautopart.utils;

import android.text.TextUtils;

import com.zx.basecore.bean.Attachment;
import com.zx.basecore.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class AttachmentUtils {


    /**
     * 图片排在前面
     *
     * @param list
     * @return
     */
    public static List<Attachment> rankList(List<Attachment> list) {
        // Builds a new list in two passes over the input, which is left unchanged; an empty input
        // returns an empty list and a null input throws.
        List<Attachment> mList = new ArrayList<>();
        //1.遍历图片是排在前面
        for (int i = 0; i < list.size(); i++) {
            if (isImage(list.get(i).getAttach_url())) {
                mList.add(list.get(i));
            }
        }
        //2.遍历其他文件排在后面
        for (int i = 0; i < list.size(); i++) {
            if (!isImage(list.get(i).getAttach_url())) {
                mList.add(list.get(i));
            }
        }
        return mList;
    }

    /**
     * 传入路径，按后缀判断是否为图片
     *
     * @return
     */
    public static boolean isImage(String url) {
        // A null or empty URL counts as not an image, so such attachments end up in the second
        // pass.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if ("jpg".equalsIgnoreCase(FileUtil.getFileSuffix(url))
                || "jpeg".equalsIgnoreCase(FileUtil.getFileSuffix(url))
                || "png".equalsIgnoreCase(FileUtil.getFileSuffix(url))) {//如果是图片
            return true;
        } else {
            return false;
        }
    }

}
