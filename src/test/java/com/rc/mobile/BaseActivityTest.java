/*
 * Checks BaseActivity under Robolectric. It covers view injection by the InjectView annotation,
 * which runs when setContentView is called and includes inherited and static fields. It also
 * covers the swipe-right gesture, which finishes the activity unless it is turned off.
 */
package com.rc.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.hxam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/**
	 * The layout main_header_back holds the back image and a button at the right button's id. The
	 * three fields cover a match, a type mismatch and an id the layout lacks.
	 */
	public static class Header extends BaseActivity {
		@InjectView(id = R.id.imgvi_main_header_back_back)
		static ImageView back;
		@InjectView(id = R.id.btn_main_header_back_rightbutton)
		private ImageView wrongType; // a Button in the layout
		@InjectView(id = R.id.webview_webdetail)
		private View missing;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main_header_back);
			// Arms swipe-to-close on rel_main_header_back, whose width sets the distances the
			// tests swipe.
			startMoveCloseListener(R.id.rel_main_header_back);
		}
	}

	public static class TitledHeader extends Header {
		@InjectView(id = R.id.txtvi_main_header_back_title)
		private TextView title;
	}

	@Test
	public void setContentViewInjectsFieldsOfTheClassAndItsSuperclasses() {
		TitledHeader a = Robolectric.buildActivity(TitledHeader.class).setup().get();
		assertEquals(a.findViewById(R.id.txtvi_main_header_back_title), a.title);
		// back is static, so every Header created later overwrites the same field.
		assertEquals(a.findViewById(R.id.imgvi_main_header_back_back), Header.back);
		assertNotNull(Header.back);
		// Mismatched types and absent ids leave the field null instead of failing setup.
		assertNull(((Header) a).wrongType);
		assertNull(((Header) a).missing);
	}

	@Test
	public void swipeRightClosesOnlyWhileEnabled() {
		Header disabled = Robolectric.buildActivity(Header.class).setup().get();
		disabled.enableMoveCloseListener(false);
		swipe(disabled);
		assertFalse(disabled.isFinishing());
		// A disabled listener must not move the view either; skipping the finish is not enough.
		assertEquals(0f, disabled.findViewById(R.id.rel_main_header_back).getTranslationX(), 0f);

		Header enabled = Robolectric.buildActivity(Header.class).setup().get();
		swipe(enabled);
		assertTrue(enabled.isFinishing());
	}

	private static void swipe(BaseActivity a) {
		long t = SystemClock.uptimeMillis();
		int width = a.findViewById(R.id.rel_main_header_back).getWidth();
		// The finger goes from x 5 to half the width and lifts at 80 percent, for example 5, 240
		// and 384 on a view 480 px wide.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 20, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, width / 2, 25, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, width * 0.8f, 25, 0));
		// Idling for a second lets any posted closing work run before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
