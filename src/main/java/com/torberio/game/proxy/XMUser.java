/*
 * Holds the user id from the server check, the channel id and token from the channel, a name and a
 * product code; only the first three have getters.
 */
package com.torberio.game.proxy;

public class XMUser {

	private String userID;
	private String channelID;
	private String token;
	private String userName;
	private String productCode;

	public XMUser(String userID, String channelID, String token, String userName, String productCode) {
		this.userID = userID;
		this.channelID = channelID;
		this.token = token;
		this.userName = userName;
		this.productCode = productCode;
	}

	public String getUserID() {
		return userID;
	}

	public String getChannelID() {
		return channelID;
	}

	public String getToken() {
		return token;
	}

}
