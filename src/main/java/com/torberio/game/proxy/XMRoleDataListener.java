/*
 * Contract for reporting a player's role id, name, level and zone.
 */
package com.torberio.game.proxy;

import android.content.Context;

public interface XMRoleDataListener {
	
	void setXMRoleData(Context context, String roleId,String roleName,String roleLevel,String zoneId,String zoneName);

}
