/*
 * Runs one form POST per fetchDataAndDo call on a new thread and reports back on the main thread.
 * The worker calls collectParameters, post, parseResponse and getResult in that order. Any
 * exception from these steps becomes a failure. A Handler on the main looper then dismisses the
 * progress dialog, if one was shown, and calls either afterSuccess or a toast followed by
 * afterFailed. Subclasses supply the URL, the two messages and the two conversion steps. post
 * returns the whole response body only for HTTP 200.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts the parameters of an R form-encoded to getUrl() off the main thread and hands the reply,
 * parsed to P and turned into T, to a DoAfter on the main thread. The config key XM_SERVER, when set,
 * replaces the scheme, host and port of getUrl().
 */
public abstract class BaseHttpClient<R, T, P> {

	/**
	 * Used for the progress dialog, the failure toast and the XM_SERVER lookup; a dialog is shown
	 * only when this is an Activity.
	 */
	final Context context;

	public BaseHttpClient(Context context) {
		this.context = context;
	}

	abstract Map<String, String> collectParameters(R r);

	abstract String getUrl();

	abstract String getLoadingMessage();

	abstract String getFailedMessage();

	abstract T getResult(P p) throws Exception;

	abstract P parseResponse(byte[] content) throws Exception;

	public void fetchDataAndDo(final R r, final DoAfter<T> doAfter) {
		// Only an Activity context can host the dialog; for other contexts it stays null, and the
		// dismiss step checks for that. The dialog is indeterminate and cannot be cancelled, so it
		// stays up until the result is posted.
		final ProgressDialog dialog;
		if (context instanceof Activity) {
			dialog = ProgressDialog.show(context, null, getLoadingMessage(), true, false);
		} else {
			dialog = null;
		}
		// Bound to the main looper, so the callbacks, the toast and the dismiss run on the UI
		// thread whichever thread called fetchDataAndDo.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				T result = null;
				Exception error = null;
				try {
					// If any step throws, control jumps to the catch with result still null, and
					// the later steps do not run.
					result = getResult(parseResponse(post(collectParameters(r))));
				} catch (Exception e) {
					Log.e("XM", getFailedMessage(), e);
					error = e;
				}
				// Copied into finals so the inner Runnable can capture them.
				final T t = result;
				final Exception e = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null) {
							dialog.dismiss();
						}
						// Success means only that no exception was thrown, so a null returned by
						// getResult is still passed to afterSuccess.
						if (e == null) {
							doAfter.afterSuccess(t);
						} else {
							Toast.makeText(context, getFailedMessage(), Toast.LENGTH_SHORT).show();
							doAfter.afterFailed(getFailedMessage(), e);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Builds the form body from the map's iteration order. For example, {"a":"x y","b":null}
	 * becomes "a=x+y&b=", because URLEncoder turns a space into '+'.
	 */
	private byte[] post(Map<String, String> parameters) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			// A null value is sent as an empty value rather than being skipped, so a pay order
			// with no game order id still sends "orderId=".
			String value = entry.getValue() == null ? "" : entry.getValue();
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		}
		URL url = new URL(getUrl());
		String server = XMUtils.getXMConfig(context, "XM_SERVER");
		if (server != null) {
			url = new URL(server + url.getPath());
		}
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Ten seconds for the connect and for each read; a timeout throws IOException and
			// takes the failure path.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			// Any status but 200, including other 2xx codes, is treated as a failure and carries
			// the code and the URL.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					body.write(buffer, 0, n);
				}
			}
			return body.toByteArray();
		} finally {
			// Runs on the error paths as well as after a full read.
			connection.disconnect();
		}
	}
}
