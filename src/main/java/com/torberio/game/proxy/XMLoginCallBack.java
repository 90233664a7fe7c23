/*
 * The older login callback, without custom params; LoginCallBackListener adapts it for the
 * deprecated login calls.
 */
package com.torberio.game.proxy;

public interface XMLoginCallBack {

	void onLoginSuccess(XMUser user);

	void onLoginFailed(String reason);

}
