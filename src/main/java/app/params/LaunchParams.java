package app.params;

public class LaunchParams {
    private final String title;
    private final String url;
    private final String source;
    private final String channel;
    private final String content;
    private final String tag;
    private final String extra;

    public LaunchParams(String title, String url, String source, String channel, String content, String tag, String extra) {
        this.title = title;
        this.url = url;
        this.source = source;
        this.channel = channel;
        this.content = content;
        this.tag = tag;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public String getExtra() {
        return extra;
    }
}
