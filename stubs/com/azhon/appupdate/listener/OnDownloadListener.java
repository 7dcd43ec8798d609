package com.azhon.appupdate.listener;

import java.io.File;

/**
 * Stand-in for appupdate's OnDownloadListener: the stages of an apk download, on the main thread.
 */
public interface OnDownloadListener {
    void start();

    /** Bytes received so far and the whole size (-1 when the server doesn't say). */
    void downloading(int progress, int total);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
