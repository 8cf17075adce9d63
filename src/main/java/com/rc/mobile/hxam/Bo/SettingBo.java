/*
 * Runs the app's account, settings and home-page server calls and relays each outcome to a
 * caller-supplied CallbackMethod. Each public method builds a JsonMsgIn (usually wrapping a
 * CommonRequestIn filled from Global.username, Global.token or an argument), passes it to HttpUtil
 * with an endpoint name and an optional result class, and handles the reply in an anonymous
 * listener. Endpoints sent with a null result class reply with a map, and success is read as its
 * "result" entry equalling "ok". In most methods a failed request only shows a toast and never
 * calls the callback, so callers must not wait on it. The globals are read when each call is made,
 * and findCityById is the one method that does a local lookup instead of a request.
 */
package com.rc.mobile.hxam.Bo;

import android.app.Activity;
import android.content.Context;

import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.db.BaseBo;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.CityOut;
import com.rc.mobile.hxam.model.FirstPageInfoOut;
import com.rc.mobile.hxam.model.LocationRequest;
import com.rc.mobile.hxam.model.LocationRequestOut;
import com.rc.mobile.hxam.model.LoginBeanOut;
import com.rc.mobile.hxam.model.ModifyPasswordIn;
import com.rc.mobile.hxam.model.ModifyUserInfo;
import com.rc.mobile.hxam.model.TuisongtongzhiOut;
import com.rc.mobile.hxam.model.XiaofeimingxiOut;
import com.rc.mobile.model.CommonRequestIn;
import com.rc.mobile.model.CommonVersionOut;
import com.rc.mobile.model.FirstScrollOut;
import com.rc.mobile.model.JsonMsgIn;
import com.rc.mobile.model.JsonMsgOut;
import com.rc.mobile.model.LiuyanSubmit;
import com.rc.mobile.model.Page;
import com.rc.mobile.model.RegisterIn;
import com.rc.mobile.model.SuggestionSubmit;
import com.rc.mobile.util.HttpUtil;
import com.rc.mobile.util.JsonUtil;
import com.rc.mobile.util.MobileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseBo so that findCityById can use the inherited searchByClass; every other method goes
 * through HttpUtil.
 */
public class SettingBo extends BaseBo {
	/**
	 * Kept from the constructor and used both as the request context and as the target of every
	 * toast.
	 */
	private Context context;

	public SettingBo(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 消费查询
	 * 
	 * @param pagein
	 * @param callbackMethod
	 */
	public void xiaofeimingxiList(final Page pagein, final CallbackMethod callbackMethod) {
		// The username is set but no token is attached to this request.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		if (pagein != null) {
			// the server counts pages from 1, the caller from 0
			pagein.setIndex(pagein.getIndex() + 1);
			// The page is serialized while its index is shifted. The next line restores it, so the
			// caller's Page object comes back unchanged: index 0 is sent as 1 and is 0 again
			// afterwards.
			entityin.setReserved(JsonUtil.getJsonStr(pagein));
			pagein.setIndex(pagein.getIndex() - 1);
		} else {
			// With no Page given, no paging data is sent.
			entityin.setReserved(null);
		}
		HttpUtil.sendToServer(context, jsonMsgIn, "xiaofeimingxiList", true, true, XiaofeimingxiOut.class,
				new HttpUtil.HttpOutListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// A Page returned by the server replaces the caller's one in the callback.
						// Without one, the caller's own Page is handed back. Either way the
						// callback gets two arguments: the parsed XiaofeimingxiOut data and a
						// Page.
						if (jsonMsgOut.getReserved() != null) {
							Page page = JsonUtil.getByJson(jsonMsgOut.getReserved(), Page.class);
							callbackMethod.invoke(jsonMsgOut.obj, page);
						} else {
							callbackMethod.invoke(jsonMsgOut.obj, pagein);
						}
					};

					@Override
					public void onError(Throwable error, String content) {
						// Unlike most methods here, an error still fires the callback, with null
						// data and the unchanged page, before the toast shows the error text.
						callbackMethod.invoke(null, pagein);
						MobileUtil.showToastText(context, content);
					};
				});

	}

	/**
	 * 领取优惠券
	 * 
	 * @param objid
	 *            优惠券类型id
	 * @param callbackMethod
	 */
	public void youhuiquanGet(String objid, final CallbackMethod callbackMethod) {
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.token = Global.token;
		jsonMsgIn.obj = entityin;
		// With a null result class the reply is cast to a map. Only a "result" entry equal to "ok"
		// counts as success. A null map or a missing key gives false with a failure toast.
		HttpUtil.sendToServer(context, jsonMsgIn, "youhuiquanGet", true, true, null, new HttpUtil.HttpOutListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onOver(JsonMsgOut jsonMsgOut) {
				Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
				if ((map != null) && map.containsKey("result") && map.get("result").equals("ok")) {
					MobileUtil.showToastText(context, "领取成功");
					callbackMethod.invoke(true);
				} else {
					MobileUtil.showToastText(context, "领取失败，请稍后重试");
					callbackMethod.invoke(false);
				}
			}

			// A failed request only shows a toast; the callback is not called.
			@Override
			public void onError(Throwable error, String content) {
				MobileUtil.showToastText(context, content);
			};
		});
	}

	/**
	 * 检测最新版本
	 * 
	 * @param callbackMethod
	 */
	public void checkVersion(final CallbackMethod callbackMethod) {
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.token = Global.token;
		jsonMsgIn.obj = entityin;
		// The parsed CommonVersionOut object is passed to the callback without any check.
		HttpUtil.sendToServerPlain(context, jsonMsgIn, "checkAndroidVersion", true, CommonVersionOut.class,
				new HttpUtil.HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						callbackMethod.invoke(jsonMsgOut.obj);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					};
				});
	}

	/**
	 * 绑定Email
	 * 
	 * @param email：绑定的邮箱地址
	 * @param callbackMethod
	 */
	public void bangdingEmail(String email, final CallbackMethod callbackMethod) {
		CommonRequestIn entityin = new CommonRequestIn();
		// The email address travels in the objid field of the generic request.
		entityin.setObjid(email);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.token = Global.token;
		jsonMsgIn.obj = entityin;
		// Success follows the same "result" equals "ok" rule: the callback gets true or false,
		// each after its own toast.
		HttpUtil.sendToServer(context, jsonMsgIn, "bangdingEmail", true, true, null, new HttpUtil.HttpOutListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onOver(JsonMsgOut jsonMsgOut) {
				Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
				if ((map != null) && map.containsKey("result") && map.get("result").equals("ok")) {
					MobileUtil.showToastText(context, "验证邮件已发送，请前往邮箱验证");
					callbackMethod.invoke(true);
				} else {
					MobileUtil.showToastText(context, "邮件发送失败，请稍后重试");
					callbackMethod.invoke(false);
				}
			}

			@Override
			public void onError(Throwable error, String content) {
				MobileUtil.showToastText(context, content);
			};
		});
	}

	/**
	 * 删除一个常用地址
	 * 
	 * @param objid
	 *            要删除的常用地址ID
	 * @param callbackMethod
	 */
	public void deleteNormalAddress(String objid, final CallbackMethod callbackMethod) {
		CommonRequestIn entityin = new CommonRequestIn();
		// The address ID travels in the objid field; the server decides which address is removed.
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.token = Global.token;
		jsonMsgIn.obj = entityin;
		HttpUtil.sendToServer(context, jsonMsgIn, "deleteNormalAddress", true, true, null,
				new HttpUtil.HttpOutListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if ((map != null) && map.containsKey("result") && map.get("result").equals("ok")) {
							MobileUtil.showToastText(context, "删除成功");
							callbackMethod.invoke(true);
						} else {
							MobileUtil.showToastText(context, "删除失败，请稍后重试");
							callbackMethod.invoke(false);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					};
				});
	}

	/**
	 * 获取用户信息
	 * 
	 * @param callbackMethod
	 */
	public void loadUserInfo(final CallbackMethod callbackMethod) {
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.token = Global.token;
		jsonMsgIn.obj = entityin;
		// The parsed LoginBeanOut object goes to the callback without any check; a failed request
		// shows a toast only.
		HttpUtil.sendToServer(context, jsonMsgIn, "loadUserInfo", true, true, LoginBeanOut.class,
				new HttpUtil.HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						callbackMethod.invoke(jsonMsgOut.obj);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					};
				});
	}

	/**
	 * 修改用户信息
	 * 
	 * @param entityin
	 * @param callbackMethod
	 */
	public void modifyUserInfo(ModifyUserInfo entityin, final CallbackMethod callbackMethod) {
		// The caller's ModifyUserInfo is sent as given, and no token is attached.
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		HttpUtil.sendToServer(context, jsonMsgIn, "modifyUserInfo", true, true, null, new HttpUtil.HttpOutListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onOver(JsonMsgOut jsonMsgOut) {
				// This method shows no toast for either outcome, so the caller has to report the
				// true or false result itself.
				Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
				if ((map != null) && map.containsKey("result") && map.get("result").equals("ok")) {
					callbackMethod.invoke(true);
				} else {
					callbackMethod.invoke(false);
				}
			}

			@Override
			public void onError(Throwable error, String content) {
				MobileUtil.showToastText(context, content);
			};
		});
	}

	/**
	 * 根据经纬度获取位置
	 * 
	 * @param jingdu
	 *            经度
	 * @param weidu
	 *            纬度
	 */
	public void requestLocationInfo(String jingdu, String weidu, final CallbackMethod callbackMethod) {
		LocationRequest entityin = new LocationRequest();
		entityin.setJingdu(jingdu);
		entityin.setWeidu(weidu);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		// Longitude and latitude are sent as strings, exactly as given.
		HttpUtil.sendToServerPlain(context, jsonMsgIn, "requestLocationInfo", true, LocationRequestOut.class,
				new HttpUtil.HttpOutListener() {

					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// The callback may be null here; the reply is then dropped.
						if (callbackMethod != null) {
							callbackMethod.invoke(jsonMsgOut.obj);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}

	/**
	 * 上传头像
	 * 
	 * @param filepath
	 * @param callbackMethod
	 */
	public void uploadUserHead(String filepath, final CallbackMethod callbackMethod) {
		try {
			// The upload path ends with the current Global.username.
			HttpUtil.uploadFile(context, filepath, "uploadHeadPhotoFile/" + Global.username, new HttpUtil.HttpOutListener() {
				@Override
				public void onOver(JsonMsgOut jsonMsgOut) {
					// Any non-null reply counts as success; its content is not examined.
					if (jsonMsgOut != null) {
						callbackMethod.invoke(true);
					} else {
						callbackMethod.invoke(false);
					}
				};

				@Override
				public void onError(Throwable error, String content) {
					callbackMethod.invoke(false);
				};
			});
		} catch (FileNotFoundException e) {
			// A FileNotFoundException thrown while the upload is set up reports false right away,
			// without a server round trip.
			e.printStackTrace();
			callbackMethod.invoke(false);
		}
	}

	/**
	 * Downloads to a fixed file name, so each call overwrites the previous download. The callback
	 * receives the local path on success and null on failure.
	 */
	public void downHangQingFile(Activity activity, String lastid, final CallbackMethod callbackMethod) {
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);

		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		// The save directory, including parent directories, is created first if missing, because
		// the download writes into it.
		File filelocaldir = new File(Setting.ACCESSORYSAVEPATH);
		if (!filelocaldir.exists()) {
			filelocaldir.mkdirs();
		}
		// The lastid value is appended to the endpoint path. The result goes to the fixed file
		// under Setting.ACCESSORYSAVEPATH.
		HttpUtil.DownloadSourceFile("downloadGupiaoKVList/" + lastid, jsonMsgIn, "123", Setting.ACCESSORYSAVEPATH + "jyzq.txt",
				new HttpUtil.HttpSourceFileListener() {
					@Override
					public void onOver(String id, String localPath) {
						callbackMethod.invoke(localPath);
					}

					// The failing id and local path are ignored; the callback only receives null.
					@Override
					public void onError(Throwable t, String id, String localPath) {
						callbackMethod.invoke(null);
					};
				});
	}

	/**
	 * 上传信件临时附件
	 * 
	 * @param filepath
	 * @param uploadsign
	 * @param callbackMethod
	 */
	public void uploadTempAttachment(String filepath, String uploadsign, final CallbackMethod callbackMethod) {
		try {
			// The uploadsign value becomes part of the upload path. Success rules match
			// uploadUserHead: any non-null reply is true, and a missing file gives false.
			HttpUtil.uploadFile(context, filepath, "uploadTempFile/" + uploadsign, new HttpUtil.HttpOutListener() {
				@Override
				public void onOver(JsonMsgOut jsonMsgOut) {
					if (jsonMsgOut != null) {
						callbackMethod.invoke(true);
					} else {
						callbackMethod.invoke(false);
					}
				};

				@Override
				public void onError(Throwable error, String content) {
					callbackMethod.invoke(false);
				};
			});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			callbackMethod.invoke(false);
		}
	}

	/**
	 * 获取本人留言列表
	 * 
	 * @param callbackMethod
	 */
	@SuppressWarnings("unchecked")
	public void searchLiuyanzixun(final CallbackMethod callbackMethod) {
		// Only the current username identifies whose messages are listed; the token is attached as
		// well.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.token = Global.token;
		jsonMsgIn.obj = entityin;
		// The reply is parsed with LiuyanSubmit as its class, and the parsed object goes to the
		// callback without any check.
		HttpUtil.sendToServer(context, jsonMsgIn, "searchLiuyanzixun", true, true, LiuyanSubmit.class,
				new HttpUtil.HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						callbackMethod.invoke(jsonMsgOut.obj);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					};
				});
	}

	/**
	 * 提交留言咨询
	 * 
	 * @param callbackMethod
	 */
	public void submitLiuyanzixun(LiuyanSubmit entityin, final CallbackMethod callbackMethod) {
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.token = Global.token;
		jsonMsgIn.obj = entityin;
		// The caller's LiuyanSubmit is sent with the current token. Success follows the "result"
		// equals "ok" map rule.
		HttpUtil.sendToServer(context, jsonMsgIn, "submitLiuyanzixun", true, true, null,
				new HttpUtil.HttpOutListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if ((map != null) && map.containsKey("result") && map.get("result").equals("ok")) {
							MobileUtil.showToastText(context, "提交成功");
							callbackMethod.invoke(true);
						} else {
							MobileUtil.showToastText(context, "提交失败，请稍后重试");
							callbackMethod.invoke(false);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					};
				});
	}

	/**
	 * 提交意见反馈
	 * 
	 * @param callbackMethod
	 */
	public void submitSuggestion(SuggestionSubmit entityin, final CallbackMethod callbackMethod) {
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.token = Global.token;
		jsonMsgIn.obj = entityin;
		// Uses the plain send variant with a null result class, so the reply is again a map
		// checked for "ok".
		HttpUtil.sendToServerPlain(context, jsonMsgIn, "submitSuggestion", true, null, new HttpUtil.HttpOutListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onOver(JsonMsgOut jsonMsgOut) {
				Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
				if ((map != null) && map.containsKey("result") && map.get("result").equals("ok")) {
					MobileUtil.showToastText(context, "提交成功");
					callbackMethod.invoke(true);
				} else {
					MobileUtil.showToastText(context, "提交失败，请稍后重试");
					callbackMethod.invoke(false);
				}
			}

			@Override
			public void onError(Throwable error, String content) {
				MobileUtil.showToastText(context, content);
			};
		});
	}

	/**
	 * 注册用户
	 * 
	 * @param entityin
	 * @param callbackMethod
	 */
	public void registermobile(RegisterIn entityin, final CallbackMethod callbackMethod) {
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		// No token is attached to this request.
		HttpUtil.sendToServerPlain(context, jsonMsgIn, "registermobile", true, null, new HttpUtil.HttpOutListener() {
			@Override
			public void onOver(JsonMsgOut jsonMsgOut) {
				// The raw reply object is passed on without any "ok" check, so the caller must
				// read the result itself.
				callbackMethod.invoke(jsonMsgOut.obj);
			}

			@Override
			public void onError(Throwable error, String content) {
				MobileUtil.showToastText(context, content);
			};
		});
	}

	/**
	 * 修改密码
	 * 
	 * @param entityin
	 * @param callbackMethod
	 */
	public void modifyPassword(ModifyPasswordIn entityin, final CallbackMethod callbackMethod) {
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		// The endpoint depends on the request type. Type 1 selects modifyPasswordWithEmail; any
		// other value, for example 0 or 2, keeps modifyPasswordWithPhone.
		String url = "modifyPasswordWithPhone";
		if(entityin.getType() == 1){
			url = "modifyPasswordWithEmail";
		}
		
		HttpUtil.sendToServerPlain(context, jsonMsgIn, url, true, null, new HttpUtil.HttpOutListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onOver(JsonMsgOut jsonMsgOut) {
				Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
				// No toast is shown here; the caller only gets true or false.
				if ((map != null) && map.containsKey("result") && map.get("result").equals("ok")) {
					callbackMethod.invoke(true);
				} else {
					callbackMethod.invoke(false);
				}
			}

			@Override
			public void onError(Throwable error, String content) {
				// Here an error also reports false to the callback before the toast, so the caller
				// always gets an answer.
				callbackMethod.invoke(false);
				MobileUtil.showToastText(context, content);

			};
		});
	}

	/**
	 * 发送短信验证码
	 * 
	 * @param phoneno
	 */
	public void getsmscode(String phoneno) {
		CommonRequestIn entityin = new CommonRequestIn();
		// The phone number travels in the objid field of the generic request.
		entityin.setObjid(phoneno);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		HttpUtil.sendToServerPlain(context, jsonMsgIn, "getsmscode", true, null, new HttpUtil.HttpOutListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onOver(JsonMsgOut jsonMsgOut) {
				Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
				if ((map != null) && map.containsKey("result") && map.get("result").equals("ok")) {
					MobileUtil.showToastText(context, "发送请求成功");
				} else {
					MobileUtil.showToastText(context, "获取短信验证码失败，请稍后重试");
				}
			}

			@Override
			public void onError(Throwable error, String content) {
				MobileUtil.showToastText(context, content);
			};
		});
	}

	/**
	 * 首页轮播新闻
	 * 
	 * @param callbackMethod
	 */
	public void loadFirstScroll(final CallbackMethod callbackMethod) {
		// An empty JsonMsgIn is sent, with no username or token.
		HttpUtil.sendToServerPlain(context, new JsonMsgIn(), "firstpagenews", true, FirstScrollOut.class,
				new HttpUtil.HttpOutListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// The reply is cast to a list of FirstScrollOut, and it is only handed
						// over when a callback was given.
						List<FirstScrollOut> listOut = (List<FirstScrollOut>) jsonMsgOut.obj;
						if (callbackMethod != null) {
							callbackMethod.invoke(listOut);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					};
				});
	}

	/**
	 * 首页信息
	 * 
	 * @param callbackMethod
	 */
	public void firstpageinfo(final CallbackMethod callbackMethod) {
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		// The username is sent but no token is attached.
		HttpUtil.sendToServerPlain(context, jsonMsgIn, "firstpageinfo", true, FirstPageInfoOut.class,
				new HttpUtil.HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						callbackMethod.invoke(jsonMsgOut.obj);
					}

					// Errors are ignored completely: no toast is shown and the callback never
					// fires.
					@Override
					public void onError(Throwable error, String content) {
					}
				});
	}

	/**
	 * Looks the city up through the inherited searchByClass with objid as the only condition; no
	 * server call is made.
	 */
	public CityOut findCityById(String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("objid", id);
		// The result of searchByClass is returned as it is.
		return searchByClass(CityOut.class, map);
	}

	/**
	 * Fetches the city list with an empty request. The callback is optional, and errors only show
	 * a toast.
	 */
	public void searchCitys(final CallbackMethod callbackMethod) {
		HttpUtil.sendToServerPlain(context, new JsonMsgIn(), "citylist", true, CityOut.class,
				new HttpUtil.HttpOutListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// The parsed reply is cast to a list of CityOut.
						List<CityOut> listOut = (List<CityOut>) jsonMsgOut.obj;
						if (callbackMethod != null) {
							callbackMethod.invoke(listOut);
						}
					};

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					};
				});
	}

	public void requestPushMsg(String msgId, final CallbackMethod callbackMethod) {
		CommonRequestIn entityin = new CommonRequestIn();
		// The message ID travels in the objid field, and no token is attached.
		entityin.setObjid(msgId);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		HttpUtil.sendToServer(context, jsonMsgIn, "requestPushMsg", true, true, TuisongtongzhiOut.class,
				new HttpUtil.HttpOutListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<TuisongtongzhiOut> listOut = (List<TuisongtongzhiOut>) jsonMsgOut.obj;
						// A null list is dropped silently, so the callback only fires when the
						// server returned data.
						if (listOut != null) {
							callbackMethod.invoke(listOut);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					};
				});

	}

	/**
	 * 修改密码
	 * 
	 * @param entityin
	 * @param callbackMethod
	 */
	public void modifyPasswordByPassword(ModifyPasswordIn entityin, final CallbackMethod callbackMethod) {
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		// Unlike modifyPassword, this uses the modifyLoginPassword endpoint through sendToServer,
		// and it shows a toast for both outcomes.
		HttpUtil.sendToServer(context, jsonMsgIn, "modifyLoginPassword", true, true, null,
				new HttpUtil.HttpOutListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if ((map != null) && map.containsKey("result") && map.get("result").equals("ok")) {
							MobileUtil.showToastText(context, "修改成功");
							callbackMethod.invoke(true);
						} else {
							MobileUtil.showToastText(context, "修改失败，请稍后重试");
							callbackMethod.invoke(false);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						// An error shows only a toast, so the caller's callback is not called.
						MobileUtil.showToastText(context, content);
					};
				});
	}

	/**
	 * 根据objId获取单个配置里的value
	 * 
	 * @param objId
	 *            配置ID
	 * @param callbackMethod
	 */
	public void singlePeizhi(String objId, final CallbackMethod callbackMethod) {
		CommonRequestIn entityin = new CommonRequestIn();
		// The configuration ID travels in the objid field.
		entityin.setObjid(objId);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		HttpUtil.sendToServerPlain(context, jsonMsgIn, "singlePeizhi", true, null, new HttpUtil.HttpOutListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onOver(JsonMsgOut jsonMsgOut) {
				Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
				// Here the "result" value itself is the answer, not a comparison with "ok". A null
				// map, a missing key or a null value all send null to the callback.
				if ((map != null) && map.containsKey("result") && map.get("result") != null) {
					callbackMethod.invoke(map.get("result"));
				} else {
					callbackMethod.invoke(null);
				}
			}

			// An error shows a toast only; the callback does not fire.
			@Override
			public void onError(Throwable error, String content) {
				MobileUtil.showToastText(context, content);
			};
		});
	}
}
