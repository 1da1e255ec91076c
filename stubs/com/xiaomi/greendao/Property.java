// Stand-in for the greenDAO core repackaged (and obfuscated) as com.xiaomi.greendao inside a Xiaomi SDK AAR: a column of an entity; c is its column name.
package com.xiaomi.greendao;

public class Property {
    public final String c;

    public Property(String columnName) {
        this.c = columnName;
    }
}
