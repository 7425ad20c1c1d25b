/*
 * Resolves image uris from the gallery, document pickers or the camera into either a decoded
 * Bitmap or a filesystem path. getBitmapFromUri reads through the content resolver. getPath
 * dispatches on document-provider authority and uri scheme, and every lookup that needs a database
 * row goes through getDataColumn, which reads the _data column of the first matching row. Failures
 * on either path end in null rather than an exception.
 */
package com.evrinix.zxautopart.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.InputStream;

/**
 * Turns picked or captured image URIs into file paths and bitmaps.
 */
public class PhotoUtils {

    /**
     * Reads the image behind the uri (content:// or file://). Returns null when it cannot be
     * opened or decoded.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Activity activity) {
        if (uri == null) {
            return null;
        }
        InputStream input = null;
        try {
            // Works for any uri the content resolver can open; the stream is closed in finally
            // whether decoding succeeds or not.
            input = activity.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data that is not an image.
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * File path of a gallery uri: documents-provider uris (external storage, downloads, media),
     * plain content uris (the _data column) and file uris. Returns null when no path is known.
     */
    public static String getPath(final Activity activity, final Uri uri) {
        if (uri == null) {
            return null;
        }
        // Document uris exist only from KitKat; on older versions this branch is skipped and only
        // the scheme checks apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // "primary:DCIM/a.jpg"
                String[] split = docId.split(":");
                // Only the primary volume is mapped; an id such as "1A2B-3C4D:DCIM/a.jpg" from
                // another volume falls through to null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Some download providers put the real path after "raw:", so
                // "raw:/storage/emulated/0/Download/a.jpg" gives that path directly.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // Otherwise the id must be a numeric row id in public downloads; a non-numeric id
                // ends in null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(activity, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // "image:42"
                String[] split = docId.split(":");
                Uri contentUri = null;
                // The type before the colon picks the MediaStore table and the part after it is
                // matched as _id, so "image:42" queries the images table for row 42.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null || split.length < 2) {
                    return null;
                }
                return getDataColumn(activity, contentUri, "_id=?", new String[]{split[1]});
            }
            // Any other document provider gives null.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Covers plain media-store uris, for example a gallery pick that is not a document
            // uri.
            return getDataColumn(activity, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // _data holds the file path; a provider that lacks the column ends in null through the
        // catch, and an empty value through the check below.
        final String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(column));
                return TextUtils.isEmpty(path) ? null : path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
