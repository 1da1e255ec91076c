/*
 * Resolves the plugin's working directories under three roots: the internal cache, the external
 * cache with an internal fallback, and private app data directories. Most directory getters build
 * a File under one of these roots and call mkdirs when it is missing, so callers usually get a
 * directory that exists; getSdkCacheDir, getDefaultDataDir and the path-building getters do not
 * create anything. Cache keys are turned into file names with HashUtil.stringToMd5, so any string
 * becomes a fixed-form name. getValidCachedFile pairs each cached data file with a marker file in
 * the config directory. The remaining helpers read and write strings, delete or measure directory
 * trees, move files, and copy streams.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.common.CharsetHolder;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * Log tag passed to every Logger2 call in this class.
     */
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 7);

    /**
     * The mkdirs result is not checked, so the File is returned even if creation did not succeed;
     * the same holds for every getter here that calls mkdirs.
     */
    public static File getAppCacheSubDir() {
        File file = new File(PluginContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 20));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Resolved from the given Context's application context rather than from PluginContext, so
     * only the argument is needed.
     */
    public static File getTempCacheDir(Context context) {
        File tempCacheDir = new File(context.getApplicationContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 36));
        if (!tempCacheDir.exists()) {
            tempCacheDir.mkdirs();
        }
        return tempCacheDir;
    }

    public static File getAppCacheDir(Context context) {
        File appCacheDir = new File(context.getApplicationContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 143));
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    /**
     * Returns a file in getSubDataDir named by the MD5 of str, or null when the hash comes back
     * empty.
     */
    public static File getFileInDir(String str) {
        File subDataDir = getSubDataDir();
        if (subDataDir != null) {
            String key = encodeKey(str);
            if (!TextUtils.isEmpty(key)) {
                return new File(subDataDir, key);
            }
        }
        return null;
    }

    /**
     * Config directory under getBaseDir; getValidCachedFile stores its data and marker files here.
     */
    public static File getConfigSubDir() {
        File baseDir = getBaseDir();
        if (baseDir == null) {
            return null;
        }
        File file = new File(baseDir, Base64DecryptUtils.decrypt(new byte[]{}, 151));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getStorageSubDir() {
        File baseDir = getBaseDir();
        if (baseDir == null) {
            return null;
        }
        File file = new File(baseDir, HexDecryptUtils.decrypt(new byte[]{}, 119));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getResourceSubDir() {
        File baseDir = getBaseDir();
        if (baseDir == null) {
            return null;
        }
        File file = new File(baseDir, HexDecryptUtils.decrypt(new byte[]{}, 82));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Both key encoders delegate to the same hash, so encodeKey(s) and encodeKeyForDir(s) always
     * give the same name for the same s.
     */
    public static String encodeKey(String str) {
        return HashUtil.stringToMd5(str);
    }

    public static String encodeKeyForDir(String str) {
        return HashUtil.stringToMd5(str);
    }

    /**
     * Root for the config, storage, resource and cache subdirectories; it lives on external cache
     * storage when available (see getExternalOrInternalCacheDir).
     */
    public static File getBaseDir() {
        File file = new File(getExternalOrInternalCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 243));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getCacheSubDirectory() {
        File baseDir = getBaseDir();
        if (baseDir == null) {
            return null;
        }
        File file = new File(baseDir, Base64DecryptUtils.decrypt(new byte[]{}, 142));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Unlike getValidCachedFile, str is used as the file name as given, not hashed. The File is
     * returned even when it does not exist; only a non-empty name and an existing directory are
     * required. When the file does exist, its modification time is set to now, so timestamps
     * reflect the last lookup.
     */
    public static File getCachedFile(String str) {
        try {
            File cacheSubDir = getCacheSubDirectory();
            if (!TextUtils.isEmpty(str) && cacheSubDir != null && cacheSubDir.exists()) {
                File file = new File(cacheSubDir, str);
                if (file.exists()) {
                    file.setLastModified(System.currentTimeMillis());
                }
                return file;
            }
        } catch (Exception e) {
            Logger2.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 235), e);
        }
        return null;
    }

    /**
     * For a key hashing to k, the data file is k and the marker is k plus a fixed suffix. If the
     * marker is missing, the result is null. If the marker exists but the data does not, the stray
     * marker is deleted and the result is null. If both exist, both timestamps are refreshed and
     * the data file is returned.
     */
    public static File getValidCachedFile(String str) {
        try {
            File configSubDir = getConfigSubDir();
            if (configSubDir == null) {
                return null;
            }
            String encodeKey = encodeKey(str);
            if (TextUtils.isEmpty(encodeKey)) {
                return null;
            }
            // a cached entry is only valid while its companion marker file exists
            File markerFile = new File(configSubDir, encodeKey + HexDecryptUtils.decrypt(new byte[]{}, 10));
            File dataFile = new File(configSubDir, encodeKey);
            if (!markerFile.exists()) {
                return null;
            }
            if (!dataFile.exists()) {
                markerFile.delete();
                return null;
            }
            dataFile.setLastModified(System.currentTimeMillis());
            markerFile.setLastModified(System.currentTimeMillis());
            Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 39), new Object[]{dataFile.getName()});
            return dataFile;
        } catch (Exception e) {
            Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 171), e);
            return null;
        }
    }

    /**
     * Returns str unchanged when str or the app qualifier is empty. Otherwise the result is str,
     * then a separator, then the MD5 of the qualifier. The separator is left out when the
     * qualifier (not str) ends with a fixed suffix. Example: str "a" with a qualifier q that lacks
     * the suffix gives "a" + separator + md5(q).
     */
    public static String appendConfigSuffix(String str) {
        String result;
        if (!TextUtils.isEmpty(str)) {
            String qualifier = PluginContext.getInstance().getAppInfo().getQualifier();
            if (TextUtils.isEmpty(qualifier)) {
                result = str;
            } else {
                boolean endsWith = qualifier.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 175));
                StringBuilder builder = new StringBuilder();
                builder.append(str);
                builder.append(endsWith ? "" : HexDecryptUtils.decrypt(new byte[]{}, 8));
                builder.append(HashUtil.stringToMd5(qualifier));
                result = builder.toString();
            }
            return result;
        }
        result = str;
        return result;
    }

    /**
     * getExternalCacheDir returns null when external storage is unavailable; in that case the
     * internal cache directory is used.
     */
    public static File getExternalOrInternalCacheDir() {
        File externalCacheDir = PluginContext.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File cacheDir = PluginContext.getInstance().getContext().getApplicationContext().getCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = cacheDir;
        }
        return externalCacheDir;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the directory is private to the app.
     */
    public static File getPrivateDir() {
        File file = new File(PluginContext.getInstance().getContext().getDir(HexDecryptUtils.decrypt(new byte[]{}, 238), 0).getAbsolutePath());
        file.mkdirs();
        return file;
    }

    /**
     * Plain string concatenation, so a str containing separators resolves to a nested path; no
     * directory is created.
     */
    public static File getFileInDataDir(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(getDataRootDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append(str);
        return new File(sb.toString());
    }

    /**
     * Private app data root (mode 0), shared by getFileInDataDir, getSubDataDir and
     * getDefaultDataDir.
     */
    public static File getDataRootDir() {
        return PluginContext.getInstance().getContext().getDir(HexDecryptUtils.decrypt(new byte[]{}, 120), 0);
    }

    public static File getSubDataDir() {
        File file = new File(getDataRootDir(), HexDecryptUtils.decrypt(new byte[]{}, 99));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Resolves to dataRoot/str/<fixed name> by composing getFileInDataDir; nothing is created.
     */
    public static File getFileUnderDataDir(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(getFileInDataDir(str).getAbsolutePath());
        sb.append(File.separator);
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 171));
        return new File(sb.toString());
    }

    /**
     * Resolves str under getDefaultDataDir, which sits in the private data root, not in a cache
     * directory; nothing is created.
     */
    public static File getFileInCacheRoot(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(getDefaultDataDir());
        sb.append(File.separator);
        sb.append(str);
        return new File(sb.toString());
    }

    public static File getDefaultDataDir() {
        StringBuilder sb = new StringBuilder();
        sb.append(getDataRootDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 137));
        return new File(sb.toString());
    }

    public static File getCacheRootDir() {
        File file = new File(PluginContext.getInstance().getContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 250));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Unlike the neighbouring cache getters, this one only builds the path and never creates the
     * directory.
     */
    public static File getSdkCacheDir() {
        return new File(PluginContext.getInstance().getContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 93));
    }

    public static File getTempFileDir() {
        File file = new File(PluginContext.getInstance().getContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 174));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns false without touching the file when file is null or str is empty. Otherwise it
     * overwrites any existing content with str encoded in CharsetHolder.CHARSET, and returns false
     * on IOException.
     */
    public static boolean writeStringToFile(File file, String str) {
        if (file != null) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(str.getBytes(CharsetHolder.CHARSET));
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    return true;
                } catch (IOException ignored) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Sizes the buffer from available() and issues a single read, then decodes with
     * CharsetHolder.CHARSET. Returns null for a null or missing file or when an IOException
     * occurs.
     */
    public static String readFileToString(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        String str = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            str = new String(buffer, CharsetHolder.CHARSET);
        } catch (IOException ignored) {
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return str;
    }

    /**
     * Children are removed depth-first before their parent, because File.delete does not remove a
     * non-empty directory. A plain file passed in is left untouched, since only directories are
     * processed.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * Close failures are swallowed so this can run in cleanup paths without throwing.
     */
    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Recursively sums file lengths. It returns 0 for null or for a non-directory, so passing a
     * single file gives 0, not its length.
     */
    public static long getFolderSize(File file) {
        long size;
        long total = 0;
        if (file != null && file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    size = getFolderSize(child);
                } else {
                    size = child.length();
                }
                total += size;
            }
        }
        return total;
    }

    /**
     * Tries renameTo first. If that fails, for example across file systems, it copies the contents
     * and then deletes the source. The result is true only when the rename succeeds, or when both
     * the copy and the delete succeed.
     */
    public static boolean moveFile(File file, File target) {
        boolean moved = false;
        if (!(file == null || target == null || !file.exists())) {
            if (!file.renameTo(target)) {
                try {
                    moved = copyStreamToFile(new FileInputStream(file), target) && file.delete();
                } catch (IOException ignored) {
                }
            } else {
                moved = true;
            }
        }
        return moved;
    }

    /**
     * Takes ownership of inputStream: it is closed on every path, whether the copy succeeds, the
     * parent directory cannot be created, or an error occurs. Missing parent directories are
     * created first. The data is copied in 16 KiB chunks until read returns 0 or less. Any
     * Throwable is logged with the target path and turned into false.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        if (inputStream == null || file == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            File parentFile = file.getParentFile();
            if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[16384];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                closeQuietly(inputStream);
                closeQuietly(fileOutputStream);
                return true;
            }
            closeQuietly(inputStream);
        } catch (Throwable throwable) {
            try {
                GDTLogger.d(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 26), file.getAbsolutePath()));
            } finally {
                closeQuietly(inputStream);
                closeQuietly(fileOutputStream);
            }
        }
        return false;
    }
}
