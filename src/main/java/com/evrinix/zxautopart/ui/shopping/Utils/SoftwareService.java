/*
 * Background service that fetches an update package over HTTP with OkHttp, plus static helpers
 * that give its local path and launch the system installer. Each start command with a non-empty
 * "url" extra gets its own worker thread. That thread downloads, then posts stopSelf with its
 * command's start id to the main thread, so the service stops only once the latest start has
 * finished. The download location comes from createDownFile, which callers can also use to find
 * the file afterwards.
 */
package com.evrinix.zxautopart.ui.shopping.Utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.zx.basecore.utils.ToastUtils;
import com.evrinix.zxautopart.AppLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 后台下载新版本：started with the update "url" (and version "name"), downloads the apk into the
 * file createDownFile(url) names. Installing is left to the caller (HomeActivity installs through
 * instanll only a package that passes its signer check).
 */
public class SoftwareService extends Service {

    /**
     * The FileProvider authority the app declares (also used by AttestationActivity).
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.mintu.dcdb.fileprovider";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Used to return to the main thread for stopSelf once a worker finishes.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        // One client for the service's lifetime, shared by all download threads.
        client = new OkHttpClient();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent != null ? intent.getStringExtra("url") : null;
        // A start without a url finishes at once; START_NOT_STICKY means a killed process is not
        // restarted to redeliver the command.
        if (url == null || url.isEmpty()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
                // stopSelf runs whether or not the download worked, because download reports
                // failure by returning null rather than throwing.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Writes to a side file first and renames it, so the target only ever holds a complete apk.
     */
    private File download(String url) {
        // The target name comes from the url, so two urls ending in the same file name share one
        // target.
        File target = new File(createDownFile(url));
        File part = new File(target.getAbsolutePath() + ".part");
        Response response = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body ends with no file; the finally block still closes
            // the response.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            in = body.byteStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            // Closed and nulled before the rename so the data is fully written and finally does
            // not close it again.
            out.close();
            out = null;
            // If the rename fails, any earlier target stays as it was and the part file is removed
            // in finally.
            if (!part.renameTo(target)) {
                return null;
            }
            return target;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            if (response != null) {
                response.close();
            }
            // After a successful rename the part file no longer exists, so this only removes what
            // a failed or interrupted download left behind.
            if (part.exists()) {
                part.delete();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Path of the local apk for an update url: the url's file name (or update.apk) in the app's
     * download folder, which is created if needed.
     */
    public static String createDownFile(String url) {
        Context context = AppLoader.getInstance();
        File dir = null;
        if (context != null) {
            // The app's own external downloads folder needs no storage permission; internal
            // files/Download is used when external storage is not available.
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
            }
        } else {
            // Reached only when the application instance is not set.
            dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "update.apk";
        if (url != null) {
            String path = url;
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            // For example ".../files/app-2.apk?t=1" gives "app-2.apk". A url ending in "/", one
            // with another extension, or a bare ".apk" falls back to update.apk.
            String last = path.substring(path.lastIndexOf('/') + 1);
            if (last.toLowerCase().endsWith(".apk") && last.length() > 4) {
                name = last;
            }
        }
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * 安装apk
     */
    public static void instanll(File apkFile, Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, APK_MIME_TYPE);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(activity, "无法打开安装程序");
        }
    }
}
