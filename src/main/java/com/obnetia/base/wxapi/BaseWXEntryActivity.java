/*
 * Receives WeChat open SDK callbacks for login and payment and passes the results to callbacks
 * kept in WXManager. onCreate and onNewIntent hand the intent to WXManager.WXAPI.handleIntent,
 * which calls back into onReq or onResp here. onResp sends auth responses to WxLoginResult and pay
 * responses to WxPayResult, then closes the activity. Before a response arrives, WXManager must
 * have created WXAPI, and sendAuth or sendPayAuth must have stored the matching callback.
 */
package com.obnetia.base.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obnetia.framework.util.DcLogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler{

	@Override
	public void onReq(BaseReq baseReq) {
		// Requests are only checked for their type; every case does nothing, and the activity is
		// not finished here.
		int type = baseReq.getType();
		switch(type){
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:	//微信发送请求到第三方应用时，会回调到该方法
			break;
		case ConstantsAPI.COMMAND_LAUNCH_BY_WX:	
			break;
		}
	}//方法

	
	@Override
	public void onResp(BaseResp baseResp) {
		int type = baseResp.getType();
		switch(type){
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			//获取消息
			DcLogUtil.d("COMMAND_GETMESSAGE_FROM_WX");
			break;
		case ConstantsAPI.COMMAND_SENDAUTH:
			//登陆回调
			DcLogUtil.d("COMMAND_SENDAUTH");
			WxLoginResult(baseResp);
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			//显示消息
			DcLogUtil.d("COMMAND_SHOWMESSAGE_FROM_WX");
			break;
		case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
			//启动应用
			DcLogUtil.d("COMMAND_LAUNCH_BY_WX");
			break;
		case ConstantsAPI.COMMAND_PAY_BY_WX:
			//微信支付的回调
			DcLogUtil.d("COMMAND_PAY_BY_WX");
			WxPayResult(baseResp);
			break;
		}//switch
		// Finishes after any response type, listed or not, so the activity lives for a single
		// response.
		finish();
	}//方法




	/**
	 * 微信登陆的回调,用户处理数据
	 * @param baseResp
	 */
	public void WxLoginResult(BaseResp baseResp){
		JSONObject RespJson = new JSONObject();
		// RespJson stays empty for denied, cancelled or unlisted codes, so a cancel reaches the
		// callback as onFinished(-2, {}).
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			
			break;
		case BaseResp.ErrCode.ERR_OK:
			// onResp calls this only for COMMAND_SENDAUTH, whose response is a SendAuth.Resp.
			SendAuth.Resp Authresp = (SendAuth.Resp)baseResp;
			try {
				RespJson.put("state", Authresp.state);
				RespJson.put("code", Authresp.code);
				RespJson.put("lang", Authresp.lang);
				RespJson.put("transaction", Authresp.transaction);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}//switch
		
		WXManager.getWxLoginCallback().onFinished(baseResp.errCode,RespJson);
		
		//返回结果
		/**
		 * 错误码
		 * -1 ; 表示错误
		 * -2 ; 用户取消
		 * -4 ; 授权失败
		 * 0 ; 成功
		 */
	}//方法
	
	
	/**
	 * 微信支付回调,用户处理数据
	 * @param baseResp
	 */
	public void WxPayResult(BaseResp baseResp){
		//返回结果
		/**
		 * 错误码
		 * 0 ; 成功
		 * -1 ; 错误
		 * -2 ; 用户取消
		 */
		DcLogUtil.d("WxPayResult"+baseResp.errCode);
		JSONObject js = new JSONObject();
		// Every code other than ERR_OK collapses to -1: a cancel (-2) arrives as onFinished(-1,
		// {"false":-1}), and success arrives as onFinished(0, {"success":0}).
		if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
			try {
				js.put("success", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			WXManager.getWxPayCallback().onFinished(0,js);
		}else {
			try {
				js.put("false", -1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			WXManager.getWxPayCallback().onFinished(-1,js);
		}
	}//方法

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// WXAPI stays null until registerApp has run with a non-empty app id (as after a process
		// restart). Then the intent is not handled, no callback fires and the activity closes.
		if(WXManager.WXAPI != null){
			WXManager.WXAPI.handleIntent(getIntent(), this);
		}else{
			finish();
		}
		
	}//方法

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent; unlike onCreate, a null
		// WXAPI here leaves the activity open.
		setIntent(intent);
		if(WXManager.WXAPI != null){
			WXManager.WXAPI.handleIntent(intent, this);
		}
	}//方法

}
