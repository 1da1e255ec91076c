package app.update.callback;

public interface UpdateTag {
}
