/*
 * Shows SearchZhengQuan entries one line each, as the name followed by bianhao in parentheses, and
 * reports row clicks to a ZuijinSearchListViewListener. Every constructor runs initViews, which
 * sets the divider and an inner adapter that reads listData; loadAllData replaces that list and
 * addData extends it. createPushRefresh only adds this list to the given layout and builds no
 * refresh wrapper, so pullToRefreshListViewNormal stays null and updateRefreshDate skips the
 * label.
 */
package com.rc.mobile.hxam.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.model.SearchZhengQuan;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZuijinSearchListView extends SwipeListView implements
		AdapterView.OnItemClickListener {
	private Context context;
	private NewListViewDataAdapter dataAdapter;
	private List<SearchZhengQuan> listData = new ArrayList<>();

	public interface ZuijinSearchListViewListener {
		void onSearchListViewRefresh();

		void onSearchListViewLoadMore();

		void onZuijinSearchListViewItemClick(SearchZhengQuan gupiao);
	}

	public ZuijinSearchListViewListener listViewListener = null;
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;

	public void createPushRefresh(LinearLayout parentLayout) {
		// addView throws IllegalStateException if this view already has a parent, so this can
		// succeed only once per list.
		parentLayout.addView(this);
	}

	public void setListener(ZuijinSearchListViewListener l) {
		listViewListener = l;
	}

	private void updateRefreshDate() {
		if (pullToRefreshListViewNormal != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal.setLastUpdatedLabel(sdf
					.format(new Date()));
		}

	}

	public ZuijinSearchListView(Context context) {
		super(context);
		initViews(context);
	}

	public ZuijinSearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public ZuijinSearchListView(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		enableSwipeMove = false;
		// The 1-pixel height is set after setDivider, which resets the height from the drawable.
		this.setDivider(context.getResources().getDrawable(
				R.color.normal_split_line_color));
		this.setDividerHeight(1);

		dataAdapter = new NewListViewDataAdapter(context);
		this.setAdapter(dataAdapter);
		this.setOnItemClickListener(this);
	}

	/**
	 * Clears before copying, so a null list throws NullPointerException from addAll after emptying
	 * the rows.
	 */
	public void loadAllData(List<SearchZhengQuan> listData) {
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	public void addData(List<SearchZhengQuan> listData) {
		// Appends without removing duplicates.
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(this, 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listViewListener != null) {
			// The position maps straight to a listData index, as it does in the adapter.
			listViewListener.onZuijinSearchListViewItemClick(listData.get(position));
		}
	}

	public class NewListViewDataAdapter extends BaseAdapter {

		public NewListViewDataAdapter(Context context) {
			// This field shadows the outer view's context inside the adapter.
			this.context = context;
		}

		class RecentViewHolder {
			TextView txtvi_item1;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View relative = convertView;
			RecentViewHolder holder = null;
			if (relative == null) {
				// The context is cast to Activity, so the view must be created with an Activity
				// context or the first new row throws ClassCastException.
				relative = ((Activity) context).getLayoutInflater().inflate(
						R.layout.common_searchgupiao_item_layout, null);
				holder = new RecentViewHolder();
				relative.setTag(holder);
				holder.txtvi_item1 = (TextView) relative
						.findViewById(R.id.txtvi_item1);
			} else {
				holder = (RecentViewHolder) relative.getTag();
			}
			// For name A and bianhao B the row reads A(B); string concatenation turns a null value
			// into the text null.
			holder.txtvi_item1.setText(listData.get(position).getName() + "("
					+ listData.get(position).getBianhao() + ")");
			return relative;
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
			// Ids are only positions and are not stable across loadAllData.
			return position;
		}

		private Context context;
	}
}
