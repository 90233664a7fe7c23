/*
 * Runs payments through UC. charge creates an order through createOwnOrderAndDo and continues in
 * this object's afterOrderCreation methods. pay fetches order data with the requested amount and
 * continues in an anonymous DoAfter. Both paths then call UC pay with the one shared
 * payResultListener. context and payCallBack are fields that each call overwrites. The listener
 * therefore reports to whichever callback the most recent charge or pay stored.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.math.BigDecimal;

public class XMChargerImpl implements XMCharger, XMOrderCreator.AfterOrderCreation {

	private Context context;
    private PayCallBack payCallBack;
    private XMChargeParams params;

	@Override
	public void charge(Context context, XMChargeParams params) 
	{
        this.context = context;
        this.params = params;
        this.payCallBack = params.getPayCallBack();
		final XMOrderCreator creator = new XMOrderCreator(context);
		// Order creation is given zero and a zero RMB-fen amount. Its success path below sends no
		// amount to UC.
		creator.createOwnOrderAndDo(params, 0, XMMoney.createFromRMBFen(new BigDecimal(0)), this);
	}
	
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
		// SDK not initialized: initialize again
		if(statuscode == -10){
			// Cast assumes the last context passed to charge or pay was an Activity; after re-init the
			// payment is not retried and the caller is told it failed.
			UCUtil.ucSdkInit((Activity) context);
		}
				
	    // A success needs both status 0 and an OrderInfo. The caller gets one comma-joined string,
	    // for example "A1,6.0,3,name" for order A1, amount 6.0f, pay way 3 and its name.
	    if(statuscode == 0 && orderInfo != null){
	    	String orderId = orderInfo.getOrderId();
	    	float orderAmount = orderInfo.getOrderAmount();
	        int payWay = orderInfo.getPayWay();
			String payWayName = orderInfo.getPayWayName();
	        payCallBack.onSuccess(orderId+","+orderAmount+","+payWay+","+payWayName);
	    } else if(statuscode == -500){
	        payCallBack.onFail("PAY_USER_EXIT");
	    } else {
	        // Any other status, including -10 after the re-init above, fails with its number
	        // appended, for example "PAY_FAILED -10".
	        payCallBack.onFail("PAY_FAILED " + statuscode);
	    }
	  }
	};

	@Override
	public void afterOrderCreationSuccess(XMOrderCreator.XMOrder ownOrder) {
		PaymentInfo pInfo = new PaymentInfo();
		String serverId = XMUtils.getXMConfig(context, "UC_SERVERID");
	    // UC's custom info carries the order id made by XMOrderCreator. A non-numeric UC_SERVERID
	    // makes parseInt throw here, outside the try.
	    pInfo.setCustomInfo(ownOrder.getXMOrderId());
	    pInfo.setServerId(Integer.parseInt(serverId));
	    try {
	    	UCGameSDK.defaultSDK().pay(context, pInfo, payResultListener);
		    } catch (UCCallbackListenerNullException e) {
				Log.e("UCSDK", e.toString());
		    }
	}

	@Override
	public void afterOrderCreationFailed(String err, Exception e) {
		// Reads the callback from the stored params rather than the payCallBack field; charge set
		// both from the same params.
		params.getPayCallBack().onFail("Create Order Failed ");
	}

	@Override
	public void pay(final Context context, final XMPayParams payParams) {
        this.context = context;
        payCallBack = payParams.getCallBack();
        final XMOrderCreator creator = new XMOrderCreator(context);
        creator.fetchDataAndDo(new XMOrderCreateParmas(payParams), new DoAfter<XMOrderCreator.XMOrder>() {
			@Override
			public void afterSuccess(XMOrderCreator.XMOrder ownOrder) {
				PaymentInfo pInfo = new PaymentInfo();
				String serverId = XMUtils.getXMConfig(context, "UC_SERVERID");
			    pInfo.setCustomInfo(ownOrder.getXMOrderId());
			    // The XM money value is converted to RMB yuan as a float, for example 6 yuan
			    // becomes 6.0f.
			    pInfo.setAmount(payParams.getAmount().valueOfRMBYuan().floatValue());
			    pInfo.setServerId(Integer.parseInt(serverId));
			    try {
			    	UCGameSDK.defaultSDK().pay(context, pInfo, payResultListener);
				    } catch (UCCallbackListenerNullException e) {
						Log.e("UCSDK", e.toString());
				    }
			}

			@Override
			public void afterFailed(String msg, Exception e) {
				payCallBack.onFail("Create Order Failed ");
			}
        });
	}
    

}
