package com.rc.mobile.hxam;

import android.content.Context;
import android.os.Bundle;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.bo.CommonBo;
import com.rc.mobile.hxam.Bo.HangqingBo;
import com.rc.mobile.hxam.Bo.SettingBo;

/**
 * Base of the app's screens: gives each one its business objects once it has a context.
 */
public class CommonBaseActivity extends BaseActivity {

	protected HangqingBo hangQingBo;

	protected SettingBo settingBo;

	protected CommonBo commonBo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hangQingBo = new HangqingBo(this);
		settingBo = new SettingBo(this);
		commonBo = new CommonBo(this);
	}

	/**
	 * Starts the push service. No push service is included: the unread count is fetched by
	 * MainActivity with HangqingBo.requestPushMsgCount instead.
	 */
	protected void startPush(Context context) {
	}
}
