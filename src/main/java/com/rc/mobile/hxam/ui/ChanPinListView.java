/*
 * Shows a scrolling list of products, each row with a name, one net value with its date and one
 * return rate, read from a list that this view owns and the inner adapter displays. Callers
 * replace the rows with loadAllData or append with addData, and both notify the adapter and update
 * the pull-to-refresh time label when a wrapper is set. onNotifyDataSetChanged stores which net
 * value and which return period to show in two fields that getView reads on every bind. A tap on a
 * row hands the matching product to the public listener, if one is set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.model.ProductOut;
import com.rc.mobile.ui.ImageDownloadUtil;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChanPinListView extends SwipeListView implements
		AdapterView.OnItemClickListener {

	private Context context;
	/**
	 * Created in initViews; it reads listData and the two type fields of the enclosing view
	 * directly instead of holding copies of them.
	 */
	private ChanPinListViewDataAdapter dataAdapter;
	/**
	 * Owned by the view: loadAllData and addData copy elements into it rather than keeping the
	 * caller's list, so later changes to the passed list do not reach the rows until another load.
	 */
	private List<ProductOut> listData = new ArrayList<ProductOut>();

	private PullToRefreshListViewNormal pullToRefreshListViewNormal;
	/**
	 * Receives row taps; it may stay null, in which case taps are ignored.
	 */
	public ChanPinViewListener listViewListener = null;
	public int screenWidth = 0;
	public String imagesavepath;
	private ImageDownloadUtil imageUtil = new ImageDownloadUtil();

	/**
	 * Any nonzero value selects the cumulative net value, not only 1, because getView compares
	 * against 0.
	 */
	private int jingzhitype = 0;// 0为单位净值，其他为累计净值
	/**
	 * Values above 2 or below 0 all fall through to the since-inception rate in getView.
	 */
	private int shouyilvtype = 0;// 0为本周 1为近一月，2为近一年，3为成立以来

	public ChanPinListView(Context context) {
		super(context);
		initViews(context);
	}

	public ChanPinListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public ChanPinListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	// 更新刷新时间
	private void updateRefreshDate() {
		// The label is written only when a pull-to-refresh wrapper is set; the pattern gives
		// hours, minutes and seconds with Chinese unit characters, e.g. 14:05:09 shows as
		// 14点05分09秒.
		if (pullToRefreshListViewNormal != null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal.setLastUpdatedLabel(dateFormat
					.format(new Date()));
		}

	}

	private void initViews(Context context) {
		this.context = context;
		// Swiping of rows is switched off for this list.
		this.enableSwipeMove = false;
		// One-pixel divider drawn from a colour resource.
		this.setDivider(context.getResources().getDrawable(R.color.border_normal));
		this.setDividerHeight(1);
		dataAdapter = new ChanPinListViewDataAdapter(context,
				R.layout.common_chanpin_listitem_layout);
		this.setAdapter(dataAdapter);
		this.setOnItemClickListener(this);

	}

	/**
	 * Replaces every row; an empty list clears the view, and a null argument fails at addAll
	 * before the adapter is notified.
	 */
	public void loadAllData(List<ProductOut> listData) {
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	/**
	 * Appends after the current rows without removing duplicates, so a product added twice shows
	 * twice.
	 */
	public void addData(List<ProductOut> listData) {
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(ChanPinListView.this, 10);
	}

	public interface ChanPinViewListener {

		public void onItemClickDeleteButton(ProductOut data);

		public void onChanPinListViewItemClick(ProductOut result);

		public void onNewsListViewRefresh();

		public void onNewsListViewLoadMore();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used directly as an index into listData, so rows must map one to one
		// onto the list with no header rows ahead of them.
		if (listViewListener != null) {
			listViewListener.onChanPinListViewItemClick(listData
					.get(position));
		}
	}

	/**
	 * Both values persist until the next call and apply to every row, because the notify makes the
	 * adapter rebind all visible rows.
	 */
	public void onNotifyDataSetChanged(int jingzhitype, int shouyilvtype) {
		this.jingzhitype = jingzhitype;
		this.shouyilvtype = shouyilvtype;
		dataAdapter.notifyDataSetChanged();
	}

	/**
	 * Inflates the layout id given at construction for each new row; the context argument is not
	 * kept, and inflation uses the list view's own context.
	 */
	public class ChanPinListViewDataAdapter extends BaseAdapter {
		private int resourceId;

		class RecentViewHolder {
			TextView txtViName;// 名称
			TextView txtViValueDanWeiJingZhi;// 单位净值的值
			TextView txtViTimeDanWeiJingZhi;// 单位净值的时间
			TextView txtViValueLeiJiJingZhi;// 累计净值的值
			TextView txtViTimeLeiJiJingZhi;// 累计净值的值 时间
			RelativeLayout rlyDanweijingzhi;// 单位净值
			RelativeLayout rlyLeiJiJingZhi;// 累计净值
			TextView txtViShouYiLvChengLiyilai;// 成立以来收益率
			TextView txtViShouYiLvBenZhou;// 本周收益率
			TextView txtViShouYiLvZuiJinYiYue;// 最近一月收益率
			TextView txtViShouYiLvJinYiNian;// 近一年收益率
		}

		public ChanPinListViewDataAdapter(Context context, int textViewResourceId) {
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

			// A new row gets a holder stored as its view tag and recycled rows reuse it, so the
			// lookups by id run once per row view rather than on every bind.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new RecentViewHolder();
				convertView = mInflater.inflate(resourceId, null);
				convertView.setTag(holder);
				holder.txtViName = (TextView) convertView
						.findViewById(R.id.txtvi_chanpin_name);
				holder.txtViValueDanWeiJingZhi = (TextView) convertView
						.findViewById(R.id.txtvi_chanpin_value);
				holder.txtViTimeDanWeiJingZhi = (TextView) convertView
						.findViewById(R.id.txtvi_chanpin_time);
				holder.txtViValueLeiJiJingZhi = (TextView) convertView
						.findViewById(R.id.txtvi_lijijingzhi_value);
				holder.txtViTimeLeiJiJingZhi = (TextView) convertView
						.findViewById(R.id.txtvi_lijijingzhi_time);
				holder.rlyDanweijingzhi = (RelativeLayout) convertView
						.findViewById(R.id.rlyvi_danweijingzhi);
				holder.rlyLeiJiJingZhi = (RelativeLayout) convertView
						.findViewById(R.id.rlyvi_leijijingzhi);

				holder.txtViShouYiLvChengLiyilai = (TextView) convertView
						.findViewById(R.id.txtvi_chanpin_shouyilv_chengliyilai);
				holder.txtViShouYiLvBenZhou = (TextView) convertView
						.findViewById(R.id.txtvi_chanpin_shouyilv_benzhou);
				holder.txtViShouYiLvZuiJinYiYue = (TextView) convertView
						.findViewById(R.id.txtvi_chanpin_shouyilv_yiyue);
				holder.txtViShouYiLvJinYiNian = (TextView) convertView
						.findViewById(R.id.txtvi_chanpin_shouyilv_jinnian);
			} else {
				holder = (RecentViewHolder) convertView.getTag();
			}
			// Both net value blocks get their text on every bind, each dated with the same
			// latest-date field; only the visibility below decides which one the user sees.
			ProductOut result = listData.get(position);
			holder.txtViName.setText(result.getName());
			holder.txtViValueDanWeiJingZhi.setText(result.getZuixinjingzhi());
			holder.txtViTimeDanWeiJingZhi.setText(result.getZuixinriqi());

			holder.txtViValueLeiJiJingZhi.setText(result.getLeijijingzhi());
			holder.txtViTimeLeiJiJingZhi.setText(result.getZuixinriqi());

			if (jingzhitype == 0) {
				holder.rlyDanweijingzhi.setVisibility(View.VISIBLE);
				holder.rlyLeiJiJingZhi.setVisibility(View.GONE);
			} else {
				holder.rlyLeiJiJingZhi.setVisibility(View.VISIBLE);
				holder.rlyDanweijingzhi.setVisibility(View.GONE);
			}

			// All four rate views are hidden first because a recycled row may still show the rate
			// from an earlier setting; without this, two rates could appear at once.
			holder.txtViShouYiLvBenZhou.setVisibility(View.GONE);
			holder.txtViShouYiLvZuiJinYiYue.setVisibility(View.GONE);
			holder.txtViShouYiLvJinYiNian.setVisibility(View.GONE);
			holder.txtViShouYiLvChengLiyilai.setVisibility(View.GONE);
			// Example: shouyilvtype 1 shows the last-month rate, 2 the last-year rate, and 3 or
			// any other value the since-inception rate.
			if (shouyilvtype == 0) {
				holder.txtViShouYiLvBenZhou.setVisibility(View.VISIBLE);
			} else if (shouyilvtype == 1) {
				holder.txtViShouYiLvZuiJinYiYue.setVisibility(View.VISIBLE);
			} else if (shouyilvtype == 2) {
				holder.txtViShouYiLvJinYiNian
						.setVisibility(View.VISIBLE);
			} else {
				holder.txtViShouYiLvChengLiyilai.setVisibility(View.VISIBLE);
			}

			// Every rate gets its text, visible or not, with a percent sign appended to the raw
			// string; a null value from the model would show as "null%".
			holder.txtViShouYiLvChengLiyilai.setText(result.getAllsyl() + "%");
			holder.txtViShouYiLvBenZhou
					.setText(result.getShouyilv() + "%");
			holder.txtViShouYiLvZuiJinYiYue.setText(result.getMonthsyl() + "%");
			holder.txtViShouYiLvJinYiNian.setText(result.getYearsyl()
					+ "%");

			return convertView;
		}

	}
}
