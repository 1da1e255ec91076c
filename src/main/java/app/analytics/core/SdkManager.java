/*
 * Loads analytics plugins named in XML asset configs and passes app lifecycle, activity, event and
 * payment calls on to them. applicationOnCreate parses the configs into two static name lists and
 * loads the second list at once. init loads the first list later, so it must run after
 * applicationOnCreate to find any names, and its setup runs once per instance. Plugins of type
 * AnalyticsBase join listeners and receive every forwarded call, while ApplicationPlugin
 * subclasses are only initialized. Keyed events also go to LifecycleTracker and AnalyticsFacade,
 * and the query methods read from AnalyticsFacade.
 */
package app.analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.bridge.StatsBridge;

import iI1II1ii.iiI1Iii1.iIiIiI11.iIiIiI11.ii1iIIi.TextHelper;
import app.config.xml.SplashConfig;
import app.core.registry.InstanceRegistry;
import app.net.ipcity.AssetLoader;
import app.net.ipcity.KvStore;
import app.net.ipcity.LogUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The two name lists are static and shared by every instance; activeFlag, listeners, initialized
 * and application are per instance, and getInstance looks the instance up in InstanceRegistry by
 * class.
 */
public class SdkManager extends InstanceRegistry {
    /**
     * 静态的对Analytics的列表, 类型 classname
     */
    private static final List<String> pluginClassNames = new ArrayList<String>();
    /**
     * 在applicationOnCreate时加载的插件类名列表
     */
    private static final List<String> monitorEventNames = new ArrayList<String>();
    /**
     * 激活标记
     */
    private int activeFlag = 0;
    /**
     * 所有的Anaylytics的列表
     */
    private final List<AnalyticsBase> listeners = new ArrayList<AnalyticsBase>();
    /**
     * 是否初始化
     */
    private boolean initialized = false;
    /**
     * 进程的Application
     */
    private Application application = null;

    /**
     * 读取配置的Class并加载
     */
    private void loadPlugins() {
        // Reached only through init, so this list holds names only if applicationOnCreate already
        // ran readPluginConfig; otherwise nothing loads, and the initialized flag blocks a retry.
        for (String name : pluginClassNames) {
            loadPlugin(name);
        }
    }

    /**
     * 加载某个插件类
     *
     * @param classname
     * @return 是否加载成功
     */
    @SuppressWarnings("unchecked")
    private boolean loadPlugin(String classname) {
        // A null name fails before any reflection; callers ignore the boolean result.
        if (classname == null) {
            return false;
        }

        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 31),
                classname);
        try {
            Class<AnalyticsBase> BASE = AnalyticsBase.class;
            Class<?> clazz = null;
            // 插件实现接口,初始化
            clazz = Class.forName(classname);
            // AnalyticsBase is tested first; a class of neither type falls through to return
            // false.
            if (BASE.isAssignableFrom(clazz)) {
                AnalyticsBase slistener = (AnalyticsBase) clazz.newInstance();
                // The plugin joins listeners only when its init reports success, yet this branch
                // still returns true, so true means instantiated rather than active.
                if (slistener.init(application)) {
                    listeners.add(slistener);
                }
                return true;
            }
            // 需要application参数的initialize
            if (ApplicationPlugin.class.isAssignableFrom(clazz)) {
                ApplicationPlugin cp = (ApplicationPlugin) clazz.newInstance();
                // The boolean from initialize is discarded, and the instance is not stored, so it
                // gets no later lifecycle or event calls.
                cp.initialize(application);
                return true;
            }
        } catch (Exception x) {
            // A missing class, a failed newInstance or any Exception from init or initialize ends
            // here with false.
            x.printStackTrace();
        }
        return false;
    }

    /**
     * 读取配置
     */
    private void readPluginConfig() {
        // Both static lists are emptied first, so a second call replaces names rather than adding
        // to them; if the application is missing or loading fails, they stay empty.
        pluginClassNames.clear();
        monitorEventNames.clear();
        if (application == null) {
            return;
        }
        String configString = null;
        String TAG = null;
        List<String> files = null;
        try {
            // The asset location comes from TextHelper; any Throwable while resolving or loading
            // it returns with both lists empty.
            configString = TextHelper.sharedInstance().process(
                    HexDecryptUtils.decrypt(new byte[]{}, 204));
            TAG = Base64DecryptUtils.decrypt(new byte[]{}, 186);
            LogUtils.logDebug(TAG,
                              HexDecryptUtils.decrypt(new byte[]{}, 251) + configString);
            files = AssetLoader.loadResources(application, configString);
        } catch (Throwable x) {
            x.printStackTrace();
            return;
        }
        TAG = Base64DecryptUtils.decrypt(new byte[]{}, 44);
        try {
            // A null files list throws here and lands in the catch below.
            LogUtils.logDebugTagged(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 54) + files.size());
            for (int i = 0; i < files.size(); i++) {
                String xml = files.get(i);
                Element root = null;
                DocumentBuilder builder = null;
                Document document = null;
                // A fresh builder is made for each file; a file that fails to parse throws and
                // ends the loop, keeping the names gathered from earlier files.
                builder = DocumentBuilderFactory.newInstance()
                          .newDocumentBuilder();
                document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
                root = document.getDocumentElement();
                if (root == null) {
                    continue;
                }
                NodeList items = root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 132));
                // Only the first matching element counts; item(0) is null when the tag is absent,
                // and the null check skips it.
                Element element = (Element) items.item(0);
                // contains keeps names unique across files, e.g. two files naming the same class
                // add it once.
                if (element != null && !pluginClassNames.contains(element.getTextContent())) {
                    pluginClassNames.add(element.getTextContent());
                }

                // The same extraction for a second tag fills the list that applicationOnCreate
                // loads at once.
                items = root.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 203));
                element = (Element) items.item(0);
                if (element != null && !monitorEventNames.contains(element.getTextContent())) {
                    monitorEventNames.add(element.getTextContent());
                }
            }
        } catch (Throwable x) {
            x.printStackTrace();
        }
    }

    public static SdkManager getInstance() {
        return (SdkManager) InstanceRegistry.getInstance(SdkManager.class);
    }

    public void activityOnActivityResult(Activity activity, int requestCode,
                                         int resultCode, Intent data) {
        // Forwarded only to AnalyticsBase plugins, in the order they were loaded; LifecycleTracker
        // is not told.
        for (AnalyticsBase listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * 每个ActivityThread生命周期
     */
    public void activityOnCreate(Activity activity) {
        // Listeners get onCreate before LifecycleTracker pauses its trackers.
        for (AnalyticsBase listener : listeners) {
            listener.onCreate(activity);
        }
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 21),
                          HexDecryptUtils.decrypt(new byte[]{}, 184));
        LifecycleTracker.getTracker().pauseTrackers();
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsBase listener : listeners) {
            listener.onDestroy(activity);
        }
        // After the listeners see onDestroy, the tracker receives the activity through
        // onActivityOpened.
        LifecycleTracker.getTracker().onActivityOpened(activity);
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsBase listener : listeners) {
            listener.onPause(activity);
        }
        LogUtils.logDebug(
            HexDecryptUtils.decrypt(new byte[]{}, 212),
            HexDecryptUtils.decrypt(new byte[]{}, 128));
        // Pause stops the tracker's trackers and activityOnResume starts them, in both cases after
        // the listeners have run.
        LifecycleTracker.getTracker().stopTrackers();
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsBase listener : listeners) {
            listener.onResume(activity);
        }
        LogUtils.logDebug(
            Base64DecryptUtils.decrypt(new byte[]{}, 97),
            HexDecryptUtils.decrypt(new byte[]{}, 143));
        LifecycleTracker.getTracker().startTrackers();
    }

    public void applicationAttachBaseContext(Application app, Context base) {
        // Only records the Application; no config is read until applicationOnCreate.
        this.application = app;
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 227),
                          HexDecryptUtils.decrypt(new byte[]{}, 125));
    }

    /**
     * 每个Application生命周期
     */
    public void applicationOnCreate(Application app) {
        this.application = app;
        // Must follow the assignment above, since readPluginConfig returns early without an
        // application.
        readPluginConfig();
        // Only the second list loads here, and pluginClassNames waits for init; the log then
        // reports both sizes, e.g. 2 and 3 for two monitor names and three plugin names.
        for (String listener : monitorEventNames) {
            loadPlugin(listener);
        }
        String output = Base64DecryptUtils.decrypt(new byte[]{}, 48)
                        + monitorEventNames.size()
                        + Base64DecryptUtils.decrypt(new byte[]{}, 12)
                        + pluginClassNames.size();
        LogUtils.logDebug(
            Base64DecryptUtils.decrypt(new byte[]{}, 6),
            output);
    }

    /**
     * Unlike the map overload, this reaches only the listeners, not LifecycleTracker or
     * AnalyticsFacade.
     */
    public void event(String eventName, String evtFlag) {
        for (AnalyticsBase listener : listeners) {
            listener.event(getApplication(), eventName, evtFlag);
        }
    }

    public void event(String eventName, HashMap<String, String> context) {
        // A null map becomes empty, so toString and putAll below never see null.
        if (context == null) {
            context = new HashMap<String, String>();
        }
        String output = Base64DecryptUtils.decrypt(new byte[]{}, 195)
                        + eventName
                        + Base64DecryptUtils.decrypt(new byte[]{}, 231)
                        + context.toString();
        LogUtils.logDebug(
            HexDecryptUtils.decrypt(new byte[]{}, 135),
            output);
        // contxt copies the caller's map, and each listener gets a further copy; e.g. for {a=1}, a
        // listener that adds b=2 leaves contxt at {a=1} for the next listener, the tracker and the
        // facade.
        HashMap<String, String> contxt = new HashMap<String, String>();
        // A listener that throws stops the remaining listeners, but the tracker and facade calls
        // below still run.
        try {
            if (context.size() > 0) {
                contxt.putAll(context);
            }
            for (AnalyticsBase listener : listeners) {
                listener.event(getApplication(), eventName,
                               new HashMap<String, String>(contxt));
            }
        } catch (Throwable x) {
            x.printStackTrace();
        }
        keyBehaviorEvent(eventName, contxt);

        AnalyticsFacade.getInstance().dispatchEvent(eventName, contxt);
    }

    /**
     * Resolution order: a non-empty cached SplashConfig value, then a KvStore int that defaults to
     * the field, then the field itself on any error.
     */
    public int getActiveFlag() {
        try {
            String config =
                    SplashConfig.getInstance().getCached(HexDecryptUtils.decrypt(new byte[]{}, 96));
            if (!TextUtils.isEmpty(config)) {
                // Only this branch pushes the value to LifecycleTracker; e.g. a cached "5" returns
                // 5 and sets max events to 5, while "abc" throws NumberFormatException, is logged,
                // and the field is returned.
                int _activeFlag = Integer.parseInt(config);
                LifecycleTracker.getTracker().setMaxEvents(_activeFlag);
                return _activeFlag;
            }
            // The stored value is returned without updating the tracker.
            return KvStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 152), activeFlag);
        } catch (Throwable x) {
            x.printStackTrace();
            String output = Base64DecryptUtils.decrypt(new byte[]{}, 153)
                            + x;
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 43), output);
        }
        return activeFlag;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Logs on every call, but the setup below runs once; application should be set first, because
     * loadPlugin passes it to each plugin.
     */
    public void init() {
        LogUtils.logDebug(
            HexDecryptUtils.decrypt(new byte[]{}, 162),
            Base64DecryptUtils.decrypt(new byte[]{}, 74));
        if (initialized) {
            return;
        }
        initialized = true;
        StatsBridge.initialize();
        loadPlugins();
        LifecycleTracker.getTracker().init();
    }

    /**
     * Sets the Application before init so that the plugins loaded there receive it; a later call
     * still replaces the field even though loading is skipped.
     */
    public void init(Application app) {
        this.application = app;
        init();
    }

    public boolean isQueryEventTrigger(String eventName) {
        return AnalyticsFacade.getInstance().isEnabled(eventName);
    }

    /**
     * event(String, HashMap) calls this with its copied map; a direct call sends the event only to
     * LifecycleTracker, skipping the listeners and the facade.
     */
    public void keyBehaviorEvent(String eventName, HashMap<String, String> context) {
        if (context == null) {
            context = new HashMap<String, String>();
        }
        String output = HexDecryptUtils.decrypt(new byte[]{}, 249)
                        + eventName + HexDecryptUtils.decrypt(new byte[]{}, 7)
                        + context;
        LogUtils.logDebug(
            HexDecryptUtils.decrypt(new byte[]{}, 128),
            output);
        LifecycleTracker.getTracker().event(eventName, context);
    }

    /**
     * Both pay overloads go only to AnalyticsBase listeners.
     */
    public void pay(double price, double count, int aid) {
        for (AnalyticsBase listener : listeners) {
            listener.pay(price, count, aid);
        }
    }

    public void pay(double price, String IAPProductID, int aid, double rate,
                    int currencyType) {
        for (AnalyticsBase listener : listeners) {
            listener.pay(price, IAPProductID, aid, rate, currencyType);
        }
    }

    public int queryAdTypeDisPlayCount(String eventName) {
        return AnalyticsFacade.getInstance().getEventCount(eventName);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String eventName) {
        return AnalyticsFacade.getInstance().getSourceCount(eventName);
    }

    public long queryEventTriggerNewTime(String eventName) {
        return AnalyticsFacade.getInstance().getTimestamp(eventName);
    }

    public void registerMonitorEvent(ArrayList<String> listEvent) {
        AnalyticsFacade.getInstance().setEnabledEvents(listEvent);
    }

    /**
     * Updates the fallback that getActiveFlag uses and applies it to LifecycleTracker at once; a
     * non-empty cached SplashConfig value still wins in getActiveFlag.
     */
    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
        LifecycleTracker.getTracker().setMaxEvents(this.activeFlag);
    }

    public void setAppointEventListener(AnalyticsFacade.EventCallback listener) {
        AnalyticsFacade.getInstance().setListener(listener);
    }
}
