/*
 * Shows a news list for one category, with an auto-playing image carousel of that category's top
 * stories above it. onCreate reads the header title and typeid from the launching intent, then
 * starts two independent requests through hangQingBo: searchTopNewsList fills the carousel and
 * searchNewsDetailList fills the list. The paging state lives in pageSearch: each list callback
 * stores the Page it gets back, a pull-down refresh clears it and reloads, and a load-more sends
 * it back unchanged. Tapping a list row or a carousel image opens WebViewActivity on that story's
 * web URL.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.fastscroll.CircleFlowIndicator;
import com.rc.mobile.fastscroll.ImageAdapter;
import com.rc.mobile.fastscroll.ViewFlow;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.model.NewsItem;
import com.rc.mobile.hxam.ui.XinWenListView;
import com.rc.mobile.model.FirstScrollOut;
import com.rc.mobile.model.Page;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情列表
 * 
 */
public class NewsInfoListActivity extends CommonBaseActivity implements View.OnClickListener,
        XinWenListView.XinWenListViewListener, ImageAdapter.OnItemClickListener, ViewFlow.ViewSwitchListener {

	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviBack;
	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;

	@InjectView(id = R.id.listview_container)
	private LinearLayout layoutContainer;
	/**
	 * Built in code rather than injected; onCreate puts its pull-to-refresh wrapper into
	 * layoutContainer.
	 */
	private XinWenListView hqlistView;

	@InjectView(id = R.id.framelayout)
	private FrameLayout framelayout;

	/**
	 * Looked up with findViewById after setContentView, as is flowIndicator.
	 */
	private ViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	@InjectView(id = R.id.txtvi_name)
	private TextView txtViName;
	/**
	 * 分页对象
	 */
	private Page pageSearch;
	/**
	 * Read from the "typeid" extra in onCreate, which makes it null if the extra is absent, and
	 * sent with both the carousel request and the list request.
	 */
	private String typeid = "";

	List<NewsItem> listData = new ArrayList<NewsItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitylist_news);
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		enableMoveCloseListener(true);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setOnViewSwitchListener(this);
		flowIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);

		imgviBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobileUtil.hideInputWindow(NewsInfoListActivity.this);
				finish();
			}
		});

		// The same title is passed on as the header title when a list row is opened.
		txtTitle.setText(getIntent().getStringExtra("title"));
		typeid = getIntent().getStringExtra("typeid");
		// 加载头部图片
		loadFirstScrollImages();

		// The list view reports refresh, load-more and row taps back through the
		// XinWenListViewListener methods below.
		hqlistView = new XinWenListView(this);
		hqlistView.setListener(this);
		PullToRefreshListViewNormal pullToRefreshListViewNormal = hqlistView.createPushRefresh();
		pullToRefreshListViewNormal.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layoutContainer.addView(pullToRefreshListViewNormal);
		// pageSearch has not been set yet, so the first request goes out with a null page.
		loadData(true);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 加载数据
	 */
	public void loadData(final boolean refresh) {
		// refresh true replaces every row with listOut; false hands the new rows to addData, so
		// load-more keeps what is already shown.
		hangQingBo.searchNewsDetailList(typeid, pageSearch, new CallbackMethod("callback") {

			public void callback(List<NewsItem> listOut, Page page) {
				// The returned page is kept before the rows are shown, so the next load-more
				// continues from it.
				pageSearch = page;
				if (refresh) {
					hqlistView.loadAllData(listOut);
				}
				else {
					hqlistView.addData(listOut, 0);
				}
			}
		});
	}

	@Override
	public void onXinWenListViewRefresh() {
		// Clearing the page before loading makes the refresh start over rather than continue from
		// the last page.
		pageSearch = null;
		loadData(true);
	}

	@Override
	public void onXinWenListViewLoadMore() {
		loadData(false);
	}

	@Override
	public void onXinWenListViewItemClick(NewsItem newsItem) {
		// The row's own title goes out as "secondtitle", under the category title.
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", txtTitle.getText().toString());
		intent.putExtra("url", newsItem.getWeburl());
		intent.putExtra("showright", 2);
		intent.putExtra("secondtitle", newsItem.getTitle());
		startActivity(intent);
	}

	/**
	 * 第一屏幕滚动的图片
	 */

	private List<FirstScrollOut> list;

	/**
	 * Turns each top story into a FirstScrollOut with type "url" and the web URL as its value, and
	 * stores them in list, which onSwitched reads. Until this callback has run, list is null.
	 */
	private void loadFirstScrollImages() {
		hangQingBo.searchTopNewsList(typeid, new CallbackMethod("callback") {
			public void callback(List<NewsItem> listOut) {
				list = new ArrayList<FirstScrollOut>();
				for (int i = 0; i < listOut.size(); i++) {
					NewsItem newsitem = listOut.get(i);
					FirstScrollOut model = new FirstScrollOut();
					model.setObjid(newsitem.getObjid());
					model.setImageurl(newsitem.getTopimageurl());
					model.setType("url");
					model.setTitle(newsitem.getTitle());
					model.setValue(newsitem.getWeburl());
					list.add(model);
				}
				viewFlow.setVisibility(View.VISIBLE);
				int screenWidth = MobileUtil.getWindowWidth(NewsInfoListActivity.this);
				// The carousel is 16:9 across the full width; for example, a width of 1080 gives
				// 1080 * 9.0 / 16 = 607.5, cut to 607.
				int screenheight = (int) (screenWidth * 9.0 / 16);
				framelayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenheight));
				ImageAdapter imageAdapter = new ImageAdapter(NewsInfoListActivity.this, list);
				imageAdapter.setListener(NewsInfoListActivity.this);
				// The adapter receives the same size that the frame and the carousel are given.
				imageAdapter.scalewidth = screenWidth;
				imageAdapter.scaleheight = screenheight;
				viewFlow.setAdapter(imageAdapter);
				viewFlow.setSideBuffer(listOut.size());
				viewFlow.setFlowIndicator(flowIndicator);
				viewFlow.setTimeSpan(2000);
				// With the modulo in onSwitched, this start position shows item 3000 % size; for
				// example, with 4 items it shows item 0.
				viewFlow.setSelection(3000); // 设置初始位置
				viewFlow.startAutoFlowTimer(); // 启动自动播放
				viewFlow.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenheight));
			}
		});
	}

	@Override
	public void onClick(FirstScrollOut firstScrollOut) {
		// The snapshot and the new activity both go through Global.tabActivity, not through this
		// activity.
		BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", firstScrollOut.getTitle());
		intent.putExtra("url", firstScrollOut.getValue());
		Global.tabActivity.startActivity(intent);
	}

	@Override
	public void onSwitched(View view, int position) {
		// Positions keep growing as the carousel scrolls, so they are wrapped into the list. For
		// example, with 5 items, position 3002 shows item 2. An empty list has no title to show.
		if (list.size() > 0) {
			txtViName.setText(list.get(position % list.size()).getTitle());
		}
	}
}
