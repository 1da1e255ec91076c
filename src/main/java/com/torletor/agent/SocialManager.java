/*
 * Loads agent classes named in XML assets, keeps each agent that signals it has finished
 * initialising, and routes activity lifecycle events and social requests (login, share, invite,
 * user info) to those agents. init runs once, triggered from activityOnCreate: loadPluginConfig
 * fills the static pluginList, loadAgent instantiates each named class and adds it to agents from
 * the agent's completion runnable, and a further asset can then change defaultAgentType. Agents
 * are found by the integer their getType returns. Several requests are posted through
 * NativeWrapView.post2 rather than run on the caller's thread. An app id set through setWxAppid
 * reaches callbacks registered either before or after it is set.
 */
package com.torletor.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.lannolin.callback.ActivityCallbacks;

import iI1II1ii.iiI1Iii1.iIiIiI11.iIiIiI11.ii1iIIi.TextHelper;
import app.bootstrap.LauncherSdk;
import app.net.ipcity.AssetLoader;
import app.net.ipcity.LogUtils;
import app.net.ipcity.NativeWrapView;
import app.ads.lifecycle.StringCallback;
import app.ads.lifecycle.ConfigCallback;
import app.ads.lifecycle.AdConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SocialManager {

	/**
	 * Agents are added only from the initWith completion runnable in loadAgent, so an agent that
	 * never calls that runnable never receives events or requests. Lookups scan the list in
	 * insertion order.
	 */
	private List<ActivityCallbacks> agents = new ArrayList<>();
	/**
	 * Created lazily by getInstance; the tasks in this package reach the manager through this
	 * field rather than through the reference they are constructed with.
	 */
	private static SocialManager instance = null;
	/**
	 * Guards init, so plugin loading and parsing of the default type happen at most once per
	 * instance.
	 */
	private boolean inited = false;

	/**
	 * volatile, so a value stored by setWxAppid is visible to registerWxConfigCallback on another
	 * thread. While it is null or empty, new callbacks are queued instead of being answered.
	 */
	private volatile String wxAppId;

	/**
	 * The type that getDefaultAgent looks up. It is 0 until init runs, then 1 unless the asset
	 * overrides it with 2, 3 or 4.
	 */
	private int defaultAgentType = 0;

	/**
	 * Created on the first registerWxConfigCallback. It holds callbacks waiting for the app id and
	 * is emptied as dispatchWxAppId delivers to them.
	 */
	private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;

	/**
	 * Static, so every instance shares it. loadPluginConfig clears and refills it with class
	 * names, which init then hands to loadAgent one by one.
	 */
	private static final List<String> pluginList = new ArrayList<String>() {

	};

	/**
	 * activityOnCreate calls this for every activity; after the first call it only takes the lock
	 * and returns.
	 */
	public void init(){
		synchronized (this) {
			if(!inited){

				// The flag is set before any loading, so a failure during loading does not cause a
				// retry when the next activity is created.
				inited = true;

				loadPluginConfig(LauncherSdk.getInstance().getContext());

				for(String p : pluginList){
					loadAgent(p);
				}

				// This is set before the asset is read, so a missing or unparsable file leaves
				// type 1; the empty catch below swallows every failure.
				defaultAgentType = 1;

				// the default agent type may be overridden by a configuration file in the assets
				try {

					InputStream is = LauncherSdk.getInstance().getContext().getAssets().open(HexDecryptUtils.decrypt(new byte[]{}, 9));
		            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 
		            DocumentBuilder db = null; 
					db = dbf.newDocumentBuilder();
					Document dt = db.parse(is);
		            Element element = dt.getDocumentElement();
		            
		            if (element != null) {
		                NodeList typeNodeList = element.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 22));
		                // Only the first matching element counts. If there is none, item(0)
		                // returns null and the value stays 1.
		                Element typeElem = (Element)typeNodeList.item(0);
						if(typeElem!=null){
		                	String type = typeElem.getTextContent();
			                // Matching ignores case. Text that matches none of the four names
			                // leaves the value at 1.
			                if(type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 57))){
								defaultAgentType = 1;
			                }else if(type.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 59))){
								defaultAgentType = 2;
			                }else if(type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 59))){
								defaultAgentType = 3;
			                }else if(type.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 63))){
								defaultAgentType = 4;
			                }	
						}	
		            } 
		        }catch(Exception e){} 

			}
		}
	}
	
	// collects the agent class names listed in the plugin configuration files
	private void loadPluginConfig(Context context){

		LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 145));
		// Without a context the method returns before clear is reached, so pluginList keeps its
		// previous names.
		if(context == null){
			return;
		}

		pluginList.clear();

		try{

			// TextHelper transforms the configured name, and AssetLoader then loads the matching
			// resources as strings, each of which is parsed below as a separate XML document.
			String fileNameStr = TextHelper.sharedInstance().process(HexDecryptUtils.decrypt(new byte[]{}, 54));
			LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 156)+fileNameStr);

			List<String> list = AssetLoader.loadResources(context, fileNameStr);

			LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 77)+list);

		
			// A null or empty list leaves pluginList empty, so init loads no agents.
			if(list!=null && list.size()!=0){
				for(String item : list){
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					// getBytes uses the platform default charset to turn the string back into
					// bytes for the parser.
					ByteArrayInputStream inputStream = new ByteArrayInputStream(item.getBytes());
					Document docment = builder.parse(inputStream);
					Element element = docment.getDocumentElement();
					if (element != null) {
						LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 229));
						NodeList nodeList = element.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 180));
						// Each document adds at most one class name, taken from the first matching
						// element; documents without such an element add nothing.
						Element elem = (Element)nodeList.item(0);
						if(elem!=null){
							pluginList.add(elem.getTextContent());
							LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 210)+elem.getTextContent());
						}

					}
				}
			}
		} catch(IOException e){
			// A failure in any document ends the loop, so names collected before it stay in
			// pluginList and later documents are not read.
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally{
			// This is logged whether parsing succeeded or failed.
			LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 124));
		}
	}

	private void loadAgent(String agentName){ 

		LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 49) + agentName);

		if(agentName == null){
			return;
		}

		Class<ActivityCallbacks> agentClazz = ActivityCallbacks.class;

		ClassLoader loader1 = getClass().getClassLoader();

		// Any exception from loading the class, constructing it or calling initWith is swallowed,
		// and that agent is simply absent.
		try {

			// The class is resolved through the manager's own class loader, so it must be on that
			// loader's path.
			Class<?> clazz = loader1.loadClass(agentName);

			// Classes that do not implement ActivityCallbacks are skipped without a message.
			// newInstance needs an accessible no-argument constructor.
			if(agentClazz.isAssignableFrom(clazz)){

				ActivityCallbacks mTemp = (ActivityCallbacks) clazz.newInstance();

				LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 97));
				final String agentClazzText = agentName;
				final ActivityCallbacks agent = mTemp;
				// the agent is only registered once its initialisation has finished
				mTemp.initWith(LauncherSdk.getInstance().getContext(),new Runnable(){

					public void run(){
						String text = HexDecryptUtils.decrypt(new byte[]{}, 182) + agentClazzText;
						LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 215), text);
						// This runs whenever the agent invokes the runnable. If that happens after
						// activityOnCreate has finished its loop, the agent misses
						// onActivityAttach for that activity.
						agents.add(agent);
					}
				});

			}
		}catch (Exception e) {

		} 

	}

	/**
	 * Creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static SocialManager getInstance(){

		if (instance == null) {
			instance = new SocialManager();
		}
		
		return instance;

	}

	/**
	 * Each lifecycle method below forwards the event to every registered agent in registration
	 * order, on the calling thread.
	 */
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data){

		for(ActivityCallbacks a : agents){
			a.onActivityResult(activity, requestCode, resultCode, data);
		}

	}

	public void activityOnConfigurationChanged(Activity activity, Configuration newConfig){

		for(ActivityCallbacks a : agents){
			a.onConfigurationChanged(activity, newConfig);
		}

	}

	public void activityOnCreate(Activity activity){

		// init runs before the attach loop, so agents whose initWith completes synchronously are
		// already listed and receive onActivityAttach.
		init();

		for(ActivityCallbacks a : agents){
			a.onActivityAttach(activity);
		}

	}

	public void activityOnDestroy(Activity activity){

		for(ActivityCallbacks a : agents){
			a.onDestroy(activity);
		}

	}

	public void activityOnNewIntent(Activity activity, Intent intent){

		for(ActivityCallbacks a : agents){
			a.onNewIntent(activity, intent);
		}

	}

	public void activityOnPause(Activity activity){

		for(ActivityCallbacks a : agents){
			a.onPause(activity);
		}

	}

	public void activityOnRestart(Activity activity){

		for(ActivityCallbacks a : agents){
			a.onRestart(activity);
		}

	}

	public void activityOnResume(Activity activity){

		for(ActivityCallbacks a : agents){
			a.onResume(activity);
		}

	}

	public void activityOnSaveInstanceState(Activity activity, Bundle outState){

		for(ActivityCallbacks a : agents){
			a.onCreate(activity, outState);
		}

	}

	public void activityOnStop(Activity activity){

		for(ActivityCallbacks a : agents){
			a.onStop(activity);
		}

	}

	public void activityonStart(Activity activity){

		for(ActivityCallbacks a : agents){
			a.onStart(activity);
		}

	}

	public void askPeopleForSomething(int requestCode, String[] permissions, String desc, String tag, int agentType){

		// When no agent has this type, nothing happens and the caller receives no reply.
		ActivityCallbacks agent = getInstance().getAgent(agentType);

		if(agent != null){
			agent.onRequestPermissions(requestCode, permissions, desc, tag, new ConfigCallback(){
				public void onConfig(final AdConfig config){
						
						 HashMap<String,String> map = new HashMap<String,String>();

						 config.putParams(map);
						 throw null;
					}
			});
		}

	}

	/**
	 * Returns the first agent whose getType equals the argument, or null. If two agents report the
	 * same type, the one registered first wins.
	 */
	public ActivityCallbacks getAgent(int agentType){
		for(ActivityCallbacks a : agents){
			if(a.getType() == agentType){
				return a;
			}
		}
		return null;
	}

	public ActivityCallbacks getDefaultAgent(){
		// Before init has run, this looks up type 0.
		return getAgent(defaultAgentType);
	}

	/**
	 * Returns a fresh map that putParams fills from the agent's getInfo result. It returns null
	 * when no agent matches or the agent has no info; getUserInfo below does the same with
	 * getConfig.
	 */
	public HashMap<String,String> getLoginResult(int agentType){

		ActivityCallbacks agent = getInstance().getAgent(agentType);

		if(agent!= null){

			AdConfig config = agent.getInfo();

			if(config != null){
				HashMap<String,String> map = new HashMap<String,String>();

				config.putParams(map);
				return map;
			}

		} 

		return null;

	}

	public HashMap<String,String> getUserInfo(int agentType){

		ActivityCallbacks agent = getInstance().getAgent(agentType);

		if(agent != null){
			AdConfig config = agent.getConfig();
			if(config != null){
				HashMap<String,String> map = new HashMap<String,String>();

				config.putParams(map);
				return map;
			}
		} 

		return null;

	}

	public void invite(final HashMap<String,String> params){

		NativeWrapView.post2(new Runnable(){
			
			@Override
			public void run(){

				// The map must hold a value under the checked key. The agent type comes from a
				// second lookup and must parse as an integer, otherwise parseInt throws inside the
				// posted task.
				if(params != null && params.get(HexDecryptUtils.decrypt(new byte[]{}, 165)) != null){

					ActivityCallbacks agent = getInstance().getAgent(Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[]{}, 43))));

					if(agent != null){
						agent.loadWithParams(params, new ConfigCallback(){
							// Whatever the agent reports back is ignored.
							public void onConfig(final AdConfig config){
							}
						});
					}

				}
			
			}
		});

	}

	/**
	 * Does the same lookup as invite but runs directly. It returns the agent's getSupported value,
	 * or false when the key is missing or no agent matches.
	 */
	public Boolean inviteEnable(HashMap<String,String> params){

		if(params != null && params.get(HexDecryptUtils.decrypt(new byte[]{}, 88)) != null){

			ActivityCallbacks agent = getInstance().getAgent(Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[]{}, 20))));

			if(agent != null){
				return agent.getSupported();
			}
		}

		return false;

	}

	/**
	 * isInited, isLogined and isSupportSocialAgent map to isInitialized, isReady and isLoaded
	 * respectively, and all three return false when no agent has the type.
	 */
	public boolean isInited(int agentType){

		ActivityCallbacks agent = getInstance().getAgent(agentType);

		if(agent != null){
			return agent.isInitialized();
		}

		return false;

	}

	public boolean isLogined(int agentType){

		ActivityCallbacks agent = getInstance().getAgent(agentType);

		if(agent != null){
			return agent.isReady();
		}

		return false;

	}

	public boolean isSupportSocialAgent(int agentType){

		ActivityCallbacks agent = getInstance().getAgent(agentType);

		if(agent != null){
			return agent.isLoaded();
		}

		return false;

	}

	public void launchMiniProgram(int agentType, String appId, String path){

		ActivityCallbacks agent = getInstance().getAgent(agentType);

		if(agent != null){
			// Hands appId and path to the agent's onEventFired; when there is no agent, nothing
			// happens.
			agent.onEventFired(appId,path);
		}

	}

	public void launchPage(int agentType, String path, String url){

		// Only type 3 is handled; any other type returns without doing anything.
		if(agentType == 3){

			// opens the installed app, otherwise falls back to the url
			try{
				// getPackageInfo throws when the package is not installed, which sends control to
				// the catch. The first startActivity therefore runs only when the package is
				// present, and if it throws, the fallback runs as well.
				LauncherSdk.getInstance().getContext().getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 145), 0);
				LauncherSdk.getInstance().getContext().startActivity(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 81), Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 237) + path)));
			} catch (Exception e){	
				// An exception from this fallback call propagates to the caller.
				LauncherSdk.getInstance().getContext().startActivity(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 210), Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 46) + url)));
			}

		}

	}

	public void login(final int agentId){

		// The three login overloads all post their work. This one uses LoginTask, the next one
		// passes its second argument to LoginWithTypeTask as the type, and the third sets the
		// caller's callback as the listener.
		NativeWrapView.post2(new LoginTask(this,agentId));

	}

	public void login(final int agentId, final int time){

		NativeWrapView.post2(new LoginWithTypeTask(this,agentId,time));

	}

	public void login(final int agentId, final ConfigCallback callback){

		NativeWrapView.post2(new Runnable(){
			
			@Override
			public void run(){
				
				ActivityCallbacks agent = getInstance().getAgent(agentId);
				
				if(agent != null){
					agent.setListener(callback);
				} else{
					// Without an agent the caller's callback is still answered, with null, so it
					// must accept a null config.
					callback.onConfig(null);
				}
			
			}
		});

	}

	public void logout(final int agentId){

		NativeWrapView.post2(new Runnable(){
			
			@Override
			public void run(){
				
				ActivityCallbacks agent = getInstance().getAgent(agentId);
				
				if(agent != null){
					// Posted; clears the matching agent, and does nothing when no agent matches.
					agent.clear();
				}
			
			}
		});

	}

	public void openApplication(final int agentId){

		NativeWrapView.post2(new Runnable(){
			
			@Override
			public void run(){
				
				ActivityCallbacks agent = getInstance().getAgent(agentId);
				
				if(agent != null){
					// Posted; calls beginState on the matching agent, and does nothing when no
					// agent matches.
					agent.beginState();
				}
			
			}
		});	

	}

	public void openWxCustomer(final String contact, final String msg, final ConfigCallback callback){

		NativeWrapView.post2(new Runnable(){
			
			@Override
			public void run(){

				// Always uses agent type 1, never defaultAgentType.
				ActivityCallbacks agent = getInstance().getAgent(1);

				if(agent != null){
					agent.loadWithKey(contact, msg,callback);
				} else{
					callback.onConfig(null);
				}
			
			}
		});	

	}

	public void registerWxConfigCallback(StringCallback callback){

		// The list is created even when the callback turns out to be null.
		if(wxConfigCallbacks == null){
			wxConfigCallbacks = new CopyOnWriteArrayList<>();
		}

		if(callback == null){
			return;
		}

		// When the id is already known, the callback is answered at once on the calling thread and
		// is not stored.
		if(!TextUtils.isEmpty(wxAppId)){
			callback.onResult(wxAppId);
			return;
		}

		wxConfigCallbacks.add(callback);

	}

	public void setUserInfo(final int agentType, final HashMap<String,String> params){

		// Runs directly rather than being posted, and forwards the map to onReportParams.
		ActivityCallbacks agent = getInstance().getAgent(agentType);

		if(agent != null){
			agent.onReportParams(params);
		}

	}

	public void setWxAppid(String appId){

		// Stores the id and then delivers it to every waiting callback; a null or empty id is
		// delivered as well.
		wxAppId = appId;

		dispatchWxAppId();

	}

	public void share(final HashMap<String,String> params){

		NativeWrapView.post2(new Runnable(){
			
			@Override
			public void run(){

				// Uses the same key check and integer parse as invite. The callback logs the
				// result config's name when the agent returns a config.
				if(params != null && params.get(HexDecryptUtils.decrypt(new byte[]{}, 55)) != null){

					ActivityCallbacks agent = getInstance().getAgent(Integer.parseInt(params.get(HexDecryptUtils.decrypt(new byte[]{}, 67))));

					if(agent != null){
						agent.loadInternal(params, new ConfigCallback(){
							public void onConfig(final AdConfig config){
								if(config != null){
									String key = config.getName();
									Log.i(HexDecryptUtils.decrypt(new byte[]{}, 31),key);
								}
							}
						});
					}

				}
			
			}
		});

	}

	public void updateUserInfo(final int agentId, final int type){

		// UpdateUserInfoTask chooses the request when it runs: type 0 calls requestConfig, and any
		// other type calls onLoad.
		NativeWrapView.post2(new UpdateUserInfoTask(this,agentId,type));

	}

	public void updateUserInfo(final int agentId, final ConfigCallback callback){

		NativeWrapView.post2(new Runnable(){
			
			@Override
			public void run(){

				ActivityCallbacks agent = getInstance().getAgent(agentId);

				if(agent != null){
					agent.requestConfig(callback);
				}else{
					// As with login, a missing agent answers the callback with null.
					callback.onConfig(null);
				}

			}
		});

	}

	// hands the app id to every waiting callback and unregisters it
	private void dispatchWxAppId(){

		// Removing inside the loop is allowed because a CopyOnWriteArrayList iterator walks a
		// snapshot; each waiting callback is called once and then removed.
		synchronized(SocialManager.class){
			if(wxConfigCallbacks != null && wxConfigCallbacks.size() != 0){
				for(StringCallback c : wxConfigCallbacks){
					c.onResult(wxAppId);
					wxConfigCallbacks.remove(c);
				}
			} else{
				// When no callback is waiting, the id is only stored and a message is logged.
				LogUtils.logDebugTagged(HexDecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 75));
			}
		}

	}

}
