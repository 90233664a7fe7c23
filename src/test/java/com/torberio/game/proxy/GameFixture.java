package com.torberio.game.proxy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.torberio.gameagent.GameAgentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: a fresh session (UC SDK, no logged-in user, the game agent server stand-in, a
 * game's activity), and helpers the example uses too: waiting on the main looper, the logs.
 */
@RunWith(RobolectricTestRunner.class)
abstract class GameFixture {

	/** The port that XM_SERVER names in src/test/assets/xm_config.properties. */
	static final int PORT = 18080;

	/**
	 * The proxy is one shared instance across tests, so any state it keeps carries over from the
	 * previous test.
	 */
	final XinMeiGameProxy proxy = XinMeiGameProxyImpl.getInstance();
	final Recorder game = new Recorder();
	GameAgentServer server;
	Activity activity;

	@Before
	public void startSession() throws Exception {
		reset();
		// The port is fixed by the test config, so only one server can be bound at a time.
		server = new GameAgentServer(PORT);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		// Frees PORT so the next test's server can bind it.
		server.stop();
	}

	/** Starts every test from a fresh UC SDK and no logged-in user. */
	static void reset() {
		UCGameSDK.defaultSDK().exitSDK();
		// Pay answers unpaid unless the test itself turns this on.
		UCGameSDK.defaultSDK().setPaidForTest(false);
		XMUtils.setLoginedUser(null);
	}

	/**
	 * Polls for up to 10 s and fails after that. Each round runs the tasks queued on the main
	 * looper, so callbacks posted there get delivered. The 10 ms sleep gives background work, such
	 * as HTTP calls, time to finish.
	 */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Every message ends in '\n', including the last one, and a tag with no logs gives "". Tests
	 * depend on this, for example endsWith("-> 0\n").
	 */
	static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			sb.append(item.msg).append('\n');
		}
		return sb.toString();
	}

	/** Logs in through the proxy and waits for the game's listener to hear of it. */
	static XMUser login(Activity activity, Recorder recorder) {
		XinMeiGameProxy proxy = XinMeiGameProxyImpl.getInstance();
		proxy.setUserListener(activity, recorder);
		proxy.login(activity, "params");
		waitFor(() -> recorder.user != null);
		return recorder.user;
	}

	/** A game's listener and callbacks, recording and printing what they get. */
	static class Recorder implements XMUserListener, XMLoginCallBack, PayCallBack, DoAfter<String> {
		final List<String> events = new ArrayList<>();
		XMUser user;
		Exception exception;

		private void add(String event) {
			System.out.println("game got: " + event);
			events.add(event);
		}

		@Override
		public void onLoginSuccess(XMUser user, Object customParams) {
			this.user = user;
			add("login " + user.getUserID() + " " + customParams);
		}

		@Override
		public void onLoginFailed(String reason, Object customParams) {
			add("login failed " + reason + " " + customParams);
		}

		@Override
		public void onLogout(Object customParams) {
			add("logout " + customParams);
		}

		@Override
		public void onLoginSuccess(XMUser user) {
			onLoginSuccess(user, null);
		}

		@Override
		public void onLoginFailed(String reason) {
			onLoginFailed(reason, null);
		}

		@Override
		public void onSuccess(String result) {
			add("paid " + result);
		}

		@Override
		public void onFail(String reason) {
			add("pay failed " + reason);
		}

		@Override
		public void afterSuccess(String savePath) {
			add("downloaded " + savePath);
		}

		@Override
		public void afterFailed(String msg, Exception e) {
			exception = e;
			add("download failed " + msg);
		}
	}
}
