/*
 * Classifies ad JSON and AdData by type fields, checks app install state, and computes when cached
 * ads expire. A response is first split by parseAdData into one placement's ad array with error
 * and stage codes. filterAds then drops app ads whose install state matches their action tag,
 * batches and reports those drops, and returns the ads to keep. Cache expiry from
 * getCacheExpireTime builds on getElapsedStartTime, and isBootTimeExpired tests it, all on the
 * elapsedRealtime clock. The only shared state is the permission flag, which is computed once per
 * process and then cached.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;
import com.qq.e.comm.plugin.apkmanager.installed.InstalledAppManager;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.ad.AdLoadParams;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.BatchReporter;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.monitor.ErrorReporter;
import com.qq.e.comm.plugin.monitor.ReportSender;
import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.config.ConfigManager;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdPluginUtil  {

	/**
	 * Cached result of hasRequiredPermission, where null means not yet computed. Being volatile,
	 * together with the synchronized double check there, means the package lookup runs at most
	 * once and later callers read the stored value.
	 */
	public static volatile Boolean hasPermission;

	public static int getDefaultType() {
		return 1;
	}

	/**
	 * Returns 2 when the app is installed and the tag is 1, 1 when it is not installed and the tag
	 * is 2, and 0 otherwise. Only ads of the compatible type, type 25, or type 1000 with a nested
	 * package name are checked; every other ad gives 0. filterAds applies the same matrix.
	 */
	public static int resolveApkAction(Context context, JSONObject adJSON) {
		boolean isCommonType = AdResponseParser.isCompatibleType(adJSON);
		boolean isTypeTwentyFive = isTypeTwentyFive(adJSON);
		boolean isTypenThousand = isTypeThousand(adJSON);
		// For type 1000 the package comes from a nested object, and a missing object leaves
		// packageName null, so allowExportApp is false.
		JSONObject jsonObject = adJSON
				.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 127));
		String packageName = null;
		if (null != jsonObject) {
			packageName = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 115));
		}
		boolean allowExportApp = isTypenThousand && !TextUtils.isEmpty(packageName);
		if (isCommonType || isTypeTwentyFive || allowExportApp) {

			// The compatible type takes its package from the download URL parser even when a
			// nested name was found. Type 25 uses a fixed string, and type 1000 keeps the nested
			// name.
			if (isCommonType) {
				packageName = AdResponseParser.parseDownloadUrl(adJSON);
			} else if (isTypeTwentyFive) {
				packageName = HexDecryptUtils.decrypt(new byte[]{}, 97);
			}
			boolean appInstalled = ApkInstallChecker.isInstalled(context, packageName);
			int actTag = adJSON.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 86));
			// Example: installed with tag 1 gives 2, not installed with tag 2 gives 1, and
			// installed with tag 2 gives 0.
			if (appInstalled && (actTag == 1)) {
				return 2;
			} else if ((!appInstalled) && (actTag == 2)) {
				return 1;
			} else {
				return 0;
			}
		}
		return 0;
	}

	/*
	 * 获取以开机时间为基准的起始时间
	 */
	public static long getElapsedStartTime(AdData adData) {
		// Defaults to the current elapsed time when adData is null. A stored load time is used
		// only if present and not after the current wall-clock time.
		long elapsedStartTime = SystemClock.elapsedRealtime();
		if (adData != null) {
			elapsedStartTime = adData.getLoadTime();
			if (adData.hasLoadTime()
					&& (elapsedStartTime <= System.currentTimeMillis())) {
				// 157680000000 ms is 365 × 5 days, so larger values are taken as epoch millis and
				// shifted onto the elapsed clock. Example: a load time 30000 ms before wall-clock
				// now becomes elapsedRealtime() - 30000.
				if (elapsedStartTime >= 157680000000L) {// 认为是时间戳
					elapsedStartTime = elapsedStartTime
							- System.currentTimeMillis()
							+ SystemClock.elapsedRealtime();
				} else if (elapsedStartTime <= SystemClock.elapsedRealtime()) {
					//elapsedStartTime is ok.
				} else {
					// A value below the threshold but beyond the current uptime cannot be an
					// elapsed time of this boot, so now is used instead.
					elapsedStartTime = SystemClock.elapsedRealtime();
				}
			} else {
				// Covers a missing load time or one later than wall-clock now.
				elapsedStartTime = SystemClock.elapsedRealtime();
			}
		}
		return elapsedStartTime;
	}

	public static boolean isTypeFortySix(int type) {
		return type == 46;
	}

	/**
	 * Each JSON type check is null-safe and uses optInt, so a missing field reads 0 and the check
	 * is false.
	 */
	public static boolean isTypeThousand(JSONObject jsonObject) {
		return null != jsonObject
				&& jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 177)) == 1000;
	}

	public static boolean isTypeTwentyFive(JSONObject jsonObject) {
		return null != jsonObject
				&& jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 88)) == 25;
	}

	public static boolean isTypeThirty(JSONObject jsonObject) {
		return null != jsonObject
				&& jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 4)) == 30;
	}

	public static boolean isTypeThree(int type) {
		return type == 3;
	}

	public static boolean isTypeThreeAd(AdData adData) {
		if (adData == null) {
			return false;
		}
		return isTypeThree(adData.getActionType());
	}

	@Deprecated
	public static boolean isTypeThreeJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return false;
		}
		// These deprecated variants read the type straight from raw JSON instead of AdData
		// getters.
		return isTypeThree(jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 0)));
	}

	public static boolean isTypeFortySixAd(AdData adData) {
		if (adData == null) {
			return false;
		}
		return isTypeFortySix(adData.getProductType());
	}

	/**
	 * An ad counts as interactive when its product type is 46 or its action type is 3.
	 */
	public static boolean isInteractiveAd(AdData adData) {
		if (adData == null) {
			return false;
		}
		return isTypeFortySixAd(adData) || isTypeThreeAd(adData);
	}

	@Deprecated
	public static boolean isSpecialJson(JSONObject jsonObject) {
		return isTypeFortySixJson(jsonObject) || isTypeThreeJson(jsonObject);
	}

	@Deprecated
	public static boolean isTypeFortySixJson(JSONObject jsonObject) {

		if (jsonObject == null) {
			return false;
		}
		return isTypeFortySix(jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 56)));
	}

	/**
	 * The result holds the ad array plus a pair of error code and stage code. Success gives the
	 * array with 2000 and 2000. Each failing stage reports to ErrorReporter and returns null with
	 * its own stage code, 2001 to 2005, so callers can tell where parsing stopped.
	 */
	public static Pair<JSONArray, Pair<Integer, Integer>> parseAdData(
			JSONObject response, String posId, ReportContext reportContext, boolean useCache) {
		int retCode = response.optInt(HexDecryptUtils.decrypt(new byte[]{}, 192));
		int errCode = 5004;

		if (retCode != 0) {
			// The nonzero top-level code is what gets reported, but the returned pair still
			// carries 5004.
			ErrorReporter.report(reportContext, retCode, useCache);
			return new Pair<JSONArray, Pair<Integer, Integer>>(null,
					new Pair<Integer, Integer>(errCode, 2001));
		}
		JSONObject dataJSONObject = response
				.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 13));
		if (dataJSONObject == null) {
			errCode = 5004;
			ErrorReporter.report(reportContext, 5004, useCache);
			return new Pair<JSONArray, Pair<Integer, Integer>>(null,
					new Pair<Integer, Integer>(errCode, 2002));
		}

		JSONObject posJSON = dataJSONObject.optJSONObject(posId); // 按照posId解析数据
		if (posJSON == null) {
			errCode = 5004;
			ErrorReporter.report(reportContext, 5004, useCache);
			return new Pair<JSONArray, Pair<Integer, Integer>>(null,
					new Pair<Integer, Integer>(errCode, 2003));
		}
		int requestCmd = posJSON.optInt(HexDecryptUtils.decrypt(new byte[]{}, 100));
		if (requestCmd != 0) {
			// Unlike the top-level code, a nonzero per-placement code is both reported and
			// returned as the first value.
			errCode = requestCmd;
			ErrorReporter.report(reportContext, requestCmd, useCache);
			return new Pair<JSONArray, Pair<Integer, Integer>>(null,
					new Pair<Integer, Integer>(errCode, 2004));
		}

		JSONArray lst = posJSON.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 139));
		if ((lst != null) && (lst.length() > 0)) {
			return new Pair<JSONArray, Pair<Integer, Integer>>(lst,
					new Pair<Integer, Integer>(
							2000, 2000));
		}
		// A missing or empty list is reported as 5025 but returned as 5004 with stage 2005.
		errCode = 5004;
		ErrorReporter.report(reportContext, 5025, useCache);
		return new Pair<JSONArray, Pair<Integer, Integer>>(null,
				new Pair<Integer, Integer>(errCode, 2005));
	}

	public static List<JSONObject> filterAds(JSONArray ads,
			AdLoadParams param, String posId) {
		// Delegates with no per-ad result array.
		return filterAds(ads, param, posId, null);
	}

	/**
	 * Drops app ads whose install state matches their tag (installed with tag 1, or not installed
	 * with tag 2) and keeps all others in input order. When filterResult is given it must match
	 * ads in length, and slot i becomes true only if ad i was dropped. A length mismatch returns
	 * an empty list without filtering or reporting.
	 */
	public static List<JSONObject> filterAds(JSONArray ads,
			AdLoadParams param, String posId, boolean[] filterResult) {

		List<JSONObject> result = new ArrayList<JSONObject>();
		JSONArray reportItemArray = new JSONArray();
		if (ads != null) {
			if (filterResult != null && ads.length() != filterResult.length) {
				Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 70));
				return result;
			}
			Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 65) + ads.length(),new Object[0]);
			BatchReporter autoInstallStatusReporter = new BatchReporter();
			Context context = PluginContext.getInstance().getContext();
			// Type 30 ads are checked only when this config switch is positive; with the default
			// of 0 they always pass unfiltered.
			int installedCheckSwitch = PluginContext.getInstance().getConfig()
					.getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 222), 0);
			for (int i = 0; i < ads.length(); ++i) {
				JSONObject adObject = ads.optJSONObject(i);
				boolean isAppTips = (AdResponseParser.isCompatibleType(adObject))
						|| (isTypeTwentyFive(adObject))
						|| (isTypeThousand(adObject))
						|| ((installedCheckSwitch > 0) && isTypeThirty(adObject));

				// Ads of no app type are kept without any install check.
				if (!isAppTips) {
					result.add(adObject);
					if (filterResult != null) {
						filterResult[i] = false;
					}
					continue;
				}
				String downloadAppPkg = null;
				if (AdResponseParser.isCompatibleType(adObject)) { // 常规下载应用流程
					downloadAppPkg = AdResponseParser.parseDownloadUrl(adObject);
				} else if (isTypeTwentyFive(adObject)) {
					downloadAppPkg = HexDecryptUtils.decrypt(new byte[]{}, 73);
				} else {
					// Types 1000 and 30 take the package from a nested object. Without a package
					// name the install state cannot be checked, so the ad is kept.
					JSONObject app = adObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 16));
					if (null != app) {
						downloadAppPkg = app.optString(HexDecryptUtils.decrypt(new byte[]{}, 55));
					}
					if (TextUtils.isEmpty(downloadAppPkg)) {
						result.add(adObject);
						if (filterResult != null) {
							filterResult[i] = false;
						}
						continue;
					}
				}
				// 检查是否已安装过
				boolean checkInstalled = ApkInstallChecker.isInstalled(context,downloadAppPkg);
				boolean isPackageInstalled = false;
				int actTag = adObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 233));
				try {

					if (checkInstalled && (actTag == 1)) {
						// Each dropped ad is queued in the batch reporter under one of its string
						// fields, with status 2 for installed or 1 for not installed.
						autoInstallStatusReporter.add(
								adObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 215)),
								2);
						isPackageInstalled = true;
					} else if (!checkInstalled && actTag == 2) {
						autoInstallStatusReporter
								.add(adObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 211))
										, 1);
						isPackageInstalled = true;
					} else {
						result.add(adObject);
						isPackageInstalled = false;
					}
					if (filterResult != null) {
						filterResult[i] = isPackageInstalled;
					}
					// Kept ads skip the install logging and reports below, which run only for
					// dropped ads.
					if (!isPackageInstalled) {
						continue;
					}
					InstallReporter.reportAppInstallWithTime(context,downloadAppPkg,param, posId); // 上报报表

					ReportParams cacheReportParams = new ReportParams();
					cacheReportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 192)
							, downloadAppPkg);
					cacheReportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 171)
							, System.currentTimeMillis() + "");
					String eventType = "";
					if (checkInstalled) {
						eventType = Base64DecryptUtils.decrypt(new byte[]{}, 11);
					} else {
						eventType = HexDecryptUtils.decrypt(new byte[]{}, 112);
					}
					cacheReportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 187), eventType);
					cacheReportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 189),posId);
					cacheReportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 12),
							ReportSender.describe(param));

					// Each dropped ad's details are gathered here so that the empty-result report
					// further down can list them all.
					reportItemArray.put(cacheReportParams);

					ReportContext reportContext = new ReportContext();
					reportContext.setPosId(param.getPosId());
					reportContext.setAdType(param.getAdType());
					reportContext.setAdId(adObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 185)));
					reportContext.setAdJson(adObject);

					// The action tag is sent as the event value. A second event carrying the ad
					// type value follows only when the load params have an ad type.
					ReportManager.report(100202, reportContext,
							actTag, cacheReportParams);

					if (null != param.getAdType()) {
						ReportManager.report(100212, reportContext,
								param.getAdType().getValue(), cacheReportParams);
					}

				} catch (Exception e) {
					// A failure while handling one ad is logged, and the loop moves on to the next
					// ad.
					Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 98) + e.getMessage(), new Object[0]);
				}
			}

			int adCount = result.size();
			// For splash loads, each kept ad after the first that has an empty deeplink field is
			// queued with status 3 under its destination link. The first kept ad is never queued
			// here.
			if (param.getAdType() == AdType.SPLASH && adCount > 1) {
				for (int i = 1; i < adCount; ++i) {
					JSONObject adObj = result.get(i);
					String deeplinkUrl = adObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 119));
					if (TextUtils.isEmpty(deeplinkUrl)) {
						String dstLink = adObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 2));
						autoInstallStatusReporter.add(dstLink,
								3);
					}
				}
			}

			// All queued statuses are sent together in a single flush after the loop.
			autoInstallStatusReporter.flush();

		}
		// When ads were received but every one was dropped, an immediate report carries the
		// gathered per-ad details. Null or empty input skips it.
		if (ads != null && ads.length() > 0 && result.size() == 0) {
			// 上报空列表，需要上报详细信息
			ReportParams cacheReportParams = new ReportParams();

			cacheReportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 20),reportItemArray);

			ReportManager.reportNow(100222, new ReportContext().setPosId(param.getPosId()),
					param.getAdType().getValue(), cacheReportParams);
		}

		// Logs how many ads were kept.
		Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 158) + result.size(),new Object[0]);

		return result;
	}

	/**
	 * 判断是适配11的设备上target sdk是否不低于30,来判断是否需要请求可见包列表权限
	 */
	public static void checkTargetSdk(Context context) {
		// Reports event 1130005 on Android 11 (R) or later when the target SDK is at least 30 and
		// the manifest lacks the permission hasRequiredPermission looks for. A null context
		// returns without checking.
		if (context == null) {
			return;
		}
		// 适配 targetSdk >= 30
		int targetSdk = context.getApplicationInfo().targetSdkVersion;
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && (targetSdk >= 30) && !hasRequiredPermission(context)) {
			Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 132),
					new Object[]{});
			ReportManager.report(1130005,
					null);

		}
	}

	/**
	 * Scans the app's requested permissions for one permission string and caches the answer in
	 * hasPermission. A null context returns false without caching anything.
	 */
	public static boolean hasRequiredPermission(Context context) {
		if (context == null) {
			return false;
		}

		if (hasPermission == null) {
			// 获取该app的manifest文件中声明的所用的权限（附加了标志PackageManager.GET_PERMISSIONS）
			synchronized (AdPluginUtil.class) {
				if (hasPermission == null) {
					// Setting false before the lookup means a missing package, a null permission
					// list or no match all leave a cached false, so later calls skip the lookup.
					hasPermission = false;
					String packageName = context.getPackageName();
					try {
						PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
								PackageManager.GET_PERMISSIONS);
						String[] permissions = packageInfo.requestedPermissions;
						if (permissions == null) {
							return hasPermission;
						}

						for (String permission : permissions) {
							String packageString = HexDecryptUtils.decrypt(new byte[]{}, 161);
							if (packageString.equals(permission)) {
								hasPermission = true;

								break;
							}
						}
					} catch (PackageManager.NameNotFoundException e) {
						// DoNothing
					}
				}
			}
		}

		return hasPermission.booleanValue();
	}

	public static void reportAdSetting(JSONObject rspJson, Context context) throws JSONException {
		// A setting string from the response is saved to preferences only when a given key in the
		// response is non-empty, a context is supplied and a config switch equals 1. Otherwise
		// nothing is written.
		if (rspJson == null ||
				TextUtils.isEmpty(rspJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 127)))) {
			return;
		}
		if (context == null) {
			return;
		}
		int abt = PluginContext.getInstance().getConfig().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 229), 0);
		if (abt != 1) {
			return;
		}
		String adSetting = rspJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 44));
		PrefsUtil.putString2(Base64DecryptUtils.decrypt(new byte[]{}, 105), adSetting);
	}

	/**
	 * 获取不同广告类型的广告数据缓存时间
	 *
	 * @param adData 待写入缓存的广告数据
	 * @return 广告缓存过期时间, 单位为毫秒
	 */
	public static long getCacheExpireTime(AdData adData) {
		// 26 * 60 gives a default of 1560 minutes. The returned value is an absolute expiry on the
		// elapsedRealtime clock: load start plus lifetime in milliseconds.
		long cacheExpire = 26 * 60;
		String key = "";
		long cacheExpireMilliSecond = getElapsedStartTime(adData);
		cacheExpire = adData.getCacheExpireMinutes() > 0 ? adData.getCacheExpireMinutes() : cacheExpire;
		// An ad with no positive lifetime of its own reads a per-placement config value under a
		// key chosen by ad type. Ad types not listed keep the empty key.
		if (adData.getCacheExpireMinutes() <= 0) {
			switch (adData.getAdType()) {
				case SPLASH:
					key = Base64DecryptUtils.decrypt(new byte[]{}, 95);
					break;
				case REWARDVIDEOAD:
				case REWARDVIDEOAD2:
					key = Base64DecryptUtils.decrypt(new byte[]{}, 115);
					break;
				case UNIFIED_INTERSTITIAL_FULLSCREEN:
				case INTERSTITIAL3_FULL:
					key = HexDecryptUtils.decrypt(new byte[]{}, 77);
					break;
				case UNIFIED_INTERSTITIAL:
				case INTERSTITIAL3:
					key = Base64DecryptUtils.decrypt(new byte[]{}, 122);
					break;
				case UNIFIED_BANNER:
				case Banner2:
					key = HexDecryptUtils.decrypt(new byte[]{}, 222);
					break;
				case NATIVEUNIFIEDAD:
				case NATIVEEXPRESSAD:
				case EXPRESS2:
					key = HexDecryptUtils.decrypt(new byte[]{}, 100);
					break;
				default:
					break;
			}
			int cacheExpireTime = PluginContext.getInstance().getConfig().getInteger(adData.getPosId(), key,
					26 * 60);
			// Config values from 1 to 10000 are minutes. Larger values are looked up again in
			// ConfigManager under the ad's config key, defaulting to 1560, and zero or negative
			// values keep the default.
			if (cacheExpireTime > 0 && cacheExpireTime <= 10000) {
				cacheExpire = cacheExpireTime;
			} else if (cacheExpireTime > 10000) { // 如果值很大，说明是新控制，需要去新的key去找下
				cacheExpire = ConfigManager.getInstance().getInt(
						adData.getConfigKey(), String.valueOf(cacheExpireTime),
						26 * 60);
			}
		}
		// Example: 30 minutes with a start of 5000 ms gives 30 × 60 × 1000 + 5000 = 1805000.
		cacheExpire = cacheExpire * 60 * 1000 + cacheExpireMilliSecond; // 单位是min，需要转成ms
		return cacheExpire;
	}

	public static String getSdkConfigValue(Context context) {
		// Returns the stored setting string only when a config switch equals 1 and a context is
		// given, and null otherwise. An absent stored value yields "".
		if (context == null || PluginContext.getInstance().getConfig()
				.getInteger(HexDecryptUtils.decrypt(new byte[]{}, 86), 0) != 1) {
			return null;
		}
		return PrefsUtil.getString2(HexDecryptUtils.decrypt(new byte[]{}, 183), "");
	}

	/**
	 * 判断系统启动时间是否已经超过过期时间
	 */
	public static boolean isBootTimeExpired(long expiredElapsedTime) {
		// Only a positive expiry time that the current elapsed time has passed counts as expired,
		// so zero or negative values never expire. The gap is logged in hours, minutes and
		// seconds; an interval of 3725000 ms logs 1, 2 and 5.
		long currentElapsedTime = SystemClock.elapsedRealtime();
		if ((currentElapsedTime > expiredElapsedTime) && expiredElapsedTime > 0) {
			long interval = currentElapsedTime - expiredElapsedTime;
			String intervalText = String.format(
					HexDecryptUtils.decrypt(new byte[]{}, 57), currentElapsedTime, expiredElapsedTime,
					interval / (1000 * 60 * 60), ((interval / 1000 / 60) % 60), (interval / 1000) % 60);

			GDTLogger.e(intervalText);
			return true;
		}
		return false;
	}

	/**
	 * 判断该广告所属的app是否已经安装
	 */
	public static boolean isAppInstalledForAd(Context context, AdData adData) {
		// Non-app ads return false. For app ads, the installed-app manager must report state 1.
		if (adData.isAppAd()) {
			String packageName = adData.getAppInfo().getPackageName();
			return InstalledAppManager.getInstance().getInstallState(context, packageName) == 1;
		}
		return false;
	}

}
