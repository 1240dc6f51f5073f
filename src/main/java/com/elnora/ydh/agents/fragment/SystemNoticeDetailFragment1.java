/*
 * Loads one system notice by the id held in the hosting SystemNoticeDetailActivity and shows its
 * title, creation time and HTML content. doInBackgroundLoadData fetches the notice and turns its
 * HTML into styled text, fetching each embedded image synchronously through MyImageGetter3, so
 * images are in place before the view is updated. toUpdateView sets title and time directly and
 * hands the prepared content to UpdateViewContentTask. Three image getters are defined: an
 * asynchronous one with a bitmap cache, one that downloads raw bytes over REST, and a synchronous
 * loader-based one.
 */
package com.elnora.ydh.agents.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.common.image.core.ImageLoader1;
import com.common.net.helper.RestHelper;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SystemNoticeDetailActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment1;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class SystemNoticeDetailFragment1 extends BaseSinglePageFragment1 {

	private TextView tvContent;
	private TextView tvCreateTime;

	@Override
	public SystemNoticeItemVo doInBackgroundLoadData() {
		SystemNoticeItemVo systemNoticeItemVo = getAppManager().getSystemNotice(getSystemNoticeId());
		// Each image source is fetched inside fromHtml through MyImageGetter3, so this call blocks
		// until every image has loaded or failed. The parsed text is stored on the item.
		systemNoticeItemVo.setContentHtml(Html.fromHtml(systemNoticeItemVo.getContent(), new MyImageGetter3(),null));
		return systemNoticeItemVo;
	}
	
	private Long getSystemNoticeId() {
		return getSystemNoticeDetailActivity().getSystemNoticeId();
	}
	
	private SystemNoticeDetailActivity getSystemNoticeDetailActivity() {
		return (SystemNoticeDetailActivity)getActivity();
	}

	@Override
	public int getLayoutId() {
		return R.layout.system_notice_detail_fragment;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		initViewTitle();
		initViewCreateTime();
		initViewContent();
	}
	
	private TextView tvTitle;
	
	private void initViewContent() {
		tvContent = (TextView)findViewByIdExist(R.id.tvContent);
	}
	
	private void initViewCreateTime() {
		tvCreateTime = (TextView)findViewByIdExist(R.id.tvCreateTime);
	}
	
	private void initViewTitle() {
		tvTitle = (TextView)findViewByIdExist(R.id.tvTitle);
	}
	
	
	
	@Override
	public void toUpdateView() {
		toUpdateViewTitle();
		toUpdateViewCreateTime();
		toUpdateViewContent();
	}
	

	private void toUpdateViewContent() {
		// The content was already parsed into the model during loading, so the task only reads it
		// and sets it on tvContent in onSuccess.
		UpdateViewContentTask updateViewContentTask = new UpdateViewContentTask();
		executeNetTask(updateViewContentTask);
	}
	
	

	private CharSequence getContentHtml() {
		return getSystemNoticeItemVo().getContentHtml();
	}

	/**
	 * Created lazily by getMyImageGetter and then reused, so its bitmap cache persists between
	 * parses.
	 */
	private MyImageGetter myImageGetter;

	private MyImageGetter getMyImageGetter() {
		if(myImageGetter == null){
			myImageGetter = new MyImageGetter();
		}
		return myImageGetter;
	}

	private void toUpdateViewCreateTime() {
		ViewUtils.setText(tvCreateTime, getCreateTimeDesc());
	}
	
	private CharSequence getCreateTimeDesc() {
		return getSystemNoticeItemVo().getCreateTimeDesc1();
	}

	private void toUpdateViewTitle() {
		ViewUtils.setText(tvTitle, getTitle());
	}
	
	private CharSequence getTitle() {
		return getSystemNoticeItemVo().getTitle();
	}
	
	private SystemNoticeItemVo getSystemNoticeItemVo(){
		return (SystemNoticeItemVo)getModel();
	}

	private class UpdateViewContentTask extends BaseFragmentWithTaskCache.BaseQuietTask{
		
		CharSequence contentHtml;
		
		@Override
		protected boolean doInBackground() throws Exception {
			contentHtml = getContentHtml();
			return true;
		}
		
		@Override
		protected void onSuccess() {
			ViewUtils.setText(tvContent, contentHtml);
		}
	}
	
	
    /**
     * Non-blocking image getter. The first request for a source returns null and starts an
     * asynchronous load. When that load completes, the bitmap is cached and toUpdateViewContent
     * runs again, and later calls for that source return a drawable of the bitmap's size.
     * hasLoaded is set as soon as loading starts, so each source is requested at most once per
     * getter instance and a failed load is not retried.
     */
    private class MyImageGetter implements Html.ImageGetter {

        private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
        
        private Map<String ,Boolean> hasLoaded = new HashMap<String, Boolean>();

        @Override
        public Drawable getDrawable(final String source) {
        	debug("source="+source);
            Bitmap bitmap = cache.get(source);
            Drawable returnDrawable = null;
            if (bitmap == null) {
            	Boolean booletn = hasLoaded.get(source);
            	if(booletn == null || !booletn){
            		debug(source + "未加载，尝试加载");
            		ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
            			@Override
            			public void onLoadingStarted(String imageUri, View view) {}
            			
            			@Override
            			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
            			
            			@Override
            			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            				cache.put(source, loadedImage);
            				toUpdateViewContent();
            			}
            			
            			@Override
            			public void onLoadingCancelled(String imageUri, View view) {}
            		};
            		ImageLoader.getInstance().loadImage(source, imageLoadingListener);
            		hasLoaded.put(source, true);
            	}
            } else {
            	debug(source + "不为空");
            	BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
				returnDrawable = bitmapDrawable;
				// Html needs explicit bounds to lay out an image; the intrinsic width and height
				// keep the bitmap's own size.
				bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
            }
            return returnDrawable;
        }
        
    }
    
    /**
     * Blocking image getter: it downloads the source as bytes through RestHelper and decodes them
     * into a drawable sized to its intrinsic dimensions.
     */
    private class MyImageGetter2 implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
        	debug("source="+source);
            Drawable returnDrawable = null;
            byte[] forObject = RestHelper.getInstance().getForObject(source, byte[].class);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(forObject);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), byteArrayInputStream);
			returnDrawable = bitmapDrawable;
			bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
            return returnDrawable;
        }
        
    }
    
    private class MyImageGetter3 implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
        	debug("source="+source);
            Drawable returnDrawable = null;
            // The drawable is read right after loadImageSync returns, so this relies on
            // onLoadingComplete having run by then. On failure or cancellation the listener keeps
            // null, and null is returned.
            MyImageLoadingListener myImageLoadingListener = new MyImageLoadingListener();
			ImageLoader1.getInstance().loadImageSync(source, myImageLoadingListener);
			
            BitmapDrawable bitmapDrawable = myImageLoadingListener.getBitmapDrawable();
			returnDrawable = bitmapDrawable;
            return returnDrawable;
        }
        
    }
    
    /**
     * Collects the loaded bitmap as a bounded drawable for MyImageGetter3; only the completion
     * callback does any work.
     */
    private class MyImageLoadingListener implements ImageLoadingListener{
    	
    	private BitmapDrawable bitmapDrawable;
    	
    	public BitmapDrawable getBitmapDrawable() {
			return bitmapDrawable;
		}
		
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			
		}
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			
		}
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			bitmapDrawable = new BitmapDrawable(getResources(), loadedImage);
			bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());//此处确定大小，避免变形
		}
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			
		}
    }

}
