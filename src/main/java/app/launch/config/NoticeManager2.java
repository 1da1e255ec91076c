/*
 * Shows a queue of notice dialogs built from a JSON launch config. parseConfig runs once per
 * instance and fills itemMap with LaunchConfig entries and sortedIds with their numeric ids in
 * descending order. Each onConfigLoaded call takes the largest remaining id, removes it and its
 * matching item, and uses the item's level to decide whether to post a dialog or move straight to
 * the next id. The dialog's button either ends the process or calls onConfigLoaded again, so items
 * appear one after another until a level rule stops the chain or the queue is empty. All of this
 * state lives in the shared singleton.
 */
package app.launch.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;

import app.bootstrap.LauncherSdk;
import app.sdk.core.common.module.ModuleRegistry;
import app.update.callback.AnalyticsService;
import app.net.ipcity.LogUtils;
import app.net.ipcity.PrefsStore;
import app.net.ipcity.MainThread;
import app.net.ipcity.NativeWrapView;
import app.config.xml.SplashConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeManager2 {

    /**
     * Passed as the first argument to every log and PrefsStore call in this class.
     */
    public static String logTag = HexDecryptUtils.decrypt(new byte[]{},139);
    /**
     * Created lazily by getInstance. It holds the queue state carried from one onConfigLoaded call
     * to the next.
     */
    public static NoticeManager2 instance;
    public Object[] idArray;
    /**
     * Filled during parsing with one id per JSON entry, in document order. onConfigLoaded later
     * replaces it with a copy of sortedIds and drops the head.
     */
    public List<Integer> pendingIds = new ArrayList<>();
    /**
     * Entries with the same key overwrite earlier ones, but pendingIds still gets an id for each
     * entry, so the two can differ in size.
     */
    public HashMap<String, LaunchConfig> itemMap = new HashMap<>();
    /**
     * Set after the first parseConfig call even when the input was empty or failed to parse, so
     * later calls never parse again.
     */
    public boolean parsed;
    /**
     * Kept in descending order. It shrinks by one element on each onConfigLoaded call that passes
     * its checks.
     */
    public Integer[] sortedIds;

    public Dialog dialog;
    public TextView messageText, titleText;
    public Button confirmButton;
    /**
     * The item most recently taken from the queue. Runnables posted later read this field, not a
     * copy of it.
     */
    public LaunchConfig currentItem;

    public static NoticeManager2 getInstance() {
        if (instance == null) {
            instance = new NoticeManager2();
        }
        return instance;
    }


    /**
     * Only parses when the serialized JSON contains a marker string, then reads an array from a
     * nested object. Numeric fields go through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException, which the JSONException catch does not handle.
     */
    public final void parseConfig(String config) {
        if (!this.parsed) {
            if (!TextUtils.isEmpty(config)) {
                try {
                    JSONObject jSONObject2 = new JSONObject(config);
                    // The check runs on the whole serialized text, so the marker may match a key
                    // or a value anywhere in the document.
                    if (jSONObject2.toString().contains(Base64DecryptUtils.decrypt(new byte[]{80, 70, 77, 48, 88, 84, 78, 57, 69, 109, 89, 80, 98, 65, 107, 61, 10}, 80))) {
                        JSONArray jSONArray = jSONObject2.optJSONObject(HexDecryptUtils.decrypt(new byte[]{},247)).optJSONArray(Base64DecryptUtils.decrypt(new byte[]{},132));
                        LogUtils.logDebug(logTag, Base64DecryptUtils.decrypt(new byte[]{},156) + jSONArray.length());
                        for (int i = 0; i < jSONArray.length(); i++) {
                            LaunchConfig launchConfig = new LaunchConfig();
                            JSONObject jSONObject = jSONArray.optJSONObject(i);
                            launchConfig.setLabel(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{},77), HexDecryptUtils.decrypt(new byte[]{},123)));
                            launchConfig.setToken(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{},163), ""));
                            launchConfig.setHostName(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{},151), HexDecryptUtils.decrypt(new byte[]{},238)));
                            launchConfig.setPort(Integer.parseInt(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{},206), Base64DecryptUtils.decrypt(new byte[]{},222))));
                            int level = Integer.parseInt(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{},137), HexDecryptUtils.decrypt(new byte[]{},139)));
                            launchConfig.setLevel(level);
                            // Only level 1003 entries read a count. Every other level keeps
                            // LaunchConfig's default count.
                            if (level == 1003) {
                                launchConfig.setCount(Integer.parseInt(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{},131), HexDecryptUtils.decrypt(new byte[]{},234))));
                            }
                            launchConfig.setFlags(Integer.parseInt(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{},207), Base64DecryptUtils.decrypt(new byte[]{},223))));
                            this.itemMap.put(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{},219), HexDecryptUtils.decrypt(new byte[]{},151)), launchConfig);
                            this.pendingIds.add(Integer.valueOf(Integer.parseInt(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{},87), Base64DecryptUtils.decrypt(new byte[]{},245)))));
                        }
                        this.idArray = this.pendingIds.toArray();
                        this.sortedIds = toIntegerArray(this.idArray);
                        LogUtils.logDebug(logTag, Base64DecryptUtils.decrypt(new byte[]{},63) + this.idArray.length + HexDecryptUtils.decrypt(new byte[]{},106) + this.sortedIds.length);
                        // sort ids in descending order
                        int i2 = 0;
                        // Exchange sort into descending order: each position is compared with
                        // every later one and swapped when the later value is larger. Example
                        // [3,7,5]: at i2=0, 3<7 gives [7,3,5]; at i2=1, 3<5 gives [7,5,3].
                        while (i2 < this.sortedIds.length) {
                            int i3 = i2 + 1;
                            for (int i4 = i3; i4 < this.sortedIds.length; i4++) {
                                if (this.sortedIds[i2].intValue() < this.sortedIds[i4].intValue()) {
                                    int intValue = this.sortedIds[i2];
                                    this.sortedIds[i2] = this.sortedIds[i4];
                                    this.sortedIds[i4] = intValue;
                                }
                            }
                            i2 = i3;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached even when JSON parsing failed, which marks the config as consumed.
            this.parsed = true;
        }
    }

    /**
     * Casts each element. Any element that is not an Integer throws ClassCastException, and an
     * empty input gives an empty array.
     */
    public Integer[] toIntegerArray(Object[] objArr) {

        Integer[] intArr = new Integer[objArr.length];
        for (int i = 0; i < objArr.length; i++) {
            intArr[i] = (Integer) objArr[i];
        }
        return intArr;
    }

    /**
     * True only when the config is non-empty, parses as JSON, contains the marker and itemMap
     * still holds entries. onConfigLoaded removes each item it takes, so this eventually returns
     * false and ends the chain.
     */
    public boolean hasValidConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            LogUtils.logDebugTagged(logTag, HexDecryptUtils.decrypt(new byte[]{},206));
            return false;
        }
        try {
            if (new JSONObject(config).toString().contains(HexDecryptUtils.decrypt(new byte[]{},161))) {
                return this.itemMap.isEmpty() ? false : true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 显示弹窗
     */
    public void showDialog(final LaunchConfig launchConfig, final String config) {
        Activity context = LauncherSdk.getInstance().getCurrentActivity();
        // isDestroyed needs API 17, which explains the version check. With no live activity,
        // nothing is shown or reported.
        if (context != null && Build.VERSION.SDK_INT >= 17 && context != null && !context.isFinishing() && !context.isDestroyed()) {

            // Sends an analytics event carrying the item's label before the dialog appears.
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{},158), launchConfig.getLabel());
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{},190), Base64DecryptUtils.decrypt(new byte[]{},69));
            reportEvent(context, hashMap);

            SplashConfig.getInstance().hideSystemUi(context);

            dialog = new Dialog(context, R.style.rcv);
            // Back and outside touches cannot close the dialog, so the button is the only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            RelativeLayout root = null;
            // Screen mode 0 selects one layout and any other mode selects the second. Both must
            // contain the same view ids.
            if (SplashConfig.getInstance().getScreenMode() == 0) {
                root = (RelativeLayout) context.getLayoutInflater().inflate(R.layout.yt5, null);
            } else {
                root = (RelativeLayout) context.getLayoutInflater().inflate(R.layout.jo3, null);
            }
            messageText = root.findViewById(R.id.wr8);
            titleText = root.findViewById(R.id.wn);
            confirmButton = root.findViewById(R.id.jgf);
            messageText.setText(launchConfig.getToken());
            titleText.setText(launchConfig.getHostName());
            messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Flags 1 label the button for exit and flags 2 for continue. Any other value keeps
            // the layout's text, and the button then only cancels the dialog.
            if (launchConfig.getFlags() == 1) {
                confirmButton.setText(R.string.z15);
            } else if (launchConfig.getFlags() == 2) {
                confirmButton.setText(R.string.cid);
            }
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (launchConfig.getFlags() == 1) {
                        exitApp();
                    } else if (launchConfig.getFlags() == 2) {
                        // Moves on to the next queued item. onConfigLoaded also dismisses the
                        // dialog field before this cancel call runs.
                        onConfigLoaded(config);
                    }
                    dialog.cancel();
                }
            });
            dialog.setContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Replaces the container's layout params so it wraps its content height and sits
            // centred in the root.
            LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.ll_container);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            linearLayout.setLayoutParams(layoutParams);
            dialog.show();
        }
    }


    /**
     * On API 21 and above, finishes and removes every task of this app, then finishes the current
     * activity. System.exit(0) ends the process whatever the earlier steps did.
     */
    public final void exitApp() {
        Activity topActivity = LauncherSdk.getInstance().getCurrentActivity();
        ActivityManager am = (ActivityManager) topActivity.getSystemService(HexDecryptUtils.decrypt(new byte[]{},38));
        if (Build.VERSION.SDK_INT >= 21) {
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (appTasks != null) {
                for (ActivityManager.AppTask appTask : appTasks) {
                    LogUtils.logDebug(logTag, HexDecryptUtils.decrypt(new byte[]{},177) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }
        if (topActivity != null && !topActivity.isFinishing()) {
            topActivity.finish();
        }
        System.exit(0);
    }

    /**
     * Example with sortedIds [7,5,3]: pendingIds becomes [7,5,3], the item whose priority equals 7
     * is chosen, 7 is removed, and sortedIds becomes [5,3]. The chosen item's level then decides
     * whether it is shown or skipped.
     */
    public void onConfigLoaded(final String config) {
        if (dialog != null) {
            dialog.dismiss();
        }
        parseConfig(config);
        // hasValidConfig is evaluated first. It fails whenever parsing found no marker, so
        // sortedIds is only read after entries were parsed.
        if (hasValidConfig(config) && this.sortedIds.length > 0) {
            this.pendingIds = new ArrayList<Integer>(Arrays.asList(sortedIds));
            currentItem = null;
            for (Map.Entry<String, LaunchConfig> launchEntry : this.itemMap.entrySet()) {
                // If several items match, the last one in HashMap iteration order wins, and that
                // order is unspecified.
                if (launchEntry.getValue().getPriority() == this.pendingIds.get(0).intValue()) {
                    currentItem = launchEntry.getValue();
                }
            }
            LogUtils.logDebug(logTag, Base64DecryptUtils.decrypt(new byte[]{},209) + this.pendingIds);
            // The head id is dropped even when no item matched, so that id is lost for good.
            this.pendingIds.remove(0);
            if (currentItem != null) {
                this.itemMap.remove(currentItem.getLabel());
            }

            this.sortedIds = toIntegerArray(this.pendingIds.toArray());
            LogUtils.logDebug(logTag, Base64DecryptUtils.decrypt(new byte[]{},196) + this.sortedIds);

            if (currentItem != null) {
                LogUtils.logDebug(logTag, Base64DecryptUtils.decrypt(new byte[]{},220) + currentItem.getLabel() + HexDecryptUtils.decrypt(new byte[]{},39) + currentItem.getLevel());
                MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Level 1001 shows an item once ever, 1002 once per day of year, and 1003
                        // up to its count. A skipped item recurses straight to the next id.
                        switch (currentItem.getLevel()) {
                            case 1001:
                                if (!PrefsStore.getBooleanPref(logTag, HexDecryptUtils.decrypt(new byte[]{},105) + currentItem.getLabel(), false)) {
                                    PrefsStore.putBooleanPref(logTag, HexDecryptUtils.decrypt(new byte[]{},69)  + currentItem.getLabel(), true);
                                    NativeWrapView.postDelayed2(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialog(currentItem, config);
                                        }
                                    }, 1000);
                                    return;
                                }
                                // Already shown, so the next id is tried right away. The recursion
                                // goes on until a dialog is posted or the queue is exhausted.
                                onConfigLoaded(config);
                                return;
                            case 1002:
                                int reuails = PrefsStore.getIntPref(logTag, Base64DecryptUtils.decrypt(new byte[]{},226) + currentItem.getLabel(), -1);
                                // Only the day of year is stored. A stored 45 with today at 45
                                // skips the item, and the same day number a year later also skips
                                // it.
                                int alo = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                                if (reuails == -1 || reuails != alo ){
                                    PrefsStore.putIntPref(logTag,HexDecryptUtils.decrypt(new byte[]{},60) + currentItem.getLabel(), alo);
                                    LogUtils.logDebug(logTag,HexDecryptUtils.decrypt(new byte[]{},205) +  PrefsStore.getIntPref(logTag, Base64DecryptUtils.decrypt(new byte[]{},208), 0));
                                    NativeWrapView.postDelayed2(new Runnable() {
                                        @Override public void run() {
                                            showDialog(currentItem, config);
                                        }
                                    }, 1000);
                                    return;
                                }
                                onConfigLoaded(config);
                                return;
                            case 1003:
                                int count = PrefsStore.getIntPref(logTag, HexDecryptUtils.decrypt(new byte[]{},40) + currentItem.getLabel(), 0);
                                // With count 3 the stored value goes 0→1→2→3 across three passes,
                                // and after that the item is always skipped.
                                if (count < currentItem.getCount()) {
                                    PrefsStore.putIntPref(logTag, Base64DecryptUtils.decrypt(new byte[]{},240) + currentItem.getLabel(), count + 1);
                                    LogUtils.logDebug(logTag, Base64DecryptUtils.decrypt(new byte[]{},58) + PrefsStore.getIntPref(logTag, Base64DecryptUtils.decrypt(new byte[]{},93) + currentItem.getLabel(), 0));
                                    NativeWrapView.postDelayed2(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialog(currentItem, config);
                                        }
                                    }, 1000);
                                    return;
                                }
                                onConfigLoaded(config);
                                return;
                            // Unknown levels show nothing and do not recurse, which stops the
                            // chain.
                            default:
                                return;
                        }
                    }
                });
            }
        }
    }


    /**
     * Does nothing when no analytics service is registered in ModuleRegistry.
     */
    public static void reportEvent(Context Context, HashMap<String, String> hashMap) {
        AnalyticsService iServiceAnaly = ModuleRegistry.analyticsService;
        if (iServiceAnaly != null) {
            iServiceAnaly.trackEvent(Context, HexDecryptUtils.decrypt(new byte[]{},64),hashMap);
        }
    }

}
