/*
 * Opens the SDK's first screen, and only the first call does any work while inited stays true.
 * When the config's debug flag is set, it starts RealNameLoginActivity. Otherwise, if no user is
 * logged in and the splash is enabled, it asks SplashManager to show the splash one second later
 * through ThreadUtil.
 */
package com.dalraria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.realname.RealNameLoginActivity;

import sdk.platform.main.core.SplashManager;
import sdk.platform.main.core.UserManager;
import sdk.platform.common.config.impl.SdkConfig;
import sdk.platform.common.util.helper.LogUtil;
import sdk.platform.common.util.helper.ThreadUtil;

public class AppStarter {
    /**
     * Public and static, so it is shared by all instances and any code can reset it.
     */
    public static boolean inited;
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 202);

    /**
     * 初始化
     */
    public void init(final Context context) {
        String flag = HexDecryptUtils.decrypt(new byte[]{}, 68);
        LogUtil.log(flag, HexDecryptUtils.decrypt(new byte[]{}, 242) + inited);
        if(inited){
            return;
        }
        // Set before the config is read, so later calls return early even if the steps below fail.
        inited = true;
        boolean isDebug = SdkConfig.getInstance().isDebug();
        boolean showSplash = SdkConfig.getInstance().isShowSplash();
        LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 74),
                Base64DecryptUtils.decrypt(new byte[]{}, 27) + showSplash + Base64DecryptUtils.decrypt(new byte[]{}, 219) + isDebug);
        if(isDebug) {
            try {
                Intent it=new Intent();
                it.setClassName(context, RealNameLoginActivity.class.getName());
                // An Activity context can start the screen directly, and
                // overridePendingTransition(0, 0) turns off the animation. Other contexts need
                // FLAG_ACTIVITY_NEW_TASK.
                if(context instanceof Activity) {
                    context.startActivity(it);
                    ((Activity)context).overridePendingTransition(0, 0);
                }else{
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        } else if (!UserManager.isLoggedIn()&&showSplash) {
            ThreadUtil.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        SplashManager.getInstance().show(context);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
    }
}
