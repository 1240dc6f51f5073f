/*
 * Shows one image of the browser in a fragment. initExtras reads the ImageVo from the arguments.
 * initViews binds the ImageView and its click. onStart loads the image with the noimages drawable
 * passed for all three placeholder arguments. A click is forwarded by reflection to the host
 * activity.
 */
package com.quavanor.mobile.image;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.quavanor.mobile.BaseImageApplication;
import com.quavanor.mobile.fragment.support.BaseFragment;
import com.quavanor.mobile.image.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageFragment extends BaseFragment {
	private ImageView ivImage;
	private ImageVo imageVo;
	
	public static final String IMAGE_VO = "imageVo";
	
	//==================================================
	//over write
	//==================================================
	
	@Override
	public int getLayoutId() {
		return R.layout.image_browsing_page_item;
	}
	
	@Override
	public void initExtras() {
		imageVo = (ImageVo) getArgument(IMAGE_VO);
	}
	
	@Override
	public void initViews() {
		ivImage = (ImageView) findViewById(R.id.ivImage);
		ivImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivImage(v);
			}
		});
	}
	
	
	//========================================
	// click 
	//========================================
	
	/** 点击图片 */
	public void ivImage(View v){
		try {
			FragmentActivity activity = getActivity();
			// Looks up a public onImageClick(View) on the host activity at runtime; if the method
			// is absent or there is no activity, the exception is printed and the click does
			// nothing.
			activity.getClass().getMethod("onImageClick", View.class).invoke(activity,v);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		DisplayImageOptions options = BaseImageApplication.getDisplayBuilder(
				R.drawable.noimages, R.drawable.noimages,
				R.drawable.noimages, ImageScaleType.IN_SAMPLE_INT, Bitmap.Config.RGB_565, new SimpleBitmapDisplayer(), true, false, true).build();
		
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int widthPixels = displayMetrics.widthPixels;
		int heightPixels = displayMetrics.heightPixels;
		ImageUtils.displayImage(imageVo.getUri(), ivImage , options, null, 480, 800);
	}
}
