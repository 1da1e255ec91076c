// Stand-in for the greenDAO core repackaged (and obfuscated) as com.xiaomi.greendao inside a Xiaomi SDK AAR: keeps the DAO a query reads through.
package com.xiaomi.greendao;

public final class InternalQueryDaoAccess<T> {
    private final AbstractDao<T, ?> dao;

    public InternalQueryDaoAccess(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }
}
