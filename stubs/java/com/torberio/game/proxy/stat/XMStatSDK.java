/*
 * Stand-in for the statistics SDK: it logs each lifecycle event and the activity's class under the
 * tag XMStat.
 */
package com.torberio.game.proxy.stat;

import android.app.Activity;
import android.util.Log;

public class XMStatSDK {

	private static final XMStatSDK INSTANCE = new XMStatSDK();

	public static XMStatSDK getInstance() {
		return INSTANCE;
	}

	private void log(String event, Activity activity) {
		Log.i("XMStat", event + " " + activity.getClass().getName());
	}

	public void applicationInit(Activity activity) {
		log("applicationInit", activity);
	}

	public void onCreate(Activity activity) {
		log("onCreate", activity);
	}

	public void onResume(Activity activity) {
		log("onResume", activity);
	}

	public void onPause(Activity activity) {
		log("onPause", activity);
	}

	public void onStop(Activity activity) {
		log("onStop", activity);
	}

	public void onRestart(Activity activity) {
		log("onRestart", activity);
	}

	public void onDestroy(Activity activity) {
		log("onDestroy", activity);
	}

	public void applicationDestroy(Activity activity) {
		log("applicationDestroy", activity);
	}
}
