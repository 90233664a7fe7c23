/*
 * Connects activity lifecycle hooks to the UC SDK, each after calling the superclass hook.
 * onCreate initializes the SDK. onResume rebuilds and shows the floating button only while XMUtils
 * holds a logged-in user. onDestroy removes the button. Application teardown logs out before
 * exiting the SDK.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

public class XMActivityStubImpl extends XMStatActivityStub {

	@Override
	public void onCreate(Activity context) {

		super.onCreate(context);
		UCUtil.ucSdkInit(context);
	}

	@Override
	public void onResume(Activity context) {
		super.onResume(context);
		if (XMUtils.getLoginedUser() != null) {
			try {
				Log.i("XM", "Show Float UC");
				UCUtil.ucSdkFloatButton(context);
				// Placed at the same position and with the same flag that ucSdkLogin uses after a
				// successful login.
				UCGameSDK.defaultSDK().showFloatButton(context, 100.0, 50.0,
						true);
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy(Activity context) {
		super.onDestroy(context);
		UCGameSDK.defaultSDK().destoryFloatButton(context);
	}

	@Override
	public void applicationDestroy(Activity context) {
		super.applicationDestroy(context);
		UCUtil.ucSdkLogout();
		Log.i("XM", "Hide Float UC");
		UCUtil.ucSdkExit();
	}

}
