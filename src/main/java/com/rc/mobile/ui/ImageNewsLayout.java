/*
 * Shows a row of image news items in an ImageNewsGallery, with one dot indicator per item and,
 * after setNewsStyle, a title label for the selected item. loadNews keeps the entries that have an
 * image URL, rebuilds the dots, starts downloads for images not yet cached on external storage and
 * selects position 0. The adapter builds each cell from the cached file or a default image and
 * records it in imgViMap. When a download finishes, loadImageSuccess updates the selected cell and
 * refreshes the adapter. Selection changes restyle the dots, clicks go to imageNewsListener, and
 * startTimer advances the gallery on a schedule.
 */
package com.rc.mobile.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.model.FirstScrollOut;
import com.rc.mobile.util.HttpUtil;
import com.rc.mobile.util.Md5Util;
import com.rc.mobile.util.MobileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ImageNewsLayout extends RelativeLayout implements AdapterView.OnItemSelectedListener,AdapterView.OnItemClickListener {

	private ImageNewsGallery galleryImages;//图片滚动
	private LinearLayout layoutDotmasks;
	private ImageNewsDataAdapter imageNewsDataAdapter;
	public String imagesavepath;//图片保存路径
	/**
	 * Filtered copies of the loaded news, in display order. The adapter, the dots and click
	 * handling all index into this list by gallery position.
	 */
	private List<FirstScrollOut> newsItems = new ArrayList<FirstScrollOut>();
	private List<TextView> txtViDotMasks = new ArrayList<TextView>();
	/**
	 * Maps a position, written as a decimal string, to the ImageView that getView built for it
	 * most recently.
	 */
	private Map<String,ImageView> imgViMap = new HashMap<String, ImageView>();
	public ImageNewsListener imageNewsListener;//图片点击事件监听者
	/**
	 * Receives the gallery's edge and can-scroll events through the relay set up in init. It is
	 * read at event time, so it may be assigned after construction.
	 */
	public ImageNewsGalleryListener imageNewsGalleryListener = null;
	
 /*
  * 以下需配置
  */
	public int screenWidth = 0;//屏幕宽度；必须配置
	/**
	 * Height is screenWidth / aspectRatio, truncated to int. For example, 1080 / 1.7778 gives
	 * 607.
	 */
	public double aspectRatio = 1.7777777777777777;//宽高比，默认为16/9;必须配置
	public boolean useNewsStyle = false;
	
	/*
	 * 初始化
	 */
	public ImageNewsLayout(Context context) {
		super(context);
		init(context);
	}

	public ImageNewsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImageNewsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	private Timer timer = null;
	private TimerTask task = null;
	private Activity activity = null;
	/**
	 * Cancels any earlier timer so repeated calls don't stack. The first advance comes after 1 s,
	 * then every 6 s. The Timer runs on its own thread, so the scroll is posted to the UI thread.
	 * The timer cancels itself once the activity is finishing.
	 */
	public void startTimer(Activity parent){
		activity = parent;
		try{
			if(timer!=null){
				 timer.cancel();
				 timer = null;
				 task.cancel();
			 }
			task = new TimerTask() {
				 @Override
				public void run() {
					 if(activity.isFinishing()){
						 timer.cancel();
						 return;
					 }
					 activity.runOnUiThread(new Runnable() {
						  public void run() {
							  galleryImages.scrollToNext();
						  }
					 });
				 }
			 };
			 
			 timer = new Timer();
			 
			 timer.schedule(task, 1*1000, 6*1000);
		 }catch(Exception ex){
			 ex.printStackTrace();
		 }
	}
	
	/**  
	 * 绘制下方圆点按钮样式
	 *  
	 */
	@SuppressWarnings("deprecation")
	private void setTextViewSelectState(TextView txtVi, boolean select){
		if(select){
			// The dimension is read in pixels, truncated to int and then passed through
			// MobileUtil.dip2px. Both states use the same 5 px side margins and differ only in
			// size and background.
			int size = MobileUtil.dip2px(getContext(), (int)getContext().getResources().getDimension(R.dimen.news_imagenews_dotmasks_select_size));
			LinearLayout.LayoutParams layoutparam = (LinearLayout.LayoutParams)txtVi.getLayoutParams();
			layoutparam.width = size;
			layoutparam.height = size;
			layoutparam.leftMargin = 5;
			layoutparam.rightMargin = 5;
			layoutparam.gravity = Gravity.CENTER;
			txtVi.setLayoutParams(layoutparam);
			txtVi.setBackgroundResource(R.drawable.newsmask_yuanxing_biankuang_select);
		}else{
			int size = MobileUtil.dip2px(getContext(), (int)getContext().getResources().getDimension(R.dimen.news_imagenews_dotmasks_normal_size));
			LinearLayout.LayoutParams layoutparam = (LinearLayout.LayoutParams)txtVi.getLayoutParams();
			layoutparam.width = size;
			layoutparam.height = size;
			layoutparam.leftMargin = 5;
			layoutparam.rightMargin = 5;
			layoutparam.gravity = Gravity.CENTER;
			txtVi.setLayoutParams(layoutparam);
			txtVi.setBackgroundResource(R.drawable.newsmask_yuanxing_biankuang_normal);
		}
	}
	
	/**
	 * 绘制下方圆点按钮
	 * @param select
	 */
	private void createDotMask(boolean select){
		TextView txtVi = new TextView(getContext());
		// The view is added before its state is set because setTextViewSelectState casts
		// getLayoutParams to LinearLayout.LayoutParams, which the view only has after addView.
		layoutDotmasks.addView(txtVi);
		txtViDotMasks.add(txtVi);
		setTextViewSelectState(txtVi,select);
		
	}
	
	/**
	 * 设置当前项变更
	 * @param index
	 */
	private void setItemSelectedChanged(int index)
	{
		// index is a gallery position, so it matches newsItems and txtViDotMasks, which loadNews
		// builds in step. For index 2 of four dots, dot 2 gets the select style and dots 0, 1 and
		// 3 get the normal one.
		if (useNewsStyle){
			setNewsLabel(newsItems.get(index).getTitle());
		}
		for(int i=0;i<txtViDotMasks.size();i++){
			setTextViewSelectState(txtViDotMasks.get(i),i==index);
		}
	}
	
	/**
	 * 图片下载成功事件
	 * @param localPath
	 */
	private void loadImageSuccess(String objid,String localPath){
		// Only the first item whose objid matches is considered. Its view is updated in place only
		// when it is the selected position and getView has already built a view for it.
		for(int i=0;i<newsItems.size();i++){
			FirstScrollOut imageNewsItem = newsItems.get(i);
			if(objid!=null&&objid.equals(imageNewsItem.getObjid())){
				if(galleryImages.getSelectedItemPosition()==i){
					if(imgViMap.containsKey(i+"")){
						ImageView imgVi =  imgViMap.get(i+"");
						Bitmap bitmap = MobileUtil.loadBitmapByPath(localPath);
						if(bitmap!=null){
							try {
								imgVi.setImageBitmap(bitmap);
								ViewGroup.LayoutParams layoutparam = imgVi.getLayoutParams();
								layoutparam.width = screenWidth;
								// Same height rule as in getView, so a replaced bitmap keeps the
								// cell size.
								layoutparam.height = (int)(screenWidth/aspectRatio);
								imgVi.setLayoutParams(layoutparam);
								imgVi.setPadding(0,0,0,0);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				break;
			}
		}
		// Runs whether or not a view matched, so the gallery rebuilds its views and getView reads
		// the newly saved file for positions not updated above.
		imageNewsDataAdapter.notifyDataSetChanged();
	}
	
	public void loadNews(final List<FirstScrollOut> listNews){
		if (useNewsStyle){
			if (listNews != null && listNews.size() > 0){
				setNewsLabel(listNews.get(0).getTitle());
			}
		}
		// For example, three entries where the second has an empty image URL give two items and
		// two dots, with the first dot selected.
		if(listNews.size()>0){
			synchronized (FirstScrollOut.class) {
				newsItems.clear();
				layoutDotmasks.removeAllViews();
				txtViDotMasks.clear();
				for (int i=0;i<listNews.size();i++){
					FirstScrollOut news = listNews.get(i);
					String bigimage = news.getImageurl();
					// Entries without an image URL get no item and no dot.
					if(bigimage==null||"".equals(bigimage))
						continue;
					FirstScrollOut item = new FirstScrollOut();
					item.setObjid(news.getObjid());
					item.setTitle(news.getTitle());
					item.setImageurl(news.getImageurl());
					item.setType(news.getType());
					item.setValue(news.getValue());
					item.setCreatetime(news.getCreatetime());
					item.setSortno(news.getSortno());
					
					newsItems.add(item);
					
					// The dot of the first kept item starts selected, matching the selection of
					// position 0 below.
					if(newsItems.size()==1)
						createDotMask(true);
					else
						createDotMask(false);
				}
			}
			toDownloadImages();
			if(listNews.size()>0)
				galleryImages.setSelection(0);
		}else{
			newsItems.clear();
			layoutDotmasks.removeAllViews();
			txtViDotMasks.clear();
		}
		imageNewsDataAdapter.notifyDataSetChanged();
	}
	
	private void downloadResourceFile(final String objid,final String savePath,final String objPath){
		
		// Errors are ignored, so the item keeps its default image until a later loadNews finds the
		// file still missing and downloads it again.
		HttpUtil.DownloadSourceFile(objPath, null, objid,savePath, new HttpUtil.HttpSourceFileListener() {
			
			@Override
			public void onOver(String id,String localPath) {
				loadImageSuccess(id,localPath);
			}
			
			@Override
			public void onError(Throwable error, String objid,String localPath) {
			}
			
		});
	}
	
	private void toDownloadImages(){
		// Without external storage nothing is downloaded, and getView shows the default image.
		if(MobileUtil.HasSDCard()){
			for(int i=0;i<newsItems.size();i++){
				FirstScrollOut imageNewsItem = newsItems.get(i);
				// Items with a null or empty objid are never downloaded.
				if(imageNewsItem.getObjid()!= null&&!"".equals(imageNewsItem.getObjid())){
					// The cache path is imagesavepath, then firstscrollimage, then the MD5 of
					// objid joined with the image URL. getView reads the same path, and a changed
					// URL for one objid gets its own file.
					String imagePath = imagesavepath+"firstscrollimage"+Md5Util.getMD5(imageNewsItem.getObjid()+imageNewsItem.getImageurl());
					File file = new File(imagePath);
					// A file that exists but cannot be decoded is downloaded again.
					if(!file.exists() ||MobileUtil.loadBitmapByPath(imagePath)==null){
						downloadResourceFile(imageNewsItem.getObjid(),imagePath,imageNewsItem.getImageurl());
					}
				}
			}
		}
	}
	
	private void load(){
		imageNewsDataAdapter = new ImageNewsDataAdapter(getContext());
		galleryImages.setAdapter(imageNewsDataAdapter);
	}
	
	public void setNewsStyle(){//显示标题提示
		useNewsStyle = true;
		// Shows the title label, moves the dots to the right side and sets a background color on
		// the dots' parent layout.
		findViewById(R.id.common_imagenews_bottomlabel).setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) layoutDotmasks.getLayoutParams();
		lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutDotmasks.setLayoutParams(lp1);
		RelativeLayout rel = (RelativeLayout) layoutDotmasks.getParent();
		rel.setBackgroundColor(getResources().getColor(R.color.transfer_newsitem_backgound_color));
	}
	public void setNewsLabel(String title){
		TextView txtvi = (TextView) findViewById(R.id.common_imagenews_bottomlabel);
		txtvi.setText(title);
	}
	
	private void init(Context context){
		// Inflated without a parent and then added as the only child; galleryImages and
		// layoutDotmasks are looked up in this inflated tree.
		View mainlayout = LayoutInflater.from(context).inflate(R.layout.common_image_news_layout, null);
		addView(mainlayout); 
		
		galleryImages = (ImageNewsGallery)mainlayout.findViewById(R.id.common_imagenews_gallery);
		layoutDotmasks = (LinearLayout)mainlayout.findViewById(R.id.common_imagenews_dotmasks);
		
		galleryImages.setOnItemSelectedListener(this);
		galleryImages.setOnItemClickListener(this);
		galleryImages.setFadingEdgeLength(0);
		galleryImages.setSpacing(0);
        
		// Relay that forwards to the public imageNewsGalleryListener. With none set, canScroll
		// answers true, so flings step freely.
		galleryImages.imageNewsGalleryListener = new ImageNewsGalleryListener(){
			public void scrollSideNoImage(int direction) {
				if(imageNewsGalleryListener!=null)
					imageNewsGalleryListener.scrollSideNoImage(direction);
			}

			public boolean canScroll(int direction) {
				if(imageNewsGalleryListener!=null)
					 return imageNewsGalleryListener.canScroll(direction);
				else
					return true;
			}
        	
        };
        
		load();
	}
	
	public class ImageNewsDataAdapter extends BaseAdapter{
		private Context mContext;

		public ImageNewsDataAdapter(Context c){
		    mContext = c;
		}
		
		public int getCount() {
			return newsItems.size();
		}
		public Object getItem(int position) {
			// The item is its own position; callers read the data from newsItems instead.
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		//当给该Gallery加入图片列表时,会自动调用该方法
		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 	
			// A new ImageView is built on every call and convertView is not reused. The map entry
			// for this position is replaced with the new view.
			ImageView imgVi = new ImageView(mContext);

			Bitmap bitmap = null;
			// Uses the cached file when it exists and decodes, otherwise the default image.
			// Without external storage the default image is always shown.
			if(MobileUtil.HasSDCard()){
				String imagePath = imagesavepath + "firstscrollimage"+Md5Util.getMD5(newsItems.get(position).getObjid() + newsItems.get(position).getImageurl());
				bitmap =  MobileUtil.loadBitmapByPath(imagePath);
				if(bitmap==null)
					bitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.defaultimage_null);
				imgVi.setImageBitmap(bitmap);
			}else{
				if(bitmap==null)
					bitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.defaultimage_null);
				imgVi.setImageBitmap(bitmap);
			}
			imgVi.setLayoutParams(new Gallery.LayoutParams(screenWidth,(int)(screenWidth/aspectRatio)));
			imgVi.setPadding(0,0,0,0);
			imgViMap.put(position+"",imgVi);
			return imgVi;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(imageNewsListener!=null){
			// position indexes newsItems directly, since the adapter's count is newsItems.size().
			imageNewsListener.onClick(newsItems.get(position));
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		setItemSelectedChanged(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	
	/**  
	 * 首页顶部图片新闻事件
	 *  
	 */
	public interface ImageNewsListener{
		void onClick(FirstScrollOut news);
	}
	/**  
	 * 首页顶部图片新闻滚动监听
	 *  
	 */
	public interface ImageNewsGalleryListener{
		/**
		 * direction is 1 for a fling toward earlier items and 2 for one toward later items, as set
		 * in ImageNewsGallery.onFling.
		 */
		void scrollSideNoImage(int direction);
		boolean canScroll(int direction);
	}
	
}
