/*
 * Runs on the IntentService worker thread. It opens the URL, checks the advertised length against
 * the free space where the file will be saved, and copies the body in 8 KB chunks. Progress is
 * sent only when the whole percentage changes, and completion is sent only if the service was not
 * destroyed in the meantime. onDestroy sets the stopped flag, which ends the loop after the
 * current read; a stopped download sends neither completion nor failure. Any exception, such as a
 * refused connection or a missing directory, is sent as a failure with the exception attached.
 */
package com.torberio.game.proxy;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches the extra "url" into the file "savePath", reporting to the ResultReceiver "receiver":
 * 8344 progress (percent), 8345 complete, 8346 failure ("exception"), 8347 not enough space.
 */
public class XMDownloadService extends IntentService {

	static final int RESULT_PROGRESS = 8344;
	static final int RESULT_COMPLETE = 8345;
	static final int RESULT_EXCEPTION = 8346;
	static final int RESULT_NO_SPACE = 8347;

	/**
	 * volatile because onDestroy runs on the main thread while the copy loop reads this flag on
	 * the worker thread.
	 */
	private volatile boolean stopped = false;

	public XMDownloadService() {
		super("XMDownloadService");
	}

	@Override
	public void onDestroy() {
		stopped = true;
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		File file = new File(intent.getStringExtra("savePath"));
		try {
			URLConnection connection = new URL(intent.getStringExtra("url")).openConnection();
			// This is -1 when the server sends no length; then the space check passes and percent
			// stays 0.
			long length = connection.getContentLengthLong();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				// The output file already exists by this point, because it was opened in the try
				// header; that is why it is deleted before reporting no space.
				if (length > file.getAbsoluteFile().getParentFile().getUsableSpace()) {
					file.delete();
					receiver.send(RESULT_NO_SPACE, null);
					return;
				}
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int n;
				while (!stopped && (n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					// Uses long arithmetic before dividing; for example, 8192 of 100000 bytes
					// gives 819200 / 100000 = 8%. The last chunk makes done equal to length, so
					// the final value is 100.
					int percent = length > 0 ? (int) (done * 100 / length) : 0;
					// Sends one message per distinct percentage, so at most 101 for a known
					// length, and a single 0 when the length is unknown.
					if (percent != lastPercent) {
						lastPercent = percent;
						Bundle progress = new Bundle();
						progress.putInt("progress", percent);
						receiver.send(RESULT_PROGRESS, progress);
					}
				}
			}
			if (!stopped) {
				receiver.send(RESULT_COMPLETE, null);
			}
		} catch (Exception e) {
			Log.e("XM", "download failed", e);
			Bundle failure = new Bundle();
			// Any Exception is Serializable, so the Bundle can carry it to the receiver.
			failure.putSerializable("exception", e);
			receiver.send(RESULT_EXCEPTION, failure);
		}
	}
}
