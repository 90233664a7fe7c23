/*
 * Checks a login with the XM game agent over the shared BaseHttpClient flow. It sends the user's
 * channel, token and user id along with the app's product code. The request goes to the dev
 * address when XMEnvironment reports a dev environment, and to the production address otherwise.
 * The response bytes are decoded as UTF-8 and returned unchanged as the result.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class XMLoginCheckerV3 extends BaseHttpClient<XMUser, String, String> {

	private Activity context;
	private static final String URL = "https://gameproxy.example/game_agent/checkLogin";
	private static final String DEV_URL = "https://internal.example/game_agent/checkLogin";

	public XMLoginCheckerV3(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	Map<String, String> collectParameters(XMUser r) {
		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("channel", r.getChannelID());
		resultMap.put("token", r.getToken());
		resultMap.put("userId", r.getUserID());
		resultMap.put("productCode", XMUtils.getProductCode(context));
		return resultMap;
	}

	@Override
	String getUrl() {
		if (XMEnvironment.getInstance().isDevEnvironment()) {
			return DEV_URL;
		} else {
			return URL;
		}
	}

	@Override
	String getLoadingMessage() {
		return "checking....";
	}

	@Override
	String getFailedMessage() {
		return "check login failed";
	}

	@Override
	String getResult(String result) {
		return result;
	}

	@Override
	String parseResponse(byte[] content) {
		// Stays null if decoding fails; getResult then passes that null on as the result.
		String s = null;
		try {
			s = new String(content, "utf8");
		} catch (UnsupportedEncodingException e) {
			Log.e("XM", "", e);
		}
		return s;
	}
}
