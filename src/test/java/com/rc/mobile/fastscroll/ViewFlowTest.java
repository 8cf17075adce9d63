/*
 * Drives the auto-scrolling image carousel under Robolectric. The fixture is a ViewFlow with an
 * ImageAdapter of titled items and a timer set to 2000 ms, with listeners that record switch
 * positions and clicked titles.
 */
package com.rc.mobile.fastscroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.rc.mobile.model.FirstScrollOut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewFlowTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Integer> switched = new ArrayList<Integer>();
	private final List<String> clicked = new ArrayList<String>();

	private ViewFlow carousel(int n) {
		List<FirstScrollOut> items = new ArrayList<FirstScrollOut>();
		for (int i = 0; i < n; i++) {
			FirstScrollOut item = new FirstScrollOut();
			item.setTitle("t" + i);
			items.add(item);
		}
		ImageAdapter adapter = new ImageAdapter(context, items);
		adapter.setListener(item -> clicked.add(item.getTitle()));
		ViewFlow flow = new ViewFlow(context, null);
		flow.setOnViewSwitchListener((view, position) -> switched.add(position));
		flow.setAdapter(adapter);
		flow.setSideBuffer(n);
		flow.setFlowIndicator(new CircleFlowIndicator(context, null));
		flow.setTimeSpan(2000);
		// The start position 3000 is itself reported as the first switch, before any tick.
		flow.setSelection(3000);
		flow.startAutoFlowTimer();
		return flow;
	}

	@Test
	public void timerAdvancesFromTheStartAndItemsWrapAround() {
		ViewFlow flow = carousel(7);
		// 4100 ms covers two 2000 ms ticks with 100 ms to spare, giving 3001 and 3002.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(Arrays.asList(3000, 3001, 3002), switched);
		flow.getSelectedView().performClick();
		assertEquals(Arrays.asList("t6"), clicked); // 3002 % 7
	}

	@Test
	public void emptyCarouselNeverSwitches() {
		// With no items, not even the start position 3000 is reported, and the timer never
		// advances.
		carousel(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertTrue(switched.isEmpty());
	}
}
