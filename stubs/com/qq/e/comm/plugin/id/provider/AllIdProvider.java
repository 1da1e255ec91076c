// Stand-in for the Tencent GDT ad plugin's all-id collector (com.qq.e.comm.plugin, not on Maven Central): the SDK's
// privileged id collection is not here, so collect has no ids to gather.
package com.qq.e.comm.plugin.id.provider;

import android.content.Context;

import com.qq.e.comm.plugin.id.IdType;

public class AllIdProvider extends IdType.Provider {
    public AllIdProvider(IdType type) {
        super(type);
    }

    public void collect(Context context, boolean force) {
    }
}
