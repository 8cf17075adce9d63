/*
 * Holds the app's shared settings: endpoint name strings, activity request codes, cache directory
 * paths, a few mutable process-wide values, and static helpers that save and read single string
 * values in SharedPreferences. Callers read the constants directly, and the path constants are
 * built once when the class first loads. Each save/read pair uses its own preferences file and
 * key. A read returns its default until the matching save has run, and it sees the new value once
 * the save's commit() returns.
 */
package com.rc.mobile.hxam.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.rc.mobile.util.MobileUtil;

public class Setting {

	public final static String actionname = "";	
	
	/**
	 * Each ...Url constant from here down holds only an endpoint name, with no scheme, host or
	 * query string. Changing the spelling or case of a value changes which endpoint it names.
	 */
	public final static String loadProductListUrl = "loadProductList";
	
	public final static String loginServerUrl = "login";
	
	public final static String registermobileUrl = "registermobile";

	public final static String getsmscodeUrl = "getsmscode";

	public final static String productDetailUrl = "productDetail";

	public final static String loadUserInfoUrl = "loadUserInfo";
	
	public final static String loadServiceDingdanDetailUrl = "loadServiceDingdanDetail";
	
	public final static String deleteNormalAddressUrl = "deleteNormalAddress";
	
	public final static String searchNormalAddressUrl = "searchNormalAddress";

	public final static String setHasServiceDoneUrl = "setHasServiceDone";
	
	public final static String submitServiceDingdanUrl = "submitServiceDingdan";
	
	public final static String submitLiuyanzixunUrl = "submitLiuyanzixun";
	
	/**
	 * The field name and the value differ here. Code refers to the field, and the string value
	 * "checkAndroidVersion" is the endpoint text.
	 */
	public final static String checkVersionUrl = "checkAndroidVersion";
	
	public final static String submitSuggestionUrl = "submitSuggestion";
	
	public final static String deleteServiceDingdanUrl = "deleteServiceDingdan";
	
	public final static String submitServiceDingdanPingjiaUrl = "submitServiceDingdanPingjia";
	
	public final static String submitNormalAddressUrl = "submitNormalAddress";
	
	public final static String normalAddressDetailUrl = "normalAddressDetail";
	
	public final static String searchLiuyanzixunUrl = "searchLiuyanzixun";
	
	public final static String searchProductListUrl = "searchProductList";

	public final static String searchProductDetailUrl = "searchProductDetail";
	
	public final static String loadJiangpinListUrl = "loadJiangpinList";
	
	public final static String changeNickNameUrl = "changeNickName";
	
	public final static String modifyUserInfoUrl = "modifyUserInfo";
	
	public final static String modifyPasswordWithPhoneUrl = "modifyPasswordWithPhone";
	
	public final static String modifyPasswordWithEmailUrl = "modifyPasswordWithEmail";
	
	public final static String modifyLoginPasswordUrl = "modifyLoginPassword";
	
	public final static String requestPushMsgUrl = "requestPushMsg";
	
	public final static String requestPushMsgCountUrl = "requestPushMsgCount";
		
	public final static String submitZhaopinUrl = "submitZhaopin";
	
	public final static String searchDasaiListUrl = "searchDasaiList";
	
	public final static String searchLastDasaiUrl = "searchLastDasai";
	
	public final static String addZixuanguUrl = "addZixuangu";
	
	public final static String searchHqDataUrl = "searchHqData";
	
	public final static String searchNewsListUrl = "searchNewsList";

	public final static String searchNewsDetailListUrl = "searchNewsDetailList";
	
	public final static String searchTopNewsListUrl = "searchTopNewsList";
	
	public final static String searchBusinessListUrl = "searchBusinessList";

	public final static String downloadHangqingDataUrl = "downloadHangqingData";
	
	public final static String searchBusinessDetailListUrl = "searchBusinessDetailList";
		
	/**
	 * This value ends in a slash, unlike most others, so any text added directly after it becomes
	 * a separate path segment.
	 */
	public final static String uploadHeadPhotoFileUrl = "uploadHeadPhotoFile/";
	
	public final static String searchAboutusListUrl = "searchAboutusList";

	public final static String searchDingdanListUrl = "searchDingdanList";

	public final static String jiagesearchUrl= "jiagesearch";
	
	public final static String dingdantijiaoUrl= "dingdantijiao";

	public final static String dingdanxiangqingUrl= "dingdanxiangqing";

	public final static String xiyikaListUrl = "xiyikaList";
	
	public final static String xiyikaGetUrl = "xiyikaGet";
	
	public final static String bangdingEmailUrl = "bangdingEmail";
	
	public final static String chicangqingkongUrl = "chicangqingkong";
	
	public final static String chicangqingkongxiangqingUrl = "chicangqingkongxiangqing";
	
	/**
	 * The value "uploadTempFile/" differs from the field name and ends in a slash, so whatever is
	 * appended forms the next path segment.
	 */
	public final static String uploadTempAttachmentUrl = "uploadTempFile/";
	
	public final static String zixuanguListUrl = "zixuanguList";

	public final static String deleteZixuanguUrl = "deleteZixuangu";
	
	public final static String searchWuliuDingdanListUrl = "searchWuliuDingdanList";

	public final static String searchWuliuDingdanListCountUrl = "searchWuliuDingdanListCount";

	public final static String searchWuliuDingdanByCodeUrl = "searchWuliuDingdanByCode";

	public final static String searchTeacherPingjiaListUrl = "searchTeacherPingjiaList";
	
	public final static String firstpageinfoUrl = "firstpageinfo";
	
	public final static String singlePeizhiUrl = "singlePeizhi";
	
	public final static String chicangShuliangUrl = "chicangShuliang";
	
	public final static String dangrijiaoxinxiUrl = "dangrijiaoxinxi";
	
	public final static String lishijiaoyixinxiUrl = "lishijiaoyixinxi";
	
	public final static String yuePriceSearchUrl = "yuePriceSearch";
	
	public final static String xiaofeimingxiListUrl = "xiaofeimingxiList";
	
	public final static String yumaidanchexiaoUrl = "yumaidanchexiao";
	
	public final static String yumaidanxinxiUrl = "yumaidanxinxi";
	
	public final static String buyxiyikaUrl = "buyxiyika";
	
	/*
	 * 资讯界面的服务类型接口
	 */
	public final static String requestServiceTypeUrl = "servicetypes";
	
	/*
	 * 加载资询界面滚动信息接口
	 */
	public final static String requestFirstScrollUrl = "firstpagenews";
	
	/*
	 * 加载可以评价的程序页面
	 */
	public final static String requestServiceListUrl = "servicelist";
	
	/*
	 * 请求区域列表
	 */
	public final static String requestCitysUrl = "citylist";
	
	/*
	 * 请求位置信息接口
	 */
	public final static String requestLocationInfoUrl = "requestLocationInfo";
	
	public final static String bankuaiHqUrl = "bankuaiHq";
	
	public final static String searchZhishuHqListUrl = "searchZhishuHqList";
	
	public final static String  searchZhishuHqDetailUrl = "searchZhishuHqDetail";

	public final static String searchZhaopinListUrl = "searchZhaopinList";
	
	public final static String cansairenyuanpaimingUrl = "cansairenyuanpaiming";

	public final static String cansairenyuangerenxinxiUrl = "cansairenyuangerenxinxi";

	public final static String cansairenyuanbaomingUrl = "cansairenyuanbaoming";

	public final static String cansairenyuanquxiaobmUrl = "cansairenyuanquxiaobm";

	public final static String dasaipaimingUrl = "dasaipaiming";
	
	
	/*
	 * 推广接口
	 */
	public final static String youhuiquanListUrl = "youhuiquanList";
	
	public final static String youhuiquanGetUrl = "youhuiquanGet";
	
	/*
	 * 原油行情接口
	 */
	public final static String downloadKxianDataUrl = "downloadKxianData";
	
	public final static String downloadFenshiDataUrl = "downloadFenshiData";

	public final static String downloadBankuaiDataUrl = "downloadBankuaiData";

	public final static String downloadGupiaoListDataUrl = "downloadGupiaoListData";

	/**
	 * This is another endpoint value with a trailing slash, so text added after it starts a new
	 * path segment.
	 */
	public final static String downloadGupiaoKVListUrl = "downloadGupiaoKVList/";

	public final static String downloadBankuaiGupiaoListDataUrl = "downloadBankuaiGupiaoListData";

	
	/**
	 * The five request codes (130, 102, 103, 111, 113) are all distinct. A new code must not reuse
	 * one of them, or a returned result could not be told apart from another request's result.
	 */
	public final static int PICKPHOTO_REQUESTCODE = 130;	

	public final static int TAKINGPHOTO_REQUESTCODE = 102;//摄像机
	
	public final static int CUTPHOTO_REQUESTCODE = 103;//剪切图片
	
	public final static int READQRCODE_REQUESTCODE = 111;//读取二维码
	
	public final static int REGISTER_REQUESTCODE = 113;//重新注册
	
	/**
	 * These five paths are built by concatenation while the class initializes, so each holds
	 * whatever getCacheSavePath() returned at that moment. A later change to that location is not
	 * picked up until the process restarts.
	 */
	public final static String IMAGESAVEPATH = MobileUtil.getCacheSavePath()+"/hxam/Image/";
	
	public final static String VIDEOSAVEPATH = MobileUtil.getCacheSavePath()+"/hxam/Video/";
	
	public final static String AUDIOSAVEPATH = MobileUtil.getCacheSavePath()+"/hxam/Audio/";
	
	public final static String ACCESSORYSAVEPATH = MobileUtil.getCacheSavePath()+"/hxam/Accessory/";
	
	public final static String APPUPDATESAVEPATH = MobileUtil.getCacheSavePath()+"/hxam/appUpdate/";
	
	/**
	 * This is a plain mutable static rather than a constant. Any code can overwrite it, and it is
	 * not persisted, so it returns to "0" whenever the process restarts.
	 */
	public static String DASAINO = "0";
	
	public static String CANSAINO = "0";
	
	/**
	 * This is a mutable counter shared across the process. It is held only in memory and starts
	 * again at 0 on every process start.
	 */
	public static int PUSHMES_COUNT = 0;
	
	/*
	 * 登陆成功后保存到sharedpreferences中
	 */
	public static void savePushMsgId(Context context,String pushmsgid){
		// The value is stored in the "userinfo" preferences file under the key "pushmsgid".
		// readPushMsgId must use the same file name and key to find it.
		SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("pushmsgid", pushmsgid);
		// commit() writes synchronously before it returns, so a read that follows right away sees
		// the new value. Its boolean success result is ignored.
		editor.commit();
	}
	
	public static String readPushMsgId(Context context){
		SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// This returns null, not an empty string, when no ID has been saved yet, so callers must
		// check for null.
		return sp.getString("pushmsgid", null);
	}
	
	/*
	 * 保存交易证券id
	 */
	public static void saveJYZQId(Context context,String jyzqid){
		// The value is kept in its own "jiaoyizhengquan" file, apart from the user info.
		SharedPreferences sp = context.getSharedPreferences("jiaoyizhengquan", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The key literal is "jyzjid", not the parameter's spelling. readJYZQId reads the same
		// literal, and both must change together.
		editor.putString("jyzjid", jyzqid);
		editor.commit();
	}
	
	public static String readJYZQId(Context context){
		SharedPreferences sp = context.getSharedPreferences("jiaoyizhengquan", Context.MODE_PRIVATE);
		// This returns "0" when nothing has been saved.
		return sp.getString("jyzjid", "0");
	}
	
	/*
	 * 文件传输到服务端的对象id
	 */
	public static void saveJYZQObjId(Context context,String jyzqid){
		// This uses the same "jyzjid" key as saveJYZQId but a different file,
		// "jiaoyizhengquanFile". As a result, the two IDs are stored separately and never
		// overwrite each other.
		SharedPreferences sp = context.getSharedPreferences("jiaoyizhengquanFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("jyzjid", jyzqid);
		editor.commit();
	}
	
	public static String readJYZQObjId(Context context){
		SharedPreferences sp = context.getSharedPreferences("jiaoyizhengquanFile", Context.MODE_PRIVATE);
		// This reads the "jiaoyizhengquanFile" file, not "jiaoyizhengquan", and returns "0" when
		// nothing has been saved.
		return sp.getString("jyzjid", "0");
	}
	
	/*
	 * 保存皮肤类型
	 */
	public static void saveSkinType(Context context,String skintype){
		// The file name and the key are both "skintype".
		SharedPreferences sp = context.getSharedPreferences("skintype", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("skintype", skintype);
		editor.commit();
	}
	
	public static String readSkinType(Context context){
		SharedPreferences sp = context.getSharedPreferences("skintype", Context.MODE_PRIVATE);
		// This falls back to "black" when no skin type has been saved.
		return sp.getString("skintype", "black");
	}
	
}
