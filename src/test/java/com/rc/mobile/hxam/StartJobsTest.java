/*
 * Starts TabMainActivity under Robolectric and checks what a start sets up. It covers the five
 * footer tabs with the first one checked, the home page, the tables of hxam.db and a device id
 * that survives restarts. It also covers the guide on first launch and the splash later, the
 * cached banner rows and the securities dictionary. Starts within one test share the application
 * and its database, so a second start sees what the first stored. home reaches the MainActivity as
 * the current activity of the tab screen's activityGroup field, read by reflection.
 */
package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RadioGroup;

import com.rc.mobile.bo.CommonBo;
import com.rc.mobile.fastscroll.ViewFlow;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.Bo.HangqingBo;
import com.rc.mobile.hxam.Bo.SettingBo;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.JiaoYIZhengQuan;
import com.rc.mobile.model.FirstScrollOut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The start and the securities dictionary: what the user gets when the app starts. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends Jobs {

	private static TabMainActivity start() {
		return start(TabMainActivity.class, null);
	}

	private static MainActivity home(TabMainActivity tab) {
		LocalActivityManager pages = ReflectionHelpers.getField(tab, "activityGroup");
		return (MainActivity) pages.getCurrentActivity();
	}

	@Test
	public void appStartShowsFiveTabsAndHomeWithTablesAndOneDeviceId() {
		TabMainActivity tab = start();
		RadioGroup footer = (RadioGroup) tab.findViewById(R.id.radiogroup);
		assertEquals(5, footer.getChildCount());
		assertEquals(R.id.rdobtn_footbar_tab1, footer.getCheckedRadioButtonId());
		assertNotNull(home(tab).findViewById(R.id.layvi_main1));
		assertEquals(base, Global.serverurl); // pages are addressed on the server that the setting names

		// Opened read-only, so the check cannot change the database the app uses.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("hxam.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Set<String> tables = new HashSet<String>();
		// sqlite_master lists every table held in the file.
		Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null);
		while (c.moveToNext()) tables.add(c.getString(0));
		c.close();
		for (String t : new String[] {"CityOut", "FirstScrollOut", "DataVersion", "GlobalConfig", "JiaoYIZhengQuan", "SearchZhengQuan", "NewsItem"}) {
			assertTrue(t + " in " + tables, tables.contains(t));
		}
		String deviceid = new CommonBo(tab).getConfigValue("deviceid");
		assertTrue(deviceid != null && deviceid.length() > 0);
		start();
		// A second start must keep the stored id, not write a new one.
		assertEquals(deviceid, new CommonBo(tab).getConfigValue("deviceid"));
	}

	@Test
	public void firstLaunchShowsTheGuideAndLaterOnesTheSplash() {
		TabMainActivity first = start();
		assertEquals(FirstInstallActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		TabMainActivity second = start();
		// The first start changes what the next one opens: the guide once, then the splash.
		assertEquals(SplashScreenActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void bannerRowsReplaceTheCachedOnesAndAUrlBannerOpensItsPage() {
		SettingBo bo = new SettingBo(RuntimeEnvironment.getApplication());
		FirstScrollOut stale = new FirstScrollOut();
		stale.setObjid("old");
		stale.setType("url");
		List<FirstScrollOut> rows = new ArrayList<FirstScrollOut>();
		rows.add(stale);
		// A stale cached row is stored before any start, so the test can see the start replace it.
		bo.saveList(rows);

		TabMainActivity tab = start();
		final SettingBo check = new SettingBo(tab);
		// Exactly three rows, not four, shows that the stale "old" row was dropped rather than
		// kept beside the new ones.
		Wait.until(() -> check.search(FirstScrollOut.class, null, "sortno asc").size() == 3);
		List<FirstScrollOut> saved = (List<FirstScrollOut>) check.search(FirstScrollOut.class, null, "sortno asc");
		assertEquals("1", saved.get(0).getObjid());
		ViewFlow flow = (ViewFlow) home(tab).findViewById(R.id.viewflow);
		// The banner view's tag is the image url of the first row in sortno order.
		assertEquals(saved.get(0).getImageurl(), flow.getSelectedView().getTag());

		// Discards the guide or splash that the start opened, so the next started activity is the
		// banner's page.
		shadowOf(tab).getNextStartedActivity();
		flow.getSelectedView().performClick();
		Intent page = shadowOf(tab).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(saved.get(0).getValue(), page.getStringExtra("url"));
		assertTrue(page.getStringExtra("url").endsWith("sucaifenlei/31"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void securitiesDictionaryLandsWithPinyinInitialsAndLaterStartsAskOnlyForNewerRows() {
		final TabMainActivity tab = start();
		final SettingBo bo = new SettingBo(tab);
		// Polls until the stored mark moves off "0"; once it has moved, it equals the objid of the
		// last row in objid order.
		Wait.until(() -> !Setting.readJYZQObjId(tab).equals("0"));
		List<JiaoYIZhengQuan> rows = (List<JiaoYIZhengQuan>) bo.search(JiaoYIZhengQuan.class, null, "objid asc");
		assertTrue(rows.size() > 0);
		assertEquals(rows.get(rows.size() - 1).getObjid(), Setting.readJYZQObjId(tab));
		// The lookup by pinyin initials "pfyx" must put 600000 first.
		assertEquals("600000", new HangqingBo(tab).findLike("pfyx").get(0).getBianhao());

		final File file = new File(Setting.ACCESSORYSAVEPATH + "jyzq.txt");
		// The delete must succeed, which also proves that the first start wrote the file.
		assertTrue(file.delete());
		start();
		Wait.until(() -> file.exists());
		// The next start writes the file again but empty, and the row count stays the same: it
		// asks only for rows newer than the mark, and there are none, so nothing is duplicated.
		assertEquals(0, file.length());
		assertEquals(rows.size(), bo.search(JiaoYIZhengQuan.class, null, null).size());
	}
}
