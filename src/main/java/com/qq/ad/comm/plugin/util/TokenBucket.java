/*
 * A rate limiter whose isExhausted call both tests and consumes: every call that returns false
 * spends one token. The bucket starts full.
 */
package com.qq.ad.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

// Token bucket refilled with ratePerMinute tokens per minute, capped at ratePerMinute.
public final class TokenBucket {

    public double tokens;
    public long lastTimestamp = -1L;
    public final int ratePerMinute;

    public TokenBucket(int ratePerMinute) {
        this.ratePerMinute = ratePerMinute;
        tokens = ratePerMinute;
    }

    public int getRatePerMinute() {
        return ratePerMinute;
    }

    public boolean isExhausted() {
        long oldTimestamp = lastTimestamp;
        long newTimestamp = SystemClock.elapsedRealtime();

        // The first call only records the time and succeeds without spending a token.
        if (oldTimestamp == -1) {
            lastTimestamp = newTimestamp;
            return false;
        }
        lastTimestamp = newTimestamp;
        // Refill is elapsed milliseconds times ratePerMinute/60000. Example: at rate 60, a 500 ms
        // gap adds 0.5 token. elapsedRealtime is monotonic, so the gap is never negative.
        double tokensGenerated = (newTimestamp - oldTimestamp) * ((double) ratePerMinute / (60 * 1000));
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 21) + tokens + HexDecryptUtils.decrypt(new byte[]{}, 5) + tokensGenerated, new Object[0]);

        tokens += tokensGenerated;
        if (tokens > ratePerMinute) {
            tokens = ratePerMinute;
        }

        // With fewer than one token the call reports exhaustion and spends nothing. The fractional
        // refill stays in tokens because the timestamp has already advanced.
        if (tokens < 1) {
            return true;
        }
        tokens -= 1;
        return false;
    }
}
