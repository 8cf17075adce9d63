/*
 * Shows NewsItem rows with a title and a time in a list wrapped by a pull-to-refresh view, and
 * reports refresh, load-more and row clicks to a NewsListViewListener. Every constructor calls
 * initViews to set the divider and an inner adapter. The adapter reads the same listData that
 * loadAllData replaces and addData extends. createPushRefresh builds the wrapper around this list
 * and adds it to the given layout itself; before it runs, updateRefreshDate leaves the time label
 * untouched.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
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

public class ZhaoPinListView extends SwipeListView implements
		AdapterView.OnItemClickListener {
	private Context context;
	private NewsListViewDataAdapter dataAdapter;
	private List<NewsItem> listData = new ArrayList<>();

	public interface NewsListViewListener {
		void onNewsListViewRefresh();

		void onNewsListViewLoadMore();

		void onNewsListViewItemClick(NewsItem newsItem);

		void onItemClickDeleteButton(NewsItem newsItem);
	}

	public NewsListViewListener newsListViewListener = null;
	public String imagesavepath;
	public int screenWidth = 0;
	private ImageDownloadUtil imageUtil = new ImageDownloadUtil();

	public void setListener(NewsListViewListener l) {
		newsListViewListener = l;
	}

	private PullToRefreshListViewNormal pullToRefreshListViewNormal;

	private void updateRefreshDate() {
		if (pullToRefreshListViewNormal != null) {
			// Example: 09:30:07 is shown as 09点30分07秒.
			SimpleDateFormat sdf = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal.setLastUpdatedLabel(sdf
					.format(new Date()));
		}

	}

	/**
	 * Returns this same view, so a caller can chain on it.
	 */
	public ZhaoPinListView createActivity() {

		return this;
	}

	public void createPushRefresh(LinearLayout parentLayout) {
		// Set before the wrapper is constructed, and this order must be kept. The field is static,
		// so a later createPushRefresh call from any list view replaces it.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {

			@Override
			public ListView onGetDataListViewWithRefresh() {
				return ZhaoPinListView.this;
			}
		};
		pullToRefreshListViewNormal = new PullToRefreshListViewNormal(context);
		pullToRefreshListViewNormal.setPullRefreshEnabled(true);
		pullToRefreshListViewNormal.setPullLoadEnabled(true);
		pullToRefreshListViewNormal.setScrollLoadEnabled(false);
		// 监听下拉刷新事件
		pullToRefreshListViewNormal
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Each completion call follows the listener call at once, so the indicator
						// closes whether or not a listener is set and even if loading continues
						// afterwards.
						if (newsListViewListener != null) {
							newsListViewListener.onNewsListViewRefresh();
						}
						refreshView.onPullDownRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (newsListViewListener != null) {
							newsListViewListener.onNewsListViewLoadMore();
						}
						refreshView.onPullUpRefreshComplete();
					}
				});
		// Only the wrapper is added to parentLayout here, and it fills the layout in both
		// directions.
		pullToRefreshListViewNormal
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		parentLayout.addView(pullToRefreshListViewNormal);
	}

	public ZhaoPinListView(Context context) {
		super(context);
		initViews(context);
	}

	public ZhaoPinListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public ZhaoPinListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		enableSwipeMove = false;
		// The height is set after setDivider because ListView.setDivider resets it from the
		// drawable's intrinsic height.
		this.setDivider(context.getResources().getDrawable(R.color.border_normal));
		this.setDividerHeight(1);
		dataAdapter = new NewsListViewDataAdapter(context,
				R.layout.common_news_chanpingonggao_layout);
		this.setAdapter(dataAdapter);
		this.setOnItemClickListener(this);
	}

	/**
	 * Clears first, so a null list throws NullPointerException from addAll and leaves the list
	 * empty.
	 */
	public void loadAllData(List<NewsItem> listData) {
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	/**
	 * Appends to the existing rows; the same items passed twice appear twice.
	 */
	public void addData(List<NewsItem> listData) {
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(this, 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (newsListViewListener != null) {
			// The click position is used as the index into listData, matching the adapter's
			// getItem.
			newsListViewListener.onNewsListViewItemClick(listData.get(position));
		}
	}

	public class NewsListViewDataAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			RecentViewHolder holder = null;
			if (convertView == null) {
				// BaseAdapter has no getContext of its own, so this is the enclosing list view's
				// context.
				LayoutInflater mInflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new RecentViewHolder();
				convertView = mInflater.inflate(resourceId, null);
				convertView.setTag(holder);

				holder.txtViContent = (TextView) convertView
						.findViewById(R.id.txtvi_content);
				holder.txtViLaiYuan = (TextView) convertView
						.findViewById(R.id.txtvi_laiyuan);
				holder.txtViTime = (TextView) convertView
						.findViewById(R.id.txtvi_time);
			} else {
				holder = (RecentViewHolder) convertView.getTag();
			}
			// On recycled rows both texts are rewritten from the current item, so no text from an
			// earlier item is left behind.
			NewsItem item = listData.get(position);
			holder.txtViContent.setText(item.getTitle());
			holder.txtViTime.setText(item.getTime());
			return convertView;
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
			// Positions serve as ids, so an id names a different item after loadAllData.
			return position;
		}

		private int resourceId = -1;

		public NewsListViewDataAdapter(Context context, int textViewResourceId) {
			resourceId = textViewResourceId;
		}

		class RecentViewHolder {
			TextView txtViContent;
			TextView txtViTime;
			TextView txtViLaiYuan;

		}
	}
}
