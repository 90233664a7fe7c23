/*
 * Stores the activity, starts the channel login through doLogin, and then takes the channel's
 * answer through its own XMUserListener methods. On success it posts the channel user through
 * XMLoginCheckerV3. A reply with code 0 is turned into the server's XMUser, stored in XMUtils and
 * passed to the game's listener. Every other outcome is reported as a login failure. Each callback
 * forwards to userListener, so setUserListener must be called before login results arrive.
 */
package com.torberio.game.proxy;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Receives the channel's login result as an XMUserListener, checks the channel token at the game
 * agent server and reports the server's user to the game's listener.
 */
public abstract class BaseXMUserManager implements XMUserListener {

	private XMUserListener userListener;
	/**
	 * Holds the activity from the most recent login; it is used as the checker's context and to
	 * read the product code.
	 */
	private Activity activity;

	public XMUserListener getUserListener() {
		return userListener;
	}

	public void setUserListener(XMUserListener userListener) {
		this.userListener = userListener;
	}

	public void login(Activity activity, String channelName, Object customParams) {
		this.activity = activity;
		doLogin(activity, channelName, customParams);
	}

	protected abstract void doLogin(Activity activity, String channelName, Object customParams);

	public abstract void logout(Activity activity, String channelName, Object customParams);

	@Override
	public void onLoginSuccess(final XMUser channelUser, final Object customParams) {
		new XMLoginCheckerV3(activity).fetchDataAndDo(channelUser, new DoAfter<String>() {
			@Override
			public void afterSuccess(String reply) {
				JSONObject json;
				try {
					json = new JSONObject(reply);
				} catch (Exception e) {
					// A reply that is not JSON takes the same failure path as a failed request,
					// with the raw reply in the message.
					afterFailed("bad check login reply: " + reply, e);
					return;
				}
				// Only code 0 counts as success; a reply without a code reads as -1 and fails.
				if (json.optInt("code", -1) == 0) {
					// The user id comes from the server, while the channel id and token are kept
					// from the channel user; the name is left null.
					XMUser user = new XMUser(json.optString("userId"), channelUser.getChannelID(),
							channelUser.getToken(), null, XMUtils.getProductCode(activity));
					XMUtils.setLoginedUser(user);
					userListener.onLoginSuccess(user, customParams);
				} else {
					// Falls back to the raw reply when the server sends no message.
					userListener.onLoginFailed(json.optString("message", reply), customParams);
				}
			}

			@Override
			public void afterFailed(String msg, Exception e) {
				userListener.onLoginFailed(msg, customParams);
			}
		});
	}

	@Override
	public void onLoginFailed(String reason, Object customParams) {
		userListener.onLoginFailed(reason, customParams);
	}

	@Override
	public void onLogout(Object customParams) {
		// The shared user is cleared before the game hears of the logout, so order creation made
		// after that finds no user.
		XMUtils.setLoginedUser(null);
		userListener.onLogout(customParams);
	}
}
