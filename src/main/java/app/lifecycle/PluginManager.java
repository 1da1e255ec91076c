/*
 * Collects class names from JSON config assets, then instantiates those classes by reflection in
 * two phases. reInit runs during application attachBaseContext and calls attach, and init calls
 * create. Plugin subclasses are kept in loadedExtensions, so the second phase reuses the object
 * built in the first. Each phase is guarded by a flag, so its loop runs only once per manager. The
 * same singleton fans application and activity lifecycle events out to registered listeners and
 * forwards payment results to a single PayResultListener.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.registry.InstanceRegistry;
import app.net.ipcity.AssetText;
import app.net.ipcity.LogUtils;
import app.bootstrap.LauncherSdk;
import iI1II1ii.iiI1Iii1.iIiIiI11.iIiIiI11.ii1iIIi.TextHelper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//管理插件类
public final class PluginManager extends InstanceRegistry {
    //定义对象
    private final ArrayList<LifeCycleListener> lifeCycleListeners = new ArrayList<>();
    /**
     * Fully qualified class names in asset listing order. Duplicates are kept, and the list is
     * cleared at the start of every load.
     */
    private final ArrayList<String> extensionClasses = new ArrayList<>();

    /**
     * Set before the loop in init, so any later init call only logs and loads nothing.
     */
    private boolean initialized = false;
    /**
     * Set before reInit's loop, so a class that fails is not retried by a later call.
     */
    private boolean reInitDone = false;

    /**
     * Only one payment listener is held. Setting a new one replaces the old one, and while it is
     * null, results are dropped.
     */
    private PayResultListener payResultListener = null;

    /**
     * Shared by reInit and initExts, so one Plugin object receives attach and then create.
     * Instances that are not Plugins are never stored here.
     */
    private HashMap<String, Plugin> loadedExtensions = new HashMap<>();

    //获取PluginManager单例
    public static PluginManager getInstance() {
        //从实例注册表获取单例
        return (PluginManager) getInstance(PluginManager.class);
    }

    //加载扩展列表
    public void loadExtensionList(Context context) {
        //清空扩展列表
        extensionClasses.clear();

        // If an IO or JSON error happens part way through, the names already added stay in the
        // list and the rest of the assets are skipped.
        try {
            //解密并处理资源目录名
            int source = 58;
            byte[] sourceBytes = {};
            // The directory name is decoded here and then passed through TextHelper before the
            // assets are listed.
            String dir = Base64DecryptUtils.decrypt(sourceBytes, source);
            dir = TextHelper.sharedInstance().process(dir);
            //获取目录下所有文件名
            String[] list = context.getAssets().list(dir);
            // With no listed files, the class list stays empty, so neither phase loads anything.
            if (list != null && list.length > 0) {
                for (String path : list) {
                    // Only file names ending with the decoded suffix are read as config files.
                    if (path.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 204))) {
                        //读取配置文件内容
                        String configText = AssetText.readAsset(dir + HexDecryptUtils.decrypt(new byte[]{}, 124) + path, context);
                        // Assets that are empty or unreadable are skipped without failing the
                        // load.
                        if (!TextUtils.isEmpty(configText)) {
                            //记录插件对应配置的名称
                            JSONObject configObject = new JSONObject(configText);
                            // A class name is recorded only when the JSON object has the checked
                            // key. The value is read under a separately decoded key.
                            if (configObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                                extensionClasses.add(configObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 231)));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //activity创建（生命周期）
    public void activityOnCreate(Activity activity) {
        //遍历所有生命周期监听对象
        for (LifeCycleListener listener : lifeCycleListeners) {
            //通知非空的监听对象
            if (listener != null) {
                // Listeners are called in the order they were added. Null entries are skipped
                // because addLifeCycleListener accepts null.
                listener.onActivityCreate(activity);
            }
        }
    }
    //activity暂停（生命周期）
    public void activityOnPause(Activity activity) {
        for (LifeCycleListener listener : lifeCycleListeners) {
            if (listener != null) {
                listener.onActivityPause(activity);
            }
        }
    }
    //activity恢复（生命周期）
    public void activityOnResume(Activity activity) {
        for (LifeCycleListener listener : lifeCycleListeners) {
            if (listener != null) {
                listener.onActivityResume(activity);
            }
        }
    }
    //添加生命周期监听对象
    public void addLifeCycleListener(LifeCycleListener listener) {
        //添加生命周期监听对象
        lifeCycleListeners.add(listener);
    }

    /**
     * The order matters here: the class list must be filled before reInit can attach anything, and
     * listeners are notified after the plugins are attached. The list is reloaded on every call,
     * but reInit acts only on the first one.
     */
    public void applicationAttachBaseContext(Application application) {
        loadExtensionList(application);
        reInit();
        for (LifeCycleListener listener : lifeCycleListeners) {
            if (listener != null) {
                listener.onAttachBaseContext(application);
            }
        }
    }

    /**
     * Forwards to every non-null listener, with no extension loading at this stage.
     */
    public void applicationOnCreate(Application application) {
        for (LifeCycleListener listener : lifeCycleListeners) {
            if (listener != null) {
                listener.onApplicationCreate(application);
            }
        }
    }

    //初始化方法
    public void init() {
        //输出调试日志
        String debugMessage = Base64DecryptUtils.decrypt(new byte[]{}, 249) + this.extensionClasses.toString();
        // Logging happens before the guard, so the class list is logged on every call.
        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 199), debugMessage);
        //如果初始化状态为否
        if (!this.initialized) {
            //并初始化插件状态为是
            this.initialized = true;
            //查询插件列表
            for (String extClass : this.extensionClasses) {
                //遍历插件
                this.initExts(extClass);
            }
        }
    }
    //初始化指定的插件类
    public void initExts(String extClass) {
        String debugMessage = Base64DecryptUtils.decrypt(new byte[]{}, 54) + extClass;
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 146), debugMessage);
        // Classes are resolved with the loader that loaded PluginManager, so they must be on the
        // application's own class path.
        ClassLoader classLoader = PluginManager.class.getClassLoader();
        try {
            Object obj;
            //如果未加载，则加载
            if (!loadedExtensions.containsKey(extClass)) {
                // The first time a class is seen, it is instantiated through its no-argument
                // constructor.
                Class<?> clazz = classLoader.loadClass(extClass);
                obj = clazz.newInstance();
                //如果插件类型数据为空，则返回
                if (obj == null) {
                    return;
                }
                //如果是Plugin子类，则标记并创建
                if (obj instanceof Plugin) {
                    //输出调试日志
                    LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 108));
                    ((Plugin) obj).created = true;
                    //创建资源
                    ((Plugin) obj).create(LauncherSdk.instance().getApplication());
                    //插入插件列表
                    loadedExtensions.put(extClass, (Plugin) obj);
                    // The Plugin is stored so that later calls reach the already-loaded branch
                    // instead of building a new instance.
                    return;
                } else {
                    //否则反射调用指定的方法
                    Method method = clazz.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 244), Context.class);
                    if (method != null) {
                        // A non-Plugin class gets a one-argument Context method, found by decoded
                        // name, invoked on the new instance. The instance is not kept, so every
                        // phase builds a fresh object.
                        method.invoke(obj, LauncherSdk.instance().getContext());
                    }
                }
                return;
            }
            //已加载过的插件
            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 117) + extClass);
            // This branch is reached only when reInit already stored a Plugin for this name.
            // create runs only while created is false, and this path does not set the flag.
            Plugin plugin = loadedExtensions.get(extClass);
            //如果插件存在。并且未创建，那么创建资源
            if (plugin != null && !plugin.created) {
                LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 75));
                plugin.create(LauncherSdk.instance().getApplication());
            }
        } catch (Exception e) {
            // Any reflection or plugin failure is printed and swallowed. init's loop then carries
            // on with the next class.
            e.printStackTrace();
        }
    }

    /**
     * Forwards the code and order id unchanged. Nothing happens when no listener is set.
     */
    public void onPayResult(int resultCode, long orderId) {
        if (this.payResultListener != null) {
            this.payResultListener.onPayResult2(resultCode, orderId);
        }
    }

    public void reInit() {
        if (!this.reInitDone) {
            this.reInitDone = true;
            // Attach phase: this mirrors initExts but sets attached and calls attach instead of
            // create.
            for (String extClass : this.extensionClasses) {
                ClassLoader classLoader = PluginManager.class.getClassLoader();
                // The try sits inside the loop, so a class that cannot be loaded or invoked does
                // not stop later classes.
                try {
                    Object obj;
                    if (!loadedExtensions.containsKey(extClass)) {
                        Class<?> clazz = classLoader.loadClass(extClass);
                        obj = clazz.newInstance();
                        if (obj == null) {
                            continue;
                        }
                        if (obj instanceof Plugin) {
                            LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 254));
                            ((Plugin) obj).attached = true;
                            ((Plugin) obj).attach(LauncherSdk.instance().getApplication());
                            // Keeping the attached Plugin lets init later call create on this same
                            // object.
                            loadedExtensions.put(extClass, (Plugin) obj);
                        } else {
                            // Non-Plugin classes are looked up by a different decoded method name
                            // than the one initExts uses, and it is also called with the context.
                            Method method = clazz.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 3), Context.class);
                            if (method != null) {
                                method.invoke(obj, LauncherSdk.instance().getContext());
                            }
                        }
                        continue;
                    }
                    // Reached when a name was already stored, for example when it appears twice in
                    // the list.
                    LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 38) + extClass);
                    Plugin plugin = loadedExtensions.get(extClass);
                    // attach is called again only if the stored plugin was never marked attached.
                    if (plugin != null && !plugin.attached) {
                        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 233));
                        plugin.attach(LauncherSdk.instance().getApplication());
                    }
                    return;
                } catch (Exception e) {
                    //加载失败时跳过该插件
                }
            }
        }
    }

    /**
     * Passing null stops payment results from being forwarded.
     */
    public void setOnPayResult(PayResultListener onPayResult) {
        this.payResultListener = onPayResult;
    }

    /**
     * Callback that receives the payment result code and order id from onPayResult.
     */
    public  interface PayResultListener {
        void onPayResult2(int resultCode, long orderId);
    }

    /**
     * Receives the application and activity events that PluginManager fans out to every listener
     * added.
     */
    public interface LifeCycleListener {
        void onApplicationCreate(Application application);

        void onActivityPause(Activity activity);

        void onActivityResume(Activity activity);

        void onAttachBaseContext(Application application);

        void onActivityCreate(Activity activity);
    }
}
