// Stand-in for the Tencent GDT ad plugin's ad info holder (com.qq.e.comm.plugin, not on Maven Central).
package com.qq.e.comm.plugin.model;

public class AdInfo {
    public String name;
    public String id;
    public String[] values;
    public String description;
    public String details;
    public String label;
    public int position;
}
