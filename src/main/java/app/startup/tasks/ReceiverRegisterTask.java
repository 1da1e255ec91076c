/*
 * Background startup task that registers a PackageInstallReceiver on the Application for two
 * decoded actions, limited to one decoded data scheme.
 */
package app.startup.tasks;

import android.app.Application;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.cache.PackageInstallReceiver;

/**
 * 接收器注册启动任务
 */
public class ReceiverRegisterTask implements InitTask {
    public boolean registered = false;
    
    @Override
    public boolean isImmediate() {
        return false; // 正常在后台线程执行
    }

    @Override
    public void init(Application application) {
        // 如果已经注册过，就不再重复注册
        if (registered) {
            return;
        }
        
        // Set before registration, so a repeat init on this same object returns early;
        // InitTaskRunner builds a new instance on each initAll run, and that instance starts with
        // the flag false.
        registered = true;
        
        // 注册应用安装广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 16));
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 90));
        filter.addDataScheme(Base64DecryptUtils.decrypt(new byte[]{}, 89));
        

        application.registerReceiver(new PackageInstallReceiver(), filter);
        
    }
}
