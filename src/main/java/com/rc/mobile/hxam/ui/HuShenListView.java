/*
 * Shows a list of TempHangqing quote rows in a SwipeListView with swipe movement turned off, and
 * can wrap it in a pull-to-refresh container. Callers fill the list through loadAllData, which
 * replaces the rows, or addData, which appends them. Both write the shared listData that the inner
 * adapter reads, notify the adapter, and then stamp the wrapper's last-updated label with the
 * current time. That label is set only after createPushRefresh has built the wrapper; until then
 * updateRefreshDate does nothing. Refresh, load-more and item-click events go to the one
 * HangQingListViewListener set through setListener, when there is one.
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

import com.rc.mobile.hxam.GupiaoBaseActivity;
import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.TempHangqing;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HuShenListView extends SwipeListView implements AdapterView.OnItemClickListener {

	private Context context;

	private NewListViewDataAdapter dataAdapter;

	private PullToRefreshListViewNormal pullToRefreshListViewNormal;

	/**
	 * Owned by this view and read directly by the adapter, so every change to it is followed by
	 * notifyDataSetChanged to keep the displayed rows in step with the data.
	 */
	private List<TempHangqing> listData = new ArrayList<TempHangqing>();

	public interface HangQingListViewListener {
		void onHangQingListViewRefresh();

		void onHangQingListViewLoadMore();

		void onHangQingListViewItemClick(TempHangqing hangqing);
	}

	/**
	 * Stays null until setListener is called; every callback checks it first, so events that
	 * arrive with no listener set are dropped.
	 */
	public HangQingListViewListener listViewListener = null;

	public HuShenListView(Context context) {
		super(context);
		initViews(context);
	}

	public HuShenListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public HuShenListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public PullToRefreshListViewNormal createPushRefresh() {
		// normalListener is a static field, so this assignment replaces whatever any other view
		// set before. It is assigned before the wrapper is built on the next lines, and it hands
		// back this list view.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {

			@Override
			public ListView onGetDataListViewWithRefresh() {

				return HuShenListView.this;

			}
		};

		// 下拉刷新控件start
		pullToRefreshListViewNormal = new PullToRefreshListViewNormal(context);

		// Pull-refresh, pull-load and scroll-load are all switched off here. The refresh callbacks
		// below are still wired, but these settings leave the gestures disabled.
		pullToRefreshListViewNormal.setPullRefreshEnabled(false);
		pullToRefreshListViewNormal.setPullLoadEnabled(false);
		pullToRefreshListViewNormal.setScrollLoadEnabled(false);
		pullToRefreshListViewNormal
				.setBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(context));
		pullToRefreshListViewNormal
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							final PullToRefreshBase<ListView> refreshView) {
						if (listViewListener != null) {
							listViewListener.onHangQingListViewRefresh();
						}

						// Completion is signalled as soon as the listener returns. The indicator
						// therefore does not wait for any loading the listener may start
						// elsewhere.
						refreshView.onPullDownRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (listViewListener != null) {
							listViewListener.onHangQingListViewLoadMore();
						}
						refreshView.onPullUpRefreshComplete();
					}
				});
		// 下拉刷新控件end

		return pullToRefreshListViewNormal;
	}

	/**
	 * Returns this view itself, with no wrapper, so pullToRefreshListViewNormal stays unchanged
	 * and the refresh-time label is not created by this path.
	 */
	public HuShenListView createPushRefreshnew() {
		return HuShenListView.this;
	}

	public void setListener(HangQingListViewListener l) {
		listViewListener = l;
	}

	/**
	 * Formats the current time with the pattern HH点mm分ss秒; for example, 14:05:09 becomes
	 * "14点05分09秒". It does this only when a wrapper exists to show it.
	 */
	private void updateRefreshDate() {
		if (pullToRefreshListViewNormal != null) {
			SimpleDateFormat myFmt2 = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal.setLastUpdatedLabel(myFmt2
					.format(new Date()));
		}
	}

	@SuppressWarnings("deprecation")
	private void initViews(Context context) {
		this.context = context;
		// Clears the swipe-move flag inherited from SwipeListView before the adapter is attached.
		enableSwipeMove = false;

		dataAdapter = new NewListViewDataAdapter(context,
				R.layout.common_shanghu_item_);

		setAdapter(dataAdapter);

		setOnItemClickListener(this);
		setBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(context));
	}

	/**
	 * Copies the caller's rows into listData instead of keeping the caller's list, so later
	 * changes to the argument do not reach the view. A null argument makes addAll throw
	 * NullPointerException.
	 */
	public void loadAllData(List<TempHangqing> listData) {
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	/**
	 * Appends without checking for duplicates, so a row passed twice is shown twice.
	 */
	public void addData(List<TempHangqing> listData) {
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(this, 10);
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	public class NewListViewDataAdapter extends BaseAdapter {

		private int resourceId;

		// Only the layout id is stored; the context parameter is not kept, and the outer view's
		// context is used instead.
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
			// On the first inflation, the five TextViews are looked up once and kept in a holder
			// stored as the view's tag; a recycled row reuses that holder. Colors and backgrounds
			// are reapplied on every call, so a recycled row always takes the current values from
			// GupiaoBaseActivity.
			RecentViewHolder viewHolder = null;
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) HuShenListView.this
						.getContext().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				viewHolder = new RecentViewHolder();
				convertView = mInflater.inflate(resourceId, null);
				convertView.setTag(viewHolder);

				viewHolder.txtvi_item1 = (TextView) convertView
						.findViewById(R.id.txtvi_item1);

				viewHolder.txtvi_item1_1 = (TextView) convertView
						.findViewById(R.id.txtvi_item1_1);

				viewHolder.txtvi_item2 = (TextView) convertView
						.findViewById(R.id.txtvi_item2);

				viewHolder.txtvi_item3 = (TextView) convertView
						.findViewById(R.id.txtvi_item3);

				viewHolder.txtvi_item4 = (TextView) convertView
						.findViewById(R.id.txtvi_item4);
			} else {
				viewHolder = (RecentViewHolder) convertView.getTag();
			}

			convertView.findViewById(R.id.layvi_content).setBackground(GupiaoBaseActivity
					.getGuPiaoItemBg(context));

			convertView.findViewById(R.id.layvi_line).setBackground(GupiaoBaseActivity
					.getGuPiaoFenGeXianDrawable(context));

			viewHolder.txtvi_item1.setTextColor(GupiaoBaseActivity
					.getFirstTitleColor(context));
			viewHolder.txtvi_item2.setTextColor(GupiaoBaseActivity
					.getFirstTitleColor(context));
			viewHolder.txtvi_item3.setTextColor(GupiaoBaseActivity
					.getFirstTitleColor(context));
			viewHolder.txtvi_item4.setTextColor(GupiaoBaseActivity
					.getFirstTitleColor(context));

			viewHolder.txtvi_item1_1.setTextColor(GupiaoBaseActivity
					.getGuPiaoDaiMaTextColor(context));

			TempHangqing hangqing = listData.get(position);
			viewHolder.txtvi_item1.setText(hangqing.getZqmc());
			viewHolder.txtvi_item1_1.setText(hangqing.getZqbh());
			String price = Util.parseShowMoneySimple(hangqing.getXj());
			viewHolder.txtvi_item2.setText(price);
			// Color rule: a change above zero is red, and everything else is green. A zero change
			// is therefore shown in green, the same as a fall.
			if (hangqing.getZd() > 0) {
				viewHolder.txtvi_item3.setTextColor(GupiaoBaseActivity
						.getNormalTextRedColor(context));
			} else {
				viewHolder.txtvi_item3.setTextColor(GupiaoBaseActivity
						.getNormalTextGreenColor(context));
			}
			// The change uses plain Java string conversion, with no formatting, while the price
			// goes through Util.parseShowMoneySimple.
			viewHolder.txtvi_item3.setText(hangqing.getZd() + "");

			// Same red/green rule as the change column, applied to the percentage; a zero
			// percentage is shown in green.
			if (hangqing.getZf() > 0) {
				viewHolder.txtvi_item4.setTextColor(GupiaoBaseActivity
						.getNormalTextRedColor(context));
			} else {
				viewHolder.txtvi_item4.setTextColor(GupiaoBaseActivity
						.getNormalTextGreenColor(context));
			}
			viewHolder.txtvi_item4.setText(hangqing.getZf() + "%");

			return convertView;
		}

		class RecentViewHolder {
			TextView txtvi_item1;

			TextView txtvi_item2;

			TextView txtvi_item3;

			TextView txtvi_item4;

			TextView txtvi_item1_1;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (listViewListener != null) {
			// The clicked row's record is looked up in listData using the adapter position that
			// the ListView reports.
			listViewListener.onHangQingListViewItemClick(listData.get(position));
		}
	}
}
