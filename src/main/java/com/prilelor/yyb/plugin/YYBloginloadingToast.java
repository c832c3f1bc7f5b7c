/*
 * Shows a top-positioned login-loading dialog with a switch-account button and reports through a
 * callback how it ended. Show creates the dialog and starts a timer. If the button is tapped
 * first, the callback gets state 2; otherwise the timer sends state 1. In both cases the dialog
 * closes. The dialog and the button are static and shared by all instances, while the callback,
 * the timer and blogout belong to each instance.
 */
package com.prilelor.yyb.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.obnetia.framework.util.AppUtil;
import com.obnetia.framework.util.ResourcesUtil;
import com.obnetia.openapi.JyslSDK;

import java.util.Timer;
import java.util.TimerTask;

public class YYBloginloadingToast {
	private static loginloadingDialog mDialog;
	private static Button btn_dkm_swtich_account;
	private boolean blogout = false;
	
	public interface IShowLoginloadingCallBack {
		// state=1是超时无响应登录, state=2是点击切换账号
		public void onFinished(int state, String userName);
	}
	private IShowLoginloadingCallBack mCallBack = null;
	
	public void Show(Context context, String userName, IShowLoginloadingCallBack callBack) {
		blogout = false;
		// The context is cast to Activity, so any other kind of context throws ClassCastException
		// here.
		mDialog = new loginloadingDialog((Activity)context, userName, ResourcesUtil.getStyleId(context, "popupDialogBlack"));
		mDialog.show();
		mCallBack = callBack;
		// The dialog constructor above has just set btn_dkm_swtich_account, so the button is
		// non-null when it is passed in.
		beginTimeTask((Activity)context, btn_dkm_swtich_account, callBack);
	}
	
	class loginloadingDialog extends YYBBaseDialog {
		public loginloadingDialog(Context context) {
			super(context);
		}

		public loginloadingDialog(Context context, String userName, int defStyle) {
			super(context, defStyle);

			View view = LayoutInflater.from(context).inflate(ResourcesUtil.getLayoutId(context, "prilelor_toast_account_loginloading"), null);
			btn_dkm_swtich_account = view.findViewById(ResourcesUtil.getViewID(context, "btn_prilelor_swtich_account"));
			initListener(context);
			
			setContentView(view);
			
			Window window = this.getWindow();
			window.setGravity(Gravity.TOP);
			WindowManager.LayoutParams lp = window.getAttributes();
			int hpi = AppUtil.getHpixels(JyslSDK.getInstance().getActivity());
			// Moves the top-gravity window down by a quarter of the value from AppUtil.getHpixels;
			// for example, 1920 gives an offset of 480.
			lp.y = hpi / 4;
			window.setAttributes(lp);
		}
	}
	
	private void initListener(Context context) {
		btn_dkm_swtich_account.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// It is set first, so a timer tick that lands afterwards skips the state 1
				// callback.
				blogout = true;
				if (mDialog != null) {
					if (mCallBack != null) {
						mCallBack.onFinished(2, "");
					}
					mDialog.dismiss();
					mDialog = null;
					btn_dkm_swtich_account = null;
				}
			}
		});
	}
	
	private Timer sTimer = null;
	private void beginTimeTask (final Activity activity, final Button verCodeBtn, final IShowLoginloadingCallBack callBack) {
		sTimer = new Timer();
		TimerTask task = new TimerTask() {
			// Starts at 1 with a 1000 ms delay and period. The tick at about 1 s brings it to 0,
			// and the tick at about 2 s brings it to -1, which cancels the timer and closes the
			// dialog.
			int timeValue = 1;
			@Override
			public void run() {
				timeValue--;
	            activity.runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                	if (timeValue < 0) {
	                    	if (sTimer != null) {
	                            sTimer.cancel();
	                            sTimer = null;
	                    	}
	                    	if (callBack != null && !blogout) {
	                    		callBack.onFinished(1, "");
	                    	}
	                        if (mDialog != null) {
	                            mDialog.dismiss();
	                            mDialog = null;
	                            btn_dkm_swtich_account = null;
	                        }
	                        return;
	                    }
	                }
	            });
			}
		};
		sTimer.schedule(task, 1000, 1000);
	}
}
