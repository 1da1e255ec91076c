/*
 * SocialManager.updateUserInfo(int, int) posts this task; when it runs, it finds the agent by id
 * and picks a request from the stored type. When no agent matches, it does nothing.
 */
package com.torletor.agent;

import com.lannolin.callback.ActivityCallbacks;

public class UpdateUserInfoTask implements Runnable{

	int agentId;
	int  type;

	public UpdateUserInfoTask(SocialManager owner, int agentId, int type){ 

		this.agentId = agentId;
		this.type = type;

	}

	@Override
	public void run(){
		ActivityCallbacks agent = SocialManager.getInstance().getAgent(agentId);
		if(agent != null){
			// Type 0 requests the config with UpdateUserInfoCallback. Any other value, negatives
			// included, goes to onLoad together with the type and an UpdateUserInfoTimedCallback.
			if(type==0){
				agent.requestConfig(new UpdateUserInfoCallback(this));
			} else {
				agent.onLoad(new UpdateUserInfoTimedCallback(this),type);
			}
		}
	}
}
