/*
 * Shows a paged, pull-to-refresh list of NewsItem entries under a header image sized to 16:9. The
 * "key" extra picks the source: "1" uses searchBusinessDetailList, while "0" and "2" use
 * searchNewsDetailList, both called with the "typeid" extra. Each of these keys also loads a
 * different header image through singlePeizhi. ZhaoPinListView reports refresh, load-more and item
 * clicks back here, and pageSearch carries paging state from one request to the next. Tapping an
 * item opens WebViewActivity with that item's getWeburl().
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.NewsItem;
import com.rc.mobile.hxam.ui.ZhaoPinListView;
import com.rc.mobile.model.Page;
import com.rc.mobile.ui.ImageDownloadUtil;
import com.rc.mobile.util.MobileUtil;

import java.util.List;

public class ZhaoPinListActivity extends CommonBaseActivity implements
		ZhaoPinListView.NewsListViewListener {
	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgViHeaderBack;
	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtViHeaderTitle;
	private ZhaoPinListView newListView;
	@InjectView(id = R.id.listview_container)
	private LinearLayout layoutContainer;
	@InjectView(id = R.id.rlyout_gb)
	private RelativeLayout rlyoutTopBg;
	private String typeid;
	private String key;
	/**
	 * Paging state taken from the most recent callback and passed to the next request; it is null
	 * before the first load and again after each refresh.
	 */
	private Page pageSearch = null;
	private ImageDownloadUtil imageUtil = new ImageDownloadUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaopinlist);
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		enableMoveCloseListener(true);
		// 根据屏幕宽度设置顶部背景的下宽高
		int screenWidth = MobileUtil.getWindowWidth(this);
		// Height is nine sixteenths of the screen width: a width of 1080 gives 607.5, which the
		// int cast truncates to 607.
		int screenheight = (int) (screenWidth * 9.0 / 16.0);
		rlyoutTopBg.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				screenheight));
		rlyoutTopBg.setVisibility(View.VISIBLE);

		typeid = getIntent().getStringExtra("typeid");
		txtViHeaderTitle.setText(getIntent().getStringExtra("title"));

		newListView = new ZhaoPinListView(this);
		newListView.setListener(this);
		newListView.createPushRefresh(layoutContainer);
		key = getIntent().getStringExtra("key");
		// A key other than "0", "1" or "2" starts no request and loads no header image, though a
		// later refresh or load-more still calls searchNewsDetailList.
		if (key.equals("1")) {
			searchZhaopinList(true);
			singlePeizhi("zhaopingangwei_topimage");
		} else {
			if (key.equals("0")) {
				searchNewsDetailList(true);
				singlePeizhi("chanpingonggao_topimage");
			} else if (key.equals("2")) {// 金融知识
				singlePeizhi("jinrongzhishi_topimage");
				searchNewsDetailList(true);
			}
		}
		imgViHeaderBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	// 产品公告、金融知识列表
	public void searchNewsDetailList(final boolean refresh) {
		// pageSearch is stored before rendering so the next load-more continues from this page.
		// When refresh is true the rows are replaced through loadAllData; otherwise they are
		// appended through addData.
		hangQingBo.searchNewsDetailList(typeid, pageSearch,
				new CallbackMethod("callback") {
					public void callback(List<NewsItem> listOut, Page pageIn) {
						pageSearch = pageIn;
						if (refresh) {
							newListView.loadAllData(listOut);
						} else {
							newListView.addData(listOut);
						}
					}
				});

	}

	// 招聘主页列表
	public void searchZhaopinList(final boolean refresh) {
		hangQingBo.searchBusinessDetailList(typeid, pageSearch,
				new CallbackMethod("callback") {
					public void callback(List<NewsItem> listOut, Page pageIn) {
						pageSearch = pageIn;
						if (refresh) {
							newListView.loadAllData(listOut);
						} else {
							newListView.addData(listOut);
						}
					}
				});
	}

	@Override
	public void onNewsListViewRefresh() {
		// Clears the paging state before refetching, so the request carries no state from earlier
		// pages and its result replaces the list.
		pageSearch = null;
		if (key.equals("1")) {
			searchZhaopinList(true);
		} else {
			searchNewsDetailList(true);
		}
	}

	@Override
	public void onNewsListViewLoadMore() {
		if (key.equals("1")) {
			searchZhaopinList(false);
		} else {
			searchNewsDetailList(false);
		}
	}

	/**
	 * Deliberately empty: this screen offers no item deletion.
	 */
	@Override
	public void onItemClickDeleteButton(NewsItem item) {
	}

	@Override
	public void onNewsListViewItemClick(NewsItem item) {
		// Stores the screenshot in a static field on BaseActivity before starting the next
		// activity, so it is available once that activity starts.
		BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", txtViHeaderTitle.getText().toString());
		intent.putExtra("url", item.getWeburl());
		intent.putExtra("showright", 2);
		intent.putExtra("secondtitle", item.getTitle());
		startActivity(intent);
	}

	/**
	 * Looks up one config value by objid. A non-null result is passed to downloadImage as the
	 * image source for the header layout. The view is first tagged with Global.username, the same
	 * value given to downloadImage.
	 */
	private void singlePeizhi(String objid) {
		settingBo.singlePeizhi(objid, new CallbackMethod("callback") {
			public void callback(String result) {
				if (result != null) {
					rlyoutTopBg.setTag(Global.username);
					imageUtil.downloadImage(Setting.IMAGESAVEPATH,
							rlyoutTopBg, Global.username, result);
				}
			}
		});
	}
}
