package app.sdk.service.callback;

import app.params.LaunchParams;
import app.params.Options;

public interface Callback {
    void onEvent(Options options, LaunchParams params);
}
