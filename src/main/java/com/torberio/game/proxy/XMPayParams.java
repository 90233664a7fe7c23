package com.torberio.game.proxy;

/**
 * A payment of a set amount for a number of goods, with the game's pass-through text.
 */
public class XMPayParams {

	private final XMMoney amount;
	private final int goodsNumber;
	private final String extInfo;
	private final PayCallBack callBack;

	/**
	 * goodsNumber is sent as the own order's count.
	 */
	public XMPayParams(XMMoney amount, int goodsNumber, String extInfo, PayCallBack callBack) {
		this.amount = amount;
		this.goodsNumber = goodsNumber;
		this.extInfo = extInfo;
		this.callBack = callBack;
	}

	public XMMoney getAmount() {
		return amount;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public PayCallBack getCallBack() {
		return callBack;
	}
}
