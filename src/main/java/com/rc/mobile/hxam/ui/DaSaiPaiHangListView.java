/*
 * Lists contests, each row with a start time and a name, from a list held by the view and read by
 * an inner adapter. createPushRefresh wraps the list in a pull-to-refresh container whose pull
 * down and pull up call the listener's refresh and load-more methods. Data comes back through
 * loadAllData, which replaces the rows, or addData, which appends, and both update the container's
 * time label once the container exists. Tapping a row passes its contest to the listener.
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
import com.rc.mobile.hxam.model.MonidasaiOut;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DaSaiPaiHangListView extends SwipeListView implements
		AdapterView.OnItemClickListener {

	private Context context;
	private NewListViewDataAdapter dataAdapter;
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;

	private List<MonidasaiOut> listData = new ArrayList<MonidasaiOut>();

	public DaSaiPaiHangListViewListener listViewListener = null;

	public DaSaiPaiHangListView(Context context) {
		super(context);
		initViews(context);
	}

	public DaSaiPaiHangListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public DaSaiPaiHangListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * 创建一个刷新的ListView
	 */
	public PullToRefreshListViewNormal createPushRefresh() {
		// The listener is a static field of the wrapper class and is shared by every wrapper; it
		// is set before the wrapper is built and points at this list, and a later call from any
		// list replaces it.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {

			@Override
			public ListView onGetDataListViewWithRefresh() {
				return DaSaiPaiHangListView.this;
			}
		};
		pullToRefreshListViewNormal = new PullToRefreshListViewNormal(context);
		pullToRefreshListViewNormal.setPullRefreshEnabled(true);
		pullToRefreshListViewNormal.setPullLoadEnabled(true);
		// Loading more happens only on an explicit pull up, because loading when a scroll reaches
		// the end is turned off.
		pullToRefreshListViewNormal.setScrollLoadEnabled(false);
		pullToRefreshListViewNormal
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (listViewListener != null) {
							listViewListener.onDaSaiPaiHangListViewRefresh();
						}
						// Completion is signalled as soon as the listener call returns, so the
						// header closes without waiting for data to arrive through loadAllData or
						// addData.
						refreshView.onPullDownRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (listViewListener != null) {
							listViewListener.onDaSaiPaiHangListViewLoadMore();
						}
						refreshView.onPullUpRefreshComplete();
					}
				});
		return pullToRefreshListViewNormal;
	}

	/**
	 * Sets the same field as the public listViewListener; passing null stops refresh, load-more
	 * and click callbacks.
	 */
	public void setListener(DaSaiPaiHangListViewListener l) {
		listViewListener = l;
	}

	// 更新刷新时间
	private void updateRefreshDate() {
		// Does nothing until createPushRefresh has run, since the wrapper field is null before
		// then.
		if (pullToRefreshListViewNormal != null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal.setLastUpdatedLabel(dateFormat
					.format(new Date()));
		}

	}

	private void initViews(Context context) {
		this.context = context;
		this.enableSwipeMove = false;
		this.setDivider(context.getResources().getDrawable(
				R.color.normal_split_line_color));
		this.setDividerHeight(1);
		dataAdapter = new NewListViewDataAdapter(context,
				R.layout.common_dasaipaihang_item_layout);
		this.setAdapter(dataAdapter);
		this.setOnItemClickListener(this);

	}

	public void loadAllData(List<MonidasaiOut> listData) {
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	/**
	 * Appends after the current rows and then updates the label the same way loadAllData does.
	 */
	public void addData(List<MonidasaiOut> listData, int operation) {

		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(DaSaiPaiHangListView.this, 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes listData directly, so rows must map one to one onto the list.
		if (listViewListener != null) {
			listViewListener.onDaSaiPaiHangListViewItemClick(listData
					.get(position));
		}
	}

	public interface DaSaiPaiHangListViewListener {

		public void onDaSaiPaiHangListViewRefresh();

		public void onDaSaiPaiHangListViewLoadMore();

		public void onDaSaiPaiHangListViewItemClick(MonidasaiOut data);

	}

	/**
	 * Count, items and ids all come from the enclosing view's listData, and an item's id is simply
	 * its position.
	 */
	public class NewListViewDataAdapter extends BaseAdapter {
		private int resourceId;

		class RecentViewHolder {
			TextView txtviTime;// 时间的值
			TextView txtviDasaiName;// 大赛名称
		}

		public NewListViewDataAdapter(Context context, int textViewResourceId) {
			this.resourceId = textViewResourceId;
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int location) {
			return listData.get(location);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			RecentViewHolder holder;

			// New rows store a holder as their tag and recycled rows reuse it, so the two lookups
			// by id run once per row view.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			MonidasaiOut result = listData.get(position);
			// The start time and the contest name are set on every bind, overwriting what a
			// recycled row showed before.
			holder.txtviTime.setText(result.getKssj());
			holder.txtviDasaiName.setText(result.getMndsmc());

			return convertView;
		}

	}
}
