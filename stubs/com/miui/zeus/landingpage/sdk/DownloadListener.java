// Stand-in for the Mimo landing-page SDK's DownloadListener (Xiaomi AAR, not on Maven Central): the download and
// install events of an ad's APK, each for the file path it concerns.
package com.miui.zeus.landingpage.sdk;

public interface DownloadListener {
    void onDownloadStarted(String path);

    void onDownloadPaused(String path);

    void onDownloadProgressUpdated(String path, int progress);

    void onDownloadFailed(String path, int status);

    void onDownloadFinished(String path);

    void onInstallStart(String path);

    void onInstallSuccess(String path);

    void onInstallFailed(String path, int status);

    void onCancelDownload(String path);
}
