/*
 * Shows a menu layout over the manager's container. It inflates the menu view once and caches it
 * on the manager, then adds a full-screen shield view and the menu on top. It wires the checkbox
 * and two buttons to listener objects that receive this task, and starts a frame animation on an
 * image. Finally it clears pending handler messages 1000 and 1012. The cached menu is detached and
 * re-added, with its listeners and checkbox reset, on every run.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class ShowFloatMenuTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ShowFloatMenuTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], void.class).isSupported) {
            return;
        }
        // Inflation happens only on the first run, and later runs reuse the cached view.
        if (null == MiFloatManager.getMenuView(this.manager)) {
            // Inflated with a null root, so layout params declared on the XML root element are not
            // applied.
            MiFloatManager.setMenuView(this.manager, LayoutInflater.from(MiFloatManager.getContext(this.manager))
                    .inflate(ResourceUtils.getLayoutId(MiFloatManager.getContext(this.manager),
                            HexDecryptUtils.decrypt(new byte[]{}, 140)), null));
        }
        // The cached menu may still be attached from an earlier show, and a view can have only one
        // parent.
        FloatViewUtils.removeFromParent(MiFloatManager.getMenuView(this.manager));
        // The shield is added before the menu, so it lies behind the menu and covers the rest of
        // the container, and its touches go to ShieldTouchListener.
        View shield = new View(MiFloatManager.getContext(this.manager));
        shield.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shield.setBackgroundResource(ResourceUtils.getColorId(MiFloatManager.getContext(this.manager), Base64DecryptUtils.decrypt(new byte[]{}, 157)));
        shield.setOnTouchListener(new ShieldTouchListener(this));
        MiFloatManager.getContainer(this.manager).addView(shield);
        MiFloatManager.getContainer(this.manager).addView(MiFloatManager.getMenuView(this.manager));

        int checkBoxId = ResourceUtils.getId(MiFloatManager.getContext(this.manager), Base64DecryptUtils.decrypt(new byte[]{}, 210));
        CheckBox checkBox = (CheckBox) MiFloatManager.getMenuView(this.manager).findViewById(checkBoxId);
        // The checkbox starts unchecked on every show, because the menu view is reused.
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new CheckBoxClickListener(this));

        int firstButtonId = ResourceUtils.getId(MiFloatManager.getContext(this.manager), HexDecryptUtils.decrypt(new byte[]{}, 77));
        // The first button's listener is given the shield view as well as this task.
        MiFloatManager.getMenuView(this.manager).findViewById(firstButtonId).setOnClickListener(new FirstButtonClickListener(this, shield));

        int secondButtonId = ResourceUtils.getId(MiFloatManager.getContext(this.manager), HexDecryptUtils.decrypt(new byte[]{}, 21));
        // The second button's listener gets the shield and the checkbox, so it can read the
        // checkbox state.
        MiFloatManager.getMenuView(this.manager).findViewById(secondButtonId).setOnClickListener(new SecondButtonClickListener(this,shield, checkBox));

        // The drawable set next must be an AnimationDrawable, because the cast on the following
        // line assumes it.
        final ImageView img = (ImageView) MiFloatManager.getMenuView(this.manager).findViewById(ResourceUtils.getId(MiFloatManager.getContext(this.manager), Base64DecryptUtils.decrypt(new byte[]{}, 105)));
        img.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(this.manager), Base64DecryptUtils.decrypt(new byte[]{}, 213)));
        ((AnimationDrawable) img.getDrawable()).start();

        // These messages are cleared only after the shield and menu are attached.
        MiFloatManager.getHandler(this.manager).removeMessages(1000);
        MiFloatManager.getHandler(this.manager).removeMessages(1012);
    }
}
