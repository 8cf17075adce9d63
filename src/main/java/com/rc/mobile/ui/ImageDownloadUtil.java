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
	/**
	 * The cache file is savepath followed by the MD5 of the URL, with no separator added, so
	 * savepath must end in one. A null or empty URL does nothing.
	 */
	public void downloadImage(final String savepath, final ImageView imageView, final String tag, final String imageurl) {
		if (imageurl == null || imageurl.length() == 0) {
			return;
		}
		String imagepath = savepath + Md5Util.getMD5(imageurl);

		final Bitmap bit = MobileUtil.loadBitmapByPath(imagepath);
		if (bit != null) {
			if (imageView != null) {
				// The image is applied only while the view's tag still equals tag. A view reused
				// for another item by the time the bitmap is ready is left alone.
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

				@Override
				public void onError(Throwable error, String id, String localPath) {

				}
			});
		}
	}

	/**
	 * Button and layout overloads set the bitmap as the background instead of as image content.
	 */
	public void downloadImage(String savepath, Button imageView, final String tag, final String imageurl) {
		downloadImageToBack(savepath, imageView, tag, imageurl);
	}

	public void downloadImage(String savepath, RelativeLayout imageView, final String tag, final String imageurl) {
		downloadImageToBack(savepath, imageView, tag, imageurl);
	}
	
	public void downloadImage(String savepath, LinearLayout imageView, final String tag, final String imageurl) {
		downloadImageToBack(savepath, imageView, tag, imageurl);
	}

	public void downloadImageToBack(String savepath, final View imageView, final String tag, final String imageurl) {
		String imagepath = savepath + Md5Util.getMD5(imageurl);
		final Bitmap bit = MobileUtil.loadBitmapByPath(imagepath);
		if (bit != null) {
			if (imageView != null) {
				// A null tag (Global.username when nobody is logged in) matches an untagged view.
				if (tag == null ? imageView.getTag() == null : tag.equals(imageView.getTag())) {
					BitmapDrawable bd = new BitmapDrawable(bit);
					// Only Button, RelativeLayout and LinearLayout are handled; any other View is
					// left unchanged.
					if (imageView instanceof Button) {
						Button button = (Button) imageView;
						button.setBackgroundDrawable(bd);
					}else if (imageView instanceof RelativeLayout) {
						RelativeLayout rel = (RelativeLayout) imageView;
						rel.setBackgroundDrawable(bd);
					}else if(imageView instanceof LinearLayout){
					    LinearLayout rel = (LinearLayout) imageView;
						rel.setBackgroundDrawable(bd);
					}
				}
			}
		} else {
			HttpUtil.DownloadSourceFile(imageurl, null, tag, imagepath, new HttpUtil.HttpSourceFileListener() {
				@Override
				public void onOver(String id, String localPath) {
					Bitmap bitTemp = MobileUtil.loadBitmapByPath(localPath);
					if (bitTemp != null) {
						if (imageView != null) {
							if (tag == null ? imageView.getTag() == null : tag.equals(imageView.getTag())) {
								BitmapDrawable bd = new BitmapDrawable(bitTemp);
								if (imageView instanceof Button) {
									Button button = (Button) imageView;
									button.setBackgroundDrawable(bd);
								}else if (imageView instanceof RelativeLayout) {
									RelativeLayout rel = (RelativeLayout) imageView;
									rel.setBackgroundDrawable(bd);
								}else if(imageView instanceof LinearLayout){
									LinearLayout rel = (LinearLayout) imageView;
									rel.setBackgroundDrawable(bd);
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
