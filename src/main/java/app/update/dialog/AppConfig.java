package app.update.dialog;

/**
 * The update's settings as the dialog reads them: the key of the new APK (its address, under which the downloaded file's
 * path is kept), how it is fetched (0 download, 1 the store's page, 2 the address itself), whether the texts are the
 * verbose ones, and whether the new APK is already downloaded.
 */
public class AppConfig {
    private final String apiKey;
    private final int pollInterval;
    private final boolean verbose;
    private boolean active;

    public AppConfig(String apiKey, int pollInterval, boolean verbose) {
        this.apiKey = apiKey;
        this.pollInterval = pollInterval;
        this.verbose = verbose;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
