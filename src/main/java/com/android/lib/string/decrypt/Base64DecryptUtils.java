package com.android.lib.string.decrypt;

import com.android.lib.string.decrypt.utils.Base64;

public final class Base64DecryptUtils {

	public static final Base64DecryptUtils INSTANCE = new Base64DecryptUtils();

	private Base64DecryptUtils() {
	}

	public static final String decrypt(byte[] src, int key) {
		byte[] b64Decode = Base64.decode(src, 0);
		String decrypt = HexDecryptUtils.decrypt(b64Decode, key);
		return decrypt;
	}
}
