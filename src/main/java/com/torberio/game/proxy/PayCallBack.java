package com.torberio.game.proxy;

/**
 * Reports to the game the outcome of a charge or a pay made through the proxy.
 */
public interface PayCallBack {

	/**
	 * @param result "orderId,amount,payWay,payWayName"
	 */
	void onSuccess(String result);

	void onFail(String reason);

}
