/*
 * Shows a three-page guide screen whose pages are full-size images held in a ViewPager through
 * TabViewpagerAdapter. onCreate builds the three image views and registers this activity as the
 * pager's page listener and as each image's click listener. onPageSelected records the current
 * page in pageindex, and onClick reads it, so a tap closes the screen only on the last page.
 */
package com.rc.mobile.hxam;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.rc.mobile.TabViewpagerAdapter;
import com.rc.mobile.annotation.InjectView;

import java.util.ArrayList;

public class FirstInstallActivity extends CommonBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener
{

	private ArrayList<View> viewList = new ArrayList<View>();
	/** 引导页 面 **/
	@InjectView(id = R.id.vp_activity_content)
	private ViewPager viewPager;

	/**
	 * Starts at 0 to match the pager's first page; only onPageSelected changes it.
	 */
	private int pageindex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstinstall);
		ImageView phoneimg1 = new ImageView(this);
		phoneimg1.setOnClickListener(this);
		phoneimg1.setScaleType(ImageView.ScaleType.FIT_XY);
		phoneimg1.setImageResource(R.drawable.firstinstall1);
		viewList.add(phoneimg1);
		ImageView phoneimg2 = new ImageView(this);
		phoneimg2.setOnClickListener(this);
		phoneimg2.setScaleType(ImageView.ScaleType.FIT_XY);
		phoneimg2.setImageResource(R.drawable.firstinstall2);
		viewList.add(phoneimg2);
		ImageView phoneimg3 = new ImageView(this);
		phoneimg3.setOnClickListener(this);
		phoneimg3.setScaleType(ImageView.ScaleType.FIT_XY);
		phoneimg3.setImageResource(R.drawable.firstinstall3);
		viewList.add(phoneimg3);
		viewPager.setAdapter(new TabViewpagerAdapter(viewList));
		viewPager.setOnPageChangeListener(this);

	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{

	}

	@Override
	public void onPageSelected(int position)
	{

		pageindex = position;
	}

	@Override
	public void onClick(View v)
	{
		// 仅在最后一页点击时关闭
		if (pageindex == (viewList.size() - 1))
		{
			// With three images the last index is 2, so taps on pages 0 and 1 do nothing.
			finish();
		}
	}

}
