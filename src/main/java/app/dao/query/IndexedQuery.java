/*
 * Adds optional limit and offset parameter slots to the thread-bound query. Ordinary setters go
 * through setCheckedParameter, which rejects either reserved index, while setLimit and setOffset
 * write those slots directly after the thread check. A slot index of -1 means the query has no
 * such slot, and the matching setter then throws. The boolean and Date setters first turn their
 * value into a number, then pass it through the same check.
 */
package app.dao.query;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.greendao.AbstractDao;

import java.util.Date;

/** Query with optional limit and offset parameter slots. */
public abstract class IndexedQuery<T> extends AbstractQuery<T> {

	public final int limitIndex;
	public final int offsetIndex;

	public IndexedQuery(AbstractDao<T, ?> dao, String sql, String[] initialValues, int offsetIndex, int limitIndex) {
		super(dao, sql, initialValues);
		this.offsetIndex = offsetIndex;
		this.limitIndex = limitIndex;
	}

	/** Sets the given parameter. */
	@Override
	public AbstractQuery setParameter(int index, Object parameter) {
		return setCheckedParameter(index, parameter);
	}

	/** Sets the given boolean parameter. */
	public IndexedQuery<T> setBooleanParameter(int index, Boolean parameter) {
		// true becomes 1 and false becomes 0, and the base setter stores them as "1" and "0"; null
		// stays null, so the slot is cleared.
		Object sqlPara = parameter == null ? null : (parameter ? Integer.valueOf(1) : Integer.valueOf(0));
		return setCheckedParameter(index, sqlPara);
	}

	/** Sets the given {@link java.util.Date} parameter. Internally, the Date value is converted to a UNIX timestamp (millis). */
	public IndexedQuery<T> setDateParameter(int index, Date parameter) {
		// getTime yields epoch milliseconds, so a Date one second after the epoch is stored as
		// "1000".
		Object sqlPara = parameter == null ? null : parameter.getTime();
		return setCheckedParameter(index, sqlPara);
	}

	public void setLimit(int limit) {
		checkThread();
		if (limitIndex == -1) {
			throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 11));
		}
		// Stored as decimal text, so a limit of 20 becomes "20"; the value is not range-checked.
		parameters[limitIndex] = Integer.toString(limit);
	}

	public IndexedQuery<T> setCheckedParameter(int index, Object parameter) {
		// The index >= 0 test keeps the -1 "no slot" marker from matching, so a negative index is
		// not rejected here and reaches the base array write instead.
		if (index >= 0 && (index == offsetIndex || index == limitIndex)) {
			String str = Base64DecryptUtils.decrypt(new byte[]{}, 18);
			throw new IllegalArgumentException(str + index);
		}
		// The base setter runs the thread check and returns this, which is why the downcast holds.
		return (IndexedQuery<T>) super.setParameter(index, parameter);
	}

	/** Sets the offset parameter. */
	public void setOffset(int offset) {
		checkThread();
		if (offsetIndex == -1) {
			throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 155));
		}
		parameters[offsetIndex] = Integer.toString(offset);
	}
}
