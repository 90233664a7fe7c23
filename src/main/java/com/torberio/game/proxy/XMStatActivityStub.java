/*
 * Logs each activity lifecycle callback with the activity's class name and forwards it to the
 * XMStatSDK singleton, so statistics follow every hook that reaches this class. onCreate also
 * records the current screen orientation in the shared static XMUtils.isLandscape flag, which
 * other code reads afterwards. onActivityResult and onNewIntent only write a log line and forward
 * nothing to the SDK.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.torberio.game.proxy.stat.XMStatSDK;

/**
 * 
 * source file name: XMStatActivityStub.java
 * Description: ACTIVITY 统一代理类   生命周期事件转发给统计SDK
 */
public class XMStatActivityStub implements XMActivityStub {

	@Override
	public void applicationInit(Activity activity) {
		// Each hook builds its log message from activity.getClass(), so a null activity throws
		// here before the SDK call is reached.
		Log.i("XM", "CurrentActivity = "+ activity.getClass().getName()+"....applicationInit");
		XMStatSDK.getInstance().applicationInit(activity);
	}

	@Override
	public void onCreate(Activity activity) {
		Log.i("XM", "CurrentActivity = "+ activity.getClass().getName()+"....onCreate");
		// The SDK receives onCreate before the orientation flag below is updated.
		XMStatSDK.getInstance().onCreate(activity);
		Log.i("XMSDK", "doOncreate,orientation="+activity.getResources().getConfiguration().orientation);
		// An orientation other than landscape or portrait, such as ORIENTATION_UNDEFINED, matches
		// neither branch and leaves XMUtils.isLandscape at its previous value.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("XMSDK", "ORIENTATION_LANDSCAPE");
			XMUtils.isLandscape = true;
		} else if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			Log.i("XMSDK", "ORIENTATION_PORTRAIT");
			XMUtils.isLandscape = false;
		}
	}

	@Override
	public void onStop(Activity activity) {
		Log.i("XM", "CurrentActivity = "+ activity.getClass().getName()+"....onStop");
		XMStatSDK.getInstance().onStop(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Log.i("XM", "CurrentActivity = "+ activity.getClass().getName()+"....onResume");
		XMStatSDK.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		Log.i("XM", "CurrentActivity = "+ activity.getClass().getName()+"....onPause");
		XMStatSDK.getInstance().onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i("XM", "CurrentActivity = "+ activity.getClass().getName()+"....onRestart");
		XMStatSDK.getInstance().onRestart(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i("XM", "CurrentActivity = "+ activity.getClass().getName()+"....onDestroy");
		XMStatSDK.getInstance().onDestroy(activity);
	}

	@Override
	public void applicationDestroy(Activity activity) {
		Log.i("XM", "CurrentActivity = "+ activity.getClass().getName()+"....applicationDestroy");
		XMStatSDK.getInstance().applicationDestroy(activity);
	}
	
	@Override
	public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data){
		Log.i("XM", "XMStatActivityStub onActivityResult");
	}
	
	@Override
	public void onNewIntent(Intent intent){
		Log.i("XM", "XMStatActivityStub onNewIntent");
	}
}
