/*
 * Home screen. On creation it creates the local tables, makes sure a device id is stored, reads
 * cached user info and wires the nine tiles and two header icons. It then starts the banner load,
 * the quote-file download and the push service. Finally it opens either SplashScreenActivity or
 * FirstInstallActivity, depending on Global.isHasOpened. The banner is first filled from cached
 * FirstScrollOut rows and replaced when settingBo.loadFirstScroll returns. The downloaded quote
 * file is parsed on a background thread by ParseHangQingTask, which then posts what=1 to
 * myHandler. Most navigation first stores a screenshot of Global.tabActivity in
 * BaseActivity.scaleOutSnap.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.db.DBBase;
import com.rc.mobile.fastscroll.CircleFlowIndicator;
import com.rc.mobile.fastscroll.ImageAdapter;
import com.rc.mobile.fastscroll.ViewFlow;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.CityOut;
import com.rc.mobile.hxam.model.JiaoYIZhengQuan;
import com.rc.mobile.hxam.model.NewsItem;
import com.rc.mobile.hxam.model.SearchZhengQuan;
import com.rc.mobile.model.DataVersion;
import com.rc.mobile.model.FirstScrollOut;
import com.rc.mobile.model.GlobalConfig;
import com.rc.mobile.ui.ImageDownloadUtil;
import com.rc.mobile.util.Md5Util;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * @功能 程序的首页
 */
public class MainActivity extends CommonBaseActivity implements
		View.OnClickListener,ImageAdapter.OnItemClickListener {

	@InjectView(id = R.id.layvi_main1)
	private LinearLayout layViMain1;
	@InjectView(id = R.id.layvi_main2)
	private LinearLayout layViMain2;
	@InjectView(id = R.id.layvi_main3)
	private LinearLayout layViMain3;
	@InjectView(id = R.id.layvi_main4)
	private LinearLayout layViMain4;
	@InjectView(id = R.id.layvi_main5)
	private LinearLayout layViMain5;
	@InjectView(id = R.id.layvi_main6)
	private LinearLayout layViMain6;
	@InjectView(id = R.id.layvi_main7)
	private LinearLayout layViMain7;
	@InjectView(id = R.id.layvi_main8)
	private LinearLayout layViMain8;
	@InjectView(id = R.id.txtivi_main9)
	private LinearLayout layViMain9;

	@InjectView(id = R.id.imgvi_main_header_back_back  )  private ImageView imgviHeaderBack;
	@InjectView(id = R.id.imgvi_main_header_back_rightbutton)  private ImageView imgviHeaderRightButton;
	@InjectView(id = R.id.framelayout  )  private FrameLayout framelayout;

	/**
	 * viewFlow and flowIndicator are looked up with findViewById in onCreate rather than injected,
	 * and loadNews needs both of them.
	 */
	private ViewFlow viewFlow;
	private ImageDownloadUtil imageUtil = new ImageDownloadUtil();
	private String[] urls ;
	private CircleFlowIndicator flowIndicator;
	
	/**
	 * Receives the what=1 message that ParseHangQingTask posts once the quote data has been parsed.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    }
    
    /** 执行首启动 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// These lookups must run before loadFirstScrollImages, because loadNews configures
		// viewFlow and attaches flowIndicator to it.
		viewFlow =(ViewFlow)findViewById(R.id.viewflow);
		flowIndicator = (CircleFlowIndicator)findViewById(R.id.viewflowindic);

		// The tables are created before loadFirstScrollImages searches FirstScrollOut rows.
		createTables();     // 创建数据表
		initDeviceId();     // 初始化设备编号
		Global.readCacheUserInfo(this);
		
		layViMain1.setOnClickListener(this);
		layViMain2.setOnClickListener(this);
		layViMain3.setOnClickListener(this);
		layViMain4.setOnClickListener(this);
		layViMain5.setOnClickListener(this);
		layViMain6.setOnClickListener(this);
		layViMain7.setOnClickListener(this);
		layViMain8.setOnClickListener(this);
		layViMain9.setOnClickListener(this);
		imgviHeaderRightButton.setOnClickListener(this);
		imgviHeaderBack.setOnClickListener(this);
		
		loadFirstScrollImages();   // 加载首页滚动图片
		downHangQingFile();        // 下载行情文件
		startPush(this);           // 开启推送服务

		// Either screen is started on top of this one, so the home screen stays underneath it in
		// the stack.
		if( Global.isHasOpened(this) ){
			Intent intent = new Intent(this, SplashScreenActivity.class);
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, FirstInstallActivity.class);
			startActivity(intent);
		}
		// The unread push count is requested only for a logged-in user.
		if(Global.hasLogin()){
			requestPushMsgCount();
		}
		
	}
	
	
	/** 创建数据表 */
	private void createTables() {
		DBBase dbBase = new DBBase(this);
		// All seven model classes are handed to DBBase.createTable in a single list.
		List<Class<?>> clsList = new ArrayList<Class<?>>();
		clsList.add(CityOut.class);
		clsList.add(FirstScrollOut.class);
		clsList.add(DataVersion.class);
		clsList.add(GlobalConfig.class);
		clsList.add(JiaoYIZhengQuan.class);
		clsList.add(SearchZhengQuan.class);
		clsList.add(NewsItem.class);
		dbBase.createTable(clsList);
	}
	

	/** 初始化设备编号 */
	private void initDeviceId() {
		// The id comes from a fallback chain: the stored config value, then
		// MobileUtil.getDeviceId, then the MD5 of a random UUID with its dashes removed. The
		// result is written back only when nothing was stored, so a stored id is reused on later
		// launches.
		String deviceid = commonBo.getConfigValue("deviceid");
		if (deviceid == null || deviceid.length() == 0) {
			deviceid = MobileUtil.getDeviceId(this);
			if (deviceid == null || deviceid.length() == 0) {
				// 根据产生一组随机数
				deviceid = Md5Util.getMD5(UUID.randomUUID().toString().replaceAll("-", ""));
			}
			commonBo.updateConfig("deviceid", deviceid);
		}
	}

	/** 加载首页滚动新闻图片 */
	
	private void loadFirstScrollImages() {
		// Cached rows are read in ascending sortno order. An empty cache shows the placeholder
		// drawable instead of building an adapter.
		List<FirstScrollOut> cachedItems = settingBo.search(FirstScrollOut.class, null, "sortno asc");
		if (cachedItems.size() == 0) {
			viewFlow.setBackgroundResource(R.drawable.mian_gundongtupian);
		}else {
			loadNews(cachedItems);
		}
		// When the server list arrives, every cached FirstScrollOut row is deleted and the new
		// list is saved, then the banner is rebuilt from it, replacing what the cached pass
		// showed.
		settingBo.loadFirstScroll(new CallbackMethod("callback") {
			public void callback(List<FirstScrollOut> listOut) {
				settingBo.delete(FirstScrollOut.class);
				settingBo.saveList(listOut);
				loadNews(listOut);
			};
		});
	}
	
	
	private void loadNews(List<FirstScrollOut> listOut) {
		// The banner height is 9/16 of the window width, truncated to an int. For example, a width
		// of 1080 gives 607.5, which becomes 607.
		int screenWidth  = MobileUtil.getWindowWidth(MainActivity.this);
		int screenheight = (int) (screenWidth * 9.0 / 16.0);
		// The same width-by-height size is applied to the frame here and to viewFlow at the end,
		// so both keep that aspect ratio.
		framelayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenheight));
		
		ImageAdapter imageAdapter = new ImageAdapter(MainActivity.this, listOut);
		imageAdapter.setListener(MainActivity.this);
		imageAdapter.scalewidth   = screenWidth;
		imageAdapter.scaleheight  = (int)(screenWidth * 9.0 / 16.0);
		viewFlow.setAdapter(imageAdapter);
		// The side buffer is set to the number of images in the list.
		viewFlow.setSideBuffer(listOut.size()); // 实际图片张数
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setTimeSpan(2000); // 滚动间隔时间
		viewFlow.setSelection(3 * 1000); // 设置初始位置
		viewFlow.startAutoFlowTimer(); // 启动自动播放
		viewFlow.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, (int)(screenWidth * 9.0 / 16.0)));
	}
	
	/** 首页入口 */
	@Override
	public void onClick(View v) {
		// Tiles 1, 3, 4 and 6 open CompanyTabActivity with dataDisplayType 0, 1, 2 and 3, launched
		// through Global.tabActivity. Tiles 5 and 7 and the right header icon open WebViewActivity
		// with a title, a relative url path and showright 2.
		if (v.getId() == R.id.imgvi_main_header_back_rightbutton) {
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
		    Intent intent = new Intent(this, WebViewActivity.class);
		    intent.putExtra("title", "联系我们");
		    intent.putExtra("url", "sucaifenlei/17");
		    intent.putExtra("showright", 2);
		    intent.putExtra("secondtitle", "联系我们");
		    startActivity(intent);
		} else if (v.getId() == R.id.layvi_main1) {
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, CompanyTabActivity.class);
			intent.putExtra("dataDisplayType", 0);
			// This start goes through Global.tabActivity rather than this activity.
			Global.tabActivity.startActivity(intent);
		} else if (v.getId() == R.id.layvi_main2) {
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, YeWuLingYuListActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.layvi_main3) {
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, CompanyTabActivity.class);
			intent.putExtra("dataDisplayType", 1);
			Global.tabActivity.startActivity(intent);
		} else if (v.getId() == R.id.layvi_main4) {
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, CompanyTabActivity.class);
			intent.putExtra("dataDisplayType", 2);
			Global.tabActivity.startActivity(intent);
		} else if (v.getId() == R.id.layvi_main5) {
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", "校企合作");
			intent.putExtra("url", "sucaifenlei/38");
			intent.putExtra("showright", 2);
			intent.putExtra("secondtitle", "校企合作");
			startActivity(intent);
		} else if (v.getId() == R.id.layvi_main6) {
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, CompanyTabActivity.class);
			intent.putExtra("dataDisplayType", 3);
			Global.tabActivity.startActivity(intent);
		} else if (v.getId() == R.id.layvi_main7) {
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", "模拟炒股");
			intent.putExtra("url", "sucaifenlei/31");
			intent.putExtra("showright", 2);
			intent.putExtra("secondtitle", "模拟炒股");
			startActivity(intent);
		} else if (v.getId() == R.id.layvi_main8) {
			Uri uri = Uri.parse("http://s.p.qq.com/pub/jump?d=AAAKT9Ze&_wv=1027");
			// This branch hands the URI to ACTION_VIEW and, unlike the others, takes no screenshot
			// first.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (v.getId() == R.id.txtivi_main9) {

		} else if (v.getId() == R.id.imgvi_main_header_back_back) {
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
		    Intent intent = new Intent(this, PaiMingTabActivity.class);
		    startActivity(intent);
		}
	    
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * This returns true without adding any items to the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * 开始请求推送消息
	 */
	private void requestPushMsgCount(){
		// The last read push message id is sent. A non-empty reply is parsed into
		// Setting.PUSHMES_COUNT and passed to TabMainActivity.newUnreadMsgListener, with 0 as the
		// first argument. A null or empty reply leaves the previous count. A non-numeric reply
		// makes Integer.parseInt throw NumberFormatException.
		hangQingBo.requestPushMsgCount(Setting.readPushMsgId(this), new CallbackMethod("callback") {
			public void callback(String count) {
				if(count!=null && count.length()!=0){
					Setting.PUSHMES_COUNT = Integer.parseInt(count);      // 系统消息数目
					TabMainActivity.newUnreadMsgListener.hasUnreadmsg(0, Setting.PUSHMES_COUNT);
				}
			}
		});
	}
	
	/**
	 * 下载行情文件
	 */
	private void downHangQingFile(){
		// The file path from the callback is parsed on a new thread instead of inside the
		// callback.
		hangQingBo.downHangQingFile(this, Setting.readJYZQObjId(this), new CallbackMethod("callback") {
			public void callback(String filePath) {
				new Thread(new ParseHangQingTask(filePath)).start();
			};
		});
	}
	
	/**
	 * This holds the time of the last back press that showed the hint. It starts at 0, so the
	 * first press always shows the hint.
	 */
	private long exitTime = 0;
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Worked example: a press at t=5000 shows the hint and sets exitTime to 5000. A press
			// at t=5800 is 800 later, within 1000, so the app finishes and calls System.exit(0). A
			// press at t=6500 instead would be 1500 later and shows the hint again.
			if ((System.currentTimeMillis() - exitTime) > 1000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// The back key is consumed here; only other keys reach super.onKeyDown.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/** 处理卷轴事件 */
	@Override
	public void onClick(FirstScrollOut firstScrollOut) {
		// getType is compared against literals, so a null type throws. For type "url", the title
		// and value (as the url) are passed to WebViewActivity through Global.tabActivity.
		if(firstScrollOut.getType().equals("url")){
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
		    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
		    intent.putExtra("title", firstScrollOut.getTitle());
		    intent.putExtra("url", firstScrollOut.getValue());
		    Global.tabActivity.startActivity(intent);
		}else if(firstScrollOut.getType().equals("service")){

		}else if(firstScrollOut.getType().equals("product")){

		}
	}
	
	/**
	 * filePath is the downloaded quote file that the downHangQingFile callback hands over.
	 */
	class ParseHangQingTask implements Runnable {
		String filePath;
		public ParseHangQingTask(String filePath){
			this.filePath = filePath;
		}
        /**
         * The message is sent only after parseHangQingData returns, so what=1 signals that parsing
         * has finished.
         */
        public void run() {
        	// 执行解析
        	hangQingBo.parseHangQingData(MainActivity.this, filePath);
        	Message msg = new Message();
            msg.what = 1;
            myHandler.sendMessage(msg);
        }
	}

	
}
