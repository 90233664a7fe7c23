/*
 * Builds the same "loginGameRole" extended-data object as XMExtDataListenerImpl, but from separate
 * arguments instead of a JSON string, and submits it to UC. context is not used. Any exception is
 * printed and swallowed.
 */
package com.torberio.game.proxy;

import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCGameSDK;

import org.json.JSONObject;

public class XMRoleDataListenerImpl implements XMRoleDataListener {

	@Override
	public void setXMRoleData(Context context, String roleId,String roleName,String roleLevel,String zoneId,String zoneName) {

		Log.i("XM", "UC setRoleData Start");
		Log.i("XM", "roleId=" + roleId);
		try {
			Log.i("XM", "roleName=" + roleName);
			JSONObject jsonExData = new JSONObject(); 
			// JSONObject.put with a null value removes the key, so a null argument leaves that
			// field out of the submitted data.
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", roleLevel);
			jsonExData.put("zoneId", zoneId);
			jsonExData.put("zoneName", zoneName);			
	        UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
			Log.i("XM", "roleId="+roleId);
			Log.i("XM", "roleName="+roleName);
			Log.i("XM", "roleLevel="+roleLevel);
			Log.i("XM", "zoneId="+zoneId);
			Log.i("XM", "zoneName="+zoneName);
		} catch (Exception e) {
			System.out.println(e.toString());
		}

	}

}
