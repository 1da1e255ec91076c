/*
 * Click handler for the help button of the timeout dialog. It records tracking event 2206, then
 * opens a URI made from HyUtils.uriPrefix and the suffix for the stored context, using an action
 * decoded at run time. If no activity on the device handles that intent, it shows a short toast
 * with a decoded message instead.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

public class HelpClickListener implements View.OnClickListener{
    public final DialogConnectionCallback parent;

    public final Context context;

    public HelpClickListener(DialogConnectionCallback callback, Context context) {
        this.parent = callback;
        this.context = context;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onClick(View view) {
        if (PatchProxy.a(new Object[]{ view }, this, changeQuickRedirect, false, 303, new Class[]{ View.class }, Void.TYPE).a)
            return;
        OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2206).build();
        DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 138), Uri.parse(HyUtils.uriPrefix + HyUtils.getUriSuffix(context)));
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets startActivity work even when the context
        // is not an activity.
        intent.addFlags(268435456);
        // Checking resolution first avoids ActivityNotFoundException when no app handles the URI.
        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(intent);
        } else {
            Toast.makeText(this.context, Base64DecryptUtils.decrypt(new byte[]{}, 93), 0).show();
        }
    }
}
