/*
 * Loads a remote image into a view, using a local file cache named by the MD5 of the URL under
 * savepath. If the cached file decodes, the bitmap is applied at once; otherwise HttpUtil
 * downloads it to that path and onOver decodes and applies it. Either way the image is applied
 * only while the view's tag still equals the given tag, so a view reused for other content in the
 * meantime is left alone. downloadImage fills an ImageView's image, and the Button and layout
 * overloads set a background through downloadImageToBack.
 */
package com.rc.mobile.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rc.mobile.util.HttpUtil;
import com.rc.mobile.util.Md5Util;
import com.rc.mobile.util.MobileUtil;

public class ImageDownloadUtil {
	public void downloadImage(final String savepath, final ImageView imageView, final String tag, final String imageurl) {
		// A null or empty URL does nothing: no cache lookup and no download.
		if (imageurl == null || imageurl.length() == 0) {
			return;
		}
		// savepath is joined without a separator, so a directory needs its trailing slash; the
		// same URL always maps to the same file.
		String imagepath = savepath + Md5Util.getMD5(imageurl);

		final Bitmap bit = MobileUtil.loadBitmapByPath(imagepath);
		if (bit != null) {
			if (imageView != null) {
				// A null tag never matches here: a tagged view fails equals(null) and an untagged
				// view fails the null check.
				if (imageView.getTag() != null && imageView.getTag().equals(tag)) {
					imageView.setImageBitmap(bit);
				}
			}
		} else {
			HttpUtil.DownloadSourceFile(imageurl, null, tag, imagepath, new HttpUtil.HttpSourceFileListener() {

				@Override
				public void onOver(String id, String localPath) {
					Bitmap bitTemp = MobileUtil.loadBitmapByPath(localPath);
					if (bitTemp != null) {
						if (imageView != null) {
							if (imageView.getTag() != null && imageView.getTag().equals(tag)) {
								imageView.setImageBitmap(bitTemp);
							}
						}
					}
				}

				// Download failures are dropped, and the view keeps whatever it showed.
				@Override
				public void onError(Throwable error, String id, String localPath) {

				}
			});
		}
	}

	/**
	 * The three overloads only narrow the view type; all go to downloadImageToBack.
	 */
	public void downloadImage(String savepath, Button view, final String tag, final String imageurl) {
		downloadImageToBack(savepath, view, tag, imageurl);
	}

	public void downloadImage(String savepath, RelativeLayout view, final String tag, final String imageurl) {
		downloadImageToBack(savepath, view, tag, imageurl);
	}
	
	public void downloadImage(String savepath, LinearLayout view, final String tag, final String imageurl) {
		downloadImageToBack(savepath, view, tag, imageurl);
	}

	public void downloadImageToBack(String savepath, final View view, final String tag, final String imageurl) {
		String imagepath = savepath + Md5Util.getMD5(imageurl);
		final Bitmap bit = MobileUtil.loadBitmapByPath(imagepath);
		if (bit != null) {
			if (view != null) {
				// A null tag (Global.username when nobody is logged in) matches an untagged view.
				if (tag == null ? view.getTag() == null : tag.equals(view.getTag())) {
					BitmapDrawable bd = new BitmapDrawable(bit);
					// The background is set only for these three types; any other View gets
					// nothing even when the tag matches.
					if (view instanceof Button) {
						view.setBackgroundDrawable(bd);
					}else if (view instanceof RelativeLayout) {
						view.setBackgroundDrawable(bd);
					}else if(view instanceof LinearLayout){
						view.setBackgroundDrawable(bd);
					}
				}
			}
		} else {
			HttpUtil.DownloadSourceFile(imageurl, null, tag, imagepath, new HttpUtil.HttpSourceFileListener() {
				@Override
				public void onOver(String id, String localPath) {
					Bitmap bitTemp = MobileUtil.loadBitmapByPath(localPath);
					if (bitTemp != null) {
						if (view != null) {
							// The tag is checked again on completion because the view may have
							// been rebound while the file downloaded.
							if (tag == null ? view.getTag() == null : tag.equals(view.getTag())) {
								BitmapDrawable bd = new BitmapDrawable(bitTemp);
								if (view instanceof Button) {
									view.setBackgroundDrawable(bd);
								}else if (view instanceof RelativeLayout) {
									view.setBackgroundDrawable(bd);
								}else if(view instanceof LinearLayout){
									view.setBackgroundDrawable(bd);
								}
							}
						}
					}
				}
				@Override
				public void onError(Throwable error, String id, String localPath) {

				}
			});
		}
	}
}
