package app.sdk.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import androidx.lifecycle.LifecycleObserver;

import com.torletor.agent.SocialManager;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bridge.NativeBridge;
import com.device.DeviceUtils;
import com.invite.InviteSdk;
import com.nativelib.NativeLib;
import com.sdk.ads.AbstractAdSdk;
import com.update.UpdateChecker;

import app.sdk.ads.manager.AdManager;
import app.sdk.core.common.module.ModuleRegistry;
import app.update.callback.ActivityKeys;
import app.sdk.core.common.module.api.InterfaceIsOK;
import app.net.ipcity.KvStore;
import app.net.ipcity.LogUtils;
import app.net.ipcity.Permissions;
import app.net.ipcity.PrefsStore;
import app.config.xml.SplashConfig;
import app.bootstrap.LauncherSdk;
import app.bootstrap.Options;
import app.bootstrap.SdkBootstrap;
import app.idcard.validation.IdCardUtils;
import app.limit.MediaConfig;
import app.limit.PayManager;
import app.limit.SdkManager;
import app.limit.XmlConfig;
import app.sdk.user.AdConfig;
import app.ads.lifecycle.ConfigCallback;

import java.io.BufferedInputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

// Bridges the game SDK to the app: user info, survey and version queries, payment callbacks and SDK setup.
public class GameSdkBridge implements LifecycleObserver, Callback{

	public Context context;
	public boolean isInit;
	private MediaConfig mPayParams;
	public boolean isRedPacketModuleExist = false;

	public interface ResultCallback {
		void onResult(boolean success, String data);
	}


	public void getReportUserData()
	{
		LauncherSdk.getInstance().reportUserInfo();
	}


	public void getSceneName()
	{
		EventMessage eventMessage = new EventMessage(9);
		EventBus.getDefault().post(eventMessage);
	}

	public String getSignature()
	{
		LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 217),
				HexDecryptUtils.decrypt(new byte[]{}, 127));
		try {
			String cmdIndex = NativeBridge.getSignature();
			LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 233),
					Base64DecryptUtils.decrypt(new byte[]{}, 63) + cmdIndex);
			return cmdIndex;
		}
		catch (Exception e)
		{
			LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 174),
					Base64DecryptUtils.decrypt(new byte[]{}, 226) + e.toString());
		}
		return "";
	}

	public String getStrFromBufferInputSteam(BufferedInputStream inputStream)
	{
		if(null == inputStream)
		{
			return "";
		}
		String resultString = "";
		byte[] buffer = new byte[512];
		StringBuilder builder = new StringBuilder();
		int reslt = 0;
		try {
			while ((reslt = inputStream.read(buffer)) > 0) {
				String read = new String(buffer, 0, reslt);
				builder.append(read);
				if(reslt < buffer.length)
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		resultString = builder.toString();
		return resultString;
	}

	public int getSurveyResState()
	{
		InterfaceIsOK surveyObj = ModuleRegistry.surveyObj;
		int state = 3;
		if(null!=surveyObj) {
			state = surveyObj.getState();
		}
		return state;
	}

	public void getSurveyVerForNet()
	{
		InterfaceIsOK surveyObj = ModuleRegistry.surveyObj;
		if(null!=surveyObj) {
			surveyObj.fetchVersion();
		}
	}

	public void getSurveyWinConfig()
	{
		InterfaceIsOK surveyObj = ModuleRegistry.surveyObj;
		if(null!=surveyObj) {
			surveyObj.loadWinConfig();
		}
	}

	public String getTasksActvitys()
	{
		return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 153), "");
	}

	public String getUnshippedOrderList()
	{
		String json = PayManager.getInstance().getUnshippedOrderList();
		return json;
	}

	public void getUnshippedOrderListInThread()
	{
		PayManager.getInstance().getUnshippedOrderListInThread();
	}

	public String getUpdateInfo()
	{
		return UpdateChecker.getUpdateInfo();
	}


	public void getUserInfo(final int systype,final ResultCallback callback)
	{
		if(SplashConfig.getInstance().isDebugMode())
		{
			//Debug directly calls the callback.
			String rrParams = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 47), "");
			boolean reslt = true;
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put(HexDecryptUtils.decrypt(new byte[]{}, 48), rrParams);
			if(null != callback) {
				callback.onResult(reslt, new JSONObject(params).toString());
			}
		}
		else
		{
			SocialManager.getInstance().updateUserInfo(systype, new ConfigCallback()
			{
				@Override
				public void onConfig(AdConfig config)
				{
					if(null != callback)
					{
						if(null == config)
						{
							callback.onResult(false, "");
						}
						else
						{
							config.fillParams(new HashMap<>());
							throw null;
						}
					}
				}
			});
		}
	}

	public void getUserSysInfo(String uercode)
	{
		if(isRedPacketModuleExist) {
			ModuleRegistry.redPacketModule.sendSysInfo(uercode);
		}
	}


	public String getUuid()
	{
		return DeviceUtils.getOrCreateUuid();
	}

	public void getVerForNet()
	{
		ActivityKeys package_inst = ModuleRegistry.package_inst;
		if(null!=package_inst) {
			package_inst.fetchVersion();
		}
	}

	/**
	 * Get version information.
	 */
	public String getVerName()
	{
		return DeviceUtils.getAppVersionName();
	}

	/**
	 * Read the number of videos the user can watch.
	 */
	public int getVideoLimitOpenNum()
	{
		int limitNum = NativeLib.getVideoLimitOpenNum();
		return limitNum;
	}

	public void getWeChatInfo(int coupon)
	{
		if(isRedPacketModuleExist) {
			ModuleRegistry.redPacketModule.requestWeChatInfo(coupon);
		}
	}

	public String getWifiSSID()
	{
		return DeviceUtils.getWifiSsid();
	}

	public String getXyxConfigString()
	{
		return AdActivityCallback.getInstance().getConfig();
	}

	public boolean grantedPermission(String permission)
	{
		boolean grantPerssion = Permissions.hasPermission(context,permission);
		return grantPerssion;
	}

	/**
	 * Manually dismiss the version update form.
	 */
	public void hideUpdateWin()
	{
		UpdateChecker.hideUpdateWindow();
	}

	/**
	 * Verify the identity card number.
	 */
	public boolean identityCardVerification(String identityCard)
	{
		boolean bResult = false;
		if(IdCardUtils.validate(identityCard).equals(HexDecryptUtils.decrypt(new byte[]{}, 15)))
		{
			bResult = true;
		}
		return bResult;
	}

	public void init() {
		if(!isInit) {
			isInit = true;

			boolean vvvv;
			try {
				if (context.getApplicationInfo() != null) {
					vvvv = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
				}
				else{
					vvvv = false;
				}
			}catch (Exception e)
			{
				vvvv = true;
			}

			LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 15),
					HexDecryptUtils.decrypt(new byte[]{}, 162));
			DeviceUtils.getCarrierInfo();
			setIntegralCallBack();
			setAdCallback();
			setJniCallBack();
			setSurveyCallBack();
			setSurveyProductCallBack();

			Options.Builder builder = new Options.Builder();
			builder.disableMetrics();
			LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 103),
					HexDecryptUtils.decrypt(new byte[]{}, 21) + vvvv);
			builder.setLogEnabled(vvvv);
			builder.disableRetry();
			Options options = builder.build();
			SdkBootstrap.startSdk(context, options);

			initPay();
			NativeLib.setReady(true);
			LauncherSdk.getInstance().start();
			initAppLaunch(context);
			initOppoPush(context);
			startSplash();
			initQbSdk(context);
			initNotice();
		}
	}


	public void initContext(Context context) {
		this.context = context;
	}

	public void initGameConfig(int configIndex)
	{
		LauncherSdk.getInstance().setGameConfig(configIndex);
	}


	public void initPay()
	{
		PayManager.getInstance().setGameExitCallback(new Runnable()
		{
			@Override
			public void run()
			{
				applicationExit();
			}
		});

		/**
		 * Reports each pay result and posts it as an event.
		 */
		PayManager.getInstance().setPayResultCallback(new SdkManager.OrderListener()
		{
			@Override
			public void onPayResult(MediaConfig mediaConfig)
			{
				int cPux        = mediaConfig.getCount();
				String summary  = mediaConfig.getSummary();
				String label    = mediaConfig.getLabel();
				mPayParams = mediaConfig;
				int state   = mediaConfig.getState();
				switch (state)
				{
					case 0:
						reportPayResult(label,mediaConfig.getIndex(),1,0);
						EventBus.getDefault().post(new EventMessage(11,
								HexDecryptUtils.decrypt(new byte[]{}, 163), cPux, summary, label));
						break;
					case 1:
						reportPayResult(label,mediaConfig.getIndex(),2,0);
						EventBus.getDefault().post(new EventMessage(11,
								HexDecryptUtils.decrypt(new byte[]{}, 28), cPux, summary, label));
						break;
					case 2:
						reportPayResult(label,mediaConfig.getIndex(),3,0);
						EventBus.getDefault().post(new EventMessage(11,
								Base64DecryptUtils.decrypt(new byte[]{}, 240), cPux, summary, label));
						break;
				}
			}

			@Override
			public void onPayError(AbstractAdSdk outType)
			{

			}
		});

		/**
		 * Order callback; an order already in the stored list is passed to TJChargeResult instead of being posted.
		 */
		SdkManager.getSdk().setOrderCallback(new SdkManager.OrderCallback()
		{
			@Override
			public void onOrder(MediaConfig mediaConfig)
			{
				int cPux        = mediaConfig.getCount();
				String summary  = mediaConfig.getSummary();
				String label    = mediaConfig.getLabel();
				mPayParams = mediaConfig;
				int state   = mediaConfig.getState();
				switch (state)
				{
					case 0:
						reportPayResult(label, mediaConfig.getIndex(),1,1);
						String jmeter = KvStore.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 255),
								HexDecryptUtils.decrypt(new byte[]{}, 228), "");
						LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 83),
								HexDecryptUtils.decrypt(new byte[]{}, 101) + jmeter
								+ Base64DecryptUtils.decrypt(new byte[]{}, 98) + label);
						if (jmeter.contains(label)) {
							LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 224),
									HexDecryptUtils.decrypt(new byte[]{}, 56));
							TJChargeResult(label);
						} else {
							EventBus.getDefault().post(new EventMessage(11,
									HexDecryptUtils.decrypt(new byte[]{}, 240), cPux, summary, label));
						}
						break;
					case 1:
						reportPayResult(label, mediaConfig.getIndex(),2,1);
						EventBus.getDefault().post(new EventMessage(11,
								HexDecryptUtils.decrypt(new byte[]{}, 44), cPux, summary, label));
						break;
					case 2:
						reportPayResult(label,mediaConfig.getIndex(),3,1);
						EventBus.getDefault().post(new EventMessage(11,
								Base64DecryptUtils.decrypt(new byte[]{}, 141), cPux, summary, label));
						break;
				}
			}
		});

		/**
		 * Add a callback for unshipped orders.
		 */
		PayManager.getInstance().setUnshippedCallback(new PayManager.UnshippedCallback()
		{
			@Override
			public void onOrderListResult(int errorcode, String payParam)
			{
				EventBus.getDefault().post(new EventMessage(26, ""+errorcode, payParam));
			}
		});
	}

	public void initQbSdk(Context context)
	{
		if(null!=ModuleRegistry.qbConfig)
		{
			ModuleRegistry.qbConfig.init(context);
		}
	}

	public void inviteADReport(int typeId)
	{
		InviteSdk.reportAd(typeId);
	}

	public void inviteBindWX(String psid,String code,String avaUrl,String nickname)
	{
		InviteSdk.bindWx(psid, code, avaUrl, nickname);
	}

	public void inviteGetRankInfo()
	{
		InviteSdk.getRankInfo();
	}

	public void inviteLogin()
	{
		InviteSdk.login();
	}

	public void invitePassReport(int typeId)
	{
		InviteSdk.reportPass(typeId);
	}
	public void inviteShare()
	{
		InviteSdk.share();
	}

	public void inviteVisit()
	{
		InviteSdk.visit();
	}

	public void inviteWithDraw(int musicId,float froatVal)
	{
		InviteSdk.withDraw(musicId, froatVal);
	}

	/**
	 * Whether it can be displayed under the level.
	 */
	public boolean isAdBeOpenInLevel(String size, int level)
	{
		boolean isOpen = NativeLib.isAdOpenable(size, level);
		return isOpen;
	}

	public boolean isAdReady(String posId)
	{
		boolean bReady = false;
		if(posId.equals(HexDecryptUtils.decrypt(new byte[]{}, 189)))
		{
			bReady = true;
		}
		else
		{
			bReady = AdManager.sharedInstance().canShowAd(posId);
		}
		return bReady;
	}

	/**
	 * Is this advertising type available?
	 */
	public boolean isAdTypeExist(String adType)
	{
		boolean isOpen = NativeLib.isAdTypeSupported(adType);
		return isOpen;
	}

	/**
	 * Whether the default fee info has a billing point with the given code.
	 */
	public boolean isBillingPointExist(String callingPoint)
	{
		int intType = -1;
		boolean bResult = false;
		try {
			intType = Integer.valueOf(callingPoint);
		}
		catch (Exception e)
		{
			return bResult;
		}
		XmlConfig payParams = PayManager.getInstance().getDefaultFeeInfo();
		if(null!=payParams) {
			if (null != payParams.findByCode(Integer.parseInt(callingPoint))) {
				bResult = true;
			}
		}
		else {
			bResult = false;
		}
		return bResult;
	}

}
