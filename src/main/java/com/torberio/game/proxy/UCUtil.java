/*
 * Wraps the UC game SDK singleton in static calls for the proxy layer. ucSdkInit registers a
 * logout listener, reads the UC ids and display options from XM config, and starts the SDK.
 * ucSdkLogin opens UC's login and turns a success into an XMUser token for the XM user listener.
 * The other methods log out, exit, and build the floating button. XMActivityStubImpl calls init
 * from onCreate, and several callbacks call ucSdkInit again when UC returns -10 or the init code
 * -100. Failures show up as log output or as the listener's onLoginFailed.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UCUtil {

	private static boolean inited = false;
	private static UCUtil helper;

	private UCUtil() {
	}

	/**
	 * Creates the one instance lazily under a lock on the class. The null check is repeated inside
	 * the lock so that two threads passing the first check still create only one instance. All
	 * other members are static and do not use it.
	 */
	public static UCUtil getInstance() {
		if (helper == null) {
			synchronized (UCUtil.class) {
				if (helper == null) {
					helper = new UCUtil();
				}
			}
		}
		return helper;
	}

	/**
	 * A UCCallbackListenerNullException from UC is logged under the UcSDK tag and is not rethrown.
	 */
	public static void ucSdkLogout() {
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
			Log.e("UcSDK", e.toString());
		}
	}

	public static void ucSdkLogin(final Activity context) {
		
		try {
			UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					// On success the token is the UC session id plus the configured UC_SERVERID,
					// put into a JSON object such as {"sid":"…","serverId":"…"} and passed through
					// XMUtils.getBase16String.
					if (code == 0) {
						String sid = UCGameSDK.defaultSDK().getSid();
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("sid", sid);
						String serverId = XMUtils.getXMConfig(context, "UC_SERVERID");
						map.put("serverId", serverId);
						JSONObject obj = new JSONObject(map);
						Log.i("XMSDK", obj.toString());
						String token = XMUtils.getBase16String(obj.toString().getBytes());
						XMUser user = new XMUser(null,XMUtils.getChannel(context),token, null, XMUtils.getProductCode(context));
						XMUtils.getXMUserListener().onLoginSuccess(user,XMUtils.getCustomParams());
						// ucSdkFloatButton posts the creation through runOnUiThread. That runs at
						// once only when this callback is already on the UI thread; otherwise
						// showFloatButton below can run before the button exists.
						ucSdkFloatButton(context);
						try {
							UCGameSDK.defaultSDK().showFloatButton(context, 100.0, 50.0, true);
						} catch (UCCallbackListenerNullException e) {
							e.printStackTrace();
						}
					}
					// SDK not initialized: initialize again
					if (code == -10) {
						// Re-init does not repeat the login, so the caller, told below that it
						// failed, must request login again after this.
						ucSdkInit(context);
					}
					// Every nonzero code reports failure with UC's message, including -10 after
					// the re-init above.
					if (code != 0) {
						XMUtils.getXMUserListener().onLoginFailed(msg, XMUtils.getCustomParams());
					}
				}
			};
			UCGameSDK.defaultSDK().login(context, loginCallbackListener);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	public static void ucSdkInit(final Activity context) {
		Log.d("XM", "init UCSDK inited:" + inited);
		try {
			// This listener is registered before initSDK. Status -10 re-initializes, 0 tells the
			// XM listener the user logged out, and -2 calls ucSdkLogout. Other statuses are
			// ignored.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String msg) {
							if (statuscode == -10) {
								ucSdkInit(context);
							}
							if (statuscode == 0) {
								XMUtils.getXMUserListener().onLogout(XMUtils.getCustomParams());
							}
							if (statuscode == -2) {
								ucSdkLogout();
							}
						}
					});
		} catch (UCCallbackListenerNullException e1) {
			Log.e("UcSDK", e1.toString());
		}

		try {
			GameParamInfo gpi = new GameParamInfo();
			String serverId = XMUtils.getXMConfig(context, "UC_SERVERID");
			String gameId = XMUtils.getXMConfig(context, "UC_GAMEID");
			String cpIdStr = XMUtils.getXMConfig(context, "UC_CPID");
			// new Boolean(String) is true only for "true" in any letter case. A missing ISDEBUG
			// value gives false.
			boolean isDebug = new Boolean(XMUtils.getXMConfig(context, "ISDEBUG"));
			// A missing or non-numeric UC_CPID, UC_GAMEID or UC_SERVERID throws
			// NumberFormatException. The catch-all below catches it and prints it, so initSDK is
			// never reached.
			int cpId = Integer.parseInt(cpIdStr);
			gpi.setGameId(Integer.parseInt(gameId));
			gpi.setServerId(Integer.parseInt(serverId));
			gpi.setCpId(cpId);
			gpi.setFeatureSwitch(new FeatureSwitch(true, true));
			// The literal is the receiver of equals, so a null config value does not throw. Any
			// value other than exactly LANDSCAPE selects portrait.
			if ("LANDSCAPE".equals(XMUtils.getXMConfig(context, "UCOrientation"))){
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			} else {
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			}
			// Likewise, only the exact value USE_WIDGET selects the widget login UI; anything
			// else, null included, selects the standard UI.
			if ("USE_WIDGET".equals(XMUtils.getXMConfig(context, "UCLoginFaceType"))){
				UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			} else {
				UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_STANDARD);
			}
			
			// SDK logging is always at DEBUG level; ISDEBUG only sets the debug flag.
			UCGameSDK.defaultSDK().initSDK(context, UCLogLevel.DEBUG,isDebug, gpi,

					new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							// Code -100 calls ucSdkInit again, which also re-registers the logout
							// listener. No limit is placed on how often this repeats. All other
							// codes are ignored.
							switch (code) {
							case -100:
								ucSdkInit(context);
								break;
							default:
								break;
							}
						}
					});
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public static void ucSdkExit() {
		UCGameSDK.defaultSDK().exitSDK();
	}

	/**
	 * The SDK call is posted to the activity's UI thread. Its callback only logs the status and
	 * data.
	 */
	public static void ucSdkFloatButton(final Activity context) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// 以下为创建悬浮按钮代码
					Log.i("XM", "ucSdkFloatButton");
					UCGameSDK.defaultSDK().createFloatButton(context,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statuscode, String data) {
									Log.d("SelectServerActivity`floatButton Callback",
											"statusCode == " + statuscode + "  data == " + data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
