// Stand-in for the renamed Meituan Robust patch-info provider interface (c_2) of the Xiaomi game SDK.
package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

public interface c_2 {
    String a();

    void a(String key);

    void a(String key, String value);

    String b();

    String b(String key);

    HashMap<String, String> c();

    String d();
}
