// Stand-in for the Tencent GDT ad plugin's installed-app manager (com.qq.e.comm.plugin, not on Maven Central): 1 = installed, 0 = not.
package com.qq.e.comm.plugin.apkmanager.installed;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;

public class InstalledAppManager {
    private static final InstalledAppManager INSTANCE = new InstalledAppManager();

    public static InstalledAppManager getInstance() {
        return INSTANCE;
    }

    public int getInstallState(Context context, String packageName) {
        return ApkInstallChecker.isInstalled(context, packageName) ? 1 : 0;
    }
}
