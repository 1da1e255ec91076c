/*
 * Reads packaged asset files as text, first confirming each one exists by listing its parent asset
 * directory. readAsset returns "" both for a missing asset and for a failed read, so callers
 * cannot tell these cases apart.
 */
package app.net.ipcity;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import app.core.registry.InstanceRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class AssetText extends InstanceRegistry {

	public static boolean assetExists(String filename, Context context) {
		if (TextUtils.isEmpty(filename)) {
			return false;
		}

		AssetManager am = context.getAssets();
		try {
			String dirPath = "";
			// The name is split at the last occurrence of the marker into a directory part and a
			// file name. If the marker is absent or at index 0, the whole name is looked up in the
			// root listing.
			if (filename.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{100}, 75)) > 0) {
				dirPath = filename.substring(0, filename.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{-58}, 233)));
				filename = filename.substring(filename.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 42)) + 1,
						filename.length());
			}
			String[] fileNames = am.list(dirPath);
			if (fileNames != null) {
				for (String str : fileNames) {
					// Only an exact name match in the listing counts. An IOException from listing
					// yields false.
					if (str.equals(filename)) {
						return true;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String readAsset(String assetsPath, Context context) {
		if (assetExists(assetsPath, context)) {
			try {
				InputStream in = context.getAssets().open(assetsPath);
				// available() is taken as the asset size and read in one call. On KitKat and later
				// the bytes decode as UTF-8; before that, a charset is looked up by name.
				int contentLen = in.available();
				byte[] data = new byte[contentLen];
				in.read(data);
				in.close();
				String result;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					result = new String(data, StandardCharsets.UTF_8);
				} else {
					result = new String(data, Charset.forName(Base64DecryptUtils.decrypt(new byte[]{}, 11)));
				}
				return result;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
}
