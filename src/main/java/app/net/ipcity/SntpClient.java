/*
 * Queries one NTP server over UDP and records how far the local wall clock is from the server's
 * time. requestTime sends a 48-byte client packet to port 123 and reads the reply into the same
 * buffer. It checks the header with validateHeader and decodes timestamps with readTimestamp and
 * readUnsignedInt. The three public fields change only after a successful exchange, so a failed
 * call leaves earlier results in place, and the getters return 0 before the first success.
 */
package app.net.ipcity;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class SntpClient {
    /**
     * Milliseconds by which server time is ahead of the local wall clock, negative when the server
     * is behind.
     */
    public long clockOffset;
    /**
     * SystemClock.elapsedRealtime reading taken when the reply arrived, paired with syncedTime.
     */
    public long syncTicks;
    /**
     * Server-corrected wall time at syncTicks. Adding the elapsed ticks since syncTicks gives
     * current corrected time without reading the wall clock.
     */
    public long syncedTime;

    public static class SntpException extends Exception {
        public SntpException(String message) {
            super(message);
        }
    }

    /**
     * Only replies with leap indicator other than 3, mode 4 or 5, stratum 1 to 15 and a nonzero
     * transmit time pass. Anything else throws with the offending value appended to the message.
     */
    public static void validateHeader(byte leap, byte mode, int stratum, long transmitTime) throws SntpException {
        if (leap == 3) {
            throw new SntpException(HexDecryptUtils.decrypt(new byte[]{}, 254));
        }
        if (mode != 4 && mode != 5) {
            throw new SntpException(Base64DecryptUtils.decrypt(new byte[]{}, 55) + (int) mode);
        }
        if (stratum == 0 || stratum > 15) {
            throw new SntpException(Base64DecryptUtils.decrypt(new byte[]{}, 105) + stratum);
        }
        if (transmitTime == 0) {
            throw new SntpException(HexDecryptUtils.decrypt(new byte[]{}, 115));
        }
    }

    // Converts an NTP timestamp (seconds since 1900 plus a 32-bit fraction) to Unix milliseconds
    public final long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        if (seconds == 0L && fraction == 0L) {
            return 0;
        }
        // Subtracting the 1900-to-1970 gap in seconds and scaling the fraction by 1000/2^32 gives
        // Unix milliseconds. For example, seconds 2208988800 with fraction 0x80000000 give 0 + 500
        // = 500 ms. An all-zero timestamp maps to 0.
        return (seconds - 2208988800L) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    public long getSyncedTime() {
        return syncedTime;
    }

    // Writes Unix milliseconds as an NTP timestamp; the last byte is filled with random data
    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0x00);
            return;
        }
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += 2208988800L;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);
        // Example: time 1500 gives seconds 1 and milliseconds 500, then 2208988801 after the epoch
        // shift. The fraction is 500 * 2^32 / 1000 = 0x80000000, written as bytes 80 00 00.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // Only the top three fraction bytes carry time. The last byte is random, so the value
        // echoed back at offset 24 matches this request without losing millisecond precision.
        buffer[offset++] = (byte) (Math.random() * 255.0D);
    }

    public boolean requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            long localRequestTicks;
            long localResponseTicks;
            long responseTicks;
            long localRequestTime;
            long localResponseTime;
            long originTime;
            long receiveTime;
            long transmitTime;
            long delayTime;
            long localClockOffset;
            InetAddress address = InetAddress.getByName(host);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            byte[] data = new byte[48];
            DatagramPacket packet = new DatagramPacket(data, data.length, address, 123);
            // leap indicator 0, version 3, mode 3 (client)
            data[0] = 0x1B;
            localRequestTime = System.currentTimeMillis();
            localRequestTicks = SystemClock.elapsedRealtime();
            writeTimestamp(data, 40, localRequestTime);
            socket.send(packet);
            // The reply packet wraps the same data array, so the header fields and timestamps read
            // below come from the server's response.
            packet = new DatagramPacket(data, data.length);
            socket.receive(packet);
            localResponseTicks = SystemClock.elapsedRealtime();
            responseTicks = localResponseTicks - localRequestTicks;
            // Reply time comes from the request wall time plus the monotonic elapsed interval, so
            // a wall-clock change during the exchange does not skew it.
            localResponseTime = localRequestTime + responseTicks;
            byte leapIndicator = (byte) ((data[0] >> 6) & 3);
            byte mode = (byte) (data[0] & 7);
            int stratum = (data[1] & 0xff);
            originTime = readTimestamp(data, 24);
            receiveTime = readTimestamp(data, 32);
            transmitTime = readTimestamp(data, 40);
            validateHeader(leapIndicator, mode, stratum, transmitTime);
            // Round-trip delay is the local elapsed time minus the time the server held the
            // request.
            delayTime = responseTicks - (transmitTime - receiveTime);
            // Example: origin 1000, receive 1600, transmit 1610 and local reply 1020 give ((600) +
            // (590)) / 2 = 595 ms. With responseTicks 20, the delay is 20 - 10 = 10.
            localClockOffset = ((receiveTime - originTime) + (transmitTime - localResponseTime)) / 2;
            LogUtils.logDebug(DnTimeSync.tag, HexDecryptUtils.decrypt(new byte[]{}, 151) + address.toString() + Base64DecryptUtils.decrypt(new byte[]{}, 151) + delayTime);
            LogUtils.logDebug(DnTimeSync.tag, HexDecryptUtils.decrypt(new byte[]{}, 176) + delayTime + HexDecryptUtils.decrypt(new byte[]{}, 244) + Base64DecryptUtils.decrypt(new byte[]{}, 248) + localClockOffset + HexDecryptUtils.decrypt(new byte[]{}, 6));
            clockOffset = localClockOffset;
            syncedTime = localResponseTime + localClockOffset;
            syncTicks = localResponseTicks;
            return true;
        } catch (Exception exception) {
            LogUtils.logDebug(DnTimeSync.tag, HexDecryptUtils.decrypt(new byte[]{}, 191) + host + HexDecryptUtils.decrypt(new byte[]{}, 9) + exception.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        // Reached after any failure, including DNS lookup, socket timeout or header validation.
        // The socket has already been closed in finally.
        return false;
    }

    public long getClockOffset() {
        return clockOffset;
    }

    public long getSyncTicks() {
        return syncTicks;
    }

    // Reads a big-endian unsigned 32-bit value
    public final long readUnsignedInt(byte[] buffer, int offset) {
        int byte0 = buffer[offset];
        // Java bytes are signed, so a high-bit byte is rebuilt as its unsigned value. For example,
        // 0xFF read as -1 becomes 0x80 + 0x7F = 255 before shifting.
        if ((byte0 & 0x80) == 128) {
            byte0 = 0x80 + (byte0 & 0x7F);
        }
        int byte1 = buffer[offset + 1];
        if ((byte1 & 0x80) == 128) {
            byte1 = 0x80 + (byte1 & 0x7F);
        }
        int byte2 = buffer[offset + 2];
        if ((byte2 & 0x80) == 128) {
            byte2 = 0x80 + (byte2 & 0x7F);
        }
        int byte3 = buffer[offset + 3];
        if ((byte3 & 0x80) == 128) {
            byte3 = 0x80 + (byte3 & 0x7F);
        }
        return ((long) byte0 << 24) + ((long) byte1 << 16)
                + ((long) byte2 << 8) + byte3;
    }
}
