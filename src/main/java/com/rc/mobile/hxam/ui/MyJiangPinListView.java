/*
 * Lists GerenjiangpinOut prize records in a SwipeListView with swipe movement turned off and a
 * one-pixel divider. Each row shows a title, a description and an image requested through
 * ImageDownloadUtil. createPushRefresh builds a wrapper with pull-down refresh and pull-up load
 * switched on; both gestures go to the MyJiangPinListViewListener and are then marked complete at
 * once. loadAllData and addData change the listData that the adapter reads, notify the adapter,
 * and update the wrapper's time label once the wrapper exists.
 */
package com.rc.mobile.hxam.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.GerenjiangpinOut;
import com.rc.mobile.ui.ImageDownloadUtil;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class MyJiangPinListView extends SwipeListView implements
		AdapterView.OnItemClickListener {

	private Context context;

	private NewListViewDataAdapter dataAdapter;

	private PullToRefreshListViewNormal pullToRefreshListViewNormal;

	private List<GerenjiangpinOut> listData = new ArrayList<GerenjiangpinOut>();

	public interface MyJiangPinListViewListener {
		void onMyJiangPinListViewRefresh();

		void onMyJiangPinListViewLoadMore();

		void onMyJiangPinListViewItemClick(GerenjiangpinOut record);
	}

	public MyJiangPinListViewListener listViewListener = null;

	public MyJiangPinListView(Context context) {
		super(context);

		initViews(context);
	}

	public MyJiangPinListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MyJiangPinListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public PullToRefreshListViewNormal createPushRefresh() {
		// normalListener is static and shared across all wrappers. It is set just before the
		// wrapper is built and hands back this list view.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {

			@Override
			public ListView onGetDataListViewWithRefresh() {

				return MyJiangPinListView.this;
			}
		};

		// 下拉刷新控件start
		pullToRefreshListViewNormal = new PullToRefreshListViewNormal(context);
		// Pull-down and pull-up are switched on while scroll loading stays off, so the two
		// gestures lead to the refresh and load-more callbacks below.
		pullToRefreshListViewNormal.setPullRefreshEnabled(true);
		pullToRefreshListViewNormal.setPullLoadEnabled(true);
		pullToRefreshListViewNormal.setScrollLoadEnabled(false);
		pullToRefreshListViewNormal
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							final PullToRefreshBase<ListView> refreshView) {
						if (listViewListener != null) {
							listViewListener.onMyJiangPinListViewRefresh();
						}

						// Marked complete right after the listener returns, whether or not the
						// listener has finished loading anything.
						refreshView.onPullDownRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (listViewListener != null) {
							listViewListener.onMyJiangPinListViewLoadMore();
						}
						// Same as above: the pull-up indicator is closed as soon as the load-more
						// callback returns.
						refreshView.onPullUpRefreshComplete();
					}
				});
		// 下拉刷新控件end

		return pullToRefreshListViewNormal;
	}

	public void setListener(MyJiangPinListViewListener l) {
		listViewListener = l;
	}

	private void updateRefreshDate() {
		if (pullToRefreshListViewNormal != null) {
			SimpleDateFormat myFmt2 = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal.setLastUpdatedLabel(myFmt2
					.format(new Date()));
		}
	}

	private void initViews(Context context) {
		this.context = context;

		enableSwipeMove = false;
		// getDrawable on a color resource yields a drawable filled with that color; a height of 1
		// turns it into a one-pixel line between rows.
		this.setDivider(context.getResources().getDrawable(
				R.color.normal_split_line_color));
		this.setDividerHeight(1);

		dataAdapter = new NewListViewDataAdapter(context,
				R.layout.common_myjiangpin_item_layout);

		setAdapter(dataAdapter);

		setOnItemClickListener(this);
	}

	/**
	 * A single downloader created when the view is built and shared by every row of this list.
	 */
	ImageDownloadUtil imageUtil = new ImageDownloadUtil();

	/**
	 * Clears listData and then copies the caller's rows into it, so the view keeps its own list. A
	 * null argument makes addAll throw NullPointerException.
	 */
	public void loadAllData(List<GerenjiangpinOut> listData) {

		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	/**
	 * Appends after the existing rows with no duplicate check, refreshes the adapter and label,
	 * then calls UIUtil.sendScroll on this view with 10.
	 */
	public void addData(List<GerenjiangpinOut> listData) {
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(this, 10);
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	public class NewListViewDataAdapter extends BaseAdapter {

		private int resourceId;

		public NewListViewDataAdapter(Context context, int textViewResourceId) {
			resourceId = textViewResourceId;
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecentViewHolder viewHolder = null;
			// Looks up the three views once per inflated row and keeps them in the tag holder;
			// recycled rows skip the lookups.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) MyJiangPinListView.this
						.getContext().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				viewHolder = new RecentViewHolder();
				convertView = mInflater.inflate(resourceId, null);
				convertView.setTag(viewHolder);

				viewHolder.txtviJiangPinDengJi = (TextView) convertView
						.findViewById(R.id.txtvi_dengji);
				viewHolder.txtviJiangPinName = (TextView) convertView
						.findViewById(R.id.txtvi_content);
				viewHolder.imgviJiangPin = (ImageView) convertView
						.findViewById(R.id.imgvi_myjiangpin);

			} else {
				viewHolder = (RecentViewHolder) convertView.getTag();
			}

			GerenjiangpinOut jiangPin = listData.get(position);

			// Resets the image to xunzhang_bg on every bind, so a recycled row does not keep the
			// picture from the record it showed before.
			viewHolder.imgviJiangPin.setImageResource(R.drawable.xunzhang_bg);

			viewHolder.txtviJiangPinDengJi.setText(jiangPin.getBiaoti());
			viewHolder.txtviJiangPinName.setText(jiangPin.getJieshaoshuoming());
			// The same key is stored as the image view's tag and passed to downloadImage together
			// with Setting.IMAGESAVEPATH and the record's picture value; for example, objid 42
			// gives "imagetag42".
			viewHolder.imgviJiangPin.setTag("imagetag" + jiangPin.getObjid());
			imageUtil.downloadImage(Setting.IMAGESAVEPATH,
					viewHolder.imgviJiangPin, "imagetag" + jiangPin.getObjid(),
					jiangPin.getJiangpintupian());
			return convertView;
		}

		class RecentViewHolder {
			TextView txtviJiangPinDengJi;

			TextView txtviJiangPinName;

			ImageView imgviJiangPin;

			TextView txtviJiangPinPrice;

			TextView txtviJiangPinPeiZhi;

			TextView txtviHuoJiangTime;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The clicked record is taken from listData at the reported position and passed to the
		// listener, if one is set.
		if (listViewListener != null) {
			listViewListener.onMyJiangPinListViewItemClick(listData
					.get(position));
		}
	}
}
