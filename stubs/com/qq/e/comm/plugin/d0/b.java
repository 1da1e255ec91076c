// Stand-in for the Tencent GDT ad plugin's obfuscated ad-info model com.qq.e.comm.plugin.d0.b (not on Maven Central):
// e() answers the package name set by c(String); the other values parsed into it are taken and not read back.
package com.qq.e.comm.plugin.d0;

public class b {
    private String packageName;

    public void a(a_2 appInfo) {
    }

    public void a(long value) {
    }

    public void a(double value) {
    }

    public void a(String value) {
    }

    public void b(int value) {
    }

    public void b(String value) {
    }

    public void b(long value) {
    }

    public void c(String packageName) {
        this.packageName = packageName;
    }

    public void c(int installState) {
    }

    public void d(String value) {
    }

    public String e() {
        return packageName;
    }
}
