/*
 * Contract for URL-keyed cache storage with a start and finish edit cycle.
 */
package app.cache.download;

public interface CacheStore {
    String startEdit(String url);
    boolean finishEdit(String url , boolean success);
    String getCachedPath(String url);
    String pathOf(String url);
}
