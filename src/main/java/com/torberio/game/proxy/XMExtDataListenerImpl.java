/*
 * Sends a game role to UC as "loginGameRole" extended data. The role is read from a JSON string
 * with roleId, roleName, roleLevel, zoneId and zoneName, and those five values are copied into a
 * new object. A missing key or malformed JSON throws before submitExtendData. The exception is
 * printed and nothing is sent.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCGameSDK;

import org.json.JSONObject;

public class XMExtDataListenerImpl implements XMExtDataListener {

	@Override
	public void setExtData(Activity activity, String roleInfo) {
		Log.i("XM", "UC Ext Start");
		try {
			// Only the five listed keys are copied; any other fields in roleInfo are dropped.
			JSONObject obj = new JSONObject(roleInfo);
			JSONObject jsonExData = new JSONObject(); 
			jsonExData.put("roleId", obj.getString("roleId"));
			jsonExData.put("roleName", obj.getString("roleName"));
			jsonExData.put("roleLevel", obj.getString("roleLevel"));
			jsonExData.put("zoneId", obj.getString("zoneId"));
			jsonExData.put("zoneName", obj.getString("zoneName"));
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
			Log.i("XM", "roleId=" + obj.getString("roleId")); 
        	Log.i("XM", "roleName=" + obj.getString("roleName"));
        	Log.i("XM", "roleLevel=" + obj.getString("roleLevel"));
        	Log.i("XM", "zoneId=" + obj.getString("zoneId"));
        	Log.i("XM", "zoneName=" + obj.getString("zoneName"));
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

}
