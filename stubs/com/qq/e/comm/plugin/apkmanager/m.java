// Stand-in for the Tencent GDT ad plugin's obfuscated apk manager com.qq.e.comm.plugin.apkmanager.m (not on Maven Central):
// b(packageName) answers the install state, 1 = installed, 0 = not.
package com.qq.e.comm.plugin.apkmanager;

import com.qq.e.comm.plugin.apkmanager.installed.InstalledAppManager;
import com.qq.e.comm.plugin.core.PluginContext;

public class m {
    private static final m INSTANCE = new m();

    public static m e() {
        return INSTANCE;
    }

    public int b(String packageName) {
        return InstalledAppManager.getInstance().getInstallState(PluginContext.getInstance().getContext(), packageName);
    }
}
