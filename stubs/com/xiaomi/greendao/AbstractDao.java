// Stand-in for the greenDAO core repackaged (and obfuscated) as com.xiaomi.greendao inside a Xiaomi SDK AAR: the entity's properties only.
package com.xiaomi.greendao;

public abstract class AbstractDao<T, K> {
    public abstract Property[] getProperties();
}
