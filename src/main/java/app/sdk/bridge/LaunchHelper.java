package app.sdk.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brasaria.GameActivity;

import app.net.ipcity.LogUtils;
import app.net.ipcity.Permissions;

import java.util.ArrayList;
import java.util.List;

public class LaunchHelper {

    public static final String TAG = "LaunchHelper";
    // This build's own input: the first commit reads its permissions by hidden names
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public static LaunchHelper instance;

    public Uri launchData;
    public Bundle launchExtras;

    public static LaunchHelper getInstance() {
        if (instance == null) {
            instance = new LaunchHelper();
        }
        return instance;
    }

    public void onAppStart(Activity activity) {
        launchData = null;
        launchExtras = null;
        LogUtils.logDebug(TAG, "onAppStart " + activity.getClass().getName());
    }

    public void onActivityCreated(Activity activity, Uri data, Bundle extras) {
        launchData = data;
        launchExtras = extras;
        List<String> missing = new ArrayList<>();
        if (Permissions.isRuntimePermissionSupported()) {
            for (String permission : PERMISSIONS) {
                if (Permissions.isPermissionDeclared(activity, permission) && !Permissions.hasPermission(activity, permission)) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            startMainActivity(activity);
        } else {
            LogUtils.logDebug(TAG, "request permissions " + missing);
            Permissions.requestPermissions(activity, missing.toArray(new String[0]));
        }
    }

    public void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, GameActivity.class);
        if (launchData != null) {
            intent.setData(launchData);
        }
        if (launchExtras != null) {
            intent.putExtras(launchExtras);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
