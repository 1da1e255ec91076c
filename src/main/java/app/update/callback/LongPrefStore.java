package app.update.callback;

public interface LongPrefStore {

    void flush();
}
