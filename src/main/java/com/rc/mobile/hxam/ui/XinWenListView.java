/*
 * Shows NewsItem records as a SwipeListView of rows with picture, title, time and note text, read
 * by the inner adapter from one private list. Data goes in through loadAllData, which replaces
 * every row, or addData, which appends. createPushRefresh wraps the view so pull-down and pull-up
 * gestures reach the listener, set through setListener or the public field, which also receives
 * row clicks. Pictures are requested per row through the shared ImageDownloadUtil, and each row
 * first shows a default image.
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
import com.rc.mobile.hxam.model.NewsItem;
import com.rc.mobile.ui.ImageDownloadUtil;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新闻列表
 */
public class XinWenListView extends SwipeListView implements
		AdapterView.OnItemClickListener {

	/**
	 * Built in initViews; it reads listData of this outer instance, so every mutation of listData
	 * here is paired with notifyDataSetChanged.
	 */
	private NewListViewDataAdapter dataAdapter = null;

	private Context context = null;

	/**
	 * Never reassigned, only cleared and refilled, so the adapter always sees the current rows at
	 * matching positions.
	 */
	private List<NewsItem> listData = new ArrayList<NewsItem>();

	/**
	 * Stays null unless createPushRefresh is called, in which case updateRefreshDate skips the
	 * label.
	 */
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;

	public XinWenListViewListener listViewListener = null;

	/** 列表图片下载工具类 */
	private ImageDownloadUtil imageUtil = new ImageDownloadUtil();

	public XinWenListView(Context context) {
		super(context);
		initViews(context);
	}

	public XinWenListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public XinWenListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * 获取带下拉刷新的序超界面
	 * 
	 * @return
	 */
	public PullToRefreshListViewNormal createPushRefresh() {
		// The static normalListener is assigned before the wrapper is constructed; being static,
		// it is overwritten by any later createPushRefresh call on any list.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {

			@Override
			public ListView onGetDataListViewWithRefresh() {
				return XinWenListView.this;
			}
		};
		pullToRefreshListViewNormal = new PullToRefreshListViewNormal(context);
		pullToRefreshListViewNormal.setPullRefreshEnabled(true);// 设置可以下拉刷新
		pullToRefreshListViewNormal.setPullLoadEnabled(true);// 设置可以加载更多
		pullToRefreshListViewNormal.setScrollLoadEnabled(false);// 设置列表不能自动滚动加载

		pullToRefreshListViewNormal
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The complete call comes straight after the listener returns, so it does
						// not wait for data the listener may fetch in the background.
						if (listViewListener != null) {
							listViewListener.onXinWenListViewRefresh();
						}
						refreshView.onPullDownRefreshComplete();// 下拉刷新完成后调用
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up forwards to load-more, with the same immediate completion as
						// pull-down.
						if (listViewListener != null) {
							listViewListener.onXinWenListViewLoadMore();
						}
						refreshView.onPullUpRefreshComplete();// 上拉加载更多完成后调用
					}

				});
		return pullToRefreshListViewNormal;
	}

	/**
	 * 设置新闻列表点击的监听者
	 * 
	 * @param l
	 */
	public void setListener(XinWenListViewListener l) {
		// Same effect as assigning listViewListener directly; passing null stops all callbacks.
		this.listViewListener = l;
	}

	/**
	 * 更新刷新时间
	 */
	private void updateRefreshDate() {
		// Only the wrapper has a time label; e.g. at 09:30:00 it shows 09点30分00秒.
		if (pullToRefreshListViewNormal != null) {
			SimpleDateFormat format = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal
					.setLastUpdatedLabel(format.format(new Date()));
		}
	}

	/**
	 * Common setup for all constructors: divider, adapter bound to the item layout, and this view
	 * as its own click listener.
	 */
	private void initViews(Context context) {
		this.context = context;

		enableSwipeMove = false;
		setDivider(context.getResources().getDrawable(
				R.color.normal_split_line_color));
		setDividerHeight(1);

		dataAdapter = new NewListViewDataAdapter(context,
				R.layout.common_xinwen_item_layout);
		setAdapter(dataAdapter);

		setOnItemClickListener(this);
	}

	/**
	 * 加载全部数据
	 * 
	 * @param listData
	 *            数据来源
	 */
	public void loadAllData(List<NewsItem> listData) {
		// The caller's elements are copied, so the argument can be reused afterwards; null makes
		// addAll throw.
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	public void addData(List<NewsItem> listData, int type) {
		// Rows are appended as given; duplicates are not filtered.
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(XinWenListView.this, 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null listener means taps do nothing; otherwise position maps straight to the listData
		// entry.
		if (listViewListener != null) {
			listViewListener.onXinWenListViewItemClick(listData.get(position));
		}
	}

	public interface XinWenListViewListener {
		/** 列表刷新 */
		void onXinWenListViewRefresh();

		/** 列表加载更多 */
		void onXinWenListViewLoadMore();

		/** 选项点击 */
		void onXinWenListViewItemClick(NewsItem newsItem);
	}

	/**
	 * 新闻列表 Adapter
	 */
	public class NewListViewDataAdapter extends BaseAdapter {
		private int resourceId;

		/**
		 * Only the layout id is kept; the Context parameter is ignored.
		 */
		public NewListViewDataAdapter(Context context, int textViewResourceId) {
			resourceId = textViewResourceId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecentViewHolder holder;
			// New rows are inflated and their child views cached in a holder tag; recycled rows
			// reuse that holder instead of repeating findViewById.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) XinWenListView.this
						.getContext().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				holder = new RecentViewHolder();
				convertView = mInflater.inflate(resourceId, null);
				convertView.setTag(holder);
				holder.txtviTitle = (TextView) convertView
						.findViewById(R.id.txtvi_xinwentitle);
				holder.txtviTime = (TextView) convertView
						.findViewById(R.id.txtvi_xinwentime);
				holder.txtviContent = (TextView) convertView
						.findViewById(R.id.txtvi_xinwencontent);
				holder.imgViImg = (ImageView) convertView
						.findViewById(R.id.imgvi_xinwenpic);
			} else {
				holder = (RecentViewHolder) convertView.getTag();
			}

			NewsItem newsItem = listData.get(position);

			// A recycled ImageView still holds the previous item's picture, so it is reset to the
			// default before the new one is requested.
			holder.imgViImg.setImageResource(R.drawable.defaultimage_null);
			holder.txtviTitle.setText(newsItem.getTitle());
			holder.txtviTime.setText(newsItem.getTime());
			holder.txtviContent.setText(newsItem.getNote());

			// The same key string is set as the tag and passed to downloadImage, keeping the view
			// and the request paired; objid 42 gives imagetag42.
			holder.imgViImg.setTag("imagetag" + newsItem.getObjid());
			imageUtil
					.downloadImage(Setting.IMAGESAVEPATH,
							holder.imgViImg, "imagetag" + newsItem.getObjid(),
							newsItem.getImageurl());

			return convertView;
		}

		class RecentViewHolder {
			ImageView imgViImg;
			TextView txtviTitle;
			TextView txtviTime;
			TextView txtviContent;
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
			// Positions double as ids, so they are not stable across reloads.
			return position;
		}
	}
}
