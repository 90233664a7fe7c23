package com.torberio.game.proxy;

/**
 * Chooses between the production and the development servers; production until switched.
 */
public class XMEnvironment {

	private static final XMEnvironment INSTANCE = new XMEnvironment();
	/**
	 * Volatile, so a switch made on one thread is seen by the request threads calling getUrl().
	 */
	private volatile boolean devEnvironment = false;

	public static XMEnvironment getInstance() {
		return INSTANCE;
	}

	public boolean isDevEnvironment() {
		return devEnvironment;
	}

	public void setDevEnvironment(boolean devEnvironment) {
		this.devEnvironment = devEnvironment;
	}
}
