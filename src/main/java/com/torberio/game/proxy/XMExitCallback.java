/*
 * Notified through onExit by the XMExiter it was given.
 */
package com.torberio.game.proxy;

public interface XMExitCallback {

	void onExit();

}
