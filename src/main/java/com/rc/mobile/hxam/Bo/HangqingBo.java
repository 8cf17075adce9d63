/*
 * Wraps the server requests behind the market-quote and simulated-contest screens. Each network
 * method packs its input into a CommonRequestIn, or a DingdanSubmit or CansairenyuanIn, and wraps
 * it in a JsonMsgIn. It then sends that through HttpUtil under an endpoint name, with a listener
 * that unpacks the JsonMsgOut and hands the result to the caller's CallbackMethod, so results
 * arrive only through the callback, never as a return value. Errors show a toast through the
 * stored context, and only the paged list calls and downHangQingFile also call back on failure.
 * Three methods work on local data: downHangQingFile saves the securities list to a file and calls
 * back with its path, parseHangQingData reads that path into JiaoYIZhengQuan rows through
 * saveList, and findLike queries JiaoYIZhengQuan rows by code or initials.
 */
package com.rc.mobile.hxam.Bo;

import android.app.Activity;
import android.content.Context;

import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.db.BaseBo;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.global.Trans2PinYin;
import com.rc.mobile.hxam.model.CansairenyuanIn;
import com.rc.mobile.hxam.model.ChicangqingkuangItem;
import com.rc.mobile.hxam.model.ChicangxiangqingItem;
import com.rc.mobile.hxam.model.DingdanSubmit;
import com.rc.mobile.hxam.model.GerenjiangpinOut;
import com.rc.mobile.hxam.model.GupiaoDingdanOut;
import com.rc.mobile.hxam.model.GupiaodingdanDetailOut;
import com.rc.mobile.hxam.model.JiaoYIZhengQuan;
import com.rc.mobile.hxam.model.MonidasaiOut;
import com.rc.mobile.hxam.model.NewsItem;
import com.rc.mobile.hxam.model.NowPaimingItem;
import com.rc.mobile.hxam.model.PaimingItem;
import com.rc.mobile.hxam.model.ProductOut;
import com.rc.mobile.hxam.model.TempBankuai;
import com.rc.mobile.hxam.model.TempFenshiXinxi;
import com.rc.mobile.hxam.model.TempHangqing;
import com.rc.mobile.hxam.model.TempRikeixinxi;
import com.rc.mobile.hxam.model.TempZhengQuan;
import com.rc.mobile.hxam.model.Temphangqingdongtai;
import com.rc.mobile.model.CommonRequestIn;
import com.rc.mobile.model.JsonMsgIn;
import com.rc.mobile.model.JsonMsgOut;
import com.rc.mobile.model.Page;
import com.rc.mobile.util.HttpUtil;
import com.rc.mobile.util.HttpUtil.HttpOutListener;
import com.rc.mobile.util.JsonUtil;
import com.rc.mobile.util.MobileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 行情系统业务类，对行情系统进行数据请求和处理。
 */
public class HangqingBo extends BaseBo {
	/**
	 * Used by every HttpUtil request and every error toast in this class; it is the same context
	 * the constructor hands to BaseBo.
	 */
	private Context context;

	public HangqingBo(Context context) {
		super(context);
		this.context = context;
	}

	
	// 交易证券列表
	public List<JiaoYIZhengQuan> findLike(String value){
		
		// The same input goes under both the bianhao and firstchar keys, so one typed string is
		// matched against the security code and against the firstchar value that parseHangQingData
		// stores for each row. Rows come back ordered by bianhao ascending, and the list is
		// returned directly rather than through a callback.
		Map<String, String> map = new HashMap<String, String>();
		map.put("bianhao", value);
		map.put("firstchar", value);
		
		return fuzzyOrSearch(JiaoYIZhengQuan.class, map, null, "bianhao asc");
	}

	/**
	 * 获取准入列表
	 * 
	 */
	public void searchBusinessList(final CallbackMethod callbackMethod) {
		// Only the logged-in user name from Global.username is sent. The reply is decoded with
		// NewsItem as the element class and passed on as-is, null included. A null callbackMethod
		// just drops the result, and an error only shows a toast, so the callback never learns of
		// a failure.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchBusinessList",
				true, NewsItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<NewsItem> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 找朋友招聘列表
	 * 
	 */
	public void searchZhaopinList(final CallbackMethod callbackMethod) {
		// Same request shape and reply handling as searchBusinessList; only the endpoint name
		// differs.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchZhaopinList",
				true, NewsItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<NewsItem> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}

	/**
	 * 获取公司动态列表
	 */
	public void searchNewsList(final CallbackMethod callbackMethod) {
		// Same pattern as searchBusinessList: user name out, NewsItem list back, a null list
		// forwarded, and a toast with no callback on error.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchNewsList", true,
				NewsItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<NewsItem> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}

	/**
	 * 获取产品列表
	 */
	public void searchProductList(final CallbackMethod callbackMethod) {
		// Sends the user name only and decodes the reply with NewsItem as the element class. A
		// null callback is tolerated here.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchProductList", true, NewsItem.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<NewsItem> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}

	/**
	 * 获取关于我们列表
	 */
	public void searchAboutusList(final CallbackMethod callbackMethod) {
		// Same request and reply handling as the other user-name list calls above; nothing is
		// cached, so each call goes to the server again.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchAboutusList", true, NewsItem.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<NewsItem> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}

	/**
	 * 公司动态查询列表
	 */
	public void searchNewsDetailList(final String objid, final Page pagein, final CallbackMethod callbackMethod) {
		// Sends objid instead of the user name, plus optional paging in the reserved field. The
		// callback always gets two arguments, (data, page), on success and on failure, and
		// callbackMethod is used without a null check.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		if (pagein != null) {
    		// The index is raised for serialization only and lowered right after, so the caller's
    		// Page is unchanged when the method returns. Example: index 0 goes out as 1, and
    		// pagein reads 0 again afterwards. Dropping the restore would move each repeated
    		// request one page further.
    		pagein.setIndex(pagein.getIndex() + 1); // 因为服务器端分页页面是从1开始的
    		entityin.setReserved(JsonUtil.getJsonStr(pagein));
    		pagein.setIndex(pagein.getIndex() - 1);
		
		} else {
			entityin.setReserved(null);
		}
		
		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchNewsDetailList",
				true, NewsItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// When the server returns paging data in reserved, the callback gets that
						// decoded Page instead of pagein. The decoded Page is passed through
						// without shifting its index back; otherwise the caller's own pagein
						// object is returned.
						if (jsonMsgOut.getReserved() != null) {
							Page page = JsonUtil.getByJson(jsonMsgOut.getReserved(), Page.class);
							callbackMethod.invoke(jsonMsgOut.obj, page);
						} else {
							callbackMethod.invoke(jsonMsgOut.obj, pagein);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						// On failure the callback still runs, with null data and the unchanged
						// page, so the caller always hears back. callbackMethod must not be null here.
						callbackMethod.invoke(null, pagein);
						MobileUtil.showToastText(context, content);
					}
				});
	}

	/**
	 * 置顶列表
	 * 
	 * @param objid
	 */
	public void searchTopNewsList(final String objid, final CallbackMethod callbackMethod) {
		// Sends objid and forwards the NewsItem list, even when it is null, to a non-null
		// callback. Errors only toast.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchTopNewsList",
				true, NewsItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<NewsItem> listOut = (List) jsonMsgOut.obj;
						if (callbackMethod != null) {
							callbackMethod.invoke(listOut);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 准入类型查询
	 */
	public void searchBusinessDetailList(final String objid, final Page pagein, final CallbackMethod callbackMethod) {
		// Same paging contract as searchNewsDetailList: objid plus optional page out, (data, page)
		// back, and (null, pagein) on error.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		if (pagein != null) {
    		// Same shift-and-restore as in searchNewsDetailList, so pagein keeps the caller's
    		// zero-based index after the request is built.
    		pagein.setIndex(pagein.getIndex() + 1); // 因为服务器端分页页面是从1开始的
    		entityin.setReserved(JsonUtil.getJsonStr(pagein));
    		pagein.setIndex(pagein.getIndex() - 1);
		
		} else {
			entityin.setReserved(null);
		}
		
		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchBusinessDetailList",
				true, NewsItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// The server's Page replaces pagein only when reserved is present in the
						// reply.
						if (jsonMsgOut.getReserved() != null) {
							Page page = JsonUtil.getByJson(jsonMsgOut.getReserved(), Page.class);
							callbackMethod.invoke(jsonMsgOut.obj, page);
						} else {
							callbackMethod.invoke(jsonMsgOut.obj, pagein);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						// On failure the callback gets null data and the original page, then a
						// toast is shown. callbackMethod must not be null.
						callbackMethod.invoke(null, pagein);
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 获取产品详细信息
	 * 
	 * @param objid
	 *            产品objid
	 */
	public void searchProductDetail(String objid, final CallbackMethod callbackMethod) {
		// Sends the product objid. The reply is decoded with NewsItem as its class and forwarded
		// only when it is non-null. callbackMethod is not null-checked, and an error just toasts.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchProductDetail",
				true, NewsItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						if (jsonMsgOut.obj != null) {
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
	 * 下载自选股列表
	 */
	public void downloadzixuanguListData(final CallbackMethod callbackMethod) {
		// Uses sendToServer with both flags true, unlike the sendToServerPlain list calls, and the
		// endpoint name is zixuanguList. The TempHangqing list goes to the callback even when it
		// is null.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "zixuanguList", true, true,
				TempHangqing.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<TempHangqing> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 添加自选股
	 * 
	 * @param objid
	 * @param callbackMethod
	 */
	public void addZixuangu(String objid, final CallbackMethod callbackMethod) {
		// objid is sent as the only field. No element class is given, so the reply is read as a
		// plain string map.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "addZixuangu", true, true,
				null, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// The callback gets true only when the map exists, has a result key, and
						// that value equals "ok". Any other reply gives false. A transport error
						// toasts and never calls back, so a caller waiting for true or false hears
						// nothing then.
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if (map != null && map.containsKey("result")
								&& map.get("result").equals("ok")) {
							callbackMethod.invoke(true);
						} else {
							callbackMethod.invoke(false);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 删除自选股
	 * 
	 * @param objid
	 *            股票代码
	 */
	public void deleteZixuangu(String objid,
			final CallbackMethod callbackMethod) {
		// Mirror of addZixuangu with the deleteZixuangu endpoint; the same result-map check
		// decides true or false.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "deleteZixuangu", true, true,
				null, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if (map != null && map.containsKey("result")
								&& map.get("result").equals("ok")) {
							callbackMethod.invoke(true);
						} else {
							callbackMethod.invoke(false);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 下载股票行情信息
	 */
	public void downloadGupiaoListData(final CallbackMethod callbackMethod) {
		// Fetches the full quote list for the current user as TempHangqing rows; a null list is
		// forwarded.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "downloadGupiaoListData", true, TempHangqing.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<TempHangqing> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 板块股票行情列表
	 * 
	 * @param objid
	 */
	public void downloadBankuaiGupiaoListData(String objid, final CallbackMethod callbackMethod) {
		// Sends the objid in place of the user name and returns the matching TempHangqing list in
		// the same way as downloadGupiaoListData.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "downloadBankuaiGupiaoListData", true, TempHangqing.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<TempHangqing> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 下载板块信息
	 */
	public void downloadBankuaiData(final CallbackMethod callbackMethod) {
		// Reply rows are decoded as TempZhengQuan, not TempHangqing, and forwarded even when null.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "downloadBankuaiData", true, TempZhengQuan.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<TempZhengQuan> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 下载k线行情信息
	 */
	public void downloadKxianData(final String objid,final CallbackMethod callbackMethod) {
		// Sends only objid. The reply is decoded with TempRikeixinxi as the element class.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "downloadKxianData", true, TempRikeixinxi.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<TempRikeixinxi> listOut = (List) jsonMsgOut.obj;

						// An empty reply is not forwarded, so callbackMethod never receives null. callbackMethod
						// itself must not be null, since it is not checked.
						if (listOut != null){
							callbackMethod.invoke(listOut);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 下载分时行情信息
	 */
	public void downloadFenshiData(final String objid,final CallbackMethod callbackMethod) {
		// Same request as downloadKxianData, decoded with TempFenshiXinxi as the element class.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "downloadFenshiData", true, TempFenshiXinxi.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<TempFenshiXinxi> listOut = (List) jsonMsgOut.obj;

						// Unlike the K-line call, a null list is passed on, so callbackMethod must handle
						// null.
						if (callbackMethod != null){
							callbackMethod.invoke(listOut);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 返回动态行情
	 * 
	 * @param objid
	 * @param callbackMethod
	 */
	public void downloadHangqingData(String objid, final CallbackMethod callbackMethod) {
		
		// The only quote call that sends both objid and the user name. jsonMsgOut.obj is forwarded
		// without a cast, in whatever shape HttpUtil builds for Temphangqingdongtai, including
		// null.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "downloadHangqingData", true, Temphangqingdongtai.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						if (callbackMethod != null)
						callbackMethod.invoke(jsonMsgOut.obj);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	
	/**
	 * 模拟大赛奖品列表
	 */
	public void loadJiangpinList(final CallbackMethod callbackMethod) {
		// Goes through sendToServer with both flags true and forwards the GerenjiangpinOut list,
		// null included, to a non-null callback.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "loadJiangpinList", true, true,
				GerenjiangpinOut.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<GerenjiangpinOut> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 大赛列表
	 */
	public void searchDasaiList(final CallbackMethod callbackMethod) {
		// User name out, MonidasaiOut list back; compare searchLastDasai, which uses the same
		// class but skips null replies.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchDasaiList", true, MonidasaiOut.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<MonidasaiOut> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	
	/**
	 * 大赛排名
	 */
	public void dasaipaiming(String renyuanbianhao, final CallbackMethod callbackMethod) {
		// The renyuanbianhao argument travels in the objid field of CommonRequestIn; the reply is
		// read as a PaimingItem list.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(renyuanbianhao);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "dasaipaiming", true, PaimingItem.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<PaimingItem> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 模拟大赛订单提交
	 */
	public void dingdantijiao(DingdanSubmit entityin, final CallbackMethod callbackMethod) {
		// The caller's DingdanSubmit is sent as the request body with nothing added, so the caller
		// must fill in every field, user identity included. The reply uses the result-map check:
		// true only for result "ok".
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "dingdantijiao", true, true,
				null, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if (map != null && map.containsKey("result")
								&& map.get("result").equals("ok")) {
							callbackMethod.invoke(true);
						} else {
							callbackMethod.invoke(false);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 买单撤销
	 */
	public void yumaidanchexiao(String objid, final CallbackMethod callbackMethod) {
		// objid names the order to cancel. The outcome is true or false from the result map, and a
		// transport error gives no callback.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "yumaidanchexiao", true, true,
				null, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if (map != null && map.containsKey("result")
								&& map.get("result").equals("ok")) {
							callbackMethod.invoke(true);
						} else {
							callbackMethod.invoke(false);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 预买单信息
	 */
	public void yumaidanxinxi(String objid, final CallbackMethod callbackMethod) {
		// Reply rows decode as GupiaoDingdanOut, and the list is forwarded even when null.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "yumaidanxinxi", true, true,
				GupiaoDingdanOut.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<GupiaoDingdanOut> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 当日交易信息
	 */
	public void dangrijiaoyixinxi(String objid, final CallbackMethod callbackMethod) {
		// The endpoint sent is dangrijiaoxinxi, not the method name. Rows decode as
		// GupiaoDingdanOut.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "dangrijiaoxinxi", true, true,
				GupiaoDingdanOut.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<GupiaoDingdanOut> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 历史交易信息
	 * @param objid
	 * @param pagein
	 * @param callbackMethod
	 */
	public void lishijiaoyixinxi(String objid, final Page pagein, final CallbackMethod callbackMethod) {
		// Paged like searchNewsDetailList, but over sendToServer. pagein leaves the method with
		// its original index.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;
		
		if (pagein != null) {
    		// Shifted up only while serializing: index 2 is sent as 3 and restored to 2.
    		pagein.setIndex(pagein.getIndex() + 1); // 因为服务器端分页页面是从1开始的
    		entityin.setReserved(JsonUtil.getJsonStr(pagein));
    		pagein.setIndex(pagein.getIndex() - 1);
		
		} else {
			entityin.setReserved(null);
		}

		HttpUtil.sendToServer(context, jsonMsgIn, "lishijiaoyixinxi", true, true,
				GupiaoDingdanOut.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// The page decoded from reserved, when present, replaces pagein in the
						// callback.
						if (jsonMsgOut.getReserved() != null) {
							Page page = JsonUtil.getByJson(jsonMsgOut.getReserved(), Page.class);
							callbackMethod.invoke(jsonMsgOut.obj, page);
						} else {
							callbackMethod.invoke(jsonMsgOut.obj, pagein);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						// Here the toast comes before the callback, the reverse of the other paged
						// calls. The callback still receives (null, pagein).
						MobileUtil.showToastText(context, content);
						callbackMethod.invoke(null, pagein);
					}
				});
	}
	
	/**
	 * 订单详情
	 */
	public void dingdanxiangqing(String objid, final CallbackMethod callbackMethod) {
		// Fetches one order's detail as GupiaodingdanDetailOut.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "dingdanxiangqing", true, true,
				GupiaodingdanDetailOut.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// An empty reply does not reach callbackMethod. Failures show a toast and do not
						// call callbackMethod.
						if (jsonMsgOut.obj != null) {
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
	 * 参赛人员个人信息
	 */
	public void cansairenyuangerenxinxi(final CallbackMethod callbackMethod) {
		// Only the user name is sent. The NowPaimingItem reply reaches the callback only when it
		// is not null.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "cansairenyuangerenxinxi", true, true,
				NowPaimingItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// Nothing is forwarded when the reply is empty. callbackMethod must be non-null
						// because it is called without a check.
						if (jsonMsgOut.obj != null) {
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
	 * 模拟大赛报名
	 * @param dasaibianhao
	 * @param callbackMethod
	 */
	public void cansairenyuanbaoming(String dasaibianhao, final CallbackMethod callbackMethod) {
		// dasaibianhao must be decimal digits that fit a long. For example, "12" becomes 12L,
		// while a null, empty or non-numeric string throws NumberFormatException here, before any
		// request is sent and with no toast.
		CansairenyuanIn entityin = new CansairenyuanIn();
		entityin.setDsbh(Long.parseLong(dasaibianhao));
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "cansairenyuanbaoming", true, true,
				null, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// Success is reported only for result "ok"; a null map or any other value
						// reports false.
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if (map != null && map.containsKey("result")
								&& map.get("result").equals("ok")) {
							callbackMethod.invoke(true);
						} else {
							callbackMethod.invoke(false);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 参赛人员取消报名
	 */
	public void cansairenyuanquxiaobm(String dasaibianhao, final CallbackMethod callbackMethod) {
		// Unlike cansairenyuanbaoming, the contest number is sent unparsed as the objid string, so
		// no number format is checked on this side.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(dasaibianhao);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "cansairenyuanquxiaobm", true, true,
				null, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if (map != null && map.containsKey("result")
								&& map.get("result").equals("ok")) {
							callbackMethod.invoke(true);
						} else {
							callbackMethod.invoke(false);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 持仓情况
	 * @param renyuanbianhao
	 */
	public void chicangqingkuang(String renyuanbianhao, final CallbackMethod callbackMethod) {
		// The endpoint sent is chicangqingkong, and renyuanbianhao travels in objid. The
		// ChicangqingkuangItem list is forwarded even when null.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(renyuanbianhao);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "chicangqingkong", true, true,
				ChicangqingkuangItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<ChicangqingkuangItem> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 持仓情况详情
	 * @param chicangbianhao
	 */
	public void chicangqingkuangxiangqing(String chicangbianhao, final CallbackMethod callbackMethod) {
		// Sends the holding id in objid and decodes the reply with ChicangxiangqingItem as its
		// class, the same class chicangShuliang uses.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(chicangbianhao);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "chicangqingkongxiangqing", true, true,
				ChicangxiangqingItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// Only a non-null reply reaches callbackMethod.
						if (jsonMsgOut.obj != null) {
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
	 * 最新大赛
	 */
	public void searchLastDasai(final CallbackMethod callbackMethod) {
		// The user name is the only input. The reply is decoded with MonidasaiOut as its class and
		// forwarded only when non-null.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchLastDasai", true, MonidasaiOut.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						if (jsonMsgOut.obj != null) {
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
	 * 查询余额
	 * @param objid
	 * @param callbackMethod
	 */
	public void yuePriceSearch(String objid, final CallbackMethod callbackMethod) {
		// objid is the only input. The reply is read as a string map with no element class.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "yuePriceSearch", true, true,
				null, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// The callback fires only on result "ok" and receives the value under the
						// yue key, which is null if the server omitted it. Any other reply, and
						// any error, leaves the callback uncalled.
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if (map != null && map.containsKey("result")
								&& map.get("result").equals("ok")) {
							callbackMethod.invoke(map.get("yue"));
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 参赛人员比赛详情
	 * @param dasaino
	 * @param callbackMethod
	 */
	public void cansairenyuanpaiming(String dasaino, final CallbackMethod callbackMethod) {
		// Same Long.parseLong precondition as cansairenyuanbaoming: a non-numeric dasaino throws
		// before sending.
		CansairenyuanIn entityin = new CansairenyuanIn();
		entityin.setDsbh(Long.parseLong(dasaino));
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "cansairenyuanpaiming", true, true,
				PaimingItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						if (jsonMsgOut.obj != null) {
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
	 * 获得某一只股票的持仓数量
	 * @param cansaino
	 * @param zqbh
	 */
	public void chicangShuliang(String cansaino, String zqbh, final CallbackMethod callbackMethod) {
		// Two keys travel in CommonRequestIn: cansaino in objid and the security code zqbh in the
		// username field, so the user name is not sent here.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(cansaino);
		entityin.setUsername(zqbh);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "chicangShuliang", true, true,
				ChicangxiangqingItem.class, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// Only a non-null ChicangxiangqingItem reply is forwarded, and
						// callbackMethod must be non-null.
						if (jsonMsgOut.obj != null) {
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
	 * 
	 * 推送信息统计
	 * @param msgId
	 * @param callbackMethod
	 */
	public void requestPushMsgCount(String msgId, final CallbackMethod callbackMethod) {
		// Sends the message id in objid.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(msgId);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServer(context, jsonMsgIn, "requestPushMsgCount", true, true,
				null, new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						// No result check here: any map that has a count key calls back with that
						// value, and anything else calls nothing.
						Map<String, String> map = (Map<String, String>) jsonMsgOut.obj;
						if (map != null && map.containsKey("count")) {
							callbackMethod.invoke(map.get("count"));
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 查询股票行情数据
	 * @param objid
	 * @param callbackMethod
	 */
	public void searchHqData(String objid, final CallbackMethod callbackMethod) {
		// Returns one security's quote data decoded as TempHangqing.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchHqData", true, TempHangqing.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {

						// Only a non-null reply reaches callbackMethod, and callbackMethod is not null-checked.
						if (jsonMsgOut.obj != null) {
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
	 * 下载行情包
	 * @param activity
	 * @param lastid
	 * @param callbackMethod
	 */
	public void downHangQingFile(final Activity activity, String lastid, final CallbackMethod callbackMethod) {
		// lastid is appended to the endpoint path, so "500" requests downloadGupiaoKVList/500, and
		// a null lastid becomes the literal text null in the path.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		// The target directory is created before the download writes into it. The result of mkdirs
		// is not checked.
		File filelocaldir = new File(Setting.ACCESSORYSAVEPATH);
		if (!filelocaldir.exists()) {
			filelocaldir.mkdirs();
		}
		
		// The file is always written as jyzq.txt under Setting.ACCESSORYSAVEPATH. That path is
		// what parseHangQingData is meant to receive next.
		HttpUtil.DownloadSourceFile("downloadGupiaoKVList/" + lastid, jsonMsgIn, "123",
				Setting.ACCESSORYSAVEPATH + "jyzq.txt", new HttpUtil.HttpSourceFileListener() {
					@Override
					public void onOver(String id, String localPath) {
						// The path handed back is rebuilt from Setting.ACCESSORYSAVEPATH rather
						// than taken from localPath, so it must stay in step with the save path
						// passed to DownloadSourceFile. callbackMethod is not null-checked.
						callbackMethod.invoke(Setting.ACCESSORYSAVEPATH + "jyzq.txt");
					}

					// On failure the callback gets null instead of the path, so a caller waiting
					// for the path still hears back.
					@Override
					public void onError(Throwable error, String id,
							String localPath) {
						callbackMethod.invoke(null);
					}
				});
	}
	
	
	/**
	 * Reads a downloaded file of one record per line and stores the rows in batches through
	 * saveList. The context parameter hides the field, and the stored objid is read and written
	 * through the parameter. Returns false if the file could not be read or parsed to its end.
	 */
	public boolean parseHangQingData(Context context, String filePath){
		
		// Starts from the id saved by the previous sync and rises to the highest row id seen in
		// this file.
		String objid = Setting.readJYZQObjId(context);
		
		// Declared outside the try so the finally block can close it whatever happens inside.
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(new File(filePath))));

			List<JiaoYIZhengQuan> zhengquanList = new ArrayList<JiaoYIZhengQuan>();
			String line;
			while ((line = br.readLine()) != null) {

				// Lines that are empty after trimming are skipped without creating a row.
				line = line.trim();
				if (line.length() != 0) {
					
					// Each line goes through JsonUtil.parsePlainJsonData, then square brackets and
					// double quotes are removed, leaving a bare comma list. For example, if it
					// yields ["7","A1","Name","X"], stripped becomes 7,A1,Name,X. A comma inside a
					// field adds a part, and that row then fails the length check.
					String stripped = JsonUtil.parsePlainJsonData(line).replace("[", "")
							.replace("]", "")
							.replaceAll("\"", "");
					
					// A limit of -1 keeps trailing empty fields. So 7,A1,Name, splits into four
					// parts with an empty last one and is kept, where a plain split would give
					// three and skip it.
					String[] parts = stripped.split(",", -1);

					JiaoYIZhengQuan zhengquan = new JiaoYIZhengQuan();
					// Only lines with exactly four fields become rows; others are dropped silently
					// and do not stop the parse.
					if (parts.length == 4) {
						zhengquan.setObjid(parts[0]);
						zhengquan.setBianhao(parts[1]);
						zhengquan.setName(parts[2]);
						zhengquan.setJiaoyisuo(parts[3]);

						// firstchar is derived from the name, which is what lets findLike match on
						// name initials as well as on the code.
						zhengquan.setFirstchar(Trans2PinYin.trans2PinYinFirstChar(parts[2]));
						zhengquanList.add(zhengquan);
						
						//记录本次同步的objid
						if(Integer.parseInt(zhengquan.getObjid()) > Integer.parseInt(objid)){
							// Both ids are compared as int. Example: with a stored id of 120, rows
							// 118 then 135 leave objid at 135. A non-numeric or out-of-range id
							// throws and ends the parse with false; batches saved before that stay
							// saved, but the stored id is not updated.
							objid = parts[0];
						}
					}
					
					// The flush fires once the list reaches 1001 entries, so each full batch holds
					// 1001 rows. Example: 2500 valid rows are saved as 1001, 1001 and finally 498.
					// Clearing reuses the same list.
					if(zhengquanList.size() > 1000){
						saveList(zhengquanList);
						zhengquanList.clear();
					}
				}
			}
			
			// Saves whatever the batching left over once the file is exhausted.
			if(zhengquanList.size() > 0){
				saveList(zhengquanList);
				zhengquanList.clear();
			}
			
			// The id is stored only after every row is saved, so an exception anywhere earlier
			// keeps the previous id for the next sync.
			Setting.saveJYZQObjId(context, objid);
			return true;
			
		} catch (Exception e) {
			// Read, parse and save errors are caught here, printed, and reported to the caller
			// only as false.
			e.printStackTrace();
			return false;
		} finally {
			// Close runs on both the success and failure paths, and a failure while closing is
			// ignored, since the return value is already decided.
			try {
				if (br != null) br.close();
			} catch (Exception e) {
			}
		}
		
	}
	
	/**
	 * 模拟大赛-产品详情
	 * @param objid
	 * @param callbackMethod
	 */
	public void productDetail(String objid, final CallbackMethod callbackMethod) {
		// Sends the product objid. The reply, decoded with ProductOut as its class, is forwarded
		// as-is, null included, to a non-null callback.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "productDetail", true, ProductOut.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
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
	 * 模拟大赛-大赛产品列表
	 * @param callbackMethod
	 */
	public void loadProductList(final CallbackMethod callbackMethod) {
		// User name out; the ProductOut list is forwarded even when null.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "loadProductList", true, ProductOut.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<ProductOut> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null) {
							callbackMethod.invoke(listOut);
						}
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	/**
	 * 指数行情详情
	 * @param objid
	 * @param callbackMethod
	 */
	public void searchZhishuHqDetail(String objid, final CallbackMethod callbackMethod) {
		// Forwards the index detail unchanged, in the Temphangqingdongtai shape also used by
		// downloadHangqingData.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setObjid(objid);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchZhishuHqDetail", true, Temphangqingdongtai.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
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
	 * 指数行情列表
	 * @param callbackMethod
	 */
	public void searchZhishuHqList(final CallbackMethod callbackMethod) {
		// The reply is decoded with TempHangqing as the element class, and a null list still
		// reaches a non-null callback.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "searchZhishuHqList", true, TempHangqing.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<TempHangqing> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}
	
	
	/**
	 * 板块行情
	 * @param callbackMethod
	 */
	public void bankuaiHq(final CallbackMethod callbackMethod) {
		// Rows decode as TempBankuai, and the list is forwarded even when null. Errors only show a
		// toast.
		CommonRequestIn entityin = new CommonRequestIn();
		entityin.setUsername(Global.username);
		JsonMsgIn jsonMsgIn = new JsonMsgIn();
		jsonMsgIn.obj = entityin;

		HttpUtil.sendToServerPlain(context, jsonMsgIn, "bankuaiHq", true, TempBankuai.class,
				new HttpOutListener() {
					@Override
					public void onOver(JsonMsgOut jsonMsgOut) {
						List<TempBankuai> listOut = (List) jsonMsgOut.obj;

						if (callbackMethod != null)
							callbackMethod.invoke(listOut);
					}

					@Override
					public void onError(Throwable error, String content) {
						MobileUtil.showToastText(context, content);
					}
				});
	}

}
