package com.torberio.game.proxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.torberio.gameagent.GameAgentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.net.InetSocketAddress;

/**
 * The game's part of a session, run by `mvn test -Dtest=GameSessionExample`: every job through
 * XinMeiGameProxyImpl against the stand-ins, printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSessionExample {

	/**
	 * Length of the UCGameSDK log text already printed. For example, if the log was 40 characters
	 * at the last step and is 95 now, only substring(40) is printed.
	 */
	private int ucLogSeen = 0;

	/** Prints what the UC SDK stand-in was asked since the last step. */
	private void step(String name) {
		String uc = GameFixture.log("UCGameSDK");
		System.out.println("== " + name);
		// When nothing new was logged, the substring is empty and split gives one empty string,
		// which the isEmpty check skips.
		for (String line : uc.substring(ucLogSeen).split("\n")) {
			if (!line.isEmpty()) {
				System.out.println("   UC SDK: " + line);
			}
		}
		ucLogSeen = uc.length();
	}

	private static void printDialogs() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The cast needs every shown dialog to be an AlertDialog; the login's ProgressDialog
			// qualifies because it extends AlertDialog.
			ShadowAlertDialog shown = shadowOf((AlertDialog) dialog);
			System.out.println("   dialog shown: title=" + shown.getTitle() + " message=" + shown.getMessage()
					+ (dialog.isShowing() ? ", still open" : ", closed"));
		}
		// Clears Robolectric's list of shown dialogs so the next call prints only dialogs opened
		// after this point.
		ShadowDialog.reset();
	}

	@Test
	public void playASession() throws Exception {
		GameAgentServer server = new GameAgentServer(GameFixture.PORT);
		// Port 0 lets the system pick a free port, which the download URL reads back through
		// getAddress().getPort().
		HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		files.createContext("/patch.bin", exchange -> {
			// A fixed 2048-byte body, so the saved-file length printed after the download can be
			// compared with it.
			byte[] patch = new byte[2048];
			exchange.sendResponseHeaders(200, patch.length);
			exchange.getResponseBody().write(patch);
			exchange.close();
		});
		files.start();
		try {
			XinMeiGameProxy proxy = XinMeiGameProxyImpl.getInstance();
			GameFixture.Recorder game = new GameFixture.Recorder();
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

			proxy.applicationInit(activity);
			proxy.onCreate(activity);
			step("applicationInit, onCreate");

			proxy.setUserListener(activity, game);
			proxy.login(activity, "session-1");
			// waitFor keeps idling the main looper, because the login answer reaches the recorder
			// only on the main thread.
			GameFixture.waitFor(() -> game.user != null);
			step("login: user " + game.user.getUserID());
			printDialogs();

			proxy.setExtData(activity, "{\"roleId\":\"1001\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneId\":\"3\",\"zoneName\":\"Zone 3\"}");
			proxy.setXMRoleData(activity, "2364", "1001", "Hero", "13", "2");
			step("setExtData, setXMRoleData");

			proxy.onResume(activity);
			step("onResume");

			proxy.charge(activity, "order-20261212", 600, 1, "gems", "form", game);
			// The login was event 1, so the charge's result is event 2, the pay's is event 3 and
			// the download's is event 4.
			GameFixture.waitFor(() -> game.events.size() == 2);
			step("charge");
			proxy.pay(activity, 600, "gems", 60, "gem", "ext", game);
			GameFixture.waitFor(() -> game.events.size() == 3);
			step("pay 600 fen");
			printDialogs();

			File saved = new File(activity.getCacheDir(), "patch.bin");
			new XMDownloader().download(activity, "http://127.0.0.1:" + files.getAddress().getPort() + "/patch.bin",
					saved.getPath(), game);
			// Android runs the service the downloader started; its results reach the main thread.
			Intent started = shadowOf(activity.getApplication()).getNextStartedService();
			Robolectric.buildService(XMDownloadService.class, started).create().get().onHandleIntent(started);
			GameFixture.waitFor(() -> game.events.size() == 4);
			step("download: saved " + saved.length() + " bytes");
			printDialogs();

			proxy.logout(activity, "session-1");
			step("logout: logged-in user now " + XMUtils.getLoginedUser());
			proxy.exit(activity, () -> System.out.println("game got: exit"));
			step("exit");
			proxy.onDestroy(activity);
			proxy.applicationDestroy(activity);
			step("onDestroy, applicationDestroy");
		} finally {
			// Both servers are stopped in finally so a failed stage does not leave port 18080
			// bound for the next test class.
			files.stop(0);
			server.stop();
		}
	}
}
