/*
 * Gallery that turns each fling into a single one-item step by sending a left or right D-pad key
 * to itself instead of scrolling with momentum. It also offers scrollToNext for automatic advance,
 * which wraps to the first item. When imageNewsGalleryListener is set, a fling first reports
 * reaching an end and then asks the listener whether the step may happen.
 */
package com.rc.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class ImageNewsGallery extends Gallery {
	
	private static final String TAG = "ImageNewsGallery";
	/**
	 * Optional; while it is null every fling steps without asking.
	 */
	public ImageNewsLayout.ImageNewsGalleryListener imageNewsGalleryListener = null;
	
	public ImageNewsGallery(Context context){
		super(context);
	}
	
	
	public ImageNewsGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ImageNewsGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void scrollToNext(){
		// Does nothing with zero or one item. From the last item it jumps to position 0 without
		// animation; otherwise it animates to the next item.
		if(getCount()>1)
		try{
			
			if(getSelectedItemPosition()<getCount()-1){
				setSelection(getSelectedItemPosition()+1,true);
			}else{
				setSelection(0,false);
			}
		
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	    int keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
	    // Direction 1 means the finger moved right, which maps to DPAD_LEFT and the previous item;
	    // 2 means the finger moved left, which maps to DPAD_RIGHT and the next item.
	    int direction = 0;//1左,2右
	    if (isScrollingLeft(e1, e2)) { // Check if scrolling left
	    	keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
	    	direction = 1;
	    	Log.i(TAG, "KEYCODE_DPAD_LEFT");
	    } else { // Otherwise scrolling right
	    	keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
	    	direction = 2;
	    	Log.i(TAG, "KEYCODE_DPAD_RIGHT");
	    }
	    Log.i(TAG, this.getSelectedItemPosition()+"");
	    if(this.imageNewsGalleryListener!=null){
	    	// Edge notice is sent for a step toward earlier items while on position 0, or toward
	    	// later items while on the last position or with no items.
	    	if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT&&this.getSelectedItemPosition() == 0){//左滑
	    		imageNewsGalleryListener.scrollSideNoImage(direction);
	    		
	    	}else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT&&(this.getSelectedItemPosition() == getCount() - 1||(getCount()==0))){//右滑
	    		imageNewsGalleryListener.scrollSideNoImage(direction);
	    		
	    	}
	    	// If the listener refuses, returning true consumes the fling with no step; otherwise
	    	// false is returned after the key press.
	    	if(imageNewsGalleryListener.canScroll(direction))
	    		onKeyDown(keyCode, null);
	    	else
	    		return true;
	    }else{
	    	onKeyDown(keyCode, null);
	    }
	    return false;
	}
	
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
	    return e2.getX() > e1.getX();
	}
	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	
	public boolean onTouchEvent(MotionEvent event) 
    { 
		return super.onTouchEvent(event);
		
    }
	
}
