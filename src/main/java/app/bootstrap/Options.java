package app.bootstrap;

public final class Options {

    private final boolean logEnabled;
    private final boolean metricsEnabled;
    private final boolean retryEnabled;

    private Options(Builder builder) {
        logEnabled = builder.logEnabled;
        metricsEnabled = builder.metricsEnabled;
        retryEnabled = builder.retryEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isCacheEnabled() {
        return metricsEnabled;
    }

    public static final class Builder {
        private boolean logEnabled;
        private boolean metricsEnabled = true;
        private boolean retryEnabled = true;

        public Builder setLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder disableMetrics() {
            metricsEnabled = false;
            return this;
        }

        public Builder disableRetry() {
            retryEnabled = false;
            return this;
        }

        public Options build() {
            return new Options(this);
        }
    }
}
