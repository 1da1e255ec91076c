/*
 * Reads an input stream fully into a byte array, and closes streams while logging close errors
 * instead of throwing them.
 */
package app.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public final class StreamUtils {
    public static byte[] readAll(InputStream stream) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // Reads in 8 KB chunks, so a 20000-byte stream takes reads of 8192, 8192 and 3616 bytes
        // before the end.
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int read = stream.read(buffer, 0, buffer.length);
                // Any read that returns 0 or -1 ends the loop, so a stream that returns 0 before
                // its real end is treated as finished.
                if (read > 0) {
                    result.write(buffer, 0, read);
                } else {
                    return result.toByteArray();
                }
            }
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 3),
                    HexDecryptUtils.decrypt(new byte[]{}, 151), e);
            // Errors return null rather than a partial array, and the finally block closes the
            // input stream either way.
            return null;
        } finally {
            closeQuietly(stream);
            closeQuietly(result);
        }
    }

    /**
     * A null argument is ignored, and close failures are logged, never rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 101),
                        Base64DecryptUtils.decrypt(new byte[]{}, 30), e);
            }
        }
    }
}
