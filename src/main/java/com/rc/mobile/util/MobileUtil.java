/*
 * Small Android helpers shared by the screens: toasts posted to the main thread, window
 * screenshots, keyboard hiding, storage and device queries, dp-to-pixel conversion through Util,
 * and a confirm dialog whose callback fires only on OK. Each method stands alone and keeps no
 * state.
 */
package com.rc.mobile.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.rc.mobile.hxam.global.Util;

import java.io.File;

public class MobileUtil {

	/**
	 * Result of showAlert. Only the OK button calls it, always with true, so that dialog never
	 * delivers false.
	 */
	public interface CSSShowAlert {
		void onOver(boolean isSucceed);
	}

	/** A short toast; may be called from any thread, null text shows nothing. */
	public static void showToastText(final Context context, final String text) {
		if (context == null || text == null) {
			return;
		}
		// Posting to the main looper lets background threads call this, since a toast must be
		// shown from a thread that has a looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** The activity's window as a bitmap, or null when it has no size yet. */
	public static Bitmap getScreenShot(Activity activity) {
		if (activity == null) {
			return null;
		}
		View view = activity.getWindow().getDecorView();
		// Before the first layout the decor view is 0 by 0, and createBitmap throws on a zero
		// size, so the method returns null instead.
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		try {
			// RGB_565 takes two bytes a pixel with no alpha: about 4 MB for 1080 by 1920, against
			// about 8 MB for ARGB_8888.
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
			view.draw(new Canvas(bitmap));
			return bitmap;
		} catch (Throwable e) {
			return null;
		}
	}

	public static void hideInputWindow(Activity activity) {
		// With no focused view there is no window token to pass, so nothing is hidden.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Base directory of the app's files (images, downloads), without a trailing "/". */
	public static String getCacheSavePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Screen width in pixels. */
	public static int getWindowWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/** The decoded image file, or null when it is missing or can't be decoded. */
	public static Bitmap loadBitmapByPath(String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		try {
			return BitmapFactory.decodeFile(path);
		} catch (Throwable e) {
			return null;
		}
	}

	public static boolean HasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static int dip2px(Context context, float dp) {
		return Util.dip2px(context, dp);
	}

	/** A dialog with OK and cancel; OK calls back with true, cancel only closes it. */
	public static void showAlert(Context context, String title, String msg, final CSSShowAlert listener) {
		// A null listener is allowed; OK then just closes the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onOver(true);
						}
					}
				}).setNegativeButton("取消", null).show();
	}
}
