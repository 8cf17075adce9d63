/*
 * Search screen for securities: while the edit box is empty it shows recent searches read through
 * settingBo, newest first; once text is typed it shows prefix matches from HangqingBo.findLike
 * instead. Only one of the two containers is visible at a time. Picking an item from either list
 * opens GuPiaoDetailActivity with the item's code and name. It also rewrites that item's
 * recent-search row: the old row with the same bianhao is deleted, then a new one is saved with
 * the current time. onResume always returns the screen to the recent-search view.
 */
package com.rc.mobile.hxam;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.hxam.Bo.HangqingBo;
import com.rc.mobile.hxam.model.JiaoYIZhengQuan;
import com.rc.mobile.hxam.model.SearchZhengQuan;
import com.rc.mobile.hxam.ui.SearchListView;
import com.rc.mobile.hxam.ui.ZuijinSearchListView;
import com.rc.mobile.model.Page;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 搜索activity
 */
public class SearchListActivity extends CommonBaseActivity implements
		View.OnClickListener, SearchListView.SearchListViewListener,
		ZuijinSearchListView.ZuijinSearchListViewListener {

	@InjectView(id = R.id.imgvi_main_header_back_rightbutton)
	private ImageView imgviHeaderRightButton;

	@InjectView(id = R.id.btn_main_header_back_rightbutton)
	private TextView txtViSouSuo;

	@InjectView(id = R.id.edit_search)
	private EditText editSearchContent;

	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviHeaderBack;

	/**
	 * hqlistView draws match results into layoutContainer, and zjhqlistView draws recent searches
	 * into zuijinContainer.
	 */
	private SearchListView hqlistView;
	private ZuijinSearchListView zjhqlistView;
	private HangqingBo searchBo;

	@InjectView(id = R.id.layoutContainer)
	private LinearLayout layoutContainer;

	@InjectView(id = R.id.zuijinsearchContainer)
	private LinearLayout zuijinContainer;

	// 默认分页对象
	private Page pageSearch = null;

	/**
	 * Holds the latest match list; it is replaced on each non-empty edit and emptied after a match
	 * is picked.
	 */
	private List<JiaoYIZhengQuan> listData = new ArrayList<JiaoYIZhengQuan>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitylist_searchgupiao);
		imgviHeaderBack.setVisibility(View.VISIBLE);

		listData.clear();

		// Turns on the slide-to-close gesture for this screen's container.
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		this.enableMoveCloseListener(true);

		searchBo = new HangqingBo(this);
		hqlistView = new SearchListView(this);
		zjhqlistView = new ZuijinSearchListView(this);

		hqlistView.setListener(this);
		hqlistView.createPushRefresh(layoutContainer);

		zjhqlistView.setListener(this);
		zjhqlistView.createPushRefresh(zuijinContainer);

		imgviHeaderBack.setOnClickListener(this);

		txtViSouSuo.setOnClickListener(this);
		editSearchContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// An empty box switches to the recent list and reloads it from storage; any text
				// switches to the match list.
				if (editSearchContent.getText().toString().length() == 0) {
					layoutContainer.setVisibility(View.GONE);
					zuijinContainer.setVisibility(View.VISIBLE);
					loadData(true);
				} else {
					layoutContainer.setVisibility(View.VISIBLE);
					zuijinContainer.setVisibility(View.GONE);

					listData.clear();
					// The appended "%" acts as a trailing wildcard, so typing 60 queries "60%" and
					// returns codes starting with 60.
					listData = searchBo.findLike(s + "%");
					hqlistView.loadAllData(listData);

				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main_header_back_rightbutton:
			MobileUtil.hideInputWindow(this);
			// The search button hides the keyboard and runs the same prefix query that typing
			// does.
			hqlistView.loadAllData(searchBo.findLike(editSearchContent.getText().toString() + "%"));

			break;
		case R.id.imgvi_main_header_back_back:
			MobileUtil.hideInputWindow(this);
			finish();
			break;
		}

	}

	@Override
	public void onSearchListViewLoadMore() {

	}

	@Override
	public void onSearchListViewItemClick(JiaoYIZhengQuan item) {

		MobileUtil.hideInputWindow(this);
		// Clearing the text fires afterTextChanged synchronously, which swaps back to the recent
		// list and reloads it.
		editSearchContent.setText("");

		listData.clear();

		hqlistView.loadAllData(listData);
		// The screenshot goes into the shared static field before the detail screen starts.
		BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);

		Intent intent = new Intent(this, GuPiaoDetailActivity.class);
		intent.putExtra("zqbh", item.getBianhao());
		intent.putExtra("name", item.getName());

		startActivity(intent);

		List<SearchZhengQuan> list = new ArrayList<SearchZhengQuan>();
		SearchZhengQuan searchZhengquan = new SearchZhengQuan();
		searchZhengquan.setBianhao(item.getBianhao());
		searchZhengquan.setName(item.getName());
		searchZhengquan.setTime(new Date().getTime());

		list.add(searchZhengquan);

		// Deleting by bianhao before saving keeps one row per code with the newest time, so the
		// "time desc" order in loadData puts it first.
		ContentValues value = new ContentValues();
		value.put("bianhao", item.getBianhao());

		settingBo.delete(SearchZhengQuan.class, value);
		settingBo.saveList(list);

	}

	private void loadData(boolean refresh) {

		zjhqlistView.loadAllData(settingBo.search(SearchZhengQuan.class, null, "time desc"));

	}

	@Override
	public void onSearchListViewRefresh() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// Only a first back press (repeat count 0) hides the keyboard and finishes; auto-repeats
		// of a held key go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			MobileUtil.hideInputWindow(this);
			this.finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	@Override
	public void onZuijinSearchListViewItemClick(SearchZhengQuan item) {
		MobileUtil.hideInputWindow(this);
		// Same steps as a match click, but here the recent-search row is rewritten before the
		// detail screen opens.
		editSearchContent.setText("");

		List<SearchZhengQuan> list = new ArrayList<SearchZhengQuan>();
		SearchZhengQuan searchZhengquan = new SearchZhengQuan();
		searchZhengquan.setBianhao(item.getBianhao());
		searchZhengquan.setName(item.getName());
		searchZhengquan.setTime(new Date().getTime());
		list.add(searchZhengquan);

		ContentValues conValues = new ContentValues();
		conValues.put("bianhao", item.getBianhao());

		settingBo.delete(SearchZhengQuan.class, conValues);
		settingBo.saveList(list);
		BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
		Intent intent = new Intent(this, GuPiaoDetailActivity.class);
		intent.putExtra("zqbh", item.getBianhao());
		intent.putExtra("name", item.getName());
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen resets to the recent view and reloads, so rows saved by item
		// clicks show up.
		layoutContainer.setVisibility(View.GONE);
		zuijinContainer.setVisibility(View.VISIBLE);
		loadData(true);
	}

}
