package com.torberio.game.proxy;

/**
 * A charge: the game's order id and pass-through text; the UC pay screen decides the amount.
 */
public class XMChargeParams {

	private final String orderId;
	private final String extInfo;
	private final PayCallBack payCallBack;

	/**
	 * orderId is sent as the own order's orderId, and extInfo as its ext text.
	 */
	public XMChargeParams(String orderId, String extInfo, PayCallBack payCallBack) {
		this.orderId = orderId;
		this.extInfo = extInfo;
		this.payCallBack = payCallBack;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public PayCallBack getPayCallBack() {
		return payCallBack;
	}
}
