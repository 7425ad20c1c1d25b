package com.zx.basecore.utils.changeavater.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Files under SDPATH, the "formats" folder of the external storage.
 */
public class FileUtils {
    public static String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/formats/";

    /**
     * Creates SDPATH + dirName with its parents and returns it.
     */
    public static File createSDDir(String dirName) throws IOException {
        File dir = new File(SDPATH + dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    public static boolean isFileExist(String fileName) throws IOException {
        return new File(SDPATH + fileName).exists();
    }
}
