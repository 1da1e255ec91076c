package app.update.callback;

import android.app.Activity;
import android.content.Intent;

public interface ActivityModule extends ModuleListener {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
