/*
 * Shows NewsItem records as a SwipeListView whose rows carry only title and time, using the
 * common_dasaipaihang_item_layout layout. A single private list feeds the inner adapter;
 * loadAllData replaces it, addData appends to it, and each change refreshes the adapter.
 * createPushRefresh wraps the view so pull gestures reach the listener, which setListener or the
 * public field sets and which also receives row clicks. The refresh label is updated only after
 * the wrapper exists.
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
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.model.NewsItem;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YeWuLingYuListView extends SwipeListView implements
		AdapterView.OnItemClickListener {

	/**
	 * Reads listData of this outer instance, so changes to listData need notifyDataSetChanged to
	 * show.
	 */
	private NewListViewDataAdapter dataAdapter = null;
	/**
	 * Stored by initViews; createPushRefresh uses it to construct the wrapper.
	 */
	private Context context = null;
	/**
	 * The rows' single backing list, cleared and refilled in place so the adapter's reference
	 * never goes stale.
	 */
	private List<NewsItem> listData = new ArrayList<NewsItem>();
	/**
	 * Null until createPushRefresh; updateRefreshDate tolerates that.
	 */
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;
	public YeWuLingYuListViewListener listViewListener = null;

	public YeWuLingYuListView(Context context) {
		super(context);
		initViews(context);
	}

	public YeWuLingYuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public YeWuLingYuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * 获取带下拉刷新的序超界面
	 * 
	 * @return
	 */
	public PullToRefreshListViewNormal createPushRefresh() {
		// Because normalListener is static, assigning it here replaces whatever any other list
		// set, and it is in place before the wrapper is constructed.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {
			@Override
			public ListView onGetDataListViewWithRefresh() {
				return YeWuLingYuListView.this;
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
						// The listener runs first, then completion is reported at once,
						// independent of when any new data is loaded.
						if (listViewListener != null) {
							listViewListener.onYeWuLingYuListViewRefresh();
						}
						refreshView.onPullDownRefreshComplete();// 下拉刷新完成后调用
					}
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Load-more follows the same order; appended results go through addData.
						if (listViewListener != null) {
							listViewListener.onYeWuLingYuListViewLoadMore();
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
	public void setListener(YeWuLingYuListViewListener l) {
		// Equivalent to setting the public field; null turns off every callback.
		this.listViewListener = l;
	}

	/**
	 * 更新刷新时间
	 */
	private void updateRefreshDate() {
		// Skipped when no wrapper exists; the label reads like 08点15分42秒 at 08:15:42.
		if (pullToRefreshListViewNormal != null) {
			SimpleDateFormat format = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal
					.setLastUpdatedLabel(format.format(new Date()));
		}
	}

	/**
	 * Runs from every constructor so the divider, adapter and click handling match whichever
	 * constructor was used.
	 */
	private void initViews(Context context) {
		this.context = context;

		enableSwipeMove = false;
		setDivider(context.getResources().getDrawable(
				R.color.normal_split_line_color));
		// Divider height is in pixels, giving a 1 pixel line.
		setDividerHeight(1);

		dataAdapter = new NewListViewDataAdapter(context,
				R.layout.common_dasaipaihang_item_layout);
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
		// Copies the given items, so the caller keeps ownership of its list; null throws from
		// addAll.
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	public void addData(List<NewsItem> listData, int type) {
		// Items are appended without checking for ones already shown.
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(YeWuLingYuListView.this, 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored with no listener; otherwise the entry at that index in listData is
		// handed over.
		if (listViewListener != null) {
			listViewListener.onYeWuLingYuListViewItemClick(listData.get(position));
		}
	}

	public interface YeWuLingYuListViewListener {
		/** 列表刷新 */
		void onYeWuLingYuListViewRefresh();

		/** 列表加载更多 */
		void onYeWuLingYuListViewLoadMore();

		/** 选项点击 */
		void onYeWuLingYuListViewItemClick(NewsItem newsItem);
	}

	/**
	 * 新闻列表 Adapter
	 */
	public class NewListViewDataAdapter extends BaseAdapter {
		private int resourceId;

		public NewListViewDataAdapter(Context context, int textViewResourceId) {
			resourceId = textViewResourceId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecentViewHolder holder;
			// Inflation and view lookups happen only for new rows; recycled rows get the cached
			// holder back from their tag.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) YeWuLingYuListView.this
						.getContext().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				holder = new RecentViewHolder();
				convertView = mInflater.inflate(resourceId, null);
				convertView.setTag(holder);
				holder.txtviTime = (TextView) convertView
						.findViewById(R.id.txtvi_time);
				holder.txtviDasaiName = (TextView) convertView
						.findViewById(R.id.txtvi_dasainame);
			} else {
				holder = (RecentViewHolder) convertView.getTag();
			}
			NewsItem newsItem = listData.get(position);
			// Only title and time of each item are shown.
			holder.txtviDasaiName.setText(newsItem.getTitle());
			holder.txtviTime.setText(newsItem.getTime());
			return convertView;
		}

		class RecentViewHolder {
			TextView txtviDasaiName;
			TextView txtviTime;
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
			// Position serves as id, so an id refers to a different item after a reload.
			return position;
		}
	}
}
