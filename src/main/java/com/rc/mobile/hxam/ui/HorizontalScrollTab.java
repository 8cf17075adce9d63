/*
 * A horizontally scrollable tab strip. initTabs builds one tab per title, made of a text label and
 * a badge, inside a single horizontal LinearLayout. A tap runs onClick, then selectIndex restyles
 * every tab, scrolls the chosen one into view when tabtype is 0, and then notifies the
 * HorizontalScrollTabListener. The lists titles, drawablesno, drawableSelected, textViews,
 * badgeViews and numbers all use the same index. initTabs must therefore run before selectIndex or
 * updateItemDisplayNumber. tabtype should be set before initTabs because that is where it sets the
 * tab widths.
 */
package com.rc.mobile.hxam.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.ui.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollTab extends HorizontalScrollView implements OnClickListener {
	/**
	 * The only child of the scroll view; each tab container is added to it in title order.
	 */
	private LinearLayout lin_item;
	private List<String> titles = new ArrayList<String>();
	private List<Integer> numbers = new ArrayList<Integer>();
	private List<Integer> drawablesno;
	private List<BadgeView> badgeViews = new ArrayList<BadgeView>();
	private List<Integer> drawableSelected;
	private List<TextView> textViews = new ArrayList<TextView>();
	public HorizontalScrollTabListener horizontalScrollTabListener;
	
	private Activity activity;

	public HorizontalScrollTab(Context context) {
		super(context);
		
		init(context);
	}

	public HorizontalScrollTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}

	public HorizontalScrollTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	private void init(Context context)
	{
		this.setBackgroundColor(context.getResources().getColor(R.color.white));
		lin_item = new LinearLayout(context);
		lin_item.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lin_item.setLayoutParams(params);
		this.addView(lin_item);
	}
	
	public String getItemTitle(int index)
	{
		return titles.get(index);
	}
	
	/**
	 * A positive count shows the badge with that number; zero or a negative count hides it and
	 * resets the text to "0". An index outside the tabs throws IndexOutOfBoundsException.
	 */
	public void updateItemDisplayNumber(int index, int number)
	{
		numbers.set(index, number);
		
		if(number > 0)
		{
			badgeViews.get(index).setText(number+"");
			badgeViews.get(index).show();
		}
		else 
		{
			badgeViews.get(index).hide();
			badgeViews.get(index).setText("0");
		}
	}
	
	public void selectIndex(final int tabindex)
	{
		if(tabindex >= titles.size())
			return;
		selectIndexStyle(tabindex);
		// The scroll is posted after a 5 ms delay, not run at once, so it reads the child's left
		// edge after layout instead of before.
		if(tabtype == 0)
		{
			// scroll so the selected tab sits about a third from the left edge
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {	
					// Example: strip width 900 and tab left 500 gives 500 > 300, so it scrolls to
					// 200; with tab left 200 it scrolls to 0.
					int left = lin_item.getChildAt(tabindex).getLeft();
					if(left > getWidth() / 3)
						left -= getWidth() / 3;
					else 
						left = 0;
					scrollTo(left, 0);
				}
			}, 5);
		}
	}
	
	private void selectIndexStyle(int tabindex)
	{
		if(tabindex >= titles.size())
			return;
		for(int i = 0; i < lin_item.getChildCount(); i++)
		{
			// Every tab is first reset to the unselected style, icon and empty underline, so only
			// the chosen tab stands out afterwards.
			textViews.get(i).setTextAppearance(activity, R.style.skin_tabtext_item);
			textViews.get(i).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.skin_img_tabbottomline_img_null));
			textViews.get(i).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(drawablesno.get(i)), null, null, null);
		}
		
		// Skips the selected style when no tabs are built, because textViews would be empty.
		if(lin_item.getChildCount() > 0)
		{
			textViews.get(tabindex).setTextAppearance(activity, R.style.skin_tabtext_select);
			textViews.get(tabindex).setBackgroundDrawable(getResources().getDrawable(R.drawable.skin_img_tabbottomline_img));
			textViews.get(tabindex).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(drawableSelected.get(tabindex)), null, null, null);
		}
	}
	
	public void initTabs(Activity activity, List<String> titles, List<Integer> drawablesno, List<Integer> drawableSelected)
	{
		this.activity = activity;
		// Keeps the caller's lists by reference, so titles and drawables must keep the same size
		// and order as the tabs.
		this.titles = titles;
		this.drawablesno = drawablesno;
		this.drawableSelected = drawableSelected;
		
		numbers.clear();
		textViews.clear();
		badgeViews.clear();
		lin_item.removeAllViews();
		
		for(int i = 0; i < titles.size(); i++)
		{
			numbers.add(0);
			
			TextView textView = new TextView(activity);
			textView.setSingleLine(true);
			textView.setLines(1);
			textView.setText(titles.get(i));
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(0, 0, 0, 0);
			textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawablesno.get(i)), null, null, null);
			LinearLayout linViewContainer = new LinearLayout(activity);
			linViewContainer.setGravity(Gravity.CENTER);
			linViewContainer.addView(textView);
			badgeViews.add(new BadgeView(activity));
			linViewContainer.addView(badgeViews.get(i));
			
			// Type 0 tabs wrap their content and share any spare width by weight; otherwise each
			// tab gets display width divided by the tab count, for example 1080 / 4 = 270 px.
			if(tabtype == 0)
				linViewContainer.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,1.0f));
			else 
			{
				int width = activity.getWindowManager().getDefaultDisplay().getWidth();
				linViewContainer.setLayoutParams(new LinearLayout.LayoutParams(width / titles.size(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT,1.0f));
			}
			lin_item.addView(linViewContainer);
			
			textView.setOnClickListener(this);
			// The tab's index is stored as a string tag, which onClick parses back.
			textView.setTag(i+"");
			textViews.add(textView);
		}
		// Shows the first tab as selected without scrolling or notifying the listener.
		selectIndexStyle(0);
	}
	
	public int tabtype = 0;
	
	@Override
	public void onClick(View v) {
		// Only the text labels carry a tag and this click listener, so taps on the badge do not
		// select a tab.
		int index = Integer.parseInt(v.getTag().toString());
		selectIndex(index);
		if(horizontalScrollTabListener != null)
			horizontalScrollTabListener.onSelectHorizontalScrollTab(index);
	}
	
	/**
	 * HorizontalScrollTab 操作接口
	 */
	public interface HorizontalScrollTabListener{
		void onSelectHorizontalScrollTab(int index);
	}

}
