/*
 * A full-screen dialog base that keeps the system bars hidden. Each constructor posts
 * mHideRunnable once, and registers a listener that posts it again whenever system UI visibility
 * changes, so bars the user reveals are hidden again. The two-argument form also removes the title
 * and makes the dialog impossible to cancel by back press or outside touch.
 */
package com.prilelor.yyb.plugin;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

public class YYBBaseDialog extends Dialog {

	/**
	 * Static, so every instance shares one Handler, and each constructor replaces it with a new
	 * one bound to the Looper of the constructing thread.
	 */
	private static Handler sHandler;
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public YYBBaseDialog(Context context) {
        super(context);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        sHandler = new Handler();
        // mHideRunnable is an instance field initializer, which runs before this body, so it is
        // already set here.
        sHandler.post(mHideRunnable);
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                sHandler.post(mHideRunnable);
            }
        });
    } 
    
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public YYBBaseDialog(Context context, int style) {
        super(context, style);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除title
        this.setCanceledOnTouchOutside(false);  //外部点击无效
        this.setCancelable(false);  //不可以取消
        sHandler = new Handler();
        sHandler.post(mHideRunnable);
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                sHandler.post(mHideRunnable);
            }
        });
    } 
    
    
    Runnable mHideRunnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
        public void run() {
            int flags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE;
            } else {
                flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;   // hide navigation
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    };
    
}
