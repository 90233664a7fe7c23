/*
 * Reads single keys from the assets properties file and keeps, in static fields, the user
 * listener, the custom params and the logged-in user shared by login, logout and order creation.
 * Each config lookup loads the whole file again; there is no cache.
 */
package com.torberio.game.proxy;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game's settings (assets/xm_config.properties) and the state shared by login, logout and pay.
 */
public class XMUtils {

	private static final String CONFIG_FILE = "xm_config.properties";

	public static boolean isLandscape;

	private static XMUserListener xmUserListener;
	private static Object customParams;
	private static XMUser loginedUser;

	/**
	 * @return the value of key in the game's config file, or null when the key or the file is absent
	 */
	public static String getXMConfig(Context context, String key) {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
			properties.load(in);
		} catch (IOException e) {
			Log.e("XM", "no " + CONFIG_FILE, e);
			// A missing file gives null, the same as a missing key, so callers cannot tell the two
			// apart.
			return null;
		}
		return properties.getProperty(key);
	}

	public static String getChannel(Context context) {
		return getXMConfig(context, "XM_CHANNEL");
	}

	public static String getProductCode(Context context) {
		return getXMConfig(context, "XM_PRODUCT_CODE");
	}

	public static String getBase16String(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xff makes each byte unsigned before formatting, so {0x0a, -1} becomes
			// "0aff", always two hex digits per byte.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static XMUserListener getXMUserListener() {
		return xmUserListener;
	}

	public static void setXMUserListener(XMUserListener listener) {
		xmUserListener = listener;
	}

	public static Object getCustomParams() {
		return customParams;
	}

	public static void setCustomParams(Object params) {
		customParams = params;
	}

	public static XMUser getLoginedUser() {
		return loginedUser;
	}

	public static void setLoginedUser(XMUser user) {
		loginedUser = user;
	}
}
