/*
 * SocialManager.login(int) posts this task; when it runs, it looks up the agent by id on the
 * manager singleton and sets a new LoginCallback as that agent's listener. When no agent matches,
 * it does nothing.
 */
package com.torletor.agent;

import com.lannolin.callback.ActivityCallbacks;

public class LoginTask implements Runnable{

	int agentId;

	public LoginTask(SocialManager owner, int agentId){ 
		this.agentId = agentId;
	}

	@Override
	public void run(){
		ActivityCallbacks agent = SocialManager.getInstance().getAgent(agentId);
		if(agent != null){
			agent.setListener(new LoginCallback(this));
		}
	}
}
