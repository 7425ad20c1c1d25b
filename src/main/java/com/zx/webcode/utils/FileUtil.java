/*
 * Reads a whole file into memory by copying 8 KB chunks from a FileInputStream into a growing byte
 * buffer. Both streams close on return and on failure, and only the byte count each read reports
 * is written.
 */
package com.zx.webcode.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * Whole content of the file at filePath.
     */
    public static byte[] readFileByBytes(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(filePath);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }
}
