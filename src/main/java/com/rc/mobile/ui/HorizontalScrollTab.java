/*
 * Builds a horizontally scrolling row of text tabs, each paired with a BadgeView count, inside one
 * horizontal LinearLayout. initTabs must run first: it records the Activity used for styling,
 * rebuilds the parallel titles, numbers, textViews and badgeViews lists, and styles tab 0 as
 * selected. A tap parses the tab's index from its tag and restyles the row through selectIndex,
 * which also scrolls the tab into view when tabtype is 0, then tells horizontalScrollTabListener.
 * initGupiaoStyle switches the background and which style set selectIndexStyle applies.
 */
package com.rc.mobile.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.hxam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻页面滚动控件
 * 
 * 
 */
public class HorizontalScrollTab extends HorizontalScrollView implements View.OnClickListener {
	/** 新闻项目 */
	private List<String> titles = new ArrayList<String>();
	/** 新闻数量 */
	private List<Integer> numbers = new ArrayList<Integer>();
	/**
	 * Kept index-aligned with titles and numbers by initTabs, so index i in each list belongs to
	 * the same tab.
	 */
	private List<BadgeView> badgeViews = new ArrayList<BadgeView>();
	private List<TextView> textViews = new ArrayList<TextView>();
	private Context context;
	/**
	 * The scroll view's only child; initTabs adds one container per tab, so its child count equals
	 * the tab count.
	 */
	private LinearLayout lin_item;

	/** 注册事件监听器 */
	public HorizontalScrollTabListener horizontalScrollTabListener;

	/***
	 * 设置tab的风格类别 0 表示普通的 1表示平分的
	 */
	public int tabtype = 0;
	private Activity activity;
	/** 显示是否是股票页面的 */
	private boolean isgupiao = false;

	public HorizontalScrollTab(Context context) {
		super(context);
		this.init(context);
	}

	public HorizontalScrollTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public HorizontalScrollTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	private void init(Context context) {
		this.context = context;
		this.setBackgroundColor(0xffefeff1);
		lin_item = new LinearLayout(context);
		lin_item.setOrientation(LinearLayout.HORIZONTAL);
		lin_item.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.addView(lin_item);
	}

	/** 初始化股票页面的风格 0表示普通的，1表示股票的 */
	public void initGupiaoStyle(int type) {
		// Only changes the background and the flag; tab text styles follow on the next
		// selectIndexStyle, so call this before initTabs or reselect a tab afterwards.
		if (type == 0) {
			// 设置普通的风格
			this.setBackgroundColor(0xffefeff1);
			isgupiao = false;
		} else {
			this.setBackgroundColor(0xff363636);
			isgupiao = true;
		}
	}

	/** 获取对应项目标题 */
	public String getItemTitle(int index) {
		return titles.get(index);
	}

	/** 更新对应项目数量 */
	public void updateItemDisplayNumber(int index, int number) {
		// index must lie within the tabs built by initTabs; a count of 0 or below hides the badge
		// and resets its text to "0".
		numbers.set(index, number);

		if (number > 0) {
			badgeViews.get(index).setText(number + "");
			badgeViews.get(index).show();
		} else {
			badgeViews.get(index).hide();
			badgeViews.get(index).setText("0");
		}
	}

	/** 选择对应索引，并滚动到所选的是为可见项目 */
	public void selectIndex(int tabindex) {
		// An index at or past the tab count is ignored.
		if (tabindex < titles.size()) {
			selectIndexStyle(tabindex);

			if (tabtype == 0) {
				// Posted 5 ms later, so the child's position is read when the runnable runs; new
				// Handler() binds to the calling thread's Looper, so the caller must be on a
				// Looper thread.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Leaves the tab a third of the view's width from the left edge: width 900
						// and tab left 500 give scrollTo(200), while a tab left of 200 is within
						// the first third and scrolls to 0.
						int xoffset = lin_item.getChildAt(tabindex).getLeft();
						if (xoffset > getWidth() / 3) {
							xoffset = xoffset - getWidth() / 3;
						} else {
							xoffset = 0;
						}
						scrollTo(xoffset, 0);
					}
				}, 5);
			}
		}
	}

	/**
	 * Resets every tab to the unselected style and plain background, then gives tabindex the
	 * selected style and underline; isgupiao picks the style set, and activity is set only by
	 * initTabs.
	 */
	private void selectIndexStyle(int tabindex) {

		if (tabindex < titles.size()) {
			if (!isgupiao) {
				for (int i = 0; i < lin_item.getChildCount(); i++) {
					textViews.get(i).setTextAppearance(activity, R.style.skin_tabtext_item);
					textViews.get(i).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.skin_img_tabbottomline_img_null));
				}
				if (lin_item.getChildCount() > 0) {
					textViews.get(tabindex).setTextAppearance(activity, R.style.skin_tabtext_select);
					textViews.get(tabindex).setBackgroundDrawable(getResources().getDrawable(R.drawable.skin_img_tabbottomline_img));
				}
			} else {

				for (int i = 0; i < lin_item.getChildCount(); i++) {
					textViews.get(i).setTextAppearance(activity, R.style.skin_tabtext_item_gupiao);
					textViews.get(i).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.skin_img_tabbottomline_img_null));
				}
				if (lin_item.getChildCount() > 0) {
					textViews.get(tabindex).setTextAppearance(activity, R.style.skin_tabtext_select_gupiao);
					textViews.get(tabindex).setBackgroundDrawable(getResources().getDrawable(R.drawable.skin_img_tabbottomline_img_gupiao));
				}
			}
		}
	}

	/** 使用标题列表初始化滚动控件 */
	public void initTabs(Activity activity, List<String> titles) {
		// Keeps the caller's list by reference, so later changes to it alter getItemTitle and the
		// bounds checks.
		this.activity = activity;
		this.titles = titles;
		int index;
		numbers.clear();
		textViews.clear();
		badgeViews.clear();
		lin_item.removeAllViews();
		index = 0;
		for (String title : titles) {
			numbers.add(0);
			TextView tabText = new TextView(activity);
			tabText.setSingleLine(true);
			tabText.setLines(1);
			tabText.setText(title);
			tabText.setGravity(Gravity.CENTER);
			tabText.setPadding(7, 2, 7, 2);

			LinearLayout linViewContainer = new LinearLayout(activity);
			linViewContainer.setGravity(Gravity.CENTER);
			linViewContainer.addView(tabText);
			badgeViews.add(new BadgeView(activity));
			linViewContainer.addView(badgeViews.get(index));
			// tabtype is read here at build time, so set it before initTabs.
			if (tabtype == 0) {
				linViewContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));

			} else {
				// Splits the screen width evenly, e.g. 1080 px over 4 titles gives 270 px per tab;
				// inside this loop titles is non-empty, so the divisor is never zero.
				int width = activity.getWindowManager().getDefaultDisplay().getWidth();
				linViewContainer.setLayoutParams(new LinearLayout.LayoutParams(width / titles.size(), LayoutParams.WRAP_CONTENT, 1));
			}

			lin_item.addView(linViewContainer);

			tabText.setOnClickListener(this);
			// The index is stored as a string tag and parsed back in onClick.
			tabText.setTag(index + "");
			textViews.add(tabText);
			index++;
		}
		// With an empty titles list this does nothing, since 0 is not below size 0.
		selectIndexStyle(0);
	}

	@Override
	public void onClick(View v) {

		// Restyles and scrolls before the listener is told, so the listener sees the new selection
		// already applied.
		int index = Integer.parseInt(v.getTag().toString());
		selectIndex(index);
		if (horizontalScrollTabListener != null) {
			horizontalScrollTabListener.onSelectHorizontalScrollTab(index);
		}
	}

	/** 新闻选择事件监听器接口 */
	public interface HorizontalScrollTabListener {
		void onSelectHorizontalScrollTab(int index);
	}
}
