// Stand-in for the Tencent GDT ad plugin's ad store (com.qq.e.comm.plugin, not on Maven Central): the SDK fetches no ads here,
// so the store holds none and a lookup finds nothing (no fill).
package com.qq.e.comm.plugin.store;

import com.qq.e.comm.plugin.data.AdTarget;

public class AdRepository {
    private static final AdRepository INSTANCE = new AdRepository();

    public static AdRepository getInstance() {
        return INSTANCE;
    }

    public Object find(AdTarget target) {
        return null;
    }
}
