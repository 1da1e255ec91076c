/*
 * Keeps shared reporting state in static fields: four id strings and a JSON array of page records,
 * each mirrored into KvStore so that loadFromPrefs can restore them. Incoming maps reach
 * parseReport, directly or through onCallback, and update the ids, or update or add a page record
 * and then persist it. sendReport gathers the non-empty ids, the records left after
 * removeExpiredRecords prunes them, and the remote config into one map for StatAgent.trackEvent.
 * All methods read and write the same static fields, so changes made through any path are seen by
 * every later report.
 */
package app.analytics.core2;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.config.store.ConfigStore;
import app.net.ipcity.DnTimeSync;
import app.net.ipcity.KvStore;
import app.net.ipcity.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportStore {


    public static String pageId = "";
    public static String deviceId = "";
    public static String sessionId = "";
    public static String userId = "";
    /**
     * Starts false; once removeExpiredRecords has run a full pass it stays true, and nothing here
     * resets it, so pruning happens at most once while the class is loaded.
     */
    public static boolean expiredChecked;

    public static ReportStore instance;

    /**
     * The instance is created on the first call and reused afterwards; the state it works on lives
     * in static fields, not in the instance.
     */
    public static ReportStore getInstance() {
        if (instance == null) {
            instance = new ReportStore();
        }
        return instance;
    }

    /**
     * Null until loadFromPrefs reads a stored array or parseReport receives the first page report;
     * callers check for null before use.
     */
    public static JSONArray records;

    /**
     * TextUtils.isEmpty is true for both null and "", so an empty value never overwrites what is
     * already stored, even though the matching static field may already have been set to empty.
     */
    public static void saveIfNotEmpty(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        KvStore.putString(key, value);
    }

    /**
     * Each of the three blocks runs only when its trigger key is present, so one map can update
     * several things at once. A value that is not a String makes a cast fail; the Throwable
     * handler catches it, and the remaining blocks are skipped.
     */
    public static void parseReport(Map<String, Object> param) {
        try {
            // user id
            if (param.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 8))) {
                ReportStore.userId = (String) param.get(HexDecryptUtils.decrypt(new byte[]{}, 127));
                saveIfNotEmpty(Base64DecryptUtils.decrypt(new byte[]{}, 156), ReportStore.userId);
            }

            // id group
            if (param.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 239))) {
                // The key field chooses which of three ids receives the value; any other key value
                // is ignored and nothing is stored.
                String key = (String) param.get(Base64DecryptUtils.decrypt(new byte[]{}, 135));
                String value = (String) param.get(HexDecryptUtils.decrypt(new byte[]{}, 153));

                if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 37), key)) {
                    ReportStore.sessionId = value;
                    saveIfNotEmpty(Base64DecryptUtils.decrypt(new byte[]{}, 93), ReportStore.sessionId);

                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 102), key)) {
                    ReportStore.pageId = value;
                    saveIfNotEmpty(HexDecryptUtils.decrypt(new byte[]{}, 254), ReportStore.pageId);

                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 114), key)) {
                    ReportStore.deviceId = value;
                    saveIfNotEmpty(Base64DecryptUtils.decrypt(new byte[]{}, 22), ReportStore.deviceId);
                }

            }

            // page report
            if (param.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 47))) {
                String pagePath = (String) param.get(HexDecryptUtils.decrypt(new byte[]{}, 5));
                // Optional fields default to "" so that the record always gets all four fields,
                // even when the map lacks some of them.
                String lastPage = "";
                String ie = "";
                String ip = "";

                if (param.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 204))) {
                    lastPage = (String) param.get(HexDecryptUtils.decrypt(new byte[]{}, 108));
                }
                if (param.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 80))) {
                    ie = (String) param.get(Base64DecryptUtils.decrypt(new byte[]{}, 4));
                }
                if (param.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 134))) {
                    ip = (String) param.get(HexDecryptUtils.decrypt(new byte[]{}, 184));
                }

                boolean notFound = true;
                // Upserts by page path: the first record whose path field equals pagePath is
                // overwritten in place and the loop stops. An existing but empty array skips the
                // loop, so notFound stays true and a new record is appended.
                if (ReportStore.records != null && ReportStore.records.length() > 0) {
                    for (int i = 0; i < ReportStore.records.length(); i++) {
                        JSONObject item = (JSONObject) ReportStore.records.get(i);
                        if (item.has(Base64DecryptUtils.decrypt(new byte[]{}, 35))) {
                            if (TextUtils.equals(item.getString(HexDecryptUtils.decrypt(new byte[]{}, 133)), pagePath)) {
                                item.put(HexDecryptUtils.decrypt(new byte[]{}, 211), pagePath);
                                item.put(Base64DecryptUtils.decrypt(new byte[]{}, 208), lastPage);
                                item.put(Base64DecryptUtils.decrypt(new byte[]{}, 112), ie);
                                item.put(Base64DecryptUtils.decrypt(new byte[]{}, 160), ip);
                                notFound = false;
                                break;
                            }
                        }
                    }
                } else if (ReportStore.records == null) {
                    // Creates the array lazily so that the append below never works on null.
                    ReportStore.records = new JSONArray();
                }
                if (notFound) {
                    JSONObject page = new JSONObject();
                    page.put(HexDecryptUtils.decrypt(new byte[]{}, 41), pagePath);
                    page.put(HexDecryptUtils.decrypt(new byte[]{}, 250), lastPage);
                    page.put(HexDecryptUtils.decrypt(new byte[]{}, 78), ie);
                    page.put(HexDecryptUtils.decrypt(new byte[]{}, 43), ip);

                    ReportStore.records.put(page);
                }
                // The whole array is serialized and saved after every page report, so the stored
                // copy always matches the in-memory list.
                saveIfNotEmpty(HexDecryptUtils.decrypt(new byte[]{}, 148), ReportStore.records.toString());
            }


        } catch (Throwable ex) {
            ex.printStackTrace();
        }


    }


    /**
     * 清理已过期的page数据
     */
    public static void removeExpiredRecords() {
        // Skips the pass when the synced clock still reads 0, which leaves expiredChecked false so
        // a later call can try again once the time is known.
        if (DnTimeSync.getInstance().currentDate().getTime() == 0 || expiredChecked) {
            return;
        }
        // Set before the loop, so a pass that throws on every item still counts as done.
        expiredChecked = true;
        if (ReportStore.records != null) {
            if (ReportStore.records.length() > 0) {
                for (int i = 0; i < ReportStore.records.length(); i++) {
                    try {
                        JSONObject item = (JSONObject) ReportStore.records.get(i);
                        if (item.has(HexDecryptUtils.decrypt(new byte[]{}, 26))) {
                            String oriVerStr = item.getString(HexDecryptUtils.decrypt(new byte[]{}, 12));
                            // The stored value and the formatted current date are each split into
                            // parts, and the first three parts are compared as integers from left
                            // to right. For example, current 5,3,1 against stored 5,2,9: the first
                            // parts are equal and 3 > 2, so the record is removed. A stored 5,3,1
                            // equal to the current value is kept.
                            String[] oriVer = oriVerStr.split(Base64DecryptUtils.decrypt(new byte[]{}, 14));

                            Date date = new Date(DnTimeSync.getInstance().currentDate().getTime());
                            SimpleDateFormat sdf = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 70));
                            String dateVersion = sdf.format(date);
                            String[] verInfo = dateVersion.split(HexDecryptUtils.decrypt(new byte[]{}, 174));
                            boolean needRemove = false;
                            if (Integer.parseInt(verInfo[0]) > Integer.parseInt(oriVer[0])) {
                                needRemove = true;
                            } else if (Integer.parseInt(verInfo[0]) == Integer.parseInt(oriVer[0]) &&
                                    Integer.parseInt(verInfo[1]) > Integer.parseInt(oriVer[1])) {
                                needRemove = true;
                            } else if (Integer.parseInt(verInfo[0]) == Integer.parseInt(oriVer[0]) &&
                                    Integer.parseInt(verInfo[1]) == Integer.parseInt(oriVer[1]) &&
                                    Integer.parseInt(verInfo[2]) > Integer.parseInt(oriVer[2])) {
                                needRemove = true;
                            }
                            // JSONArray.remove exists only from API 19, so on older devices
                            // expired records stay in the list.
                            if (needRemove && Build.VERSION.SDK_INT >= 19) {
                                ReportStore.records.remove(i);
                                // Removing shifts the next item into index i; stepping back makes
                                // the loop check it instead of skipping it.
                                i -= 1;
                            }

                        }

                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Category goes in as a boxed Integer, whereas sendReport stores it as a String.
     */
    public HashMap<String, Object> buildParams(int category, String ep, String p) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 237), category);
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 230), ep);
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 185), p);
        return params;
    }

    public void loadFromPrefs() {
        // Each id falls back to "" when nothing is stored, which sendReport treats as absent.
        ReportStore.userId = KvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 110), "");


        ReportStore.sessionId = KvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 247), "");

        ReportStore.pageId = KvStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 14), "");

        ReportStore.deviceId = KvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 24), "");



        String recordString = KvStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 69), "");

        // Records are replaced only by a non-empty string that parses; on a JSON error the
        // in-memory array stays as it was.
        if (recordString.length() > 0) {
            try {
                ReportStore.records = new JSONArray(recordString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 上报
    public void sendReport(int category) {
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 199));

        HashMap reportParams = new HashMap<>();

        // Category is sent as its decimal string, for example 3 becomes "3".
        reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 183), "" + category);


        if (!TextUtils.isEmpty(ReportStore.userId)) {
            reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 10),
                    ReportStore.userId);
        }
        if (!TextUtils.isEmpty(ReportStore.sessionId)) {
            reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 223), ReportStore.sessionId);
        }
        if (!TextUtils.isEmpty(ReportStore.pageId)) {
            reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 55), ReportStore.pageId);
        }
        if (!TextUtils.isEmpty(ReportStore.deviceId)) {
            reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), ReportStore.deviceId);
        }

        // Pruning runs only when there are records, and the array is attached only if some records
        // survive, so an all-expired list sends no records field.
        if (ReportStore.records != null && ReportStore.records.length() > 0) {
            removeExpiredRecords();
            if (ReportStore.records.length() > 0) {
                reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 139),
                        ReportStore.records.toString());
            }
        }

        // putAll is applied last, so remote config values replace any report field that uses the
        // same key.
        HashMap remoteParams = ConfigStore.getInstance().remoteConfig;
        if (remoteParams != null && remoteParams.size() > 0) {
            reportParams.putAll(remoteParams);
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 59),
                    Base64DecryptUtils.decrypt(new byte[]{}, 129) + remoteParams.size());
        }


        StatAgent.getInstance().trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 30), reportParams);

    }

    public void onCallback(String action, Map<String, Object> categoryParams) {
        // When the first action matches and the trigger key is present, userId is replaced with
        // the mapped value, which may be null, and it is saved only if non-empty.
        if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 46), action)) {
            if (categoryParams.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 237))) {
                // userId update
                ReportStore.userId = (String) categoryParams.get(Base64DecryptUtils.decrypt(new byte[]{}, 228));
                saveIfNotEmpty(HexDecryptUtils.decrypt(new byte[]{}, 184), ReportStore.userId);
            }
        }

        // Either of two actions sends the map through parseReport's full handling of ids and page
        // records.
        if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 44), action) ||
                TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 212), action)) {
            parseReport(categoryParams);
        }

    }
}
