/*
 * Keeps a list of CacheDatabaseHelper entries in a lazily created PreferenceStore as a Gson JSON
 * string next to an int count, plus a separate in-memory map of BaseAdInfo by id. Every preference
 * access goes through getStore, and each key comes from a decrypt call where it is used. Mutators
 * load the list with loadItems, change it, then write the JSON and its size back. Entries are
 * matched by getId, and saveItems orders them by ascending cache time.
 */
package app.ad.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.ad.util.Logger2;
import app.ad.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheStore {

    public static PreferenceStore preferenceStore;

    /**
     * Kept in memory only and never written to the PreferenceStore; a later put with the same id
     * replaces the earlier BaseAdInfo.
     */
    public static final Map<Long, BaseAdInfo> adInfos = new HashMap<>();

    public static synchronized void put(long id, BaseAdInfo adInfo) {
        adInfos.put(id, adInfo);
    }

    /**
     * Matches on id rather than equals, since entries parsed from JSON are new objects and equals
     * is not overridden; null slots are skipped, item must be non-null, and -1 means no match.
     */
    public static int indexOf(List<CacheDatabaseHelper> items, CacheDatabaseHelper item) {
        for (int i = 0; i < items.size(); i++) {
            CacheDatabaseHelper target = items.get(i);
            if (target != null && target.getId() == item.getId()) {
                return i;
            }
        }
        return -1;
    }

    public static void removeItem(CacheDatabaseHelper targetItem) {
        if (isEmpty()) {
            return;
        }
        List<CacheDatabaseHelper> items = loadItems();
        // A nonzero count with no loadable list resets a count to 0 so later calls return early at
        // isEmpty.
        if (items == null || items.isEmpty()) {
            getStore().putInt(HexDecryptUtils.decrypt(new byte[]{}, 201), 0);
            return;
        }
        int removeIndex = indexOf(items, targetItem);
        if (removeIndex == -1) {
            return;
        }
        items.remove(removeIndex);
        getStore().putString(HexDecryptUtils.decrypt(new byte[]{}, 42), GsonHolder.b().toJson(items));
        getStore().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 244), items.size());
    }

    /**
     * Drops index 0 whatever it holds, even a null slot; with nothing stored it still writes an
     * empty list and a count of 0.
     */
    public static void removeHead() {
        List<CacheDatabaseHelper> items = loadItems();
        if (items == null) {
            items = new ArrayList<>();
        } else if (!items.isEmpty()) {
            items.remove(0);
        }
        getStore().putString(HexDecryptUtils.decrypt(new byte[]{}, 42), GsonHolder.b().toJson(items));
        getStore().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 244), items.size());
    }

    public static CacheDatabaseHelper getFirstItem() {
        List<CacheDatabaseHelper> items = loadItems();
        if (items == null || items.isEmpty()) {
            return null;
        }
        // Skips leading nulls, so the result is the first non-null entry (after saveItems, the one
        // with the smallest cache time) or null if every slot is null.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            CacheDatabaseHelper databaseHelper = items.get(i);
            if (databaseHelper != null) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return null;
        }
        return items.get(index);
    }

    /**
     * With istFront, stored entries sharing an id with any incoming item are removed before
     * appending, so each such id appears once with the new data; without it, duplicates by id are
     * kept.
     */
    public static void saveItems(List<CacheDatabaseHelper> items, boolean istFront) {
        if (items == null || items.isEmpty()) {
            return;
        }
        List<CacheDatabaseHelper> dbItems = loadItems();
        if (dbItems != null) {
            if (istFront) {
                ArrayList<CacheDatabaseHelper> removeList = new ArrayList<>();
                for (CacheDatabaseHelper temp : items) {
                    int index = indexOf(dbItems, temp);
                    if (index != -1) {
                        removeList.add(dbItems.get(index));
                    }
                }
                dbItems.removeAll(removeList);
            }
            dbItems.addAll(items);
            // When nothing is stored, the caller's own list is sorted and saved, so it is changed
            // in place.
            items = dbItems;
        }
        // Collections.sort is stable, so entries with equal cache time keep stored ones ahead of
        // newly appended ones.
        Collections.sort(items, new Comparator<CacheDatabaseHelper>() {
            @Override
            public int compare(CacheDatabaseHelper o1, CacheDatabaseHelper o2) {
                // Compares explicitly instead of subtracting, since a long difference cast to int
                // could flip sign; 100 against 200 gives -1, putting 100 first.
                return o1.getCacheTime() == o2.getCacheTime() ? 0 : (o1.getCacheTime() < o2.getCacheTime() ? -1 : 1);
            }
        });

        getStore().putString(HexDecryptUtils.decrypt(new byte[]{}, 51), GsonHolder.b().toJson(items));
        getStore().putInt(HexDecryptUtils.decrypt(new byte[]{}, 153), items.size());
    }

    public static void saveLastTime(long lastTime) {
        getStore().putLong(Base64DecryptUtils.decrypt(new byte[]{}, 152), lastTime);
    }

    public static int getCount() {
        return getStore().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 184), 0);
    }

    public static void clearAll() {
        getStore().clear();
    }

    public static boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * Returns null, not an empty list, when the string is missing or empty or the JSON fails to
     * parse (the error is logged), so callers must check for null.
     */
    public static List<CacheDatabaseHelper> loadItems() {
        String test = getStore().getString(Base64DecryptUtils.decrypt(new byte[]{}, 219), null);
        if (test == null || TextUtils.isEmpty(test)) {
            return null;
        }
        List<CacheDatabaseHelper> items = null;
        try {
            items = GsonHolder.b().fromJson(test, new TypeToken<List<CacheDatabaseHelper>>() {
            }.getType());
        } catch (Exception e) {
            Logger2.errorChunked(HexDecryptUtils.decrypt(new byte[]{}, 185), e.getMessage());
        }
        return items;
    }

    public static PreferenceStore getStore() {
        if (preferenceStore == null) {
            preferenceStore = new PreferenceStore(HexDecryptUtils.decrypt(new byte[]{}, 216));
        }
        return preferenceStore;
    }

    public static long getLastTime() {
        return getStore().getLong(HexDecryptUtils.decrypt(new byte[]{}, 110), 0L);
    }
}
