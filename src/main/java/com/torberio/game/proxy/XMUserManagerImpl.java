/*
 * Login registers this manager as the XMUtils user listener and stores customParams, then starts
 * the UC SDK login. Logout notifies the user listener first, then calls UC logout.
 */
package com.torberio.game.proxy;

import android.app.Activity;

public class XMUserManagerImpl extends BaseXMUserManager{

	@Override
	protected void doLogin(Activity activity, String channelName,
			Object customParams) {
		XMUtils.setXMUserListener(this);
		XMUtils.setCustomParams(customParams);
		UCUtil.ucSdkLogin(activity);
	}

	@Override
	public void logout(Activity activity, String channelName,
			Object customParams) {
		getUserListener().onLogout(customParams);
		UCUtil.ucSdkLogout();
	}

}
