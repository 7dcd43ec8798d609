package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for appupdate's DownloadManager: download() fetches the apk from apkUrl on a background
 * thread into apkName in the app's external cache dir (or its cache dir), reporting to the
 * configuration's OnDownloadListener on the main thread. With jumpInstallPage the finished apk is
 * handed to the system installer.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** The notification icon (the stand-in shows no notification). */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        final UpdateConfiguration config = configuration;
        final String url = apkUrl;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, apkName);
        final OnDownloadListener listener = config.onDownloadListener;
        // The work runs on a plain thread with no notification and no way to cancel it, so
        // listener.cancel() is never called here; appupdate runs the download in its
        // DownloadService and reports a cancel through that method.
        new Thread(() -> {
            post(() -> { if (listener != null) listener.start(); });
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                }
                long length = conn.getContentLengthLong();
                final int total = length < 0 ? -1 : (int) length;
                if (config.enableLog) Log.d(TAG, "downloading " + url + " to " + apk);
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        final int progress = done;
                        post(() -> { if (listener != null) listener.downloading(progress, total); });
                    }
                } finally {
                    conn.disconnect();
                }
                finished(config, apk);
            } catch (final Exception e) {
                if (config.enableLog) Log.e(TAG, "download failed", e);
                post(() -> { if (listener != null) listener.error(e); });
            }
        }, TAG).start();
    }

    private void finished(UpdateConfiguration config, final File apk) {
        post(() -> {
            if (config.onDownloadListener != null) config.onDownloadListener.done(apk);
            if (config.jumpInstallPage) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
