/*
 * Host stand-ins (stubs/host): Robolectric's device replaces TabHost with a shadow that shows no tab
 * content, and can't launch the activities that a LocalActivityManager embeds (its ActivityThread lacks
 * the system services that takes). These shadows let the real TabHost run, and build each embedded page
 * with Robolectric's own activity controller, so that the tabs show their pages as a device would; only
 * one page is resumed at a time when the manager is in single mode. robolectric.properties registers them.
 */
package apphost;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

	/** The real TabHost, in place of Robolectric's shadow of it. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/** The real TabSpec, in place of Robolectric's shadow of it. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@RealObject
	private LocalActivityManager real;

	private final Map<String, ActivityController<? extends Activity>> pages = new LinkedHashMap<String, ActivityController<? extends Activity>>();
	private ActivityController<? extends Activity> current;
	private boolean resumed;

	/**
	 * For an id already started, the intent is ignored and the same page is reused, while the
	 * platform's LocalActivityManager destroys and restarts an activity whose intent differs.
	 */
	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		ActivityController<? extends Activity> page = pages.get(id);
		if (page == null) {
			Activity parent = ReflectionHelpers.getField(real, "mParent");
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName(), true,
					parent.getClassLoader()).asSubclass(Activity.class);
			page = Robolectric.buildActivity(cls, intent).create().start().postCreate(null);
			pages.put(id, page);
		}
		if (current != page) {
			if (current != null && resumed && (Boolean) ReflectionHelpers.getField(real, "mSingleMode")) {
				current.pause();
			}
			current = page;
			if (resumed) {
				page.resume();
			}
		}
		return page.get().getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return current == null ? null : current.get();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> page = pages.get(id);
		return page == null ? null : page.get();
	}

	/**
	 * This is empty, as are dispatchStop and dispatchDestroy, so embedded pages never get saved
	 * state, a stop or a destroy; the platform passes these on to the activities it holds.
	 */
	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected void dispatchResume() {
		resumed = true;
		if (current != null) current.resume();
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		resumed = false;
		if (current != null) current.pause();
	}

	@Implementation
	protected void dispatchStop() {
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
	}
}
