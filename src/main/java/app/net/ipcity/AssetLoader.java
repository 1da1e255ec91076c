/*
 * Loads text resources from one of three sources, chosen once and kept in the static loadState: an
 * encrypted archive asset, a directory path remapped through PropertyCache, or the plain asset
 * directory. The archive's asset name and the file it unpacks to both come from deriveKey, which
 * hashes the app channel string. extractAsset decrypts that asset, strips a trailer and writes the
 * rest under the files directory. readZipEntries and readFileText then open that file as a zip.
 * readFileText falls back to reading the plain asset when the zip yields no text.
 */
package app.net.ipcity;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AssetLoader {
	
	/**
	 * 0 means no source has been chosen; loadResources then sets 2 (the key-named asset opens), 1
	 * (PropertyCache maps the path elsewhere) or 3 (plain path), and later calls reuse that
	 * choice.
	 */
	public static int loadState = 0;
	/**
	 * While false, readFileText runs extractAsset before every read, rewriting the unpacked file
	 * each time.
	 */
	public static boolean initialized;
	
	static {
		ByteBuffer.allocate(8);
	}

	/**
	 * Lists the names directly under assetPath and reads each through AssetText.readAsset, keeping
	 * non-empty texts in listing order. A subdirectory name fails to open as a file and reads as
	 * "", so it is dropped. On any exception the list gathered so far is returned, never null.
	 */
	public static List<String> loadAssetDir(Context context, String assetPath) {
		List<String> result = new ArrayList<>();

		try {
			AssetManager am = context.getAssets();
			String dirs[] = am.list(assetPath);
			if (dirs != null && dirs.length > 0) {
				for (String dir:dirs) {
					String dependency = AssetText.readAsset(assetPath + File.separator + dir, context);
					if (!TextUtils.isEmpty(dependency)) {
						result.add(dependency);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String log = HexDecryptUtils.decrypt(new byte[]{}, 40) + assetPath + HexDecryptUtils.decrypt(new byte[]{}, 80) + result;
		LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 27), log);
		
		return result;
	}

	// Key length is the first digit plus the digits of the last three characters, clamped to 5..32.
	public static String deriveKey(Context context) {
		// The channel must be at least three characters, with digits in the first and last three
		// positions; otherwise substring or Integer.valueOf throws, and nothing here catches it.
		String tmp = ChannelIdProvider.getAppChannel(context);
		String format = tmp.substring(0, 1);
		String sn = tmp.substring(tmp.length() - 3, tmp.length());
		int offset = Integer.valueOf(format);
		// The result is discarded, but the call still throws NumberFormatException when the last
		// three characters are not a number.
		Integer.valueOf(sn);
		int length = sn.length();
		for (int k = 0; k < length; k++) {
			int tmpNum = Integer.valueOf(sn.substring(k, k + 1));
			offset = offset + tmpNum;
		}

		// Example: channel "1023" gives 1 + 0 + 2 + 3 = 6, so the key is the first 6 hex
		// characters of the digest. The largest unclamped sum is 9 + 27 = 36, which becomes 32.
		if (offset < 5) {
			offset = 5;
		} else if (offset > 32) {
			offset = 32;
		}
		return HashUtils.digestHex(tmp).substring(0, offset);
	}
	
	// Reads a big-endian int from the first four bytes.
	public static int readInt(byte[] b) {
		int l = 0;
		for (int i = 0; i < 4; i++) {
			l += (b[i] & 0xff) << (3 - i) * 8;
		}
		return l;
	}
	
	// Pads or truncates the string bytes to 16 bytes, padding with '0'.
	public static byte[] toKeyBytes(String s) {
		byte[] bstring = null;

		try {
			// getBytes uses the platform default charset. For example, "abc" becomes "abc"
			// followed by thirteen '0' bytes, and any bytes past the 16th are cut off. A null s
			// throws here, and the method then returns null.
			bstring = s.getBytes();
			byte[] bkey = new byte[16];

			for (int i = 0; i < 16; ++i) {
				if (bstring.length > i) {
					bkey[i] = bstring[i];
				} else {
					bkey[i] = '0';
				}
			}
			return bkey;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}	
	
	public static byte[] decryptWithKey(byte[] content, String password) {
		try {
			byte[] keyBytes = toKeyBytes(password);
			SecretKeySpec key = new SecretKeySpec(keyBytes, HexDecryptUtils.decrypt(new byte[]{}, 186));
			Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 168));
			// The same 16 bytes serve as both key and IV. A wrong key, bad padding or a null key
			// makes the catch return null.
			IvParameterSpec iv = new IvParameterSpec(keyBytes);
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			byte[] result = cipher.doFinal(content);
			return result;
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
	}

	public static List<String> loadResources(Context context, String assetsPath) {
		
		String key = deriveKey(context);
		String log = Base64DecryptUtils.decrypt(new byte[]{}, 247) + loadState + Base64DecryptUtils.decrypt(new byte[]{}, 119) + key + Base64DecryptUtils.decrypt(new byte[]{}, 65) + assetsPath;
		LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 101), log);
		
		// The source is probed only on the first call; after that loadState stays at 1, 2 or 3.
		if (loadState == 0) {
			try {
				// Opening the asset only tests that the key-named archive exists; the stream
				// itself is not read.
				context.getAssets().open(key);
				loadState = 2;
			} catch (Exception e) {
				log = Base64DecryptUtils.decrypt(new byte[]{}, 111) + PropertyCache.getInstance(context).resolve(assetsPath);
				LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 144), log);
				if (!TextUtils.equals(assetsPath, PropertyCache.getInstance(context).resolve(assetsPath))) {
					loadState = 1;
				} else {
					loadState = 3;
				}
			}			
		}

		if (loadState == 2) {
			// Adding the separator makes readZipEntries match only entry names that contain the
			// directory followed by the separator.
			return readZipEntries(context, assetsPath + File.separator);
		} else if (loadState == 1) {
			return loadAssetDir(context, PropertyCache.getInstance(context).resolve(assetsPath));
		} else if (loadState == 3) {
			return loadAssetDir(context, assetsPath);
		}

		// Reached only when loadState was set from outside to a value other than 0 to 3.
		return null;
	}

	/**
	 * Holds the class lock, so concurrent reads cannot overlap extractAsset rewriting the unpacked
	 * file.
	 */
	public synchronized static String readFileText(Context context, String assetsPath) {
		
		String key = deriveKey(context);
		
		if (TextUtils.isEmpty(key)) {
			LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 139));
		}
		
		// replaceAll treats its first argument as a regular expression. The entry is matched by
		// either the original path or this rewritten one.
		String alterPath = assetsPath.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 65));
		AssetManager am = null;
		BufferedReader reader = null;
		
		String log = HexDecryptUtils.decrypt(new byte[]{}, 110) + assetsPath + Base64DecryptUtils.decrypt(new byte[]{}, 224) + alterPath;
		LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 243), log);

		if (!initialized) {
			extractAsset(context);
		}

		StringBuilder sb = new StringBuilder();
		try {
			// No separator is inserted, so the file sits beside the files directory with the key
			// appended to its name. extractAsset and readZipEntries build the same path, and they
			// must agree.
			String path = context.getFilesDir().getAbsolutePath() + key;

			ZipFile zipFile = new ZipFile(path);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry zipEntry = entries.nextElement();
				// If several entries match, their texts are concatenated. Scanner drops line
				// terminators, so lines are joined with no newline between them.
				if (zipEntry.getName().equals(assetsPath) || zipEntry.getName().equals(alterPath)) {
					assetsPath = zipEntry.getName();
					Scanner scanner = new Scanner(zipFile.getInputStream(zipEntry));
					while (scanner.hasNextLine()) {
						sb.append(scanner.nextLine());
					}
					scanner.close();				
				}
			}
			zipFile.close();

			String content = sb.toString();
			// The asset fallback uses assetsPath, which now holds the name of the last matching
			// entry, if any.
			if (TextUtils.isEmpty(content)) {
				am = context.getAssets();

				sb = new StringBuilder();

				content = "";
				try {
					reader = new BufferedReader(new InputStreamReader(am.open(assetsPath)));
					while (reader.ready()) {
						sb.append(reader.readLine());
					}
					content = sb.toString();
					reader.close();
				} catch (IOException e) {
				}
			}
			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		am = context.getAssets();

		sb = new StringBuilder();

		String content = "";
		try {
			reader = new BufferedReader(new InputStreamReader(am.open(assetsPath)));
			while (reader.ready()) {
				sb.append(reader.readLine());
			}
			content = sb.toString();
			reader.close();
		} catch (IOException e) {

		}
		return content;
	}
	
	// Decrypts the packed asset and writes it to the files dir, minus the tail whose length the last four bytes give.
	public static byte[] extractAsset(Context context) {
		byte[] content = null;
		
		String key = deriveKey(context);
		
		if (TextUtils.isEmpty(key)) {
			LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 237));
		}
		
		int contentLen = 0;		
		try {		
			// available() is taken as the full asset length, and a single read fills the buffer.
			InputStream in = context.getAssets().open(key);
			contentLen = in.available();
			content = new byte[contentLen];
			in.read(content);
			
			// The archive is decrypted with this fixed password, not with the derived key; the key
			// only names the asset and the output file.
			String password = HexDecryptUtils.decrypt(new byte[]{}, 165);
			content = decryptBytes(content, password);
			
			// The decrypted data ends in a four-byte big-endian length l of a tail that sits
			// before it. For example, 100 bytes ending in 0,0,0,10 keep the first 100 - 4 - 10 =
			// 86 bytes.
			byte[] lenBytes = new byte[4];
			for (int i = 0; i < 4; ++i) {
				lenBytes[i] = content[content.length - 4 + i];
			}
			int l = readInt(lenBytes);
			int dataLen = content.length - 4 - l;
			byte[] data = new byte[dataLen];

			for (int i = 0; i < dataLen; ++i) {
				data[i] = content[i];
			}
			
			String path = context.getFilesDir().getAbsolutePath() + key;
			File f = new File(path);
			if (!f.exists()) {
				f.createNewFile();
			}
			// The file is truncated and rewritten, not appended to. The full decrypted bytes,
			// trailer included, are returned.
			FileOutputStream out = new FileOutputStream(path, false);
			out.write(data, 0, data.length);
			out.flush();
			out.close();
			return content;
		} catch (Exception e) {

		}

		return null;
	}
	
	public static byte[] decryptBytes(byte[] content, String password) {
		// Null input, or a failed decryption, returns null.
		if (content != null) {
			content = decryptWithKey(content, password);
			if (content != null) {
				new String(content);
			}
		}
		
		return content;
	}

	
	/**
	 * Each non-directory entry whose name contains assetsPath anywhere, not only as a prefix, adds
	 * its non-empty text. Entries are visited in zip order. Returns null when the unpacked file is
	 * missing or unreadable.
	 */
	public static List<String> readZipEntries(Context context, String assetsPath) {
		String key = deriveKey(context);
		String path = context.getFilesDir().getAbsolutePath() + key;
		
		String log = HexDecryptUtils.decrypt(new byte[]{}, 239) + key + Base64DecryptUtils.decrypt(new byte[]{}, 111) + path;
		LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 239), log);

		List<String> result = new ArrayList<>();
		try {
			ZipFile zipFile = new ZipFile(path);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry zipEntry = entries.nextElement();
				if (zipEntry.isDirectory()) {
					continue;
				} else {
					if (zipEntry.getName().contains(assetsPath)) {
						String content = null;
						Scanner scanner = new Scanner(zipFile.getInputStream(zipEntry));
						StringBuilder sb = new StringBuilder();
						while (scanner.hasNextLine()) {
							sb.append(scanner.nextLine());
						}
						scanner.close();
						content = sb.toString();
						if (!TextUtils.isEmpty(content)) {
							result.add(content);
						}						
					}
				}
			}
			zipFile.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		String tag = HexDecryptUtils.decrypt(new byte[]{}, 171);
		try {
			LogUtils.logDebugTagged(tag, HexDecryptUtils.decrypt(new byte[]{}, 159) + result);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		
		return result;
	}
}
