/*
 * Creates one implementation of each channel role together with the singleton, and forwards every
 * XinMeiGameProxy call to the matching one. Lifecycle calls go to the activity stub. login and
 * logout add the channel name from config, and the deprecated callback logins first install a
 * LoginCallBackListener. Every charge overload passes on only an order id, pass-through text and
 * callback, while both pay overloads turn their amount into fen before calling the charger.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.math.BigDecimal;

/**
 * The UC channel's XinMeiGameProxy: one instance, shared by the game's activities, hands each call
 * on to the channel's implementations.
 */
public class XinMeiGameProxyImpl implements XinMeiGameProxy {

	/**
	 * Created when the class loads, which also builds every component below.
	 */
	private static final XinMeiGameProxyImpl INSTANCE = new XinMeiGameProxyImpl();

	private final XMActivityStub activityStub = new XMActivityStubImpl();
	/**
	 * Typed as BaseXMUserManager, so a channel login goes through the server check before the
	 * game's listener hears of it.
	 */
	private final BaseXMUserManager userManager = new XMUserManagerImpl();
	private final XMCharger charger = new XMChargerImpl();
	private final XMExiter exiter = new XMExiterImpl();
	private final XMExtDataListener extDataListener = new XMExtDataListenerImpl();
	private final XMRoleDataListener roleDataListener = new XMRoleDataListenerImpl();

	private XinMeiGameProxyImpl() {
	}

	public static XinMeiGameProxyImpl getInstance() {
		return INSTANCE;
	}

	@Override
	public void applicationInit(Activity activity) {
		activityStub.applicationInit(activity);
	}

	@Override
	public void applicationDestroy(Activity activity) {
		activityStub.applicationDestroy(activity);
	}

	@Override
	public void onCreate(Activity activity) {
		activityStub.onCreate(activity);
	}

	@Override
	public void onResume(Activity activity) {
		activityStub.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		activityStub.onPause(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		activityStub.onDestroy(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		activityStub.onRestart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		activityStub.onStop(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		activityStub.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		activityStub.onNewIntent(intent);
	}

	@Override
	public void setUserListener(Activity activity, XMUserListener listener) {
		// The activity is not used; the new listener replaces any earlier one, including a
		// LoginCallBackListener.
		userManager.setUserListener(listener);
	}

	@Override
	public void login(Activity activity, Object customParams) {
		// The channel name is read from XM_CHANNEL on each call and is null if the config file or
		// the key is missing.
		userManager.login(activity, XMUtils.getChannel(activity), customParams);
	}

	@Override
	public void logout(Activity activity, Object customParams) {
		userManager.logout(activity, XMUtils.getChannel(activity), customParams);
	}

	@Override
	@Deprecated
	public void login(Activity activity, XMLoginCallBack callback) {
		// This listener stays in place after the login and replaces any listener set through
		// setUserListener.
		userManager.setUserListener(new LoginCallBackListener(callback));
		login(activity, (Object) null);
	}

	@Override
	@Deprecated
	public void relogin(Activity activity, XMLoginCallBack callback) {
		userManager.setUserListener(new LoginCallBackListener(callback));
		// The logout's onLogout reaches LoginCallBackListener, which ignores it, and the login
		// starts straight after.
		logout(activity, null);
		login(activity, (Object) null);
	}

	@Override
	public void setExtData(Activity activity, String extData) {
		extDataListener.setExtData(activity, extData);
	}

	/**
	 * UC has no VIP field, and its zone id and zone name are both the server id.
	 */
	@Override
	public void setXMRoleData(Context context, String serverId, String roleid, String roleName,
			String roleLevel, String vipLevel) {
		// The argument order differs from this method's own: serverId moves from first place to
		// the last two, and vipLevel is dropped.
		roleDataListener.setXMRoleData(context, roleid, roleName, roleLevel, serverId, serverId);
	}

	@Override
	public void exit(Activity activity, XMExitCallback callback) {
		exiter.exit(activity, callback);
	}

	@Override
	public void charge(Context ctx, String orderid, int price, int num, String extrainfo, String form,
			PayCallBack payCallBack) {
		// price, num and form are not passed on; the charger sees only the order id, the extra
		// info and the callback.
		charger.charge(ctx, new XMChargeParams(orderid, extrainfo, payCallBack));
	}

	@Override
	@Deprecated
	public void charge(Context ctx, String orderid, float money, String descrip, PayCallBack payCallBack) {
		// descrip becomes the pass-through text, and money is not used.
		charger.charge(ctx, new XMChargeParams(orderid, descrip, payCallBack));
	}

	@Override
	@Deprecated
	public void charge(Context ctx, String orderid, BigDecimal money, int quantity, String goodsName,
			PayCallBack payCallBack) {
		// goodsName becomes the pass-through text; money and quantity are not used.
		charger.charge(ctx, new XMChargeParams(orderid, goodsName, payCallBack));
	}

	@Override
	public void charge(Context context, String uniqueId, String uid, String customServerId,
			String customProductId, float transactionAmount, String customExternInfo,
			PayCallBack payCallBack) {
		// uniqueId becomes the order id and customExternInfo the pass-through text; the uid,
		// server, product and amount are not used.
		charger.charge(context, new XMChargeParams(uniqueId, customExternInfo, payCallBack));
	}

	@Override
	public void charge(Context context, String uniqueId, String uid, String customServerId,
			String customProductId, float transactionAmount, String customExternInfo,
			PayCallBack payCallBack, String strategyCode) {
		// Handled the same as the overload above; strategyCode is also not used.
		charger.charge(context, new XMChargeParams(uniqueId, customExternInfo, payCallBack));
	}

	/**
	 * @param money in yuan
	 */
	@Override
	@Deprecated
	public void pay(Context ctx, BigDecimal money, String descrip, int quantity, String goodsName,
			PayCallBack payCallBack) {
		// Yuan times 100: 6 becomes 600 fen, and 0.01 becomes 1.00. Here descrip, not goodsName,
		// becomes the pass-through text.
		XMMoney amount = XMMoney.createFromRMBFen(money.multiply(new BigDecimal(100)));
		charger.pay(ctx, new XMPayParams(amount, quantity, descrip, payCallBack));
	}

	/**
	 * @param price in fen
	 */
	@Override
	public void pay(Context ctx, int price, String goodsName, int goodsNumber, String goodsUnit, String ext,
			PayCallBack payCallBack) {
		// The price is already in fen; goodsName and goodsUnit are not used, and ext becomes the
		// pass-through text.
		XMMoney amount = XMMoney.createFromRMBFen(new BigDecimal(price));
		charger.pay(ctx, new XMPayParams(amount, goodsNumber, ext, payCallBack));
	}

	/**
	 * This channel has no forum page.
	 */
	@Override
	@Deprecated
	public String getBBSURL() {
		return null;
	}

	/** Reports the login of the deprecated callback-based calls to their callback. */
	private static class LoginCallBackListener implements XMUserListener {
		private final XMLoginCallBack callback;

		LoginCallBackListener(XMLoginCallBack callback) {
			this.callback = callback;
		}

		@Override
		public void onLoginSuccess(XMUser user, Object customParams) {
			callback.onLoginSuccess(user);
		}

		@Override
		public void onLoginFailed(String reason, Object customParams) {
			callback.onLoginFailed(reason);
		}

		/**
		 * XMLoginCallBack has no logout method, so a logout is not reported.
		 */
		@Override
		public void onLogout(Object customParams) {
		}
	}
}
