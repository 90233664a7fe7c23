/*
 * Stand-in for the UC game SDK (sign-in and billing service, not on any registry): only the members
 * this adapter calls, logging each call under the tag UCGameSDK.
 */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean payHistoryEnabled;
	private final boolean logoutEnabled;

	public FeatureSwitch(boolean payHistoryEnabled, boolean logoutEnabled) {
		this.payHistoryEnabled = payHistoryEnabled;
		this.logoutEnabled = logoutEnabled;
	}

	@Override
	public String toString() {
		return "payHistory=" + payHistoryEnabled + ",logout=" + logoutEnabled;
	}
}
