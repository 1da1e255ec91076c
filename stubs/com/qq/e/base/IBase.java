// Stand-in for the Tencent ad SDK (GDT) marker interface com.qq.e.base.IBase (not on Maven Central).
package com.qq.e.base;

public interface IBase {
}
