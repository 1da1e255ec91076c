// Stand-in for an obfuscated ByteDance event-tracking enum (the action type of a tracked event; no public jar):
// the called constant only; a() gives its name as the wire value.
package com.bytedance.a.a;

public enum a_2 {
    CLICK;

    public String a() {
        return name();
    }
}
