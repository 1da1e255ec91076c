package app.dao.query;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.greendao.AbstractDao;
import com.xiaomi.greendao.DaoException;
import com.xiaomi.greendao.InternalQueryDaoAccess;

/**
 * Base class for queries that are bound to the thread that created them.
 * 
 * @param <T> Entity class.
 */
public abstract class AbstractQuery<T> {

	public final AbstractDao<T, ?> dao;
	public final InternalQueryDaoAccess<T> daoAccess;
	public final String sql;

	public final String[] parameters;
	public final Thread thread;

	public AbstractQuery(AbstractDao<T, ?> dao, String sql, String[] initialValues) {
		this.dao = dao;
		this.daoAccess = new InternalQueryDaoAccess<>(dao);
		this.sql = sql;
		this.parameters = initialValues;
		thread = Thread.currentThread();
	}

	/** Sets the given parameter. For {@link java.util.Date} values, use the UNIX timestamp (in millis). */
	public AbstractQuery<T> setParameter(int index, Object parameter) {
		checkThread();
		if (parameter != null) {
			parameters[index] = parameter.toString();
		} else {
			parameters[index] = null;
		}
		return this;
	}

	public static String[] toStringArray(Object[] values) {
		int length = values.length;
		String[] strings = new String[length];
		for (int i = 0; i < length; i++) {
			Object object = values[i];
			if (object != null) {
				strings[i] = object.toString();
			} else {
				strings[i] = null;
			}
		}
		return strings;
	}

	public void checkThread() {
		if (Thread.currentThread() != thread) {
			throw new DaoException(Base64DecryptUtils.decrypt(new byte[]{}, 51));
		}
	}
}
