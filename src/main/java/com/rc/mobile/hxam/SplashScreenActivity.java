package com.rc.mobile.hxam;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * 启动画面: shown over the tab container on every start but the first, then closes by itself.
 */
public class SplashScreenActivity extends Activity {

	private static final int SHOW_MILLIS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_item);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				finish();
			}
		}, SHOW_MILLIS);
	}
}
