/*
 * Gives the job tests a shared per-test setup and the helpers they use to drive screens. Before
 * each test, a replacement server is started and the app's global server URLs point at it. The
 * cached login is cleared, both contest numbers are reset to "0", the contest data is reset and
 * the market clock is set. After each test, pending replies are given time to settle. The helpers
 * build activities with Robolectric, follow started intents, read and click views, wait for toasts
 * and callbacks, and log in or register users through the app's own business objects.
 */
package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.bo.CommonBo;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.Bo.SettingBo;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.model.RegisterIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import stubserver.Accounts;
import stubserver.Contest;
import stubserver.Market;
import stubserver.ReplacementServer;

/**
 * Base of the job tests: each starts against the replacement server (its contests and market clock as seeded) with
 * no user logged in, and lets the replies settle at its end. Below, the steps that the job tests share.
 */
public abstract class Jobs {

	/** The replacement server's own address, which the setting hxam.serverurl points the app at. */
	String base;

	@Before
	public void serve() throws Exception {
		base = ReplacementServer.start().url();
		Global.serverurl = Global.serverHttpsUrl = base; // as TabMainActivity sets them with the setting
		Global.cleanCacheUserInfo(RuntimeEnvironment.getApplication());
		// Both numbers are process-wide statics, so a value left by one test would otherwise carry
		// into the next. join depends on CANSAINO starting at "0".
		Setting.CANSAINO = Setting.DASAINO = "0";
		Contest.reset();
		Market.setNow("2015-06-12 14:00");
	}

	@After
	public void settle() {
		// JUnit runs this after every test, including failed ones, so each test ends with
		// Wait.settle.
		Wait.settle();
	}

	static <T extends Activity> T start(Class<T> c, Intent i) {
		// setup() drives create, start, postCreate, resume and visible, so the returned activity
		// is laid out and showing.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Builds the screen that from started last; it must be a c. */
	static <T extends Activity> T open(Activity from, Class<T> c) {
		// Takes the next intent from from's queue of started activities, so each call consumes
		// one. The class check fails the test if a different screen was started.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), next.getComponent().getClassName());
		return start(c, next);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/** The text of the latest toast, once the main looper has shown what was posted. */
	static String toast() {
		// Toasts posted to the main looper are only recorded once it runs, so it is idled first.
		// The result is null when no toast has been shown since the last reset.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks a view and waits until the latest toast is the expected one. */
	static void toast(String expected, Activity a, int clickId) {
		// Clearing first means an older toast with the same text cannot satisfy the wait.
		ShadowToast.reset();
		a.findViewById(clickId).performClick();
		try {
			Wait.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			// Reached only when Wait.until gives up with an AssertionError; this turns the timeout
			// into a comparison that reports the text actually seen.
			assertEquals(expected, ShadowToast.getTextOfLatestToast());
		}
	}

	/** Waits for what call hands to its callback, and returns it. */
	static Object await(Consumer<CallbackMethod> call) {
		// Wait.class is a marker that no callback can hand back, so a callback result of null
		// still ends the wait.
		final Object[] r = { Wait.class };
		// The name "callback" given to CallbackMethod matches the method below. That method is
		// never called directly in this code, hence the suppressed warning.
		call.accept(new CallbackMethod("callback") {
			@SuppressWarnings("unused")
			public void callback(Object o) {
				r[0] = o;
			}
		});
		Wait.until(() -> r[0] != Wait.class);
		return r[0];
	}

	/** Logs the user in (anew) through CommonBo.Login, as LoginActivity does. */
	static void login(Activity a, String user, String password) {
		Global.token = null;
		// The CallbackMethod passed here has no method of its own, so completion is detected
		// through Global.hasLogin instead.
		CommonBo.Login(a, user, password, null, "login", false, new CallbackMethod("callback"));
		Wait.until(Global::hasLogin);
	}

	/** A new user, registered through the app's own SettingBo, so that tests may change it freely; returns its phone. */
	static String newUser(Activity a, String password) {
		// The phone is "137" followed by eight digits: 10000000 plus nextInt(90000000) lies in
		// 10000000..99999999. For example, a draw of 0 gives 13710000000.
		final String phone = "137" + (10000000 + new Random().nextInt(90000000));
		SettingBo bo = new SettingBo(a);
		bo.getsmscode(phone);
		// The code is read back from the replacement server's Accounts once it has been issued for
		// this phone. It is then used to register the account.
		Wait.until(() -> Accounts.smsCode(phone) != null);
		RegisterIn in = new RegisterIn();
		in.setPhoneno(phone);
		in.setPassword(password);
		in.setSmscode(Accounts.smsCode(phone));
		// The registration result is not checked; a failed registration would show up at the later
		// login wait.
		await(cb -> bo.registermobile(in, cb));
		return phone;
	}

	/** The self-centre page, started on its own as its tab does. */
	static SelfCenterActivity selfCenter() {
		SelfCenterActivity self = start(SelfCenterActivity.class, null);
		Global.tabActivity = self;
		return self;
	}

	/** Taps 参加比赛 and waits for the participant number. */
	static void join(SelfCenterActivity a) {
		a.findViewById(R.id.line_settings_jiarubisai_layout).performClick();
		// CANSAINO stays at the "0" set in setup until the join reply has been handled.
		Wait.until(() -> !"0".equals(Setting.CANSAINO));
	}

	/** The views of a class under root, depth first. */
	static <T extends View> List<T> all(View root, Class<T> cls) {
		List<T> l = new ArrayList<T>();
		// A matching view is added without looking into its children, so matches nested inside a
		// match are not collected.
		if (cls.isInstance(root)) l.add(cls.cast(root));
		else if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(all(((ViewGroup) root).getChildAt(i), cls));
		return l;
	}

	/** The visible texts of a view tree, each followed by '|'. */
	static String shown(View v) {
		// Hidden subtrees add nothing, and a TextView ends the walk at that node. For example, two
		// visible titles A and B under one group give "A|B|".
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				b.append(shown(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** The user taps the text view that shows t (such as a tab title); returns it, or null when there is none. */
	static TextView clickText(View v, String t) {
		// performClick must also return true, meaning a click listener ran. Otherwise the search
		// goes on into children, and a later match may be the one clicked.
		if (v instanceof TextView && t.equals(((TextView) v).getText().toString()) && v.performClick()) return (TextView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView found = clickText(((ViewGroup) v).getChildAt(i), t);
			if (found != null) return found;
		}
		return null;
	}

	/** The view of row i of a list. */
	static View item(ListView l, int i) {
		// No recycled view is passed, so the adapter builds a fresh row from its current data even
		// if the list has not been laid out.
		return l.getAdapter().getView(i, null, l);
	}

	/** Row i of a list as the list shows it. */
	static String row(ListView l, int i) {
		return shown(item(l, i));
	}

	/** Taps row i; returns the screen it starts. */
	static Intent tap(Activity a, ListView l, int i) {
		// Position and id are both i. The returned intent is the next started one, or null if the
		// tap started nothing.
		l.performItemClick(item(l, i), i, i);
		return shadowOf(a).getNextStartedActivity();
	}

	/** The list on the page that the pager shows. */
	static ListView page(Activity a) {
		ViewPager vp = a.findViewById(R.id.vp_activity_content);
		// The shown page is the child whose left edge equals the pager's scroll offset. For
		// example, with pages 480 wide, page 1 sits at left 480 when scrollX is 480.
		for (int i = 0; i < vp.getChildCount(); i++)
			if (vp.getChildAt(i).getLeft() == vp.getScrollX()) return vp.getChildAt(i).findViewById(R.id.listVi_company);
		throw new AssertionError("no page shown");
	}

	/** Waits until the list shows n rows. */
	static ListView rows(ListView l, int n) {
		// The wait is for an exact count, so an extra row fails by timeout just as a missing one
		// does.
		Wait.until(() -> l.getAdapter().getCount() == n);
		return l;
	}
}
