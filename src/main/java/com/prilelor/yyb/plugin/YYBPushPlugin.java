/*
 * Push plugin that forwards online messages to the YYBSDK singleton. Its constructor and its
 * listener registration do nothing.
 */
package com.prilelor.yyb.plugin;

import android.app.Activity;

import com.obnetia.framework.plugin.IPublicPlugin;
import com.prilelor.yyb.YYBSDK;

import org.json.JSONObject;

public class YYBPushPlugin extends IPublicPlugin {

	public YYBPushPlugin(Activity activity) {
		
	}
	
	@Override
	public void OnlineMessage(JSONObject msg) {
		YYBSDK.getInstance().onlineMessage(msg);
	}

	@Override
	public void addListen(PublicPluginCallback listener) {
		
	}
	
}
