package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

/**
 * Stand-in for appupdate's UpdateConfiguration: the download's options. DownloadManager acts on
 * the log, install-page and listener settings; the others shape the library's own
 * dialog and notification, which this stand-in doesn't show.
 */
public class UpdateConfiguration {

    public boolean enableLog;
    public boolean jumpInstallPage;
    public OnDownloadListener onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        return this;
    }

    /**
     * The flag is dropped, and DownloadManager always rewrites the file from the start, whereas
     * appupdate resumes a partly downloaded apk when breakpoint download is on.
     */
    public UpdateConfiguration setBreakpointDownload(boolean breakpointDownload) {
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        return this;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener listener) {
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        return this;
    }
}
