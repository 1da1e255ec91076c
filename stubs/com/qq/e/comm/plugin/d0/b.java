// Stand-in for the Tencent GDT ad plugin's obfuscated ad-info model com.qq.e.comm.plugin.d0.b (not on Maven Central):
// keeps the values parsed into it; e() answers the package name set by c(String), c(int) keeps its install state.
package com.qq.e.comm.plugin.d0;

public class b {
    private a_2 appInfo;
    private long a;
    private double price;
    private String aText;
    private int bValue;
    private String bText;
    private long bTime;
    private String packageName;
    private int installState;
    private String dText;

    public void a(a_2 appInfo) {
        this.appInfo = appInfo;
    }

    public void a(long value) {
        this.a = value;
    }

    public void a(double value) {
        this.price = value;
    }

    public void a(String value) {
        this.aText = value;
    }

    public void b(int value) {
        this.bValue = value;
    }

    public void b(String value) {
        this.bText = value;
    }

    public void b(long value) {
        this.bTime = value;
    }

    public void c(String packageName) {
        this.packageName = packageName;
    }

    public void c(int installState) {
        this.installState = installState;
    }

    public void d(String value) {
        this.dText = value;
    }

    public String e() {
        return packageName;
    }
}
