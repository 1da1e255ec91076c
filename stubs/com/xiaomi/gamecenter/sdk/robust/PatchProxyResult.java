// Stand-in for the renamed Meituan Robust PatchProxyResult: a/isSupported say whether a patch ran, b/result its return value.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean a;
    public Object b;
    public boolean isSupported;
    public Object result;
}
