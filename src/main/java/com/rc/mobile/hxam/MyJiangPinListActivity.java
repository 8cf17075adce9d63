/*
 * List screen that creates a MyJiangPinListView, puts its pull-to-refresh view into
 * layoutContainer and fills it through hangQingBo.loadJiangpinList. Refresh and load-more
 * callbacks from the view both come back to loadData. Since the request carries neither the
 * refresh flag nor pageSearch, every path issues the same call, and the result goes to
 * loadAllData.
 */
package com.rc.mobile.hxam;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.model.GerenjiangpinOut;
import com.rc.mobile.hxam.ui.MyJiangPinListView;
import com.rc.mobile.model.Page;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;

import java.util.List;

/**
 * @功能    我的奖品列表
 */

public class MyJiangPinListActivity extends CommonBaseActivity implements View.OnClickListener, MyJiangPinListView.MyJiangPinListViewListener {
	
	@InjectView(id = R.id.imgvi_main_header_back_back  )  private ImageView imgviHeaderBack;
	@InjectView(id = R.id.layoutContainer  )  private LinearLayout layoutContainer;
	@InjectView(id = R.id.imgvi_main_header_back_rightbutton)  private ImageView imgviHeaderRightButton;
	@InjectView(id = R.id.txtvi_main_header_back_title )  private TextView txtTitle;
	private MyJiangPinListView hqlistView;
	private Page pageSearch = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitylist_myjiangpin);
		txtTitle.setText("我的奖品");
		imgviHeaderBack.setVisibility(View.VISIBLE);
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		// Slide-to-close is enabled right after the listener is attached to the container.
		enableMoveCloseListener(true);
		hqlistView  = new MyJiangPinListView(this);
		hqlistView.setListener(this);
		PullToRefreshListViewNormal pullToRefreshListViewNormal = hqlistView.createPushRefresh();
		// The refresh view fills the container in both directions.
		pullToRefreshListViewNormal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layoutContainer.addView(pullToRefreshListViewNormal);
		loadData(true);              // 加载奖品数据
		imgviHeaderBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgvi_main_header_back_back:
			finish();
			break;
		}
	}
	
	@Override
	public void onMyJiangPinListViewLoadMore() {
		loadData(false);
	}
	@Override
	public void onMyJiangPinListViewItemClick(GerenjiangpinOut gerenjiangpinOut) {
		
	}

	/** 加载数据 */
	private void loadData(boolean refresh) {
		// The request sends no page or refresh value, so the same full list is fetched on first
		// load, refresh and load-more alike.
		hangQingBo.loadJiangpinList( new CallbackMethod("callback") {
			public void callback(List<GerenjiangpinOut> listOut) {
				// A null or empty result skips loadAllData, leaving any rows already shown in
				// place.
				if (listOut != null && listOut.size() > 0) {
					hqlistView.loadAllData(listOut);
				}
			};
		});
	}
	
	@Override
	public void onMyJiangPinListViewRefresh() {
		pageSearch = null;
		loadData(true);
	}
}
