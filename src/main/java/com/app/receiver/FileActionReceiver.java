package com.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.device.DeviceUtils;
import app.notify.NotificationHelper;

import java.io.File;

public class FileActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String tag = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 231));
        if (tag == null) {
            tag = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 233));
        }
        File file = NotificationHelper.getInstance(context).getFile(tag);
        if (file != null && file.exists()) {
            DeviceUtils.installApk(context, file.getPath());
        }
    }
}
