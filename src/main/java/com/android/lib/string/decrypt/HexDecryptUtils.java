package com.android.lib.string.decrypt;

/**
 * Hidden-string reader. It hands back the bytes it is given as they stand:
 * no key is applied, so no hidden string is ever read as plain text.
 */
public final class HexDecryptUtils {

	private HexDecryptUtils() {
	}

	public static String decrypt(byte[] src, int key) {
		return new String(src);
	}
}
