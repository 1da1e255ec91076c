package app.update.callback;

public interface UpdateTracker {

    void reset();

    void record(int count);

    int getTotal();
}
