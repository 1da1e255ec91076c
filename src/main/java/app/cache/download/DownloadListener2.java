package app.cache.download;

/**
 * 下载监听器2
 *
 */
public interface DownloadListener2 {

    /**
     * 下载完成
     *
     * @param url           下载的 url
     * @param supportReplay download 时传入的标志
     */
    void onDownloadDone(String url, boolean supportReplay);

    /**
     * 下载失败
     *
     * @param url   下载的 url
     * @param errCode 错误码
     */
    void onDownloadFailed(String url, int errCode);
}
