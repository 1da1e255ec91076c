// Stand-in for the greenDAO core repackaged (and obfuscated) as com.xiaomi.greendao inside a Xiaomi SDK AAR: made from a query's DAO; nothing reads through it.
package com.xiaomi.greendao;

public final class InternalQueryDaoAccess<T> {
    public InternalQueryDaoAccess(AbstractDao<T, ?> dao) {
    }
}
