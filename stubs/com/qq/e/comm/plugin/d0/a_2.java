// Stand-in for the Tencent GDT ad plugin's obfuscated app-info model com.qq.e.comm.plugin.d0.a_2 (not on Maven Central):
// takes the values parsed into it; nothing reads them back.
package com.qq.e.comm.plugin.d0;

public class a_2 {

    public void a(String value) {
    }

    public void b(String value) {
    }

    public void a(long value) {
    }

    public void c(String value) {
    }

    public void d(String value) {
    }

    public void e(String value) {
    }
}
