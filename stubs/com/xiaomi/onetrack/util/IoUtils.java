// Stand-in for com.xiaomi.onetrack.util.IoUtils of the Xiaomi OneTrack analytics SDK, absent from this tree: reads streams to bytes, and hands closing on to the tree's StreamUtils.closeQuietly and hex encoding to crypto.DigestUtils.toHexString.
package com.xiaomi.onetrack.util;

import com.xiaomi.onetrack.crypto.DigestUtils;

import app.io.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class IoUtils {
    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static String bytesToHex(byte[] bytes) {
        return DigestUtils.toHexString(bytes, true);
    }

    public static void closeQuietly(Closeable closeable) {
        StreamUtils.closeQuietly(closeable);
    }

    public static void closeQuietly(HttpURLConnection conn) {
        if (conn != null) {
            conn.disconnect();
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
