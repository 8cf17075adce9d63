/*
 * Runs the content screens against the stub server: the company tab pages with their category
 * lists, news and knowledge lists with carousel and top image, recruitment, and business areas.
 * Each list is passed through rows with its expected count before any row is read. Taps return the
 * Intent the screen starts, and its url and title extras are checked.
 */
package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rc.mobile.ui.HorizontalScrollTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Company info, news centre, recruitment, business areas: lists from the server, paging, taps. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest extends Jobs {

	/** The list that a screen adds to its listview_container inside its pull-to-refresh wrapper. */
	private static ListView list(Activity a) {
		// Child 0 of listview_container is the pull-to-refresh wrapper, and its child 1 is the
		// list; the code relies on this fixed order.
		return (ListView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.listview_container)).getChildAt(0)).getChildAt(1);
	}

	/** The user drags the list past its end: up at the bottom (load more) or down at the top (refresh). */
	private static void pull(ListView l, boolean up) {
		// Selecting the last or first row puts the list at the edge the pull needs, and idling
		// lets that selection settle.
		l.setSelection(up ? l.getCount() - 1 : 0);
		shadowOf(Looper.getMainLooper()).idle();
		View w = (View) l.getParent();
		int[][] moves = { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 260 }, { MotionEvent.ACTION_MOVE, 100 },
				{ MotionEvent.ACTION_UP, 60 } };
		// Pulling up moves the finger through y 300, 260, 100 and 60, 240 px upward. Pulling down
		// mirrors y as 360 minus those values, giving 60, 100, 260 and 300.
		for (int[] m : moves)
			w.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 100, up ? m[1] : 360 - m[1], 0));
	}

	@Test
	public void companyInfoOpensBusinessAreasOrAWebPage() {
		CompanyTabActivity a = start(CompanyTabActivity.class, new Intent().putExtra("dataDisplayType", 0));
		HorizontalScrollTab strip = a.findViewById(R.id.activity_tab);
		// Gives item 2, 新闻中心, a count of 5, which shows as its own text entry after the title.
		strip.updateItemDisplayNumber(2, 5);
		assertEquals("关于示例|示例产品|新闻中心|5|诚聘英才|", shown(strip));
		ListView l = rows(page(a), 3);
		assertEquals("公司简介|示例资产管理有限公司成立于2010年，专注资产管理与财富管理。|", row(l, 0));
		assertEquals(YeWuLingYuListActivity.class.getName(), tap(a, l, 1).getComponent().getClassName());
		Intent web = tap(a, l, 0);
		assertEquals(base + "sucaifenlei/101", web.getStringExtra("url"));
		assertEquals("公司简介", web.getStringExtra("secondtitle"));
	}

	@Test
	public void eachTabsListGoesToItsOwnPageWhenTheTabChangesBeforeItArrives() {
		CompanyTabActivity c = start(CompanyTabActivity.class, new Intent().putExtra("dataDisplayType", 0));
		rows(page(c), 3);
		ViewPager vp = c.findViewById(R.id.vp_activity_content);
		// Switching twice before the products reply tests that each reply goes into the page that
		// asked for it, not the page now shown.
		vp.setCurrentItem(1); // the products are asked for, and the news tab is shown before they come
		vp.setCurrentItem(2);
		// viewListList holds one page view per tab; it is read by reflection to reach pages that
		// are not on screen.
		List<View> pages = ReflectionHelpers.getField(c, "viewListList");
		ListView news = rows(pages.get(2).findViewById(R.id.listVi_company), 4);
		rows(pages.get(1).findViewById(R.id.listVi_company), 2);
		assertEquals("公司新闻|公司动态与活动报道|", row(news, 0));
	}

	@Test
	public void newsCategoryShowsItsCarouselAndPagedArticles() {
		CompanyTabActivity c = start(CompanyTabActivity.class, new Intent().putExtra("dataDisplayType", 2));
		Intent i = tap(c, rows(page(c), 4), 0);
		NewsInfoListActivity a = start(NewsInfoListActivity.class, i);
		ListView l = rows(list(a), 10);
		assertTrue(row(l, 0), row(l, 0).startsWith("模拟炒股大赛颁奖典礼举行|"));
		// The carousel title fills in later than the list, hence the separate wait.
		Wait.until(() -> text(a, R.id.txtvi_name).length() > 0);
		assertEquals("模拟炒股大赛颁奖典礼举行", text(a, R.id.txtvi_name));
		// Loading more appends a second page of 2 articles, taking the list from 10 to 12 rows.
		// Refreshing reloads only the first page, back to 10.
		pull(l, true);
		rows(l, 12);
		assertTrue(row(l, 11), row(l, 11).startsWith("公司举办年度投资策略会|"));
		Intent web = tap(a, l, 11);
		assertEquals(base + "article/1001", web.getStringExtra("url"));
		assertEquals("公司新闻", web.getStringExtra("title"));
		pull(l, false);
		rows(l, 10);
	}

	@Test
	public void knowledgeCategoryShowsTopImageAndArticles() {
		CompanyTabActivity c = start(CompanyTabActivity.class, new Intent().putExtra("dataDisplayType", 2));
		Intent i = tap(c, rows(page(c), 4), 3);
		// Category 3 carries key "2" to ZhaoPinListActivity; recruitment's category 0 carries "1"
		// to the same screen.
		assertEquals("2", i.getStringExtra("key"));
		ZhaoPinListActivity a = start(ZhaoPinListActivity.class, i);
		ListView l = rows(list(a), 4);
		assertEquals("分散投资降低风险||2015-08-25|", row(l, 0));
		View top = a.findViewById(R.id.rlyout_gb);
		// The top image starts as the placeholder mian_gundongtupian and changes once the server
		// image is loaded.
		Wait.until(() -> shadowOf(top.getBackground()).getCreatedFromResId() != R.drawable.mian_gundongtupian);
	}

	@Test
	public void recruitmentShowsPagedJobsAndPages() {
		CompanyTabActivity c = start(CompanyTabActivity.class, new Intent().putExtra("dataDisplayType", 3));
		ListView cats = rows(page(c), 3);
		// Category 2 is a plain page, so its tap opens a web URL instead of a list.
		assertEquals(base + "sucaifenlei/102", tap(c, cats, 2).getStringExtra("url"));
		Intent i = tap(c, cats, 0);
		assertEquals("1", i.getStringExtra("key"));
		ZhaoPinListActivity a = start(ZhaoPinListActivity.class, i);
		ListView l = rows(list(a), 10);
		assertEquals("人力资源专员||2015-10-18|", row(l, 0));
		pull(l, true);
		rows(l, 11);
		assertEquals("投资经理||2015-10-08|", row(l, 10));
		Intent web = tap(a, l, 10);
		assertEquals("社会招聘", web.getStringExtra("title"));
		assertEquals(base + "article/1024", web.getStringExtra("url"));
	}

	@Test
	public void businessAreasOpenTheirArticlesOrAPage() {
		YeWuLingYuListActivity a = start(YeWuLingYuListActivity.class, new Intent());
		// This screen places its list directly at child 0 of listview_container, without the
		// wrapper that list() expects.
		ListView l = rows((ListView) ((ViewGroup) a.findViewById(R.id.listview_container)).getChildAt(0), 4);
		assertEquals("校企合作|与高校共建金融实验室与模拟交易平台|", row(l, 3));
		assertEquals(base + "sucaifenlei/38", tap(a, l, 3).getStringExtra("url"));
		YewuInfoListActivity b = start(YewuInfoListActivity.class, tap(a, l, 0));
		assertEquals("资产管理", text(b, R.id.txtvi_main_header_back_title));
		ListView articles = rows(list(b), 2);
		assertEquals("定向资产管理||2015-07-02|", row(articles, 0));
		assertEquals(base + "article/1030", tap(b, articles, 0).getStringExtra("url"));
	}
}
