/*
 * Runs XMDownloader against a local JDK HttpServer, calls XMDownloadService.onHandleIntent
 * directly, and checks the saved file, the progress dialog, the alert dialogs and the events the
 * game callback recorded. It covers a full download, two failures with a retry prompt, a length
 * larger than the free space, and a cancel from the progress dialog.
 */
package com.torberio.game.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.torberio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

public class DownloadTest extends GameFixture {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * 100000 bytes, filled with 'x' before each test, so the saved copy can be compared byte for
	 * byte.
	 */
	private final byte[] content = new byte[100000];
	private HttpServer files;
	private String url;

	@Before
	public void serveFile() throws Exception {
		Arrays.fill(content, (byte) 'x');
		// Port 0 lets the system choose a free port; the URL is built from the one it picked.
		files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		files.createContext("/game.zip", exchange -> {
			// Sends the real length, so the service can compute percentages up to 100.
			exchange.sendResponseHeaders(200, content.length);
			exchange.getResponseBody().write(content);
			exchange.close();
		});
		files.createContext("/huge.zip", exchange -> {
			// Advertises Long.MAX_VALUE / 4 bytes and sends no body; the length exceeds any usable
			// space, so the service reports no space before it reads anything.
			exchange.sendResponseHeaders(200, Long.MAX_VALUE / 4);
			exchange.close();
		});
		files.start();
		url = "http://127.0.0.1:" + files.getAddress().getPort() + "/game.zip";
	}

	@After
	public void stopFiles() {
		files.stop(0);
	}

	/**
	 * Starts the download and runs the service. Robolectric hands a ResultReceiver's results over on
	 * the sending thread, where Android posts them to the receiver's handler, so the test runs the
	 * service's work on the main thread to keep the dialogs there.
	 */
	private ProgressDialog download(String from, String savePath) {
		new XMDownloader().download(activity, from, savePath, game);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		// create() sets up the service, and onHandleIntent then runs on the test thread instead of
		// the IntentService worker.
		Robolectric.buildService(XMDownloadService.class, started).create().get().onHandleIntent(started);
		return progress;
	}

	@Test
	public void downloadSavesTheFileAndReportsSuccessOnce() throws Exception {
		File saved = new File(folder.getRoot(), "game.zip");
		ProgressDialog progress = download(url, saved.getPath());
		assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
		// The progress bar ends at 100 because the last chunk makes the downloaded count equal the
		// length.
		assertEquals(100, progress.getProgress());
		assertEquals(Arrays.asList("downloaded " + saved.getPath()), game.events);
	}

	@Test
	public void failedDownloadAsksToRetryAndReportsAfterEitherButton() {
		int button = DialogInterface.BUTTON_POSITIVE;
		for (String[] fromTo : new String[][] { { "http://127.0.0.1:1/game.zip", folder.getRoot() + "/a.zip" },
				{ url, folder.getRoot() + "/missing/dir/b.zip" } }) {
			game.events.clear();
			ProgressDialog progress = download(fromTo[0], fromTo[1]);
			AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
			assertFalse(progress.isShowing());
			assertEquals(activity.getString(R.string.xm_download_error_retry),
					shadowOf(error).getMessage().toString());
			// Nothing is reported to the game until a button on the error dialog is pressed.
			assertTrue(game.events.isEmpty());
			error.getButton(button).performClick();
			// The first case presses the positive button and the second the negative one; each
			// must end in the same single failure event with an exception.
			button = DialogInterface.BUTTON_NEGATIVE;
			waitFor(() -> !game.events.isEmpty());
			assertEquals(Arrays.asList("download failed exception"), game.events);
			assertNotNull(game.exception);
		}
	}

	@Test
	public void downloadLargerThanTheFreeSpaceSaysSoAndReportsNoSpace() {
		download(url.replace("game.zip", "huge.zip"), folder.getRoot() + "/huge.zip");
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		// The no-space message must be shown, and no event is reported until the button is
		// pressed.
		assertEquals(activity.getString(R.string.xm_download_error_no_space111), shadowOf(error).getMessage().toString());
		assertTrue(game.events.isEmpty());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !game.events.isEmpty());
		assertEquals(Arrays.asList("download failed no space"), game.events);
		// After no space, a stop of the service must have been requested.
		assertNotNull(shadowOf(activity.getApplication()).getNextStoppedService());
	}

	@Test
	public void cancelStopsTheServiceAndReportsUserCancel() {
		// onHandleIntent is not run here, so the cancel happens before any data arrives.
		new XMDownloader().download(activity, url, new File(folder.getRoot(), "c.zip").getPath(), game);
		((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !game.events.isEmpty());
		assertEquals(Arrays.asList("download failed user cancel"), game.events);
		// A cancel is reported without an exception, unlike a failed download.
		assertNull(game.exception);
		assertNotNull(shadowOf(activity.getApplication()).getNextStoppedService());
	}
}
