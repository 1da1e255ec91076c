package app.params;

// an order's info from the order server: nothing in the tree makes one (SyncManager has no orders), so its getters answer none
public class Options {
    public String getLabel() {
        return "";
    }

    public String getNote() {
        return "";
    }

    public boolean isEnabled() {
        return false;
    }

    public String getHint() {
        return "";
    }

    public int getPriority() {
        return 0;
    }
}
