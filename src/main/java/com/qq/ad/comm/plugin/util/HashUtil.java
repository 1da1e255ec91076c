/*
 * Hashes a file or a string with MessageDigest, using an algorithm name supplied by a decrypted
 * string. The digest is rendered as text by bytesToHex, which maps each byte through byteToHex to
 * two entries of the 16-element HEX_DIGITS table, high nibble first.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class HashUtil
{
    public static final String[] HEX_DIGITS = new String[]{Base64DecryptUtils.decrypt(new byte[]{}, 38),
        Base64DecryptUtils.decrypt(new byte[]{}, 198),
        HexDecryptUtils.decrypt(new byte[]{}, 198),
        HexDecryptUtils.decrypt(new byte[]{}, 241),
        Base64DecryptUtils.decrypt(new byte[]{}, 105),
        HexDecryptUtils.decrypt(new byte[]{}, 237),
        HexDecryptUtils.decrypt(new byte[]{}, 191),
        HexDecryptUtils.decrypt(new byte[]{}, 70),
        Base64DecryptUtils.decrypt(new byte[]{}, 130),
        HexDecryptUtils.decrypt(new byte[]{}, 174),
        HexDecryptUtils.decrypt(new byte[]{}, 107),
        HexDecryptUtils.decrypt(new byte[]{}, 73),
        HexDecryptUtils.decrypt(new byte[]{}, 6),
        Base64DecryptUtils.decrypt(new byte[]{}, 232),
        HexDecryptUtils.decrypt(new byte[]{}, 38),
        HexDecryptUtils.decrypt(new byte[]{}, 129)};

    public HashUtil()
    {
    }

    public static String byteToHex(byte value)
    {
        // Adding 256 maps a negative byte into 0..255; for example, -1 becomes 255, which selects
        // indices 15 and 15.
        int unsigned = value;
        if (unsigned < 0)
        {
            unsigned += 256;
        }

        return HEX_DIGITS[unsigned / 16] + HEX_DIGITS[unsigned % 16];
    }

    /**
     * Returns an empty string for a null or missing file and for any exception, including an
     * unknown algorithm. It reads in 16 KB chunks, so memory use does not grow with file size.
     */
    public static String fileToMd5(File file)
    {
        if (file != null && file.exists())
        {
            FileInputStream stream = null;
            try
            {
                MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 190));
                stream = new FileInputStream(file);
                byte[] buffer = new byte[16384];

                while (true)
                {
                    int read = stream.read(buffer);
                    if (read <= 0)
                    {
                        break;
                    }

                    digest.update(buffer, 0, read);
                }

                return bytesToHex(digest.digest());
            }
            catch (Exception e)
            {
                // The finally block still closes the stream after this return.
                return "";
            }
            finally
            {
                if (stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }

        return "";
    }

    /**
     * Unlike fileToMd5, returns null on failure, for example when value is null (the String copy
     * throws) or when the charset is unsupported. Copying the string does not change the digest.
     */
    public static String stringToMd5(String value)
    {
        String result = null;
        try
        {
            result = new String(value);
            result = bytesToHex(MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 171)).digest(result.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 196))));
        }
        catch (Exception e)
        {
        }
        return result;
    }

    /**
     * bytes must be non-null; an empty array gives an empty string, and each byte adds two table
     * entries.
     */
    public static String bytesToHex(byte[] bytes)
    {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < bytes.length; ++i)
        {
            buffer.append(byteToHex(bytes[i]));
        }

        return buffer.toString();
    }
}
