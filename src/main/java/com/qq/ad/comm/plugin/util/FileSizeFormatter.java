/*
 * Formats a byte count as a kilobyte or megabyte string with Locale.ENGLISH, so the decimal
 * separator stays a dot on any device locale.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Locale;

public class FileSizeFormatter {
    public static String formatSize(long sizeBytes) {
        // Only sizes strictly above 1048576 use megabytes; exactly 1048576 bytes is formatted as
        // 1024 kilobytes.
        return sizeBytes > 1048576L ? formatMegabytes(sizeBytes) : formatKilobytes(sizeBytes);
    }

    public static String formatKilobytes(long sizeBytes) {
        return String.format(Locale.ENGLISH, HexDecryptUtils.decrypt(new byte[0], 19), (float) sizeBytes / 1024.0F);
    }

    public static String formatMegabytes(long sizeBytes) {
        return String.format(Locale.ENGLISH, Base64DecryptUtils.decrypt(new byte[0], 55), (float) sizeBytes / 1048576.0F);
    }
}
