/*
 * Adapts the framework's user plugin interface to the YYBSDK singleton. Lifecycle callbacks, login
 * and logout, role events, float control and activity results are forwarded one to one, and
 * onBackPressed returns the SDK's answer. Update checks, enter-button clicks, role arrival, ID
 * checks, certification, tips, the marquee and attachBaseContext are empty, so calling them has no
 * effect.
 */
package com.prilelor.yyb.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obnetia.framework.plugin.IUserPlugin;
import com.prilelor.yyb.YYBSDK;

import org.json.JSONObject;

public class YYBUserPlugin extends IUserPlugin {

	/**
	 * The activity argument is not kept, because every call goes to the YYBSDK singleton instead.
	 */
	public YYBUserPlugin(Activity activity) {
		
	}
	
	@Override
	public void attachBaseContext(Context context) {
		
	}

	@Override
	public void applicationOnCreate(Context context) {
		// This is application-level setup, separate from the activity onCreate that is forwarded
		// further down.
		YYBSDK.getInstance().applicationOnCreate(context);
	}

	@Override
	public void initPushSDK(Context context) {
		YYBSDK.getInstance().initPushSDK(context);
	}
	
	/**
	 * The framework's IninSDK entry point maps to YYBSDK.initsdk.
	 */
	@Override
	public void IninSDK() {
		YYBSDK.getInstance().initsdk();
	}

	@Override
	public void initChannelSDK() {
		YYBSDK.getInstance().initChannelSDK();	
	}

	@Override
	public void login() {
		YYBSDK.getInstance().login();
	}

	@Override
	public void logout() {
		YYBSDK.getInstance().logout();
	}

	@Override
	public void CheckUpdateStart() {
		
	}

	@Override
	public void CheckUpdateFinish() {
		
	}

	@Override
	public void ClickEnterGameButton() {
		
	}

	@Override
	public void createRole() {
		YYBSDK.getInstance().createRole();
	}
    @Override
    public void arriveRole() {}
	@Override
	public void enterGame() {
		YYBSDK.getInstance().enterGame();
	}

	@Override
	public void roleUpLevel() {
		YYBSDK.getInstance().roleUpLevel();
	}

	@Override
	public void openIdCheck() {
		
	}

	@Override
	public void getCertificationInfo() {
		
	}

	/**
	 * Every result is forwarded, with no filtering by request code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		YYBSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		YYBSDK.getInstance().onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		YYBSDK.getInstance().onStart();
	}

	@Override
	public void onPause() {
		YYBSDK.getInstance().onPause();
	}

	@Override
	public void onResume() {
		YYBSDK.getInstance().onResume();
	}

	@Override
	public void onNewIntent(Intent intent) {
		YYBSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onStop() {
		YYBSDK.getInstance().onStop();
	}

	@Override
	public void onDestroy() {
		YYBSDK.getInstance().onDestroy();		
	}

	@Override
	public void onRestart() {
		YYBSDK.getInstance().onRestart();
	}

	/**
	 * The boolean is returned unchanged, so YYBSDK alone decides whether the back press is
	 * consumed.
	 */
	@Override
	public boolean onBackPressed() {
		return YYBSDK.getInstance().onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		YYBSDK.getInstance().onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
         YYBSDK.getInstance().onConfigurationChanged(newConfig);
	}

	/**
	 * Neither float call keeps any state here.
	 */
	@Override
	public void showFloat() {
	      YYBSDK.getInstance().showFloat();
	}

	@Override
	public void closeFloat() {
	     YYBSDK.getInstance().closeFloat();
	}
	
	@Override
	public void showTips(boolean isCanShowTips) {
		
	}
	 @Override
	 public void showMarqueeView(JSONObject jsonBuilder) {
		 
	 }
	
}
