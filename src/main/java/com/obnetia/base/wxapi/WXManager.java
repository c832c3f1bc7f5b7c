package com.obnetia.base.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.obnetia.framework.util.DcLogUtil;
import com.obnetia.framework.util.PlatformConfig;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登陆与支付的入口
 */

public class WXManager {

	/**
	 * All state is static, so only one login and one pay callback exist at a time. Each new
	 * request replaces the previous one.
	 */
	private static Activity _act;
	private static WxLoginCallBack _loginCallBack;
	private static WxPayCallBack _payCallBack;
	
	public static IWXAPI WXAPI = null;
	private static String WEIXIN_SCOPE = "snsapi_message,snsapi_userinfo,snsapi_friend,snsapi_contact";
	private static String WEIXIN_STATE = "wx_sendauth";
	/**
	 * sendPayAuth sets this from the pay data's appid; until then registerApp takes it from the
	 * game's settings (WX_APPID).
	 */
	private static String WXAPPID = "";
	
	public static void registerApp(Activity act){
		_act = act;
		if(WXAPPID.equals("")){
			WXAPPID = PlatformConfig.getInstance().getData("WX_APPID", "");
		}
		// With no app id in the settings either, this returns early and keeps whatever WXAPI was
		// created before, which may be null.
		if(WXAPPID.equals("")){
			return;
		}
		WXAPI = WXAPIFactory.createWXAPI(_act.getApplicationContext(), WXAPPID,false);
		WXAPI.registerApp(WXAPPID);
	}//方法
	
	
	public static void unregisterApp(){
		if(WXAPI != null){
			WXAPI.unregisterApp();
		}
	}//方法
	
	//微信登陆
	public static void sendAuth(Activity act,WxLoginCallBack callBack){
		// The app id comes from sendPayAuth or the settings; with neither, the login fails here.
		registerApp(act);
		if(WXAPI == null){
			callBack.onFinished(-1, new JSONObject());
			return;
		}
		SendAuth.Req localReq = new SendAuth.Req();
		localReq.scope = WEIXIN_SCOPE;
		localReq.state = WEIXIN_STATE;
		_loginCallBack = callBack;
		// Current milliseconds give each request its own transaction id, which the SDK returns in
		// SendAuth.Resp.
		localReq.transaction = String.valueOf(System.currentTimeMillis());
		if(!WXAPI.isWXAppInstalled()){
			Toast.makeText(act, "请安装手机微信", Toast.LENGTH_LONG).show();
			return;
		}
		
		// Stops when the installed WeChat reports a support level below this threshold.
		if(WXAPI.getWXAppSupportAPI() < Build.OPENID_SUPPORTED_SDK_INT){
			Toast.makeText(act, "手机微信版本过旧,请更新微信以便继续!", Toast.LENGTH_LONG).show();
			return;
		}
		WXAPI.sendReq(localReq);
	}//方法
	
	
	//微信支付
	public static void sendPayAuth(Activity act,JSONObject jsonObj,WxPayCallBack callBack){
		// Set before any check, so the old callback is replaced even when no request is sent.
		_payCallBack = callBack;
		PayReq req = new PayReq();
		try {
			String appid = jsonObj.has("appid") ? jsonObj.getString("appid") : "";
			String mchid = jsonObj.has("partnerid") ? jsonObj.getString("partnerid") : "";
			String prepayId = jsonObj.has("prepayid") ? jsonObj.getString("prepayid") : "";
			String nonceStr = jsonObj.has("noncestr") ? jsonObj.getString("noncestr") : "";
			String timeStamp = jsonObj.has("timestamp") ? jsonObj.getString("timestamp") : "";
			// package defaults to "Sign=WXPay" when absent. Every other missing key becomes an
			// empty string.
			String packageValue = jsonObj.has("package") ? jsonObj.getString("package") : "Sign=WXPay";
			String sign = jsonObj.has("sign") ? jsonObj.getString("sign") : "";
			String extData = jsonObj.has("cpBillNo") ? jsonObj.getString("cpBillNo") : "";
			// The pay data's appid replaces any earlier registration id.
			WXAPPID = appid;
			
			req.appId 	    = appid;
			req.partnerId 	= mchid;
			req.prepayId 	= prepayId;
			req.nonceStr 	= nonceStr;
			req.timeStamp 	= timeStamp;
			req.packageValue 	= packageValue;
			req.sign 	    = sign;
			req.extData 	= extData;
		} catch (JSONException e) {
			// Fields read before the failure keep their values and the rest stay unset. The
			// request is still sent.
			e.printStackTrace();
		}
		registerApp(act);
		// With no appid in the pay data nor in the settings, the payment fails here.
		if(WXAPI == null){
			callBack.onFinished(-1, new JSONObject());
			return;
		}
		if(!WXAPI.isWXAppInstalled()){
			Toast.makeText(act, "请安装手机微信", Toast.LENGTH_LONG).show();
			return;
		}
		
		if(WXAPI.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT){
			Toast.makeText(act, "手机微信版本过旧,请更新微信以便继续!", Toast.LENGTH_LONG).show();
			return;
		}
		DcLogUtil.d("weixinPay"+jsonObj.toString());
		WXAPI.sendReq(req);
	}//方法
	
	
	public static WxLoginCallBack getWxLoginCallback(){
		return _loginCallBack;
	}//方法
	
	public static WxPayCallBack getWxPayCallback(){
		return _payCallBack;
	}//方法
	
	
	/**
	 * 登入回调接口
	 */
	public interface WxLoginCallBack{
		public void onFinished(int result,JSONObject obj);
	}


	/**
	 * 支付回调接口
	 */
	public interface WxPayCallBack{
		public void onFinished(int result,JSONObject obj);
	}

}
