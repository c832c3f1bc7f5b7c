/*
 * Logs a feature name and, when it is neither null nor empty, forwards it to the YSDK immersive
 * icon API.
 */
package com.prilelor.yyb.plugin;

import android.text.TextUtils;

import com.obnetia.framework.plugin.IPublicPlugin;
import com.obnetia.framework.util.DcLogUtil;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;

public class YYBDCOpenPlugin extends IPublicPlugin{

	public void openYYBPerformFeature(String funcName) {
		DcLogUtil.d("openYYBPerformFeature: " + funcName);
		if(!TextUtils.isEmpty(funcName)) {
			ImmersiveIconApi.getInstance().performFeature(funcName);
		}
	}
	
}
