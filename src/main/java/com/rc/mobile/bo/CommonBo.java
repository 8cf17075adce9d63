/*
 * Business operations for login and for a local key/value settings table. Login builds a request
 * with the credentials and sends it through HttpUtil. In the listener it copies the reply's user
 * data into Global's static fields and their SharedPreferences cache, then hands the outcome to
 * the caller's CallbackMethod. getConfigValue and updateConfig read and replace GlobalConfig rows
 * through the BaseBo helpers, matching on the configkey column.
 */
package com.rc.mobile.bo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.rc.mobile.db.BaseBo;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.model.LoginBeanOut;
import com.rc.mobile.model.CommonRequestIn;
import com.rc.mobile.model.GlobalConfig;
import com.rc.mobile.model.JsonMsgIn;
import com.rc.mobile.model.JsonMsgOut;
import com.rc.mobile.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Login, and the local key/value settings (table GlobalConfig).
 */
public class CommonBo extends BaseBo {

	public CommonBo(Context context) {
		super(context);
	}

	/**
	 * Sends the user name and password to action; on success the user and the token from the reply
	 * become the logged-in user and are cached. callback(JsonMsgOut) hears every outcome:
	 * resultCode 0 is success.
	 */
	public static void Login(final Activity activity, final String username, String password, Object extra,
			String action, boolean showProgress, final CallbackMethod callback) {
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(username);
		entityin.setPassword(password);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		HttpUtil.sendToServerPlain(activity, jsonMsgIn, action, showProgress, LoginBeanOut.class,
				new HttpUtil.HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// The user name is stored and cached whatever the reply's resultCode; the
						// token and profile fields change only when the reply carries a bean.
						LoginBeanOut bean = (LoginBeanOut) jsonMsgOut.obj;
						Global.username = username;
						if (bean != null) {
							Global.token = bean.getToken();
							Global.cnname = bean.getCnname();
							Global.headurl = bean.getHeadurl();
							Global.usertype = bean.getUsertype();
						}
						Global.writeCacheUserInfo(activity);
						callback.invoke(jsonMsgOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						// A transport failure becomes a reply with resultCode 1 and the error
						// content as its message, so the callback sees one shape for every
						// outcome.
						JsonMsgOut out = new JsonMsgOut();
						out.resultCode = 1;
						out.message = content;
						callback.invoke(out);
					}
				});
	}

	/** The stored value of key, or null. */
	public String getConfigValue(String key) {
		GlobalConfig config = searchByClass(GlobalConfig.class, where(key));
		return config == null ? null : config.getConfigvalue();
	}

	public void updateConfig(String key, String value) {
		GlobalConfig config = new GlobalConfig();
		config.setConfigkey(key);
		config.setConfigvalue(value);
		List<GlobalConfig> list = new ArrayList<GlobalConfig>();
		list.add(config);
		// Deleting every row of the key before inserting keeps one row per key: updateConfig("a",
		// "1") followed by updateConfig("a", "2") leaves the single row a=2.
		ContentValues old = new ContentValues();
		old.put("configkey", key);
		delete(GlobalConfig.class, old);
		saveList(list);
	}

	private static Map<String, String> where(String key) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("configkey", key);
		return map;
	}
}
