/*
 * createOwnOrderAndDo wraps a charge in XMOrderCreateParmas and runs fetchDataAndDo, turning the
 * DoAfter results into AfterOrderCreation calls. The form holds the channel and product code from
 * config, the logged-in user's id and the order fields. The orderId in the JSON reply becomes the
 * XMOrder. The URL switches to the development server when XMEnvironment is set to it, and
 * XM_SERVER can still replace its host.
 */
package com.torberio.game.proxy;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates the SDK's own order at the game agent server; its id travels with the channel payment.
 */
public class XMOrderCreator extends BaseHttpClient<XMOrderCreateParmas, XMOrderCreator.XMOrder, JSONObject> {

	private static final String URL = "https://gameproxy.example/game_agent/createOrder";
	private static final String DEV_URL = "https://internal.example/game_agent/createOrder";

	public XMOrderCreator(Context context) {
		super(context);
	}

	public interface AfterOrderCreation {
		void afterOrderCreationSuccess(XMOrder order);

		void afterOrderCreationFailed(String err, Exception e);
	}

	public static class XMOrder {
		private final String xmOrderId;

		XMOrder(String xmOrderId) {
			this.xmOrderId = xmOrderId;
		}

		public String getXMOrderId() {
			return xmOrderId;
		}
	}

	public void createOwnOrderAndDo(XMChargeParams params, int count, XMMoney money,
			final AfterOrderCreation after) {
		fetchDataAndDo(new XMOrderCreateParmas(params, count, money), new DoAfter<XMOrder>() {
			@Override
			public void afterSuccess(XMOrder order) {
				after.afterOrderCreationSuccess(order);
			}

			@Override
			public void afterFailed(String msg, Exception e) {
				after.afterOrderCreationFailed(msg, e);
			}
		});
	}

	@Override
	Map<String, String> collectParameters(XMOrderCreateParmas p) {
		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("channel", XMUtils.getChannel(context));
		resultMap.put("productCode", XMUtils.getProductCode(context));
		// Needs a logged-in user: with none, this throws on the worker thread, and fetchDataAndDo
		// reports the creation as failed.
		resultMap.put("userId", XMUtils.getLoginedUser().getUserID());
		// This is null for pay orders; post sends it as an empty value.
		resultMap.put("orderId", p.gameOrderId);
		// toPlainString keeps the number without an exponent; for example, new BigDecimal("6E2")
		// is sent as "600" and not "6E+2".
		resultMap.put("amount", p.amount.valueOfRMBFen().toPlainString());
		resultMap.put("count", String.valueOf(p.count));
		resultMap.put("ext", p.extInfo);
		return resultMap;
	}

	@Override
	String getUrl() {
		if (XMEnvironment.getInstance().isDevEnvironment()) {
			return DEV_URL;
		} else {
			return URL;
		}
	}

	@Override
	String getLoadingMessage() {
		return "creating order....";
	}

	@Override
	String getFailedMessage() {
		return "create order failed";
	}

	@Override
	XMOrder getResult(JSONObject reply) throws JSONException {
		// getString throws if orderId is missing, which makes the creation fail.
		return new XMOrder(reply.getString("orderId"));
	}

	@Override
	JSONObject parseResponse(byte[] content) throws JSONException {
		// The bytes are decoded as UTF-8 before parsing; a body that is not JSON throws and takes
		// the failure path.
		return new JSONObject(new String(content, StandardCharsets.UTF_8));
	}
}
