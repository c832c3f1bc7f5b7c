/*
 * Handles WeChat callbacks either locally, the same way as BaseWXEntryActivity, or through the
 * YSDKWXEntryActivity superclass, chosen on each call by the static flag isBaseYYBWXentry. In the
 * local path, onResp sends login and pay responses to WxLoginResult and WxPayResult, which report
 * to callbacks stored in WXManager, and then finishes. The flag is shared by every instance and
 * must be set before a callback arrives, since onReq, onResp and onNewIntent read it at call time.
 */
package com.obnetia.base.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.obnetia.framework.util.DcLogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseYYBWXEntryActivity extends YSDKWXEntryActivity {

	/**
	 * true 表示使用本地的微信处理, false 交给 YSDK 处理
	 */
	public static boolean isBaseYYBWXentry = false;
	
	@Override
	public void onReq(BaseReq baseReq) {
		// In the local path, requests are only checked for their type and nothing else happens.
		if (isBaseYYBWXentry) {
			int type = baseReq.getType();
			switch (type) {
			case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX: // 微信发送请求到第三方应用时，会回调到该方法
				break;
			case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
				break;
			}
		} else {
			super.onReq(baseReq);
		}
	}// 方法

	@Override
	public void onResp(BaseResp baseResp) {
		if (isBaseYYBWXentry) {
			int type = baseResp.getType();
			switch (type) {
			case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
				// 获取消息
				DcLogUtil.d("COMMAND_GETMESSAGE_FROM_WX");
				break;
			case ConstantsAPI.COMMAND_SENDAUTH:
				// 登陆回调
				DcLogUtil.d("COMMAND_SENDAUTH");
				WxLoginResult(baseResp);
				break;
			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
				// 显示消息
				DcLogUtil.d("COMMAND_SHOWMESSAGE_FROM_WX");
				break;
			case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
				// 启动应用
				DcLogUtil.d("COMMAND_LAUNCH_BY_WX");
				break;
			case ConstantsAPI.COMMAND_PAY_BY_WX:
				// 微信支付的回调
				DcLogUtil.d("COMMAND_PAY_BY_WX");
				WxPayResult(baseResp);
				break;
			}// switch
			// Finishing happens only in the local path; otherwise the superclass handles the
			// response.
			finish();
		} else {
			super.onResp(baseResp);
		}
	}// 方法

	/**
	 * 微信登陆的回调,用户处理数据
	 * 
	 * @param baseResp
	 */
	public void WxLoginResult(BaseResp baseResp) {
		JSONObject RespJson = new JSONObject();
		// An empty RespJson goes to the callback for every code other than ERR_OK.
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
		case BaseResp.ErrCode.ERR_USER_CANCEL:

			break;
		case BaseResp.ErrCode.ERR_OK:
			SendAuth.Resp Authresp = (SendAuth.Resp) baseResp;
			try {
				RespJson.put("state", Authresp.state);
				RespJson.put("code", Authresp.code);
				RespJson.put("lang", Authresp.lang);
				RespJson.put("transaction", Authresp.transaction);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}// switch

		WXManager.getWxLoginCallback().onFinished(baseResp.errCode, RespJson);

		// 返回结果
		/**
		 * 错误码 -1 ; 表示错误 -2 ; 用户取消 -4 ; 授权失败 0 ; 成功
		 */
	}// 方法

	/**
	 * 微信支付回调,用户处理数据
	 * 
	 * @param baseResp
	 */
	public void WxPayResult(BaseResp baseResp) {
		// 返回结果
		/**
		 * 错误码 0 ; 成功 -1 ; 错误 -2 ; 用户取消
		 */
		DcLogUtil.d("WxPayResult" + baseResp.errCode);
		JSONObject js = new JSONObject();
		// Payment reports only 0 or -1, while login passes the raw errCode through.
		if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
			try {
				js.put("success", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			WXManager.getWxPayCallback().onFinished(0, js);
		} else {
			try {
				js.put("false", -1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			WXManager.getWxPayCallback().onFinished(-1, js);
		}
	}// 方法

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs for either flag value after super.onCreate; with the flag false, the onResp calls
		// that handleIntent makes still reach super.onResp. A null WXAPI leaves the activity open.
		if (WXManager.WXAPI != null) {
			WXManager.WXAPI.handleIntent(getIntent(), this);
		}

	}// 方法

	@Override
	protected void onNewIntent(Intent intent) {
		// The local path skips super.onNewIntent.
		if (isBaseYYBWXentry) {
			setIntent(intent);
			if (WXManager.WXAPI != null) {
				WXManager.WXAPI.handleIntent(intent, this);
			}
		} else {
			super.onNewIntent(intent);
		}
	}// 方法

}
