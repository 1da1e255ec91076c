/*
 * Collects analytics records for the game SDK and hands them to DataSDK from one background
 * thread. init builds the device header bean (sdk type, OS, locale, time zone, device ids,
 * versions) and starts DataSDK. startEvent begins a session by refreshing the trace id, resetting
 * the page queue and fetching the shared header. The many createViewData, createClickData,
 * createBackData and createAntiData overloads fill absent arguments with null. Each then posts a
 * task object to a Handler on a static HandlerThread, so callers never block on reporting and
 * records are processed in the order posted.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.AppInfo;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReportData {

    /**
     * Serves both as the log tag and as the name of the reporting thread below.
     */
    static final String TAG = Logger.DEF_TAG + HexDecryptUtils.decrypt(new byte[]{}, 178);
    static PageBean pageBean;
    static PageBean lastPageBean;
    static EventBean eventBean;
    static ConcurrentLinkedQueue<PageBean> pageBeanQueue;
    /**
     * Shared header fetched in startEvent; initHeader writes per-record fields into it, so it
     * stays null until startEvent has run.
     */
    static HBean header;
    private static String appId;
    /**
     * Defaults to 2. init copies whatever value is current into its header bean, and
     * startEvent(int) replaces it for later initHeader calls.
     */
    private static int sdkType = 2;
    private static String gameVersion;
    private static String sdkJarVersion;
    /**
     * Decimal string form of the id given to setFuid, copied into the header by initHeader; null
     * until setFuid is called.
     */
    private static String fuid;
    /**
     * A single thread whose Looper runs every posted task one at a time, in post order.
     */
    private static HandlerThread sThread = new HandlerThread(TAG);
    private static Handler mHandler;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive, and the Handler needs a looper.
        sThread.start();
        mHandler = new Handler(sThread.getLooper());
    }



    public static void init(Application application, String devAppId, String sdkJarVersion, String sdkServiceVersion, String clientVersion) {
        // As in each method of this class, the body is skipped when the patch proxy's result has
        // flag a set.
        if (PatchProxy.a(new Object[]{application, devAppId, sdkJarVersion, sdkServiceVersion, clientVersion}, null, changeQuickRedirect, true, 1715, new Class[]{Application.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        HBean hBean = new HBean();
        try {
            // If any step inside this try throws, the remaining setters are skipped and the
            // exception is printed. The finally block still starts DataSDK with the partly filled
            // bean.
            DataSDK.setLogEnabled(DebugUtils.isDebug());
            DataSDK.initHeader(new HeaderProvider());
            hBean.setSdkType(sdkType);
            hBean.setAndroid(android.os.Build.VERSION.RELEASE);
            OSUtils.ROM rom = OSUtils.getRom();
            // The OS string is the ROM name, then the base version after a separator only when it
            // is not negative, then the version after another separator only when it is non-null.
            // With base version -1 and a null version, the string is just the name.
            hBean.setOs(new StringBuilder().append(rom.name())
                    .append(rom.getBaseVersion() < 0 ? "" : Base64DecryptUtils.decrypt(new byte[]{}, 72) + rom.getBaseVersion())
                    .append(rom.getVersion() != null ? Base64DecryptUtils.decrypt(new byte[]{}, 208) + rom.getVersion() : "")
                    .toString());
            Locale locale = application.getResources().getConfiguration().locale;
            hBean.setLang(locale.getLanguage());
            hBean.setRegion(locale.getCountry());
            // Short display name of the default time zone, without daylight saving, read once at
            // init time.
            hBean.setTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            hBean.setImeiMd5(AppInfo.uuidMd5);
            hBean.setImeiSha1(AppInfo.secureUuid);
            hBean.setImeiSha2(AppInfo.shortUuid);
            hBean.setUa(AppInfo.sdkVersion);
            hBean.setOaid(AppInfo.cachedValue);
            hBean.setDevAppId(devAppId);
            hBean.setSdkJarVersion(sdkJarVersion);
            hBean.setSdkServiceVersion(sdkServiceVersion);
            hBean.setClientVersion(clientVersion);
            Logger.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 27) + application);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                // Only Exception is caught here, so an Error thrown by initDataSDK reaches the
                // caller, unlike the Throwable catch above.
                DataSDK.initDataSDK(application, hBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    static void initHeader() {
        if (PatchProxy.a(new Object[0], null, changeQuickRedirect, true, 1722, new Class[0], Void.TYPE).a) {
            return;
        }
        // Refreshes per-record fields of the shared header: wall-clock time, network type, fuid
        // and sdkType. While header is still null this line throws NullPointerException, so
        // startEvent has to run first.
        header.setLocalTime(System.currentTimeMillis());
        header.setNetwork(AppInfo.networkType);
        header.setFuid(fuid);
        header.setSdkType(sdkType);
    }

    public static void createViewData(String obj) {
        if (PatchProxy.a(new Object[]{obj}, null, changeQuickRedirect, true, 1734, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        // Shorter overloads forward to the seven-argument form with the missing slots null; for
        // example, createViewData("pay") becomes createViewData("pay", null, null, null, null,
        // null, null).
        createViewData(obj, null, null, null, null, null, null);
    }

    public static void createViewData(String obj_type, String obj_id) {
        if (PatchProxy.a(new Object[]{obj_type, obj_id}, null, changeQuickRedirect, true, 1735, new Class[]{String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // obj_id goes into the third slot, leaving act_id null.
        createViewData(obj_type, null, obj_id, null, null, null, null);
    }

    public static void createViewData(String obj_type, String act_id, String obj_id) {
        if (PatchProxy.a(new Object[]{obj_type, act_id, obj_id}, null, changeQuickRedirect, true, 1730, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(obj_type, act_id, obj_id, null, null, null, null);
    }

    public static void createViewData(String obj_type, String act_id, String obj_id, String t__plcmt_text) {
        if (PatchProxy.a(new Object[]{obj_type, act_id, obj_id, t__plcmt_text}, null, changeQuickRedirect, true, 1731, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(obj_type, act_id, obj_id, t__plcmt_text, null, null, null);
    }

    public static void createNoticeBackData(String act_id, String obj_type, String obj_id) {
        if (PatchProxy.a(new Object[]{act_id, obj_type, obj_id}, null, changeQuickRedirect, true, 1737, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // Calls the seven-argument createBackData, whose first parameter is act_id, so all three
        // values keep their positions.
        createBackData(act_id, obj_type, obj_id, null, null, null, null);
    }

    public static void createBackData(String obj_type) {
        if (PatchProxy.a(new Object[]{obj_type}, null, changeQuickRedirect, true, 1738, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        // The single value lands in createBackData's first slot, which is act_id, while the
        // obj_type slot there stays null.
        createBackData(obj_type, null, null, null, null, null, null);
    }

    public static void createBackData(String obj_type, String obj_id) {
        if (PatchProxy.a(new Object[]{obj_type, obj_id}, null, changeQuickRedirect, true, 1736, new Class[]{String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // Maps to act_id=obj_type, obj_type=null and obj_id=obj_id in the seven-argument
        // createBackData, since that method takes act_id first.
        createBackData(obj_type, null, obj_id, null, null, null, null);
    }

    /**
     * For example, createNoticeViewData("a","b","c","d") calls
     * createViewData("a","b","d",null,null,null,"c"), so obj_id fills the act_id slot.
     */
    public static void createNoticeViewData(String obj_type, String obj_id, String place, String technical) {
        if (PatchProxy.a(new Object[]{obj_type, obj_id, place, technical}, null, changeQuickRedirect, true, 1732, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // 第四个参数放在第三位，第三个参数放在最后一位
        createViewData(obj_type, obj_id, technical, null, null, null, place);
    }

    public static void createNoticeClickData(String obj_type, String act_id, String place_id) {
        if (PatchProxy.a(new Object[]{obj_type, act_id, place_id}, null, changeQuickRedirect, true, 1729, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // place_id is passed in the obj_id slot of the seven-argument createClickData.
        createClickData(obj_type, act_id, place_id, null, null, null, null);
    }

    public static void createClickData(String obj_type, String act_id) {
        if (PatchProxy.a(new Object[]{obj_type, act_id}, null, changeQuickRedirect, true, 1726, new Class[]{String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // The second argument, named act_id here, is placed in the third slot, obj_id, and the
        // act_id slot stays null.
        createClickData(obj_type, null, act_id, null, null, null, null);
    }

    public static void createClickData(String obj_type, String act_id, String obj_id) {
        if (PatchProxy.a(new Object[]{obj_type, act_id, obj_id}, null, changeQuickRedirect, true, 1727, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createClickData(obj_type, act_id, obj_id, null, null, null, null);
    }

    public static void createClickData(String obj_type, String act_id, String place_id, String tpl) {
        if (PatchProxy.a(new Object[]{obj_type, act_id, place_id, tpl}, null, changeQuickRedirect, true, 1728, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        // place_id fills obj_id and tpl fills t__plcmt_text.
        createClickData(obj_type, act_id, place_id, tpl, null, null, null);
    }

    public static void startEvent() {
        if (PatchProxy.a(new Object[0], null, changeQuickRedirect, true, 1716, new Class[0], Void.TYPE).a) {
            return;
        }
        // Begins a reporting session. The trace id is updated first, then a fresh empty queue
        // replaces any earlier one, and header is re-read from DataSDK for initHeader to use.
        DataSDK.updataTraceId();
        pageBeanQueue = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
    }

    public static void startEvent(int sdkType_) {
        if (PatchProxy.a(new Object[]{new Integer(sdkType_)}, null, changeQuickRedirect, true, 1717, new Class[]{Integer.TYPE}, Void.TYPE).a) {
            return;
        }
        DataSDK.updataTraceId();
        pageBeanQueue = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
        // Unlike startEvent(), this also replaces sdkType, which changes later initHeader calls
        // but not the header bean already built by init.
        sdkType = sdkType_;
    }

    public static void createBackData(String act_id, String obj_type, String obj_id, String t__plcmt_text, String t__auto_id, String t__rule_num, String t__rule_text) {
        if (PatchProxy.a(new Object[]{act_id, obj_type, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text}, null, changeQuickRedirect, true, 1723, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createBackData(act_id, obj_type, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text, null);
    }

    public static void createBackData(String act_id, String obj_type, String obj_id, String t__plcmt_text, String t__auto_id, String t__rule_num, String t__rule_text, List<ItemBean> itemBeans) {
        if (PatchProxy.a(new Object[]{act_id, obj_type, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text, itemBeans}, null, changeQuickRedirect, true, 1724, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // Posting only queues the task, so the call returns at once and the record is built later
        // on the reporting thread.
        mHandler.post(new BackDataTask(act_id, obj_type, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text, itemBeans));
    }

    public static void createViewData(String obj_type, List<ItemBean> itemBeans) {
        if (PatchProxy.a(new Object[]{obj_type, itemBeans}, null, changeQuickRedirect, true, 1733, new Class[]{String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // Every other slot is null; only obj_type and the item list are carried.
        createViewData(obj_type, null, null, null, null, null, null, itemBeans);
    }

    public static void createClickData(String obj_type, String obj_id, List<ItemBean> itemBeans) {
        if (PatchProxy.a(new Object[]{obj_type, obj_id, itemBeans}, null, changeQuickRedirect, true, 1725, new Class[]{String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // obj_id is placed in the third slot, leaving act_id null.
        createClickData(obj_type, null, obj_id, null, null, null, null, itemBeans);
    }

    public static void createViewData(String obj_type, String act_id, String obj_id, String t__plcmt_text, String t__auto_id, String t__rule_num, String t__rule_text) {
        // The class lock covers only the patch check and the forward; the posted task runs later
        // on the reporting thread, outside it. The click and back methods take no such lock.
        synchronized (ReportData.class) {
            if (PatchProxy.a(new Object[]{obj_type, act_id, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text}, null, changeQuickRedirect, true, 1720, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
                return;
            }
            createViewData(obj_type, act_id, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text, null);
        }
    }

    public static void createClickData(String obj_type, String act_id, String obj_id, String t__plcmt_text, String t__auto_id, String t__rule_num, String t__rule_text) {
        if (PatchProxy.a(new Object[]{obj_type, act_id, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text}, null, changeQuickRedirect, true, 1718, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createClickData(obj_type, act_id, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text, null);
    }

    public static void createViewData(String obj_type, String act_id, String obj_id,
                                      String t__plcmt_text, String t__auto_id, String t__rule_num, String t__rule_text,
                                      List<ItemBean> itemBeans) {
        synchronized (ReportData.class) {
            if (PatchProxy.a(new Object[]{obj_type, act_id, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text, itemBeans}, null, changeQuickRedirect, true, 1721, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).a) {
                return;
            }
            // Because the Handler's single thread runs tasks one by one, view records are handled
            // in post order together with click, back and anti tasks.
            mHandler.post(new ViewDataTask(obj_type, act_id, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text, itemBeans));
        }
    }

    public static void createClickData(String obj_type, String act_id, String obj_id,
                                       String t__plcmt_text, String t__auto_id, String t__rule_num, String t__rule_text,
                                       List<ItemBean> itemBeans) {
        if (PatchProxy.a(new Object[]{obj_type, act_id, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text, itemBeans}, null, changeQuickRedirect, true, 1719, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // Uses the same queue as the view and back tasks, so the order between record kinds is
        // kept.
        mHandler.post(new ClickDataTask(obj_type, act_id, obj_id, t__plcmt_text, t__auto_id, t__rule_num, t__rule_text, itemBeans));
    }

    public static void createAntiData(String reason, String callbackUrl, long resultCode) {
        synchronized (ReportData.class) {
            if (PatchProxy.a(new Object[]{reason, callbackUrl, new Long(resultCode)}, null, changeQuickRedirect, true, 1739, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).a) {
                return;
            }
            // AntiDataTask takes resultCode first, an order different from this method's
            // parameters.
            mHandler.post(new AntiDataTask(resultCode, reason, callbackUrl));
        }
    }

    public static void setFuid(long fuid_) {
        if (PatchProxy.a(new Object[]{new Long(fuid_)}, null, changeQuickRedirect, true, 1714, new Class[]{Long.TYPE}, Void.TYPE).a) {
            return;
        }
        // Stored as a decimal string; for example, 1234567L becomes "1234567", which initHeader
        // then copies into the header.
        fuid = String.valueOf(fuid_);
    }



}
