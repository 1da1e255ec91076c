package app.cache.download;

public abstract class AbstractDownloader {
    public DownloadListener2 listener;

    /**
     * 下载 url 指定的文件
     *
     * @param fileUrl      请求 url
     * @param targetPath   文件保存的目标路径
     * @param supportReplay 下载成功时回传给监听器的标志
     * @param onlyInWifi   仅在 wifi 情况下下载
     */
    public abstract void download(String fileUrl, String targetPath, boolean supportReplay, boolean onlyInWifi);

    public void notifySuccess(String fileUrl, boolean supportReplay) {
        DownloadListener2 listener = this.listener;
        if (listener != null) {
            listener.onDownloadDone(fileUrl, supportReplay);
        }
    }

    public void notifyFailure(String fileUrl, int errCode) {
        DownloadListener2 listener = this.listener;
        if (listener != null) {
            listener.onDownloadFailed(fileUrl, errCode);
        }
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

}
