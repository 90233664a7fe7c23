/*
 * Shows UC's exit flow and closes the game through callback.onExit only when UC returns status
 * -702. Every other status leaves the game running, and the callback is not called.
 */
package com.torberio.game.proxy;

import android.app.Activity;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

public class XMExiterImpl implements XMExiter {

	@Override
	public void exit(Activity activity,final XMExitCallback callback) {
			UCGameSDK.defaultSDK().exitSDK(activity, new UCCallbackListener<String>()   {
			    @Override
			    public void callback(int statuscode, String data) {          
			        // only -702 (continue exiting) leads to exit
			        if(-703 != statuscode && -702 == statuscode){
			        	callback.onExit();
		            }     
			    }
			 });
	}

}
