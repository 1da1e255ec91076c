package app.update.callback;

import android.content.Context;

public interface ActivityHolder {

    void onAppLaunch(Context context);

    void pullLaunchAppList(String adId);
}
