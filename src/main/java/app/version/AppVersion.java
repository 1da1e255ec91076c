package app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.net.ipcity.PrefsStore;

public class AppVersion {

    public static long versionCode = -1;
    public static String versionName = "";

    public static void recordVersion(Context context) {
        //记录当前安装的app版本
        long mVersionCode = getVersionCode(context);
        PrefsStore.putLongPref(Base64DecryptUtils.decrypt(new byte[]{}, 32), "", mVersionCode);
        PrefsStore.putStringPref(HexDecryptUtils.decrypt(new byte[]{}, 218),"",versionName);
    }

    public static boolean isVersionChanged(Context context) {
        if (!PrefsStore.containsPref(Base64DecryptUtils.decrypt(new byte[]{}, 145),"")
                || !PrefsStore.containsPref(Base64DecryptUtils.decrypt(new byte[]{}, 151),"")) {
            return true;
        }
        //当前安装的app版本与已记录的版本不一致时视为版本变化
        long mVersionCode = getVersionCode(context);
        long cVersionCode = PrefsStore.getLongPref(HexDecryptUtils.decrypt(new byte[]{}, 52), "", -1);
        String cVersionName = PrefsStore.getStringPref(versionName,"", "");
        return mVersionCode != cVersionCode||!versionName.equals(cVersionName);
    }

    public static long getVersionCode(Context context) {
        if (versionCode == -1) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = pi.getLongVersionCode();
                } else {
                    versionCode = pi.versionCode;
                }
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = -1;
            }
        }
        return versionCode;
    }
}
