/*
 * Static helpers that stand alone and share no state. One tests whether a cached splash setting is
 * empty or equals a decoded constant. One builds an uppercase hex digest over sorted, non-empty
 * request parameters plus the device number. Others check for the main thread and turn
 * LaunchParams into a MediaConfig with numeric fields parsed. The rest read an integer from an
 * asset file or return the first non-empty device identifier.
 */
package app.limit;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceIds;

import app.config.xml.SplashConfig;
import app.net.ipcity.HashUtils;
import app.net.ipcity.LogUtils;
import app.params.LaunchParams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class AppUtils2 {

    public static boolean isUnset() {
        String Work = SplashConfig.getInstance().getCached(HexDecryptUtils.decrypt(new byte[]{}, 247));
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 148) + Work;
        LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 120), log);
        // A null or empty cached value counts as unset; otherwise the value is lowercased before
        // the exact comparison, so a stored value in any case matches a lowercase constant.
        if (TextUtils.isEmpty(Work)) return true;
        Work = Work.toLowerCase();
        String Eat = HexDecryptUtils.decrypt(new byte[]{}, 225);
        if (TextUtils.equals(Eat, Work)) return true;
        return false;
    }


    public static String  signParams(HashMap<String, String> params) {
        StringBuffer A =  new StringBuffer();
        // Copying into a TreeMap sorts keys in natural String order, so the digest does not depend
        // on HashMap iteration order; {b=2, a=1} is always concatenated with a first. A null key
        // would make this copy throw NullPointerException.
        Map<String, String> sort = new TreeMap<>(params);
        Iterator<Map.Entry<String, String>> entries = sort.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            // Pairs with a null or empty value, and the one key equal to a decoded name, are left
            // out of the signed text entirely.
            if (entry.getValue() == null || entry.getValue().length() <= 0 || Base64DecryptUtils.decrypt(new byte[]{}, 201).equals(entry.getKey())) continue;
            A.append(entry.getKey()).append(Base64DecryptUtils.decrypt(new byte[]{}, 10)).append(entry.getValue()).append(HexDecryptUtils.decrypt(new byte[]{}, 235));
        }
        // The device number is appended after all pairs, so the same parameters sign differently
        // on different devices.
        A.append(HexDecryptUtils.decrypt(new byte[]{}, 101)).append(DeviceIds.getDeviceNumber());
        String tmp = A.toString();
        // The digest is uppercased so callers comparing signatures see one consistent case.
        tmp = HashUtils.digestHex(tmp).toUpperCase();
        return tmp;
    }

    public static boolean isMainThread() {
        // Compares thread ids of the main looper's thread and the calling thread.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    public static MediaConfig  toRecord(LaunchParams params) {
        if (params == null) return null;
        MediaConfig media = new MediaConfig();
        String GoB = params.getTag();
        String GoC = params.getContent();
        String GoR = params.getExtra();
        media.setLabel(params.getTitle());
        // Empty tag or content become 0 and empty extra becomes -1; a non-empty, non-numeric value
        // throws NumberFormatException out of this method. State 0 is the value
        // UsageLimiter.recordUsage counts.
        media.setDepth(TextUtils.isEmpty(GoB) ? 0 : Integer.valueOf(GoB));
        media.setCount(TextUtils.isEmpty(GoC) ? 0 : Integer.valueOf(GoC));
        media.setAuthor(params.getChannel());
        media.setIndex(TextUtils.isEmpty(GoR) ? -1 : Integer.valueOf(GoR));
        media.setStatus(HexDecryptUtils.decrypt(new byte[]{}, 185));
        media.setState(0);
        return media;
    }

    public static int readAssetVersion(Context context) {
        // The asset path is two decoded parts joined with the platform separator.
        String none = Base64DecryptUtils.decrypt(new byte[]{}, 169) + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 37);
        InputStream in = null;
        String version = null;
        try {
            in = context.getAssets().open(none);
            //获取文件的字节数
            int salt = in.available();
            //创建byte数组
            byte[] none_bytes = new byte[salt];
            // The buffer is sized from available() and filled by a single read call.
            in.read(none_bytes);
            //将byte数组转换成指定格式的字符串
            String pswd = HexDecryptUtils.decrypt(new byte[]{}, 185);
            // The charset name is decoded at runtime; if opening or reading fails, the IOException
            // is swallowed and version stays null.
            version = new String(none_bytes, pswd);
        } catch (IOException e) {
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String message = HexDecryptUtils.decrypt(new byte[]{}, 43) + version;
        String a1 = HexDecryptUtils.decrypt(new byte[]{}, 15);
        LogUtils.logDebugTagged(a1, message);

        int exist = 0;

        // A missing or unreadable asset yields 0 rather than an exception.
        if (TextUtils.isEmpty(version)) return 0;
        else {
            // A decoded substring is removed and whitespace trimmed before parsing, so content "
            // 12\n" gives 12; other non-numeric text throws NumberFormatException.
            version = version.replace(HexDecryptUtils.decrypt(new byte[]{}, 253), "").trim();
            exist = Integer.valueOf(version);

            message = HexDecryptUtils.decrypt(new byte[]{}, 24) + exist;
            a1 = HexDecryptUtils.decrypt(new byte[]{}, 14);
            LogUtils.logDebugTagged(a1, message);

        }

        return exist;
    }



    public static String getChannel() {
        // Identifiers are tried in a fixed order (cached serial, stored device info, stored
        // identity, then a stored or new UUID), and the first non-empty one wins; "" only if all
        // four are empty.
        String none = DeviceIds.getCachedSerial();
        if (!TextUtils.isEmpty(none)) return none;

        none = DeviceIds.getStoredDeviceInfo();
        if (!TextUtils.isEmpty(none)) return none;

        none = DeviceIds.getStoredIdentity();
        if (!TextUtils.isEmpty(none)) return none;

        none = DeviceIds.getOrCreateUuid();
        if (!TextUtils.isEmpty(none)) return none;

        return "";
    }

}
