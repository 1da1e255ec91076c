package app.update.callback;

import android.content.Context;

public interface PushCallback {

    void initPush(Context context);

    boolean openSettings();
}
