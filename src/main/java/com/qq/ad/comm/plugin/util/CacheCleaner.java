/*
 * Trims on-disk cache directories once their combined size reaches a configured cap. checkAndClean
 * sums the sizes of the directories from getCacheDirs, compares the total with the cap, and passes
 * the excess to cleanUp. cleanUp walks each directory through cleanFile, which deletes
 * recursively, oldest first by modification time, and only entries older than the configured
 * expiry. It stops taking further entries once the bytes freed reach the requested amount.
 * Directories left empty are deleted as well.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CacheCleaner {

    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 159);

    /**
     * Returns the bytes freed by deleting this file or, for a directory, its accepted children in
     * comparator order; only regular files add to the count, while directories themselves add
     * nothing.
     */
    public long cleanFile(File file, long cleanBytes, FileFilter fileFilter, Comparator<File> comparator) {
        long cleaned = 0;
        if (file == null || !file.exists()) {
            return cleaned;
        }

        if (file.isDirectory()) {
            // An already empty directory is deleted without consulting the filter and reports 0
            // bytes.
            if (file.listFiles().length == 0) {
                Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 126) + file.getAbsolutePath());
                file.delete();
                return cleaned;
            }

            // The filter applies at each level, so a subdirectory whose own timestamp is newer
            // than the cutoff is skipped along with everything inside it.
            File[] files = file.listFiles(fileFilter);
            if (files == null) {
                return cleaned;
            }

            Arrays.sort(files, comparator);

            for (File f : files) {
                // The quota shrinks as children free space: with 10 MB requested and 4 MB freed by
                // the first child, the next child is asked for 6 MB, and once the quota is met
                // later children are left alone.
                if (cleaned < cleanBytes) {
                    cleaned += cleanFile(f, cleanBytes - cleaned, fileFilter, comparator);
                }
            }

            // Rechecked after the loop so that a directory emptied by this pass is removed too.
            if (file.listFiles().length == 0) {
                Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 122) + file.getAbsolutePath());
                file.delete();
            }
        } else if (file.isFile()) {
            try {
                long fileSize = file.length();
                // The size is read before deleting, and it counts only when delete succeeds.
                if (file.delete()) {
                    cleaned += fileSize;
                    Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 86) + file.getAbsolutePath());
                }
            } catch (Exception e) {
                Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 186) + file.getAbsolutePath(), e);
            }
        }

        return cleaned;
    }

    public long getTotalSize(List<File> cacheDirs) {
        long cacheSize = 0;
        if (cacheDirs != null && !cacheDirs.isEmpty()) {
            for (File cacheDir : cacheDirs) {
                cacheSize += FileUtil.getFolderSize(cacheDir);
            }
        }
        return cacheSize;
    }

    public void cleanUp(List<File> cacheDirs, long needCreanSize) {
        if (cacheDirs == null || cacheDirs.isEmpty() || needCreanSize <= 0) {
            return;
        }

        Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 176) + FileSizeFormatter.formatMegabytes(needCreanSize));
        // Computed once so every file in this pass is judged against the same instant.
        final long cutoffTime = getCutoffTime();
        final int expireHours = getExpireHours();

        long cleaned = 0;
        FileFilter filter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                long time = file.lastModified();
                // Files modified at or after the cutoff are kept and logged together with the
                // expiry hours.
                if (time < cutoffTime) {
                    return true;
                } else {
                    Logger2.log(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 11) + expireHours + HexDecryptUtils.decrypt(new byte[]{}, 205) + file.getAbsolutePath());
                }
                return false;
            }
        };
        Comparator<File> comparator = getAgeComparator();
        for (File cacheDir : cacheDirs) {
            if (cleaned < needCreanSize) {
                // Each directory is asked for the full target rather than the remainder; later
                // directories are visited only while the running total is below the target.
                cleaned += cleanFile(cacheDir, needCreanSize, filter, comparator);
            }
        }

        Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 19), new Object[]{FileSizeFormatter.formatMegabytes(cleaned)});
    }

    /**
     * Returns true when the current size has reached or passed the limit, which is the case where
     * checkAndClean goes on to clean; a nonpositive limit is logged and returns false, so nothing
     * is cleaned.
     */
    public boolean isWithinLimit(long currentCacheSize, long limitCacheSize) {
        if (limitCacheSize <= 0) {
            Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 65), new Object[]{limitCacheSize});
            return false;
        }

        return currentCacheSize >= limitCacheSize;
    }

    public List<File> getCacheDirs() {
        List<File> cacheDirs = new ArrayList<File>();
        cacheDirs.add(FileUtil.getResourceSubDir());
        cacheDirs.add(FileUtil.getCacheSubDirectory());
        cacheDirs.add(FileUtil.getConfigSubDir());
        return cacheDirs;
    }

    public long getTotalCacheSize() {
        return getTotalSize(getCacheDirs());
    }

    public long getMaxCacheBytes() {
        int maxCachMegabytes = PluginContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 180), 500);
        // Megabytes to bytes: the default 500 gives 524,288,000; the long literal keeps the
        // product in long arithmetic.
        long maxCachBytes = 1024 * 1024L * maxCachMegabytes;
        return maxCachBytes;
    }

    public long getCutoffTime() {
        // The hour product is computed in int arithmetic before the subtraction; the default 72
        // hours gives 259,200,000 ms.
        return System.currentTimeMillis() - getExpireHours() * 60 * 60 * 1000;
    }

    public int getExpireHours() {
        return PluginContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 226), 72);
    }

    /**
     * Orders files by ascending lastModified, so cleanFile visits the oldest first.
     */
    public Comparator<File> getAgeComparator() {
        Comparator<File> comparator = new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                long date1 = file1.lastModified();
                long date2 = file2.lastModified();
                if (date1 < date2) {
                    return -1;
                }
                return date1 == date2 ? 0 : 1;
            }
        };
        return comparator;
    }

    public static String getTag() {
        return TAG;
    }

    public void checkAndClean() {
        Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 254));
        try {
            List<File> cacheDirs = getCacheDirs();
            long totalCacheSize = getTotalSize(cacheDirs);
            long maxCacheBytes = getMaxCacheBytes();
            if (!isWithinLimit(totalCacheSize, maxCacheBytes)) {
                Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 241), new Object[]{FileSizeFormatter.formatMegabytes(totalCacheSize), FileSizeFormatter.formatMegabytes(maxCacheBytes)});
                return;
            }

            // Example: 620 MB in use against a 500 MB cap asks cleanUp to free 120 MB.
            long needCleanSize = totalCacheSize - maxCacheBytes;
            cleanUp(cacheDirs, needCleanSize);
        } catch (Exception e) {
            Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 48), e);
        }
    }
}
