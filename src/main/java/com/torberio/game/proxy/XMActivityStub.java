/*
 * Lists the activity and application lifecycle hooks that XinMeiGameProxyImpl passes one to one to
 * the channel's implementation. Each hook takes the activity concerned, except onNewIntent, which
 * receives only the intent.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Intent;

/**
 * The lifecycle callbacks a game's activities hand on to the channel.
 */
public interface XMActivityStub {
	public void applicationInit(Activity activity);

	public void onCreate(Activity activity);

	public void onStop(Activity activity);

	public void onResume(Activity activity);

	public void onPause(Activity activity);

	public void onRestart(Activity activity);

	public void onDestroy(Activity activity);

	public void applicationDestroy(Activity activity);

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public void onNewIntent(Intent intent);
}
