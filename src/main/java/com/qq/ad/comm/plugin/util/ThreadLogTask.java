/*
 * Logs the current thread name, then calls PairProvider.flush between mark(true) and mark(false).
 * If flush throws, mark(false) is never reached.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public final class ThreadLogTask implements Runnable {
    @Override
    public void run() {
        String threadName = Thread.currentThread().getName();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 163), new Object[]{threadName});
        PairProvider.mark(true);
        PairProvider.flush();
        PairProvider.mark(false);
    }
}
