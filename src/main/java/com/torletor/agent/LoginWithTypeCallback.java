/*
 * Receives the agent's reply after LoginWithTypeTask passes it to onAdError, and copies the
 * reported config's parameters into a new HashMap through putParams, without checking config for
 * null.
 */
package com.torletor.agent;

import app.ads.lifecycle.ConfigCallback;
import app.ads.lifecycle.AdConfig;

import java.util.HashMap;

public class LoginWithTypeCallback implements ConfigCallback{

	LoginWithTypeTask owner;

	public LoginWithTypeCallback(LoginWithTypeTask owner){
		this.owner = owner;
	}


	@Override
	public void onConfig(final AdConfig config){
		
		 HashMap<String,String> map = new HashMap<String,String>();

		 config.putParams(map);
		 throw null;
	}
}
