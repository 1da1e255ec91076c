/*
 * Reads and writes whole files as text or bytes, reporting failure through the return value
 * instead of throwing: false from the writers, null from readString. writeString turns the text
 * into bytes with the platform default charset and passes them to writeBytes. readString reads the
 * file into one buffer sized by the stream's available count. Both paths close their stream in a
 * finally block through IoUtils.close.
 */
package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.onetrack.util.IoUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写工具类
 */
public final class FileIoUtils {

    /**
     * 写文件
     *
     * @param content 写入的内容
     * @param file    写入的文件
     * @return 是否成功
     */
    public static boolean writeString(String content, File file) {
        // A null string returns false before any file is opened, so an existing file is left
        // untouched.
        if (content == null) return false;
        content += Base64DecryptUtils.decrypt(new byte[]{}, 165);
        return writeBytes(content.getBytes(), file);
    }

    /**
     * 读文件
     *
     * @param file 读取的文件
     * @return 字符串内容
     */
    public static String readString(File file) {
        if (file == null) return null;

        FileInputStream fileInputStream = null;
        // Stays null when opening or reading throws, so callers get null both for a null file and
        // for an I/O failure.
        String fileContent = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] b = new byte[fileInputStream.available()];
            fileInputStream.read(b);
            fileContent = new String(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close((Closeable) fileInputStream);
        }

        return fileContent;
    }

    /**
     * 写byte到文件
     *
     * @param bytes 写入的内容
     * @param file  写入文件
     * @return 是否成功
     */
    public static boolean writeBytes(byte[] bytes, File file) {
        if (bytes == null) return false;

        FileOutputStream fos = null;
        // Becomes true only after both write and flush return; any exception, including one from
        // opening the stream, leaves it false.
        boolean result = false;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            result = true;
        } catch (Exception e) {
            MLog.e(HexDecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 54), e);
            // 如果存在异常，那么删除文件
            if (file.exists()) file.delete();
        } finally {
            IoUtils.close(fos);
        }

        return result;
    }
}
