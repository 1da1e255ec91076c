package app.download.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DownloadStatus {

    public int state; //1:开始下载;2:暂停下载;3:下载中;5:取消下载
    public int progress; //下载进度
    public boolean active = true;

    public DownloadStatus(int state, int progress) {
        this.state = state;
        this.progress = progress;
    }

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 156) + progress + Base64DecryptUtils.decrypt(new byte[]{}, 100) + active + Base64DecryptUtils.decrypt(new byte[]{}, 88) + state + '}';
    }
}
