/*
 * Stand-in for the UC game SDK (sign-in and billing service, not on any registry): only the members
 * this adapter calls, logging each call under the tag UCGameSDK. Callbacks answer at once on the
 * caller's thread. Pay answers unpaid unless a test itself calls setPaidForTest(true).
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public class UCGameSDK {

	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK SDK = new UCGameSDK();

	private boolean ready;
	private String sid;
	private boolean floatButtonCreated;
	private boolean floatButtonShown;
	private boolean paid;
	private int orderCount;
	private UCCallbackListener<String> logoutListener;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	/** The test switch: only a test's own call makes pay answer paid. */
	public void setPaidForTest(boolean paid) {
		this.paid = paid;
	}

	private static <T> void check(UCCallbackListener<T> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
		Log.i(TAG, "setLogoutNotifyListener");
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		Log.i(TAG, "setLoginUISwitch " + type);
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		ready = true;
		Log.i(TAG, "initSDK " + info + ",logLevel=" + level + ",debug=" + debug + " -> 0");
		listener.callback(0, "init success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (!ready) {
			Log.i(TAG, "login before init -> -10");
			listener.callback(-10, "not initialised");
			return;
		}
		sid = UUID.randomUUID().toString().replace("-", "");
		Log.i(TAG, "login -> 0 sid=" + sid);
		listener.callback(0, "login success");
	}

	public String getSid() {
		Log.i(TAG, "getSid -> " + sid);
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		if (sid == null) {
			Log.i(TAG, "logout with no session");
			return;
		}
		sid = null;
		Log.i(TAG, "logout -> 0");
		if (logoutListener != null) {
			logoutListener.callback(0, "logout success");
		}
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (sid == null) {
			Log.i(TAG, "createFloatButton before login -> exception");
			throw new UCFloatButtonCreateException("no user logged in");
		}
		floatButtonCreated = true;
		Log.i(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
		Log.i(TAG, "showFloatButton x=" + x + ",y=" + y + ",visible=" + visible + " -> shown=" + floatButtonShown);
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton created=" + floatButtonCreated + ",shown=" + floatButtonShown);
		floatButtonCreated = false;
		floatButtonShown = false;
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void exitSDK() {
		Log.i(TAG, "exitSDK");
		ready = false;
		sid = null;
		floatButtonCreated = false;
		floatButtonShown = false;
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK dialog -> -702");
		listener.callback(-702, "exit");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		if (!ready) {
			Log.i(TAG, "pay " + info + " before init -> -10");
			listener.callback(-10, null);
		} else if (!paid) {
			Log.i(TAG, "pay " + info + " -> -500");
			listener.callback(-500, null);
		} else {
			OrderInfo order = new OrderInfo("UC" + (++orderCount), info.getAmount(), 1, "Alipay");
			Log.i(TAG, "pay " + info + " -> 0 order=" + order.getOrderId());
			listener.callback(0, order);
		}
	}
}
