/*
 * Runs the main looper's queued tasks over and over until a condition holds, and fails the test
 * after 15 seconds; settle applies this to the replacement server's quiet check.
 */
package com.rc.mobile.hxam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/** Test helper: replies come back from HttpUtil's threads through the main looper; run it until they are in. */
public final class Wait {
	private Wait() {
	}

	/** Lets every reply still under way arrive, so that none reaches the next test. */
	public static void settle() {
		until(() -> running().quiet(300));
	}

	private static ReplacementServer running() {
		try {
			return ReplacementServer.start();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	public static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling comes first so that replies already posted run before the condition is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			// The deadline is checked after the condition, so a reply that lands right at the
			// deadline still counts.
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the server's reply");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
