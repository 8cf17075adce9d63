/*
 * Shows NewsItem rows, each with a title and a time, in a list that can sit inside a
 * pull-to-refresh wrapper, and passes refresh, load-more and row clicks to one
 * YeWuListViewListener. Every constructor runs initViews, which sets the divider and the inner
 * adapter. That adapter reads the same listData that loadAllData replaces and addData extends, and
 * each change ends with notifyDataSetChanged. createPushRefresh builds the wrapper and returns it
 * for the caller to place; until then updateRefreshDate leaves the time label alone.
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

public class YeWuListView extends SwipeListView implements
		AdapterView.OnItemClickListener {
	private Context context;
	private NewListViewDataAdapter dataAdapter;
	private List<NewsItem> listData = new ArrayList<>();

	public interface YeWuListViewListener {
		void onYeWuListViewRefresh();

		void onYeWuListViewLoadMore();

		void onYeWuListViewItemClick(NewsItem newsItem);
	}

	public YeWuListViewListener listViewListener = null;
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;

	public PullToRefreshListViewNormal createPushRefresh() {
		// The static normalListener is set before the wrapper is built, and this order must be
		// kept. Because the field is static, the next list view that calls a createPushRefresh
		// replaces it.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {

			@Override
			public ListView onGetDataListViewWithRefresh() {
				return YeWuListView.this;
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
						// The completion call comes right after the listener call, so the
						// indicator closes even if the listener loads data later; with no listener
						// it just closes.
						if (listViewListener != null) {
							listViewListener.onYeWuListViewRefresh();
						}
						refreshView.onPullDownRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (listViewListener != null) {
							listViewListener.onYeWuListViewLoadMore();
						}
						refreshView.onPullUpRefreshComplete();
					}
				});
		return pullToRefreshListViewNormal;
	}

	public void setListener(YeWuListViewListener l) {
		listViewListener = l;
	}

	private void updateRefreshDate() {
		if (pullToRefreshListViewNormal != null) {
			// Formats the current time, so 14:05:09 becomes 14点05分09秒.
			SimpleDateFormat sdf = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal.setLastUpdatedLabel(sdf
					.format(new Date()));
		}

	}

	public YeWuListView(Context context) {
		super(context);
		initViews(context);
	}

	public YeWuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public YeWuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		enableSwipeMove = false;
		// ListView.setDivider resets the divider height from the drawable's intrinsic height, so
		// the 1-pixel height has to be set after it.
		this
				.setDivider(context.getResources().getDrawable(
						R.color.normal_split_line_color));
		this.setDividerHeight(1);
		dataAdapter = new NewListViewDataAdapter(context,
				R.layout.common_dasaipaihang_item_layout);
		this.setAdapter(dataAdapter);
		this.setOnItemClickListener(this);
	}

	/**
	 * Replaces all rows. A null list throws NullPointerException from addAll after the old rows
	 * are already cleared.
	 */
	public void loadAllData(List<NewsItem> listData) {
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	public void addData(List<NewsItem> listData, int currentPage) {
		// Appends without clearing, so passing the same page twice shows its rows twice.
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(this, 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listViewListener != null) {
			// position indexes listData directly, which matches how the adapter counts and fetches
			// rows.
			listViewListener.onYeWuListViewItemClick(listData.get(position));
		}
	}

	public class NewListViewDataAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			RecentViewHolder holder = null;
			if (convertView == null) {
				// BaseAdapter has no getContext, so this call resolves to the enclosing view's
				// getContext.
				LayoutInflater mInflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new RecentViewHolder();
				// The holder is tagged on each new row, so recycled rows reuse its TextViews and
				// skip findViewById.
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
			holder.txtviDasaiName.setText(newsItem.getTitle());
			holder.txtviTime.setText(newsItem.getTime());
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
			// Ids are positions, so they change whenever loadAllData replaces the rows.
			return position;
		}

		private int resourceId = -1;

		public NewListViewDataAdapter(Context context, int textViewResourceId) {
			// Only the layout id is kept; the context argument is not stored.
			resourceId = textViewResourceId;
		}

		class RecentViewHolder {
			TextView txtviDasaiName;
			TextView txtviTime;

		}
	}
}
