// Stand-in for the renamed Meituan Robust hot-patch hook interface of the Xiaomi game SDK: no patch is ever installed.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
