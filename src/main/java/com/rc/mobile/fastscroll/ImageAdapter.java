/*
 * Feeds the carousel. getCount reports Integer.MAX_VALUE for any non-empty list and getItem wraps
 * the position, so a ViewFlow can page without end while ImageDownloadUtil loads each picture into
 * a reused or new ImageView. Clicks go to the OnItemClickListener with the item, not the position.
 */
package com.rc.mobile.fastscroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.model.FirstScrollOut;
import com.rc.mobile.ui.ImageDownloadUtil;

import java.util.List;

/**
 * Endless adapter of the carousel images: position p shows items.get(p % size). Images are
 * downloaded into Setting.IMAGESAVEPATH; a placeholder shows until they arrive.
 */
public class ImageAdapter extends BaseAdapter {
	public interface OnItemClickListener {
		void onClick(FirstScrollOut item);
	}

	public int scalewidth;
	public int scaleheight;
	private final Context context;
	private final List<FirstScrollOut> items;
	private final ImageDownloadUtil imageUtil = new ImageDownloadUtil();
	private OnItemClickListener listener;

	public ImageAdapter(Context context, List<FirstScrollOut> items) {
		this.context = context;
		this.items = items;
	}

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// An empty or null list reports 0, so getItem and its modulo by size are not reached when
		// there are no items.
		return items == null || items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public FirstScrollOut getItem(int position) {
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// A scale of 0 or less falls back to MATCH_PARENT for that side.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(scalewidth > 0 ? scalewidth : ViewGroup.LayoutParams.MATCH_PARENT,
				scaleheight > 0 ? scaleheight : ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		final FirstScrollOut item = getItem(position);
		// The placeholder replaces whatever a recycled view still shows until the download sets
		// the new picture. The tag is set to the same value that is passed as the download key.
		imageView.setImageResource(R.drawable.defaultimage_null);
		imageView.setTag(item.getImageurl());
		imageUtil.downloadImage(Setting.IMAGESAVEPATH, imageView, item.getImageurl(), item.getImageurl());
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(item);
				}
			}
		});
		return imageView;
	}
}
