/*
 * Shows a list of past trade orders (GupiaoDingdanOut) as rows, and can wrap itself in a
 * pull-to-refresh container. The caller gets the wrapper from createPushRefresh and registers a
 * HistoryJiaoYiListViewListener. Pull-down, pull-up and row taps are then forwarded to that
 * listener. The caller sends rows back through loadAllData, which replaces them, or addData, which
 * appends them. Both methods change the listData that the inner adapter reads, notify the adapter
 * and stamp the wrapper's last-updated label.
 */
package com.rc.mobile.hxam.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.hxam.GupiaoBaseActivity;
import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.GupiaoDingdanOut;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryJiaoYiListView extends SwipeListView implements OnItemClickListener {
	
	private Context context;
	
	private List<GupiaoDingdanOut> listData = new ArrayList<GupiaoDingdanOut>();
	
	private NewListViewDataAdapter dataAdapter;
	
	public  HistoryJiaoYiListViewListener listViewListener = null;
	
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;
	
	/**
	 * Builds a new wrapper on every call and keeps only the latest one for updateRefreshDate,
	 * which does nothing until this has run.
	 */
	public PullToRefreshListViewNormal createPushRefresh()
	{
		// The static hook is assigned before the wrapper is constructed, so the hook hands back
		// this list when the wrapper asks for its ListView; creating another such list later
		// replaces it.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener()
		{
			@Override
			public ListView onGetDataListViewWithRefresh() {
				return HistoryJiaoYiListView.this;
			}
		};
		
		pullToRefreshListViewNormal = new PullToRefreshListViewNormal(context);
		pullToRefreshListViewNormal.setPullRefreshEnabled(true);
		pullToRefreshListViewNormal.setPullLoadEnabled(true);
		pullToRefreshListViewNormal.setScrollLoadEnabled(false);
		pullToRefreshListViewNormal.setBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(context));
		pullToRefreshListViewNormal.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(listViewListener != null)
					listViewListener.onHangQingListViewRefresh();
				// The wrapper is marked complete as soon as the listener returns; the data arrives
				// later through loadAllData or addData.
				refreshView.onPullDownRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(listViewListener != null)
					listViewListener.onHangQingListViewLoadMore();
				refreshView.onPullUpRefreshComplete();
			}
		}); 
		
	 	return pullToRefreshListViewNormal;
	}
	
	public void setListener(HistoryJiaoYiListViewListener listener)
	{
		this.listViewListener = listener;
	}
	
	private void updateRefreshDate()
	{
		if(pullToRefreshListViewNormal != null)
		{
			// Shows hours, minutes and seconds with Chinese unit characters, for example
			// 14点05分09秒.
			SimpleDateFormat fmt = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal.setLastUpdatedLabel(fmt.format(new Date()));
		}
	}
	
	public HistoryJiaoYiListView(Context context) {
		super(context);
		initViews(context);
	}

	public HistoryJiaoYiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	@SuppressLint("NewApi")
	public HistoryJiaoYiListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context)
	{
		this.context = context;
		
		enableSwipeMove = false;
		
	 	setDivider(GupiaoBaseActivity.getGuPiaoFenGeXianDrawable(context));
		setDividerHeight(2);
		dataAdapter = new NewListViewDataAdapter(context, R.layout.common_historyjiaoyi_item_layout);
		setAdapter(dataAdapter);
		
		setOnItemClickListener(this);
	}
	
	/**
	 * Copies the given rows into the view's own list, so later changes to the caller's list are
	 * not seen; a null argument makes addAll throw NullPointerException.
	 */
	public void loadAllData(List<GupiaoDingdanOut> listData)
	{
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}
	
	/**
	 * Appends without clearing, so passing the same page twice shows its rows twice.
	 */
	public void addData(List<GupiaoDingdanOut> listData)
	{
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(this, 10);
	}
	
	public class NewListViewDataAdapter extends BaseAdapter {
		private int resourceId;

		public NewListViewDataAdapter(Context context,int textViewResourceId) {
			resourceId = textViewResourceId;
		}

		@Override
		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {
			RecentViewHolder holder = null;

			// Inflates and looks up the child views only for a new row; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new RecentViewHolder();

				convertView = mInflater.inflate(resourceId, null);
				convertView.setTag(holder);
				convertView.findViewById(R.id.layvi_content).setBackground(GupiaoBaseActivity.getGuPiaoItemBg(context));
				holder.txtvi_item = (TextView) convertView.findViewById(R.id.txtvi_item);
				holder.txtvi_item2 = (TextView) convertView.findViewById(R.id.txtvi_item2);
				holder.txtvi_item3 = (TextView) convertView.findViewById(R.id.txtvi_item3);
				holder.txtvi_item4 = (TextView) convertView.findViewById(R.id.txtvi_item4);
				holder.txtvi_item5 = (TextView) convertView.findViewById(R.id.txtvi_item5);
				// item6 is hidden and item8 shown once per inflated row, because no later step
				// changes them.
				convertView.findViewById(R.id.txtvi_item6).setVisibility(View.GONE);
				holder.txtvi_item8 = (TextView) convertView.findViewById(R.id.txtvi_item8);
				holder.txtvi_item8.setVisibility(View.VISIBLE);
			} else {
				holder = (RecentViewHolder) convertView.getTag();
			}
			// Colours are set again on every bind because the buy and sell branches below change
			// the colours of item5 and item8, and a recycled row would keep the previous order's
			// colours.
			holder.txtvi_item.setTextColor(GupiaoBaseActivity.getFirstTitleColor(context));
			holder.txtvi_item2.setTextColor(GupiaoBaseActivity.getFirstTitleColor(context));
			holder.txtvi_item3.setTextColor(GupiaoBaseActivity.getFirstTitleColor(context));
			holder.txtvi_item4.setTextColor(GupiaoBaseActivity.getFirstTitleColor(context));
			holder.txtvi_item5.setTextColor(GupiaoBaseActivity.getFirstTitleColor(context));
			holder.txtvi_item8.setTextColor(GupiaoBaseActivity.getFirstTitleColor(context));
			
			convertView.findViewById(R.id.txtvi_item1).setVisibility(View.GONE);
			
			GupiaoDingdanOut dingdan = listData.get(position);
			holder.txtvi_item.setText(Util.parseStringToDate(dingdan.getDdsj()));
			holder.txtvi_item.setVisibility(View.VISIBLE);
			holder.txtvi_item.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			
			holder.txtvi_item2.setText(dingdan.getZqmc());
			holder.txtvi_item3.setText(Util.parseShowMoneySimple(dingdan.getJyjg()));	
			// Only the type code "0" gives the buy layout; null or any other value takes the sell
			// branch.
			if(dingdan.getJylx() != null && dingdan.getJylx().equals("0"))
			{
				holder.txtvi_item4.setText("买");
				holder.txtvi_item5.setText("--");
				holder.txtvi_item5.setTextColor(GupiaoBaseActivity.getNormalGuPiaoLiebiaoColor(context));
				holder.txtvi_item8.setText("--");
				holder.txtvi_item8.setTextColor(GupiaoBaseActivity.getNormalGuPiaoLiebiaoColor(context));
			}
			else
			{
				holder.txtvi_item4.setText("卖");
				
				// Strips the percent sign before parsing and adds it back for display, for example
				// "12.5%" parses to 12.5 > 0 and gets red text; 0 or a negative value gets green
				// text.
				String syl = dingdan.getSyl().replace("%","");
				if(Double.parseDouble(syl.trim()) > 0)
					holder.txtvi_item5.setTextColor(GupiaoBaseActivity.getNormalTextRedColor(context));
				else 
					holder.txtvi_item5.setTextColor(GupiaoBaseActivity.getNormalTextGreenColor(context));
				holder.txtvi_item5.setText(syl+"%");
				
				// Uses the same red or green rule as the yield, but the value is shown without a
				// percent sign.
				String yinkui = dingdan.getYk().replace("%","").trim();
				if(Double.parseDouble(yinkui) > 0)
					holder.txtvi_item8.setTextColor(GupiaoBaseActivity.getNormalTextRedColor(context));
				else 
					holder.txtvi_item8.setTextColor(GupiaoBaseActivity.getNormalTextGreenColor(context));
				holder.txtvi_item8.setText(yinkui);
			}
 			
			return convertView;
		}

		public int getCount() {
			return listData.size();
		}

		public Object getItem(int position) {
			return listData.get(position);
		}

		public long getItemId(int position) {
			// Row ids are just positions, so they change when rows are replaced.
			return position;
		}

		class RecentViewHolder {
			TextView txtvi_item,txtvi_item2,txtvi_item3,txtvi_item4,txtvi_item5,txtvi_item8,txtvi_item7;
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as an index into listData.
		if(listViewListener != null)
			listViewListener.onHangQingListViewItemClick(listData.get(position));
	}
	
	/**
	 * 股票操作监听接口
	 */
	public interface HistoryJiaoYiListViewListener{
		void onHangQingListViewRefresh();
		void onHangQingListViewLoadMore();
		void onHangQingListViewItemClick(GupiaoDingdanOut liushui);
	}

}
