/*
 * Hands out one query per thread, built from a shared SQL string and a template parameter array.
 * Queries are keyed by thread id in a SparseArray of weak references. getQuery finds or creates
 * the calling thread's query and resets its parameters from the template when it reuses one.
 * reuseQuery keeps a query that already belongs to the caller. Dead entries are purged before each
 * new query is created, and subclasses supply createQuery.
 */
package app.dao.query;

import android.util.SparseArray;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.greendao.AbstractDao;

import java.lang.ref.WeakReference;

public abstract class QueryCache<T, Q extends AbstractQuery<T>> {

	public final AbstractDao<T, ?> dao;
	public final String sql;
	public final String[] parameters;
	public final SparseArray<WeakReference<Q>> queryCache;

	public QueryCache(AbstractDao<T, ?> dao, String sql, String[] initialValues) {
		this.dao = dao;
		this.sql = sql;
		this.parameters = initialValues;
		queryCache = new SparseArray<>();
	}

	/** Reuses the given query if it belongs to the current thread, otherwise returns the current thread's query. */
	public Q reuseQuery(Q query) {
		if (Thread.currentThread() == query.thread) {
			// Overwrites values set by earlier setParameter calls, so every reuse starts from the
			// template; the query's array must be at least as long as the template.
			System.arraycopy(parameters, 0, query.parameters, 0, parameters.length);
			return query;
		} else {
			return getQuery();
		}
	}

	public Q getQuery() {
		// Uses the kernel thread id; if that is 0, it falls back to the Java thread id, which must
		// fit in an int key.
		int threadId = android.os.Process.myTid();
		if (threadId == 0) {
			long id = Thread.currentThread().getId();
			if (id < 0 || id > Integer.MAX_VALUE) {
				throw new RuntimeException(HexDecryptUtils.decrypt(new byte[]{}, 171) + id);
			} else {
				threadId = (int) id;
			}
		}
		// SparseArray has no internal locking, so all lookups and inserts share this monitor.
		synchronized (queryCache) {
			WeakReference<Q> queryRef = queryCache.get(threadId);
			Q query = queryRef != null ? queryRef.get() : null;
			if (query == null) {
				// Purging before the insert stops entries for collected queries from piling up; a
				// fresh query takes its parameters from createQuery, not from the template copy.
				cleanupCache();
				query = createQuery();
				queryCache.put(threadId, new WeakReference<>(query));
			} else {
				System.arraycopy(parameters, 0, query.parameters, 0, parameters.length);
			}
			return query;
		}
	}

	public abstract Q createQuery();

	public void cleanupCache() {
		synchronized (queryCache) {
			// Walking from the end means a removal never shifts an index that has not been visited
			// yet.
			for (int i = queryCache.size() - 1; i >= 0; i--) {
				WeakReference<Q> queryRef = queryCache.valueAt(i);
				if (queryRef.get() == null) {
					queryCache.remove(queryCache.keyAt(i));
				}
			}
		}
	}
}
