package com.torberio.game.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.torberio.gameagent.GameAgentServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LoginTest extends GameFixture {

	@Before
	public void create() {
		proxy.onCreate(activity);
	}

	private String sid() {
		String uc = log("UCGameSDK");
		// Skips the 4 characters of "sid="; for "login -> 0 sid=ab12\n" the result is "ab12".
		int at = uc.lastIndexOf("sid=") + 4;
		return uc.substring(at, uc.indexOf('\n', at));
	}

	@Test
	public void loginGivesTheGameTheUserTheServerDerivedFromTheUcSession() {
		XMUser user = login(activity, game);
		assertEquals("uc_" + sid(), user.getUserID());
		assertEquals("uc", user.getChannelID());
		assertEquals(Arrays.asList("login uc_" + sid() + " params"), game.events);
		assertSame(user, XMUtils.getLoginedUser());
		assertEquals("ttdzs", server.lastForm("/game_agent/checkLogin").get("productCode"));
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		assertFalse(loading.isShowing());
	}

	@Test
	public void checkLoginServerNotAnsweringFailsTheLogin() throws Exception {
		// With the server down, checkLogin cannot connect, and the login has to fail.
		server.stop();
		proxy.setUserListener(activity, game);
		proxy.login(activity, "params");
		waitFor(() -> !game.events.isEmpty());
		assertEquals(Arrays.asList("login failed check login failed params"), game.events);
		assertEquals("check login failed", ShadowToast.getTextOfLatestToast());
		assertNull(XMUtils.getLoginedUser());
		// Rebinds the port so that the fixture's @After has a running server to stop.
		server = new GameAgentServer(PORT);
	}

	@Test
	@SuppressWarnings("deprecation")
	public void deprecatedLoginAndReloginReportToTheCallback() {
		proxy.login(activity, (XMLoginCallBack) game);
		waitFor(() -> game.events.size() == 1);
		String first = sid();
		proxy.relogin(activity, game);
		waitFor(() -> game.events.size() == 2);
		// The relogin must open a new UC session, not reuse the first one.
		assertNotEquals(first, sid());
		assertTrue(log("UCGameSDK").contains("logout -> 0"));
		assertEquals(Arrays.asList("login uc_" + first + " null", "login uc_" + sid() + " null"), game.events);
	}

	@Test
	public void loginBeforeInitFailsAndInitialisesTheSdkSoTheNextLoginSucceeds() {
		reset();
		proxy.setUserListener(activity, game);
		proxy.login(activity, "params");
		String uc = log("UCGameSDK");
		// The UC log must show the failed login first and then the init sequence the proxy runs
		// after it.
		assertTrue(uc, uc.contains("login before init -> -10\nsetLogoutNotifyListener\nsetOrientation"));
		assertTrue(uc, uc.endsWith("-> 0\n"));
		assertEquals(Arrays.asList("login failed not initialised params"), game.events);
		XMUser user = login(activity, game);
		assertEquals("uc_" + sid(), user.getUserID());
	}

	@Test
	public void logoutReachesTheGameAndUcAndClearsTheUser() {
		login(activity, game);
		proxy.logout(activity, "bye");
		// The game hears the logout twice, first with the logout's argument and then with the
		// login's params.
		assertEquals(Arrays.asList("login uc_" + sid() + " params", "logout bye", "logout params"), game.events);
		assertNull(XMUtils.getLoginedUser());
		int before = log("UCGameSDK").length();
		// After logout, onResume must leave the float button alone, just as it does before any
		// login.
		proxy.onResume(activity);
		assertFalse(log("UCGameSDK").substring(before).contains("FloatButton"));
	}
}
