/*
 * Shows a list of text rows, each with an id, text and optional left drawable, plus an optional
 * swipe-to-reveal right pane that reports deletes. Callers fill the backing list with addData or
 * edit it through getData, then call loadData. loadData notifies SingleLineAdapter and stamps the
 * refresh label. The adapter reads the enclosing list's dataList, style fields, screenWidth and
 * selection on every getView. Item taps, delete-pane taps and the pull gestures of the wrapper
 * built by createPushRefresh all go to viewListListener, and the two width divisors are static, so
 * every instance shares them.
 */
package com.rc.mobile.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonSingleLineLayout extends SwipeListView implements AdapterView.OnItemClickListener {
	/**
	 * Both divisors are static, so a change through their setters affects every instance;
	 * widthDivisor is read on each getView, delWidthDivisor only when openRightMoveDelete runs.
	 */
	private static double widthDivisor = 4.444444444444445;
	private static double delWidthDivisor = 4.444444444444445;
	private int screenWidth = 0;
	private List<BusinessData> dataList;
	private SingleLineAdapter dataAdapter;
	/**
	 * A color resource id, resolved through getResources().getColor in getView, not an ARGB value.
	 */
	private int textColor = R.color.black_color;
	private int textGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
	/**
	 * Passed to TextView.setTextSize, which reads it as scaled pixels (sp).
	 */
	private int textTextSize = 15;
	private int textLines = 2;
	private boolean showImage = false;
	private boolean showleftimage = false;
	private int imageId = R.drawable.arrow_listpage;
	private Context context;
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;

	/**
	 * Wraps this list in a PullToRefreshListViewNormal that fills parentLayout; the list reaches
	 * the wrapper through the static normalListener, not by being added directly.
	 */
	public void createPushRefresh(LinearLayout parentLayout) {
		// normalListener is static, so whichever instance calls createPushRefresh last is the list
		// every later lookup returns.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {

			@Override
			public ListView onGetDataListViewWithRefresh() {
				return CommonSingleLineLayout.this;
			}

		};
		pullToRefreshListViewNormal = new PullToRefreshListViewNormal(this.context);
		pullToRefreshListViewNormal.setPullRefreshEnabled(true);
		pullToRefreshListViewNormal.setPullLoadEnabled(true); // 可上拉
		pullToRefreshListViewNormal.setScrollLoadEnabled(false); // 滚动到底部自动加载
		// Both handlers end the indicator as soon as the listener returns, so work the listener
		// starts asynchronously is not waited on.
		pullToRefreshListViewNormal.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			// 刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (viewListListener != null) {
					viewListListener.onSingleListViewRefresh();
				}
				refreshView.onPullDownRefreshComplete();

			}

			// 加载数据
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				if (viewListListener != null) {
					viewListListener.onSingleListViewLoadMore();
				}
				refreshView.onPullUpRefreshComplete();

			}

		});
		pullToRefreshListViewNormal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		parentLayout.addView(pullToRefreshListViewNormal);

	}

	/**
	 * Stamps the wrapper's label with the current time, e.g. 14:05:09 gives "14点05分09秒"; does
	 * nothing before createPushRefresh.
	 */
	private void updateRefreshDate() {
		if (pullToRefreshListViewNormal != null) {
			pullToRefreshListViewNormal.setLastUpdatedLabel(new SimpleDateFormat("HH点mm分ss秒").format(new Date()));
		}
	}

	/**
	 * Shared by all constructors: swipe starts disabled until openRightMoveDelete, rows get a 1 px
	 * divider drawn from a color resource, and the adapter is attached once over the empty
	 * dataList.
	 */
	private void init() {
		super.enableSwipeMove = false;

		this.setDivider(context.getResources().getDrawable(R.color.border_normal));
		this.setDividerHeight(1);
		dataList = new ArrayList<CommonSingleLineLayout.BusinessData>();
		dataAdapter = new SingleLineAdapter(context, R.layout.common_single_line_layout);
		this.setAdapter(dataAdapter);
		this.setOnItemClickListener(this);
	}

	/**
	 * Removes only the first row whose id equals storeId and redraws; with no match the list is
	 * untouched.
	 */
	public void delFromArray(String storeId) {
		int index = 0;
		for (BusinessData row : dataList) {
			if (row.getId().equals(storeId)) {
				dataList.remove(index);
				dataAdapter.notifyDataSetChanged();

				// Leaving the for-each right after the removal is required, since continuing the
				// iterator over the changed list could throw ConcurrentModificationException.
				break;
			}
			index++;
		}
	}

	/**
	 * The swipe distance comes from delWidthDivisor and the right pane's width from widthDivisor.
	 * At the defaults they are equal, so the swipe reveals exactly the pane. Until this or
	 * setScreenWidth runs, screenWidth is 0 and the pane is 0 px wide.
	 */
	public void openRightMoveDelete(int screenWidth) {
		this.screenWidth = screenWidth;
		// Example: screenWidth 500 gives 500 / 4.444444444444445 ≈ 112.5, which the int cast
		// truncates to a 112 px swipe.
		this.setRightViewWidth((int) (screenWidth / delWidthDivisor));
		super.enableSwipeMove = true;
	}

	private int selectedPosition = -1;

	/**
	 * Only stores the index; rows are repainted with it on the next getView, e.g. after loadData,
	 * and -1 means no row is highlighted.
	 */
	public void setHighlighted(int selectedPosition) {
		// 此参数是控制列表项是否高亮显示，默认无需调用此函数
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Both are resource ids for setBackgroundResource; while both keep this default, a highlighted
	 * row looks the same as the others.
	 */
	int normalColor = R.color.transparent_color;
	int highlightedColor = R.color.transparent_color;

	public void setHighlightedColor(int normalColor, int highlightedColor) {
		this.normalColor = normalColor;
		this.highlightedColor = highlightedColor;
	}

	public void textColor(int color) {
		this.textColor = color;
	}

	public void setTextGravity(int gravity) {
		this.textGravity = gravity;
	}

	public void setTextSize(int textsize) {
		this.textTextSize = textsize;
	}

	public void setTextLines(int lines) {
		this.textLines = lines;
	}

	/**
	 * Also turns on showImage, because getView applies imageId only while showImage is true.
	 */
	public void setTextImage(int imageId) {
		this.showImage = true;
		this.imageId = imageId;
	}

	/**
	 * Appends without notifying the adapter, so call loadData afterwards; duplicate ids are kept,
	 * and delFromArray removes only the first.
	 */
	public void addData(String id, String text) {
		BusinessData businessData = new BusinessData();
		businessData.setId(id);
		businessData.setText(text);
		dataList.add(businessData);

	}

	/**
	 * 若需要文字前方显示图片调用此函数
	 * 
	 * @param id
	 * @param text
	 * @param leftImage
	 */
	public void addData(String id, String text, Drawable leftImage) {
		BusinessData businessData = new BusinessData();
		businessData.setId(id);
		businessData.setText(text);
		// getView draws this drawable at the text's left edge at its intrinsic size.
		businessData.setLeftImage(leftImage);
		dataList.add(businessData);
	}

	/**
	 * The step that makes changes from addData, onClear, getData edits or setDataList visible.
	 */
	public void loadData() {
		this.dataAdapter.notifyDataSetChanged();
		updateRefreshDate();// 刷新时间
	}

	/**
	 * Empties the list without notifying, so the view shows stale rows until loadData runs.
	 */
	public void onClear() {
		this.dataList.clear();
	}

	/**
	 * 获得内部数组里的数据，用于需要对数据手动处理（如去重、删除其中部分等）时，避免使用clear函数的繁琐操作
	 * 
	 * @return
	 */
	public List<BusinessData> getData() {
		// Returns the live list the adapter reads, so edits appear after loadData.
		return this.dataList;
	}

	/**
	 * Receives item taps, delete-pane taps and both pull gestures; every call site checks for
	 * null, so leaving it unset just drops the events.
	 */
	public ViewListListener viewListListener = null;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stores the tapped row and repaints before the listener runs; position indexes dataList
		// directly.
		this.setHighlighted(position);
		this.loadData();

		if (viewListListener != null) {
			viewListListener.onItemClick(dataList.get(position).getId());
		}

	}

	public CommonSingleLineLayout(Context context) {
		super(context);
		this.context = context;
		this.init();
	}

	/**
	 * View加载布局调用此构造函数，必须要有
	 * 
	 * @param context
	 * @param attrs
	 */
	public CommonSingleLineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.init();
	}

	public CommonSingleLineLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.init();
	}

	/**
	 * Row callbacks carry the id given to addData rather than a position; the two refresh
	 * callbacks carry nothing.
	 */
	public interface ViewListListener {
		void onItemClick(String id);

		void onItemClickDeleteButton(String id);

		void onSingleListViewRefresh();

		void onSingleListViewLoadMore();
	}

	/**
	 * An inner, non-static class, so each instance is tied to an enclosing CommonSingleLineLayout;
	 * addData is what creates them here.
	 */
	public class BusinessData {
		private String id;
		private String text;
		private Drawable leftImage;

		public String getId() {
			return this.id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public Drawable getLeftImage() {
			return leftImage;
		}

		public void setLeftImage(Drawable leftImage) {
			this.leftImage = leftImage;
		}
	}

	/**
	 * Reads dataList and the style fields of the enclosing list on every call, so setters and
	 * setDataList take effect on the next redraw.
	 */
	public class SingleLineAdapter extends BaseAdapter {
		private int resourceId;

		public SingleLineAdapter(Context context, int textViewResourceId) {
			this.resourceId = textViewResourceId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecentViewHolder holder = null;
			// First use of a row view: inflate it and cache its children in a holder kept as the
			// view's tag, which recycled views reuse.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new RecentViewHolder();
				convertView = mInflater.inflate(resourceId, null);
				convertView.setTag(holder);
				holder.text = (TextView) convertView.findViewById(R.id.txtvi_common_single_line_text);
				holder.img = (ImageView) convertView.findViewById(R.id.img_common_single_line);

				holder.item_left = (RelativeLayout) convertView.findViewById(R.id.item_left);
				holder.item_right = (RelativeLayout) convertView.findViewById(R.id.item_right);
			} else {
				holder = (RecentViewHolder) convertView.getTag();
			}
			// Every style property is reapplied per row because a recycled view may still carry
			// another row's values.
			holder.text.setTextColor(getResources().getColor(textColor));
			holder.text.setText(dataList.get(position).getText());
			holder.text.setGravity(textGravity);
			holder.text.setTextSize(textTextSize);
			holder.text.setLines(textLines);
			// A null left image clears any drawable left on a recycled view.
			holder.text.setCompoundDrawablesWithIntrinsicBounds(dataList.get(position).getLeftImage(), null, null, null);
			if (showImage) {
				holder.img.setBackgroundResource(imageId);
			}
			holder.item_left.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

			// Example: screenWidth 700 gives 700 / 4.444444444444445 ≈ 157.5, truncated to a 157
			// px pane.
			int width = (int) (screenWidth / widthDivisor);
			holder.item_right.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));

			// 添加删除事件
			holder.item_right.setTag(dataList.get(position).getId());
			holder.item_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (viewListListener != null) {
						viewListListener.onItemClickDeleteButton(v.getTag().toString());
					}
				}
			});

			// Every branch sets a background, so a recycled view loses a stale highlight.
			if (selectedPosition != -1) {
				if (selectedPosition == position) {
					convertView.setBackgroundResource(highlightedColor);
				} else
					convertView.setBackgroundResource(normalColor);
			} else
				convertView.setBackgroundResource(normalColor);

			return convertView;
		}

		class RecentViewHolder {
			TextView text;
			ImageView img;
			RelativeLayout item_left;
			RelativeLayout item_right;

		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	public static double getWidthDivisor() {
		return widthDivisor;
	}

	public static void setWidthDivisor(double widthDivisor) {
		CommonSingleLineLayout.widthDivisor = widthDivisor;
	}

	public static double getDelWidthDivisor() {
		return delWidthDivisor;
	}

	public static void setDelWidthDivisor(double delWidthDivisor) {
		CommonSingleLineLayout.delWidthDivisor = delWidthDivisor;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Changes the pane width on the next getView but neither sets the swipe distance nor enables
	 * swiping; openRightMoveDelete does both.
	 */
	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public List<BusinessData> getDataList() {
		return dataList;
	}

	/**
	 * The adapter reads this field on each call, so the new list shows after loadData.
	 */
	public void setDataList(List<BusinessData> dataList) {
		this.dataList = dataList;
	}

	public SingleLineAdapter getDataAdapter() {
		return dataAdapter;
	}

	/**
	 * Replaces only the field that loadData and delFromArray notify; it does not call setAdapter.
	 */
	public void setDataAdapter(SingleLineAdapter dataAdapter) {
		this.dataAdapter = dataAdapter;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getTextTextSize() {
		return textTextSize;
	}

	public void setTextTextSize(int textTextSize) {
		this.textTextSize = textTextSize;
	}

	public boolean isShowImage() {
		return showImage;
	}

	public void setShowImage(boolean showImage) {
		this.showImage = showImage;
	}

	public boolean isShowleftimage() {
		return showleftimage;
	}

	public void setShowleftimage(boolean showleftimage) {
		this.showleftimage = showleftimage;
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Same effect as setHighlighted.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getNormalColor() {
		return normalColor;
	}

	public void setNormalColor(int normalColor) {
		this.normalColor = normalColor;
	}

	public int getHighlightedColor() {
		return highlightedColor;
	}

	public void setHighlightedColor(int highlightedColor) {
		this.highlightedColor = highlightedColor;
	}

	public ViewListListener getViewListListener() {
		return viewListListener;
	}

	public void setViewListListener(ViewListListener viewListListener) {
		this.viewListListener = viewListListener;
	}

	public int getTextGravity() {
		return textGravity;
	}

	public int getTextLines() {

		return this.textLines;
	}

}
