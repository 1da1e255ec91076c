// Stand-in for the Xiaomi game SDK's float-ball manager com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager (not on Maven Central): keeps the context, menu view and sensor manager it is handed; no float ball is made or shown, and its handler takes no message.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

public class MiFloatManager {
    private static final MiFloatManager INSTANCE = new MiFloatManager();
    public static MiFloatView mFloatView;
    public final FloatWindowBounds screenSize = new FloatWindowBounds();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private View menuView;
    private SensorManager sensorManager;

    public interface DialogCallback {
        void onDone();
    }

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    public static String getTag() {
        return MiFloatManager.class.getSimpleName();
    }

    public void init(Context context) {
        this.context = context;
    }

    public static Context getContext(MiFloatManager manager) {
        return manager.context;
    }

    public static Handler getHandler(MiFloatManager manager) {
        return manager.handler;
    }

    public static View getMenuView(MiFloatManager manager) {
        return manager.menuView;
    }

    public static void setMenuView(MiFloatManager manager, View view) {
        manager.menuView = view;
    }

    public static SensorManager getSensorManager(MiFloatManager manager) {
        return manager.sensorManager;
    }

    public static void setSensorManager(MiFloatManager manager, SensorManager sensorManager) {
        manager.sensorManager = sensorManager;
    }

    public static MiFloatView getFloatView(MiFloatManager manager) {
        return mFloatView;
    }

    public static ViewGroup getContainer(MiFloatManager manager) {
        return null;
    }

    public static View getContentView(MiFloatManager manager) {
        return null;
    }

    public static View getFloatLayout(MiFloatManager manager) {
        return null;
    }

    public static View getMaskView(MiFloatManager manager) {
        return null;
    }

    public static SensorEventListener getSensorListener(MiFloatManager manager) {
        return null;
    }

    public static MiFloatPosition getSavedPosition(MiFloatManager manager) {
        return null;
    }

    public static boolean isFloatAttached(MiFloatManager manager) {
        return false;
    }

    public static boolean isMenuAttached(MiFloatManager manager) {
        return false;
    }

    public static boolean isFloatViewShown(MiFloatManager manager) {
        return false;
    }

    public static boolean canClose(MiFloatManager manager) {
        return false;
    }

    public static void updateScreenInfo(MiFloatManager manager, Context context) {
    }

    public static void prepareFloatView(MiFloatManager manager) {
    }

    public static void showFloatView(MiFloatManager manager) {
    }

    public static void onFloatViewShown(MiFloatManager manager) {
    }

    public static void setShowing(MiFloatManager manager, boolean showing) {
    }

    public static void showMenu(MiFloatManager manager) {
    }

    public static void updateMenuLayout(MiFloatManager manager) {
    }

    public static void setMenuShowing(MiFloatManager manager, boolean showing) {
    }

    public static void clearState(MiFloatManager manager) {
    }

    public static void closeFloat(MiFloatManager manager) {
    }

    public static void showSensorDialog(MiFloatManager manager) {
    }

    public void show() {
    }

    public void showFloat() {
    }

    public void hideFloat() {
    }

    public void hideMenu() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused() {
    }

    public void onLogin() {
    }

    public void onLoginSucceeded() {
    }

    public void onLoginFailed() {
    }

    public void showRedPoint() {
    }

    public void hideRedPoint() {
    }
}
