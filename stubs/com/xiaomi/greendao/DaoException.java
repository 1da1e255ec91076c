// Stand-in for the greenDAO core repackaged (and obfuscated) as com.xiaomi.greendao inside a Xiaomi SDK AAR: the called members only.
package com.xiaomi.greendao;

public class DaoException extends RuntimeException {
    public DaoException(String message) {
        super(message);
    }
}
