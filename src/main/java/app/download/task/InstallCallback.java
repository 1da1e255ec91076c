package app.download.task;

/**
 * Callback corresponding to the different download and installation stages.
 */
public interface InstallCallback {

    void onInstallFailed();

    /**
     * Callback invoked whenever an install error has occurred.
     *
     * @param errorCode error code
     */
    void onInstallError(int errorCode);

    /**
     * Callback invoked periodically as we process a finished install.
     * @param task
     * @param progress
     */
    void onInstallProgress(DownloadTask task, int progress);

    /**
     * Callback invoked whenever the download url is ready.
     *
     * @param installer the task the url belongs to
     * @param url       downloadable url to be installed
     */
    void onUrlReady(DownloadTask installer, String url);

    void onDownloadStart(DownloadTask installer);

    /**
     * Callback invoked periodically while downloading the file.
     *
     * @param installer the task being downloaded
     * @param progress  download progress
     */
    void onDownloadProgress(DownloadTask installer, int progress);

    void onDownloadFinish(DownloadTask installer);

    /**
     * Callback invoked whenever a install job is started.
     */
    void onInstallStart();

    /**
     * Callback invoked whenever a install job is successfully finished.
     */
    void onInstallSuccess();
}
