/*
 * SocialManager.login(int, int) posts this task; when it runs, it finds the agent by id and calls
 * onAdError with the stored type and a new LoginWithTypeCallback. When no agent matches, no call
 * is made.
 */
package com.torletor.agent;

import com.lannolin.callback.ActivityCallbacks;

public class LoginWithTypeTask implements Runnable{

	int agentId;
	int  type;

	public LoginWithTypeTask(SocialManager owner, int agentId, int type){ 

		this.agentId = agentId;
		this.type  = type;
	}

	@Override
	public void run(){
		ActivityCallbacks agent = SocialManager.getInstance().getAgent(agentId);
		if(agent != null){
			agent.onAdError(type,new LoginWithTypeCallback(this));
		}
	}
}
