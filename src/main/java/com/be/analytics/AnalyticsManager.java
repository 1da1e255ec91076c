/*
 * Fans analytics calls out to a list of AnalyticsBase plugins whose class names are read from XML
 * text returned by AssetLoader and instantiated by reflection in applicationAttachBaseContext.
 * Most public methods simply loop over that list in insertion order. Event, level and player-level
 * calls also pass a key to SdkManager through sendKeyBehavior, which checks once whether
 * SdkManager can be obtained and caches the answer in sdkState. The list is filled only in
 * applicationAttachBaseContext, so calls made before it reach no plugin. The shared instance comes
 * from InstanceRegistry through getInstance.
 */
package com.be.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import app.analytics.core.AnalyticsBase;
import app.analytics.core.SdkManager;
import app.net.ipcity.KvStore;
import app.net.ipcity.SessionTimer;
import app.net.ipcity.AssetLoader;
import app.core.registry.InstanceRegistry;
import iI1II1ii.iiI1Iii1.iIiIiI11.iIiIiI11.ii1iIIi.TextHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AnalyticsManager extends InstanceRegistry {
	/**
	 * Filled only by loadPluginClass; every forwarding method walks it, so the order of loading is
	 * the order of dispatch.
	 */
	private final List<AnalyticsBase> plugins = new ArrayList<AnalyticsBase>();

	//当前的sdk分析 状态 -1 未检测，0 不可用，1 可用
	private int sdkState = -1;
	/**
	 * Guards init so plugin init and the launch events run once per instance; it is set before the
	 * plugins run, so it stays true even if one of them throws.
	 */
	private boolean initialized = false;

	// Collects plugin class names from the XML resources and instantiates them
	private void loadPlugins(Context context) {
		// Keeps each class name once, in first-seen order, so two XML assets naming the same class
		// yield a single instance.
		List<String> pluginNames = new ArrayList<String>();
		try {
			List<String> assets = AssetLoader.loadResources(context, 
				TextHelper.sharedInstance().process(HexDecryptUtils.decrypt(new byte[]{}, 116)));

			// A null or empty result returns early and leaves the plugin list unchanged.
			if (assets == null || assets.size() == 0) {
				return;
			}

			for (String asset : assets) {
				// Each asset string is parsed as its own XML document using the platform default
				// charset. A parse error jumps to the catch blocks, so later assets are skipped,
				// but names already collected are still loaded below.
				Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(asset.getBytes()));
				Element projectNode = document.getDocumentElement();
				if (projectNode == null) {
					continue;
				}
				NodeList callNodes = projectNode.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 238));
				// Only the first matching element in each document counts; item(0) gives null when
				// there is none, which the next check skips.
				Element callNode = (Element)callNodes.item(0);
				if (callNode == null) {
					continue;
				}

				if (pluginNames.contains(callNode.getTextContent())) {
					continue;
				}

				pluginNames.add(callNode.getTextContent());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		// Reached after a caught parse or IO error too, so a partial name list still produces
		// plugins.
		for (String className : pluginNames) {
			loadPluginClass(className, context);
		}
	}

	/**
	 * Classes are loaded with this class's own loader and need a public no-argument constructor. A
	 * class not assignable to AnalyticsBase is ignored, and any exception, such as a missing
	 * class, is swallowed, so that plugin is skipped.
	 */
	private void loadPluginClass(String className, Context context) {
		if (className == null) {
			return;
		}

		ClassLoader classLoader = getClass().getClassLoader();
		try {
			Class<AnalyticsBase> clazz = AnalyticsBase.class;
			Class<?> nativeClass = classLoader.loadClass(className);

			if (clazz.isAssignableFrom(nativeClass)) {
				AnalyticsBase instance = (AnalyticsBase)nativeClass.newInstance();
				plugins.add(instance);
			}
		} catch (Exception e) {
		}
	}

	public static AnalyticsManager getInstance() {
		return (AnalyticsManager) getInstance(AnalyticsManager.class);
	}

	/**
	 * On the first call sdkState becomes 0 before the probe and 1 only if SdkManager.getInstance
	 * returns. A throw leaves it at 0, so SdkManager is never retried and later keys are dropped.
	 * The map, even null, is passed on unchanged.
	 */
	public void sendKeyBehavior(String eveKey, HashMap<String, String> map) {
		if (sdkState == -1) {
			sdkState = 0;
			try {
				SdkManager.getInstance();
				sdkState = 1;
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		if (sdkState == 1) {
			SdkManager.getInstance().keyBehaviorEvent(eveKey, map);
		}
	}

	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		for (AnalyticsBase plugin : plugins) {
			plugin.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void activityOnCreate(Activity activity) {
		for (AnalyticsBase plugin : plugins) {
			plugin.onCreate(activity);
		}
	}

	public void activityOnDestroy(Activity activity) {
		for (AnalyticsBase plugin : plugins) {
			plugin.onDestroy(activity);
		}
	}

	public void activityOnPause(Activity activity) {
		for (AnalyticsBase plugin : plugins) {
			plugin.onPause(activity);
		}
	}

	public void activityOnResume(Activity activity) {
		for (AnalyticsBase plugin : plugins) {
			plugin.onResume(activity);
		}
	}

	public void applicationAttachBaseContext(Application application, Context context) {
		// Plugins are loaded before this loop so that each new plugin receives the attach
		// callback.
		loadPlugins(application);
		for (AnalyticsBase plugin : plugins) {
			plugin.applicationAttachBaseContext(application);
		}
	}

	public void applicationOnCreate(Application application) {
		for (AnalyticsBase plugin : plugins) {
			plugin.applicationOnCreate(application);
		}
	}

	public void bonus(double amount, int source) {
		for (AnalyticsBase plugin : plugins) {
			plugin.bonus(amount, source);
		}
	}

	public void bonus(String item, int count, double price, int source) {
		for (AnalyticsBase plugin : plugins) {
			plugin.bonus(item, count, price, source);
		}
	}

	public void buy(String item, int count, double price) {
		for (AnalyticsBase plugin : plugins) {
			plugin.buy(item, count, price);
		}
	}

	public void event(Context context, String eventId) {
		// A non-empty eventId with the matching prefix is rebuilt into a map of seconds since the
		// last launch and sent through the map overload. Any other id, including null or empty,
		// goes to plugins and SdkManager with no parameters.
		if (!TextUtils.isEmpty(eventId) && eventId.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 22))) {
			HashMap<String, String> map = new HashMap<String, String>();
			int second = SessionTimer.getSharedTimer().getSecondsSinceLastLaunch();
			String value;
			// Elapsed seconds are capped at 40 under one key, with an extra fixed entry. Example:
			// 75 seconds gives "40" plus that entry, while 12 seconds gives "12" under a different
			// key.
			if (second > 40) {
				int t = 40;
				value = t + "";
				map.put(Base64DecryptUtils.decrypt(new byte[]{}, 26), value);
				map.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 165));
			} else {
				value = second + "";
				map.put(HexDecryptUtils.decrypt(new byte[]{}, 147), value);
			}

			// The raw count is added whatever the cap did, so 75 seconds still records "75" here.
			value = second + "";
			map.put(HexDecryptUtils.decrypt(new byte[]{}, 31), value);

			event(context, eventId, map);
		} else {
			for (AnalyticsBase plugin : plugins) {
				plugin.event(context, eventId);
			}
			sendKeyBehavior(eventId, null);
		}
	}

	public void event(Context context, String eventId, String value) {
		// A null value falls back to the two-argument overload, which may reroute a prefixed id
		// into the map form.
		if (value == null) {
			event(context, eventId);
			return;
		}

		for (AnalyticsBase plugin : plugins) {
			plugin.event(context, eventId, value);
		}
		// SdkManager receives the value keyed by the event id itself.
		HashMap<String, String> eventmap = new HashMap<String, String>(1);
		eventmap.put(eventId, value);
		sendKeyBehavior(eventId, eventmap);
	}

	public void event(Context context, String eventId, HashMap<String, String> params) {
		try {
			// Null params make this copy throw, and the Throwable catch then drops the event for
			// every receiver. Each plugin and SdkManager gets its own copy, so one receiver's
			// changes to its map never reach the others.
			HashMap<String, String> map = new HashMap<String, String>(params);
			for (AnalyticsBase plugin : plugins) {
				plugin.event(context, eventId, new HashMap<String, String>(map));
			}
			sendKeyBehavior(eventId, new HashMap<String, String>(map));
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void event(String appId, String eventId, HashMap<String, String> params) {
		// Uses SdkManager's application as the context, so SdkManager must be obtainable here.
		event(SdkManager.getInstance().getApplication(), eventId, params);
	}

	public void eventValue(Context context, String id, HashMap<String, String> params, int value) {
		// Only plugins receive this; SdkManager is not told.
		for (AnalyticsBase plugin : plugins) {
			plugin.eventValue(context, id, params, value);
		}
	}

	public void failLevel(String level, String detail) {
		for (AnalyticsBase plugin : plugins) {
			plugin.failLevel(level, detail);
		}

		// The level string is appended to a fixed prefix, so a null level becomes the text "null".
		sendKeyBehavior(HexDecryptUtils.decrypt(new byte[]{}, 252) + level, null);
	}

	public void finishLevel(String level, String detail) {
		for (AnalyticsBase plugin : plugins) {
			plugin.finishLevel(level, detail);
		}
		sendKeyBehavior(Base64DecryptUtils.decrypt(new byte[]{}, 218) + level, null);
	}

	public void init(Context context) {
		if (!initialized) {
			initialized = true;
			for (AnalyticsBase plugin : plugins) {
				plugin.init(context);
			}

			// A stored flag read with a default of 0 marks the first run. That run writes 1 and
			// fires a one-time event, and the event below fires on every first init call.
			if (KvStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 52), 0) == 0) {
				KvStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 20), 1);
				event(context, Base64DecryptUtils.decrypt(new byte[]{}, 154));
			}

			event(context, Base64DecryptUtils.decrypt(new byte[]{}, 61));
		}
	}

	public void limitedEvent(Context context, String eventId, HashMap<String, String> params) {
		// A caller's non-null map is changed in place, and entries with the same four keys are
		// overwritten.
		if (params == null) {
			params = new HashMap<String, String>();
		}

		// The SSID is stored as returned, null included, while the other readings are turned into
		// strings.
		String str = DeviceInfo.getWifiSsid();
		params.put(HexDecryptUtils.decrypt(new byte[]{}, 226), str);

		str = "" + DeviceInfo.getMediaVolume();
		params.put(Base64DecryptUtils.decrypt(new byte[]{}, 251), str);

		str = "" + DeviceInfo.getChargingLevel();
		params.put(HexDecryptUtils.decrypt(new byte[]{}, 190), str);

		str = "" + DeviceInfo.getScreenBrightness();
		params.put(Base64DecryptUtils.decrypt(new byte[]{}, 155), str);

		// Every plugin gets the same map instance, and SdkManager is not called.
		for (AnalyticsBase plugin : plugins) {
			plugin.event(context, eventId, params);
		}
	}

	public void onPageEnd(String pageName) {
		for (AnalyticsBase plugin : plugins) {
			plugin.onPageEnd(pageName);
		}
	}

	public void onPageStart(String pageName) {
		for (AnalyticsBase plugin : plugins) {
			plugin.onPageStart(pageName);
		}
	}

	public void pay(double money, double coin, int source) {
		for (AnalyticsBase plugin : plugins) {
			plugin.pay(money, coin, source);
		}
	}

	public void pay(double money, String item, int count, double price, int source) {
		for (AnalyticsBase plugin : plugins) {
			plugin.pay(money, item, count, price, source);
		}
	}

	public void profileSignIn(String userId) {
		for (AnalyticsBase plugin : plugins) {
			plugin.profileSignIn(userId);
		}
	}

	public void profileSignIn(String provider, String userId) {
		for (AnalyticsBase plugin : plugins) {
			plugin.profileSignIn(provider, userId);
		}
	}

	public void profileSignOff() {
		for (AnalyticsBase plugin : plugins) {
			plugin.profileSignOff();
		}
	}

	public void setAccountId(String accountId) {
		for (AnalyticsBase plugin : plugins) {
			plugin.setAccountId(accountId);
		}
	}

	public void setFirstLaunchEvent(Context context, List<String> events) {
		for (AnalyticsBase plugin : plugins) {
			plugin.setFirstLaunchEvent(context, events);
		}
	}

	public void setOpenGLContext(GL10 gl) {
		for (AnalyticsBase plugin : plugins) {
			plugin.setOpenGLContext(gl);
		}
	}

	public void setPlayerLevel(int level) {
		for (AnalyticsBase plugin : plugins) {
			plugin.setPlayerLevel(level);
		}

		// The int level is turned into text and appended to a prefix to form the SdkManager key.
		sendKeyBehavior(Base64DecryptUtils.decrypt(new byte[]{}, 52) + level, null);
	}

	public void startLevel(String level) {
		for (AnalyticsBase plugin : plugins) {
			plugin.startLevel(level);
		}
		sendKeyBehavior(Base64DecryptUtils.decrypt(new byte[]{}, 161) + level, null);
	}

	public void trackCommonParameter(Map<String, Object> params) {
		for (AnalyticsBase plugin : plugins) {
			plugin.trackCommonParameter(params);
		}
	}

	public void trackCommonParameter(HashMap<String, String> params) {
		// The copy widens the values to Object so the Map overload can forward it; null params
		// would throw here.
		trackCommonParameter(new HashMap<String, Object>(params));
	}

	public void trackCustomParameter(String parameter) {
		for (AnalyticsBase plugin : plugins) {
			plugin.trackCustomParameter(parameter);
		}
	}

	public void use(String item, int count, double price) {
		for (AnalyticsBase plugin : plugins) {
			plugin.use(item, count, price);
		}
	}
}
