package com.torberio.game.proxy;

/**
 * What an own order is created from: the game's order id (none for pay), the amount, the count and
 * the game's pass-through text.
 */
public class XMOrderCreateParmas {

	final String gameOrderId;
	final XMMoney amount;
	final int count;
	final String extInfo;

	public XMOrderCreateParmas(XMPayParams params) {
		// Pay has no game order id, so orderId is sent empty.
		this(null, params.getAmount(), params.getGoodsNumber(), params.getExtInfo());
	}

	/**
	 * The count and the amount come from the caller, not from the charge params.
	 */
	public XMOrderCreateParmas(XMChargeParams params, int count, XMMoney amount) {
		this(params.getOrderId(), amount, count, params.getExtInfo());
	}

	private XMOrderCreateParmas(String gameOrderId, XMMoney amount, int count, String extInfo) {
		this.gameOrderId = gameOrderId;
		this.amount = amount;
		this.count = count;
		this.extInfo = extInfo;
	}
}
