/*
 * Reports whether the caller or this app holds one permission, named by a decrypted constant; the
 * context must be non-null.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class PermissionUtil {

    public static boolean hasCallingPermission(Context context) {

        return context.checkCallingOrSelfPermission(Base64DecryptUtils.decrypt(new byte[]{}, 133)) == PackageManager.PERMISSION_GRANTED;

    }

}
