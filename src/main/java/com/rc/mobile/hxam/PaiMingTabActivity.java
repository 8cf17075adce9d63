/*
 * Shows the contest rankings as three web pages in a ViewPager (school, group and individual),
 * with a HorizontalScrollTab strip above them. A tab tap moves the pager, and a swipe moves the
 * tab highlight, and both record the index in currentTabIndex. initTab sets up every page the same
 * way: it enables zoom and JavaScript, turns off caching, and puts Global.serverurl in front of
 * relative paths. It handles tel: links by handing them to the system and lets every other link
 * load inside the WebView.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.rc.mobile.TabViewpagerAdapter;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.ui.HorizontalScrollTab;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大赛排名
 * 
 */
@SuppressLint("NewApi")
public class PaiMingTabActivity extends CommonBaseActivity implements HorizontalScrollTab.HorizontalScrollTabListener,
        ViewPager.OnPageChangeListener {

	@InjectView(id = R.id.activity_servicedingdan_tab)
	private HorizontalScrollTab horizontalScrollTab;

	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviHeaderBack;

	@InjectView(id = R.id.imgvi_main_header_back_rightbutton)
	private ImageView imgviHeaderRightButton;

	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;

	@InjectView(id = R.id.vp_activity_content)
	private ViewPager viewPager;

	/**
	 * Set by both onSelectHorizontalScrollTab and onPageSelected, so it follows whichever one
	 * changed the page last.
	 */
	private int currentTabIndex = 0;

	private ArrayList<View> viewList = new ArrayList<View>();

	private ArrayList<View> viewListList = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitytab_paiming);
		txtTitle.setText("大赛排名");
		imgviHeaderBack.setVisibility(View.VISIBLE);
		imgviHeaderBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobileUtil.hideInputWindow(PaiMingTabActivity.this);
				finish();
			}
		});
		// INVISIBLE hides the right button but still keeps its space in the header.
		imgviHeaderRightButton.setVisibility(View.INVISIBLE);
		imgviHeaderRightButton.setImageDrawable(getResources().getDrawable(R.drawable.jiaoyi_info));
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		horizontalScrollTab.tabtype = 1;
		horizontalScrollTab.horizontalScrollTabListener = this;
		horizontalScrollTab.setBackgroundColor(getResources().getColor(R.color.tab_bg_color));
		// The three lists are parallel: entry i of each describes tab i. Their order has to match
		// the order in which the pages are added to viewList below.
		List<String> listTitles = new ArrayList<String>();
		listTitles.add("学校排名");
		listTitles.add("小组排名");
		listTitles.add("个人排名");
		List<Integer> listdrawableno = new ArrayList<Integer>();
		listdrawableno.add(R.drawable.activitytab_paiming_school_selctedno);
		listdrawableno.add(R.drawable.activitytab_paiming_xiaozu_selectedno);
		listdrawableno.add(R.drawable.activitytab_paiming_persion_selectedno);
		List<Integer> listdrawableSelected = new ArrayList<Integer>();
		listdrawableSelected.add(R.drawable.activitytab_paiming_school_selcted);
		listdrawableSelected.add(R.drawable.activitytab_paiming_xiaozu_selected);
		listdrawableSelected.add(R.drawable.activitytab_paiming_persion_selected);
		horizontalScrollTab.initTabs(this, listTitles, listdrawableno, listdrawableSelected);

		// Every page inflates its own copy of the same layout, so each gets a separate WebView.
		View convertView = getInflaterView(R.layout.common_chanpinxuanchua_celue);
		// This relative path does not start with "http", so initTab turns it into Global.serverurl
		// + "openPaihangXuexiao/" + Setting.DASAINO.
		String url ="openPaihangXuexiao/"+Setting.DASAINO;
		WebView webView = (WebView) convertView.findViewById(R.id.webview_webdetail);
		initTab(webView, url);
		viewListList.add(convertView);
		viewList.add(convertView);
		
		
		convertView = getInflaterView(R.layout.common_chanpinxuanchua_celue);
		webView = (WebView) convertView.findViewById(R.id.webview_webdetail);
		url ="openPaihangXiaozu/"+Setting.DASAINO;
		initTab(webView, url);
		viewListList.add(convertView);
		viewList.add(convertView);
		
		convertView = getInflaterView(R.layout.common_chanpinxuanchua_celue);
		webView = (WebView) convertView.findViewById(R.id.webview_webdetail);
		url ="openPaihangGeren/"+Setting.DASAINO;
		initTab(webView, url);
		viewListList.add(convertView);
		viewList.add(convertView);
		
		// The adapter pages follow viewList's order, so pager index i lines up with tab i.
		viewPager.setAdapter(new TabViewpagerAdapter(viewList));
		viewPager.setOnPageChangeListener(this);
		horizontalScrollTab.selectIndex(0);
	}

	/**
	 * 切换到对应的标签
	 * 
	 * @param position
	 */
	public void onSelectHorizontalScrollTab(int position) {
		// Tab tap path: the pager moves to the chosen page.
		viewPager.setCurrentItem(position);
		currentTabIndex = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Swipe path: the tab strip highlight follows the page that is now showing.
		horizontalScrollTab.selectIndex(position);
		currentTabIndex = position;
	}

	private void initTab(WebView webView, String url) {

		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		// Pages are always requested from the network instead of being served from the WebView
		// cache.
		webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);

		String fullUrl = url;
		// Absolute URLs pass through unchanged; "https" URLs pass too, since they also start with
		// "http". Anything else is taken as a path on Global.serverurl.
		if (!url.startsWith("http") && !url.startsWith("file:///")) {
			fullUrl = Global.serverurl + url;
		}
		webView.setWebViewClient(new WebViewClient() {

			/**
			 * 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 如果有需要进行网址解析、分割、匹配、判定不同页面的话，请往这里写

				boolean canOverrideUrlLoading = false;

				// A tel: link becomes an ACTION_VIEW intent for the system. Returning true stops
				// the WebView from loading it, and every other URL returns false, so the WebView
				// loads it in place.
				if (url.startsWith("tel:")) {// 打电话
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					canOverrideUrlLoading = true;
				}

				return canOverrideUrlLoading;
			}
		});
		webView.loadUrl(fullUrl);
	}
}
