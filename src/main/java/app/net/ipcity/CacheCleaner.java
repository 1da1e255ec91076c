/*
 * Deletes an app's stored data by emptying and removing directories. Each clear method resolves
 * one directory, from Context, from a caller path, or from the package name wrapped in decrypted
 * strings, and passes it to deleteRecursively. clearAll runs them in a fixed order, then handles
 * any extra paths. Deletion is best effort: per-file results and exceptions are only logged.
 */
package app.net.ipcity;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

/** 
 * 清理缓存 
 */  
public class CacheCleaner {

    /**
     * 清除/data/data/<application package>/cache目录
     */
    public static void clearCacheDir(Context context) {
        deleteRecursively(context.getCacheDir());
    }

    /**
     * 清除/data/data/<application package>/files目录
     */
    public static void clearFilesDir(Context context) {
        deleteRecursively(context.getFilesDir());
    }

    /**
     * 清除外部cache目录
     */
    public static void clearExternalCache(Context context) {
        String externalStorageState = Environment.getExternalStorageState();
        // The external cache is touched only when the storage state equals the string from
        // HexDecryptUtils.decrypt; in any other state nothing is deleted there.
        if (externalStorageState.equals(HexDecryptUtils.decrypt(new byte[]{
        }, 118))) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /** 
     * 清除自定义路径下的文件，使用需小心 
     */  
    public static void clearDirectory(String path) {
        File file = new File(path);
        deleteRecursively(file);
    }

    /** 
     * 清除本应用所有的数据 
     */  
    public static void clearAll(Context context, String... filePaths) {
        // A missing directory or a null from getExternalCacheDir is skipped by deleteRecursively,
        // so one absent location does not stop the later steps.
        clearCacheDir(context);
        clearExternalCache(context);
        clearPrimaryPackageDir(context);
        clearSecondaryPackageDir(context);
        clearFilesDir(context);
        // With no extra arguments filePaths is an empty array and the loop does not run.
        for (String filePath : filePaths) {
            clearDirectory(filePath);
        }
    }

    /**
     * 清除由包名拼接出的应用目录
     */
    public static void clearPrimaryPackageDir(Context context) {
        // The directory is the package name placed between two decrypted strings, joined with no
        // separator added here.
        File dir = new File(Base64DecryptUtils.decrypt(new byte[]{
        }, 152) + context.getPackageName() +Base64DecryptUtils.decrypt(new byte[]{
        }, 192));

        deleteRecursively(dir);
    }

    /**
     * 清除由包名拼接出的另一个应用目录
     */
    public static void clearSecondaryPackageDir(Context context) {
        File dir = new File( Base64DecryptUtils.decrypt(new byte[]{
        }, 33)+ context.getPackageName() + Base64DecryptUtils.decrypt(new byte[]{
        }, 188));
        deleteRecursively(dir);
    }

    /**
     * Only existing directories are processed: a null, missing or plain-file argument returns
     * without deleting anything. Files are deleted one by one, subdirectories are handled by a
     * recursive call, and the directory itself is removed last, because File.delete fails on a
     * non-empty directory.
     */
    public static void deleteRecursively(File dir) {
        if(dir == null)
            return;
        if (dir.exists() && dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                String filePath =  Base64DecryptUtils.decrypt(new byte[]{
                }, 75) + child.getPath();
                Log.i(Base64DecryptUtils.decrypt(new byte[]{
                }, 38), filePath);
                try {
                    boolean result;
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                        // The recursive call already removed the subdirectory itself, so the file
                        // delete and its log line are skipped.
                        continue;
                    }
                    result = child.delete();
                    Log.i(HexDecryptUtils.decrypt(new byte[]{
                    }, 98),  Base64DecryptUtils.decrypt(new byte[]{
                    }, 71) + result);
                } catch (Exception e) {
                    // An exception on one child is only logged, and the loop goes on to the next
                    // child.
                    Log.i(HexDecryptUtils.decrypt(new byte[]{
                    }, 238), HexDecryptUtils.decrypt(new byte[]{
                    }, 23) + e.toString());
                }
            }
            // The result is ignored; if any child survived, the directory stays.
            dir.delete();
        }
    }
}
