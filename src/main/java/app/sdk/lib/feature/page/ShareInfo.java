package app.sdk.lib.feature.page;

public class ShareInfo {
    public int state;
    public int progress;
    public int type;
    public int errorCount;
    public String title;
    public String url;
}
