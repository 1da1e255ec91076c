/*
 * Decides random sampling from a shared time-seeded Random, with a sampling rate that comes from
 * configuration.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.config.ConfigManager;

import java.util.Random;

public class RandomUtil2 {
    public static final Random random = new Random(System.currentTimeMillis());

    public static void init() {
    }

    /**
     * Returns true with a probability of base / total.
     */
    public static boolean isInRatio(int base, int total) {
        if (base <= 0 || total <= 0) {
            return false;
        }

        // Example: base 10, total 10000 passes only for nextInt values 0 to 9, a 0.1% chance; base
        // at or above total always passes.
        return base >= total || random.nextInt(total) < base;

    }

    public static boolean isSampled() {
        ConfigManager configManager = PluginContext.getInstance().getConfigManager();
        if (configManager != null) {
            // The configured value is read as parts per 10000, so the default of 10 samples 0.1%;
            // without a config manager nothing is sampled.
            final int value = configManager.getInt(HexDecryptUtils.decrypt(new byte[]{}, 56), 10);
            return isInRatio(value, 10000);
        } else {
            return false;
        }
    }
}
