/*
 * Shows TempJiaoyiXinxi trade detail rows, with time, price and volume, in a SwipeListView with
 * swipe movement turned off. loadAllData replaces and addData appends rows in the shared listData
 * that the inner adapter reads, and each then calls notifyDataSetChanged. This class never builds
 * a pull-to-refresh wrapper: createPushRefresh returns the view itself and
 * pullToRefreshListViewNormal stays null, so updateRefreshDate never changes a label. Item clicks
 * go to the optional TuBiaoMingXiListViewListener.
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
import android.widget.TextView;

import com.rc.mobile.hxam.GupiaoBaseActivity;
import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.TempJiaoyiXinxi;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MingXiInGuPiaoDetailListView extends SwipeListView implements AdapterView.OnItemClickListener {

	private Context context;

	int type;

	private NewListViewDataAdapter dataAdapter;

	/**
	 * Never assigned in this class, so it stays null and the null check in updateRefreshDate
	 * always skips the label update.
	 */
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;

	private List<TempJiaoyiXinxi> listData = new ArrayList<TempJiaoyiXinxi>();

	public interface TuBiaoMingXiListViewListener {
		void onTuBiaoMingXiListViewItemClick(TempJiaoyiXinxi mingxi);
	}

	public TuBiaoMingXiListViewListener listViewListener = null;

	public MingXiInGuPiaoDetailListView(Context context) {
		super(context);
		initViews(context);
	}

	public MingXiInGuPiaoDetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public MingXiInGuPiaoDetailListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Returns this view with no wrapper. Callers place the list directly, unlike the quote list,
	 * whose method of the same name builds a container.
	 */
	public MingXiInGuPiaoDetailListView createPushRefresh() {
		return MingXiInGuPiaoDetailListView.this;
	}

	public void setListener(TuBiaoMingXiListViewListener l) {
		listViewListener = l;
	}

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
		enableSwipeMove = false;

		dataAdapter = new NewListViewDataAdapter(context,
				R.layout.common_gupiaodetail_fenshi_mingxi_item_layout);

		setAdapter(dataAdapter);

		setOnItemClickListener(this);
	}

	/**
	 * Copies the given rows into listData after clearing it. A null argument makes addAll throw
	 * NullPointerException.
	 */
	public void loadAllData(List<TempJiaoyiXinxi> listData) {
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	/**
	 * Appends without de-duplication and then asks UIUtil.sendScroll to act on this view with the
	 * value 10.
	 */
	public void addData(List<TempJiaoyiXinxi> listData) {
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
			// Holder pattern: three TextViews are looked up only when a row is first inflated, and
			// recycled rows reuse them through the view's tag.
			RecentViewHolder viewHolder = null;
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) MingXiInGuPiaoDetailListView.this
						.getContext().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				viewHolder = new RecentViewHolder();
				convertView = mInflater.inflate(resourceId, null);
				convertView.setTag(viewHolder);
				viewHolder.txtvi_item1 = (TextView) convertView
						.findViewById(R.id.txtvi_item1);

				viewHolder.txtvi_item2 = (TextView) convertView
						.findViewById(R.id.txtvi_item2);

				viewHolder.txtvi_item3 = (TextView) convertView
						.findViewById(R.id.txtvi_item3);

			} else {
				viewHolder = (RecentViewHolder) convertView.getTag();
			}

			TempJiaoyiXinxi mingxi = listData.get(position);

			// Direction rule: only a jyfx value exactly equal to "0" colors the price red; null or
			// any other string makes it green. Checking for null first keeps equals from being
			// called on a missing value.
			if (mingxi.getJyfx() != null && mingxi.getJyfx().equals("0")) {
				viewHolder.txtvi_item2.setTextColor(GupiaoBaseActivity
						.getNormalTextRedColor(context));
			} else {
				viewHolder.txtvi_item2.setTextColor(GupiaoBaseActivity
						.getNormalTextGreenColor(context));
			}

			convertView.findViewById(R.id.layvi_content).setBackground(GupiaoBaseActivity
					.getGuPiaoItemBg(context));
			// The time comes from string concatenation, so a null time would appear as the text
			// "null".
			viewHolder.txtvi_item1.setText(mingxi.getJysj() + "");
			String price = Util.parseShowMoneySimple(mingxi.getJyjg());
			viewHolder.txtvi_item2.setText(price);
			// Volume is turned into a string first and formatted with Util.parseShowMoney, while
			// the price uses Util.parseShowMoneySimple.
			String shouliang = Util.parseShowMoney(mingxi.getJyl() + "");
			viewHolder.txtvi_item3.setText(shouliang);

			viewHolder.txtvi_item1.setTextColor(GupiaoBaseActivity
					.getGuPiaoLiebiaoColor(context));
			viewHolder.txtvi_item3.setTextColor(GupiaoBaseActivity
					.getGuPiaoLiebiaoColor(context));

			return convertView;
		}

		class RecentViewHolder {
			TextView txtvi_item1;

			TextView txtvi_item2;

			TextView txtvi_item3;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (listViewListener != null) {
			listViewListener.onTuBiaoMingXiListViewItemClick(listData.get(position));
		}
	}
}
