package com.torberio.game.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class LifecycleTest extends GameFixture {

	@Test
	@Config(qualifiers = "land")
	public void lifecycleInitialisesUcAndShowsTheFloatButtonOnlyAfterLogin() {
		// Set to the opposite of the configured orientation so the assertion below proves that
		// onCreate wrote the flag.
		XMUtils.isLandscape = false;
		proxy.applicationInit(activity);
		proxy.onCreate(activity);
		String uc = log("UCGameSDK");
		assertTrue(uc, uc.contains("initSDK gameId=119474,cpId=20087,serverId=2364"));
		assertTrue(uc, uc.contains("setOrientation LANDSCAPE"));
		assertTrue(uc, uc.contains("setLoginUISwitch USE_STANDARD"));
		assertTrue(XMUtils.isLandscape);

		proxy.onResume(activity);
		// No user is logged in yet, so onResume must not create or show the float button.
		assertFalse(log("UCGameSDK").contains("FloatButton"));

		login(activity, game);
		proxy.onPause(activity);
		proxy.onStop(activity);
		proxy.onRestart(activity);
		proxy.onResume(activity);
		proxy.onActivityResult(activity, 1, Activity.RESULT_OK, null);
		proxy.onNewIntent(new Intent());
		proxy.onDestroy(activity);
		proxy.applicationDestroy(activity);
		uc = log("UCGameSDK");
		// The two log lines must be adjacent: the last UC call before destoryFloatButton showed
		// the button, and the button was created and visible at that point.
		assertTrue(uc, uc.contains("shown=true\ndestoryFloatButton created=true,shown=true"));
		// Teardown must end with a UC logout followed by exitSDK.
		assertTrue(uc, uc.endsWith("logout -> 0\nexitSDK\n"));
		assertNull(XMUtils.getLoginedUser());
		String stat = log("XMStat");
		for (String event : new String[] { "applicationInit", "onCreate", "onResume", "onPause", "onStop",
				"onRestart", "onDestroy", "applicationDestroy" }) {
			assertTrue(stat, stat.contains(event + " " + activity.getClass().getName()));
		}
	}

	@Test
	@Config(qualifiers = "port")
	public void portraitActivityClearsTheLandscapeFlag() {
		XMUtils.isLandscape = true;
		proxy.onCreate(activity);
		assertFalse(XMUtils.isLandscape);
	}

	@Test
	public void roleDataReachesUcAndIncompleteExtDataSubmitsNothing() throws Exception {
		proxy.setExtData(activity, "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"9\",\"zoneId\":\"7\",\"zoneName\":\"Seven\"}");
		proxy.setXMRoleData(activity, "2364", "r2", "Mage", "12", "3");
		proxy.setExtData(activity, "{\"roleId\":\"r3\",\"roleName\":\"Rogue\",\"roleLevel\":\"1\",\"zoneId\":\"7\"}");
		StringBuilder submitted = new StringBuilder();
		for (String line : log("UCGameSDK").split("\n")) {
			if (line.startsWith("submitExtendData loginGameRole ")) {
				// Skips the 31-character prefix "submitExtendData loginGameRole " so that only the
				// JSON remains.
				JSONObject json = new JSONObject(line.substring(31));
				for (String key : new String[] { "roleId", "roleName", "roleLevel", "zoneId", "zoneName" }) {
					submitted.append(json.getString(key)).append(',');
				}
				submitted.append(json.length()).append(';');
			}
		}
		// The first call is submitted as given. The setXMRoleData call arrives with zoneId and
		// zoneName both 2364, the value of its first argument. The third call lacks zoneName, so
		// nothing is submitted for it, leaving two entries of 5 keys each.
		assertEquals("r1,Hero,9,7,Seven,5;r2,Mage,12,2364,2364,5;", submitted.toString());
	}

	@Test
	public void exitCallsBackWhenUcAnswersContinueExiting() {
		// A one-element array lets the lambda record the callback.
		boolean[] exited = { false };
		proxy.exit(activity, () -> exited[0] = true);
		assertTrue(exited[0]);
	}
}
