// Stand-in for the Tencent GDT ad plugin's shared charset holder (com.qq.e.comm.plugin, not on Maven Central).
package com.qq.e.comm.plugin.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetHolder {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
