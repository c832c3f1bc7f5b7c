/*
 * Pay plugin that passes each payment request to the YYBSDK singleton and then logs its parameters
 * under the YYBPayPlugin tag.
 */
package com.prilelor.yyb.plugin;

import android.app.Activity;

import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.framework.plugin.IPayPlugin;
import com.obnetia.framework.util.DcLogUtil;
import com.prilelor.yyb.YYBSDK;

public class YYBPayPlugin implements IPayPlugin {

    private Activity mActivity;

    public YYBPayPlugin(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void pay(DcPayParam payParam) {
        YYBSDK.getInstance().pay(payParam);
        
        DcLogUtil.d("YYBPayPlugin", payParam.toString());
    }

}
