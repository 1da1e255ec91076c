// Stand-in for the Tencent GDT ad plugin's obfuscated app-info model com.qq.e.comm.plugin.d0.a_2 (not on Maven Central): keeps the values parsed into it.
package com.qq.e.comm.plugin.d0;

public class a_2 {
    private String a;
    private String b;
    private long time;
    private String c;
    private String d;
    private String e;

    public void a(String value) {
        this.a = value;
    }

    public void b(String value) {
        this.b = value;
    }

    public void a(long value) {
        this.time = value;
    }

    public void c(String value) {
        this.c = value;
    }

    public void d(String value) {
        this.d = value;
    }

    public void e(String value) {
        this.e = value;
    }
}
