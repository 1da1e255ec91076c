package app.update.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public interface IntentResultHandler {

    void init(Context context);

    void onActivityCreate(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onApplicationCreate(Application application);

    void onAttachBaseContext(Application application, Context baseContext);

    void onInitialize();
}
