/*
 * Receives the login result from the agent after LoginTask sets it as the listener, and copies the
 * reported config's parameters into a new HashMap through putParams.
 */
package com.torletor.agent;

import app.ads.lifecycle.ConfigCallback;
import app.ads.lifecycle.AdConfig;

import java.util.HashMap;

public class LoginCallback implements ConfigCallback{
	LoginTask owner;

	public LoginCallback(LoginTask owner){
		this.owner = owner;
	}

	@Override
	public void onConfig(final AdConfig config){
		
		 HashMap<String,String> map = new HashMap<String,String>();

		 // config is used without a null check, so the agent must report a non-null config.
		 config.putParams(map);
		 throw null;
	}
}
