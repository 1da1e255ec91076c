/*
 * Provides byte-to-hex helpers and two digest-to-hex methods. AssetLoader.deriveKey builds its key
 * from digestHex, so the output of digestHex must not change.
 */
package app.net.ipcity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;

public final class HashUtils {

	/**
	 * Sixteen entries indexed by nibble value in byteToHex; bytesToHex output is made only of
	 * these strings.
	 */
	public static final String[] hexChars = {
			Base64DecryptUtils.decrypt(new byte[]{}, 190),
			HexDecryptUtils.decrypt(new byte[]{78}, 127),
			Base64DecryptUtils.decrypt(new byte[]{}, 181),
			HexDecryptUtils.decrypt(new byte[]{93}, 110),
			Base64DecryptUtils.decrypt(new byte[]{}, 0),
			Base64DecryptUtils.decrypt(new byte[]{}, 228),
			Base64DecryptUtils.decrypt(new byte[]{}, 113),
			Base64DecryptUtils.decrypt(new byte[]{}, 31),
			Base64DecryptUtils.decrypt(new byte[]{}, 61),
			Base64DecryptUtils.decrypt(new byte[]{}, 210),
			Base64DecryptUtils.decrypt(new byte[]{}, 102),
			Base64DecryptUtils.decrypt(new byte[]{}, 72),
			HexDecryptUtils.decrypt(new byte[]{-94}, 193),
			Base64DecryptUtils.decrypt(new byte[]{}, 128),
			HexDecryptUtils.decrypt(new byte[]{-108}, 241),
			HexDecryptUtils.decrypt(new byte[]{-118}, 236) };

	public static String digestToHexString(String text) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{104, 56, 80, 50, 10}, 202));
			byte[] digest = md.digest(text.getBytes());
			StringBuilder strBuf = new StringBuilder();

			for (byte char_code : digest) {
				// ORing with 0xFFFFFF00 fills the high bits, so toHexString always gives eight
				// characters, and substring(6) keeps the last two. For example, byte 0x0A gives
				// "ffffff0a", which becomes "0a", and byte -1 gives "ff". Returns "" on failure.
				strBuf.append(Integer.toHexString(0xFFFFFF00 | char_code).substring(6));
			}

			return strBuf.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static String byteToHex(byte value) {
		int mod = 16;
		int high = 0;
		int low = 0;
		// Negative bytes are shifted into 0 to 255. For example, -1 becomes 255, giving high 15
		// and low 15.
		int unsigned = value;
		if (unsigned < 0) {
			unsigned += 256;
		}
		high = unsigned / mod;
		low = unsigned % mod;
		return hexChars[high] + hexChars[low];
	}

	public static String bytesToHex(byte[] data) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			buf.append(byteToHex(data[i]));
		}
		return buf.toString();
	}

	public static String digestHex(String text) {

		MessageDigest md = null;
		String output = null;
		try {
			// output is set before the digest is looked up, so if the algorithm is unavailable the
			// input text comes back unchanged. A null text throws here, is caught, and returns
			// null.
			output = new String(text);
			md = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 152));
			byte[] shaByteData;
			shaByteData = md.digest(output.getBytes());
			output = bytesToHex(shaByteData);
		} catch (Exception e) {

		}
		return output;
	}
}
