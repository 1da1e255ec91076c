package app.params;

// an order the order server would list: nothing in the tree makes one (SyncManager has no orders), so each getter answers ""
public class LaunchParams {
    public String getTitle() {
        return "";
    }

    public String getUrl() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getContent() {
        return "";
    }

    public String getTag() {
        return "";
    }

    public String getExtra() {
        return "";
    }
}
