/*
 * Shows a list of images in a swipeable ViewPager, started through to() with the list and a
 * starting page packed into the Intent. initExtras reads the extras, initInject builds the shared
 * image display options, initViews finds the pager and containers, and afterViews creates or
 * refreshes the adapter. ImagePagerAdapter inflates one page per image, loads it through
 * ImageUtils while a spinner runs, and sends every image tap to onImageClick. Subclasses override
 * onImageClick, the layouts and toUpdateView to add headers, pagination or deletion.
 */
package com.quavanor.mobile.image;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quavanor.mobile.activity.BaseFragmentActivity;
import com.quavanor.mobile.adapter.BasePagerViewAdapter;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.AssertUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class ImageBrowsingActivity extends BaseFragmentActivity {

	/**
	 * ImageVo的传递
	 */
	public static final String EXTRAS_IMAGE_VOS = "imageVos";

	/**
	 * 图片起始的位置
	 */
	public static final String EXTRAS_INDEX = "index";

	/**
	 * Raw list taken from the Intent; subclasses cast its elements to the ImageVo subtype they
	 * expect.
	 */
	protected ArrayList imageVos;
	/**
	 * Zero-based starting page; to() replaces a null index with 0.
	 */
	protected Integer index;

	protected FrameLayout flContainer;
	protected LinearLayout llImagePagerContainer;
	protected ViewPager vpImage;

	/**
	 * One listener instance is shared by every page and forwards taps to onImageClick, so
	 * overriding that method changes behaviour for all pages.
	 */
	private ImageOnClickListener imageOnClickListener = new ImageOnClickListener();

	/**
	 * Filled in initInject and passed into the adapter, so it must exist before toUpdatePagerView
	 * first runs.
	 */
	DisplayImageOptions options;

	/**
	 * Any replacement layout must still contain views with ids image and loading, because getView
	 * looks both up and casts them.
	 */
	protected int getPagerItemRes() {
		return R.layout.item_pager_image;
	}

	/**
	 * 为imageView添加监听器
	 * 
	 * @param imageView
	 */
	protected void addListenerToImageView(ImageView imageView) {
		imageView.setOnClickListener(imageOnClickListener);
	}

	/**
	 * The list goes in as a Serializable extra, so its ImageVo elements must be serializable for
	 * the Intent to carry them.
	 */
	public static void to(Activity activity, Class<? extends ImageBrowsingActivity> clazz,
			ArrayList<? extends ImageVo> imageVos, Integer index) {

		AssertUtils.notNull(imageVos, "ImageVo list must not be null.");
		if (index == null) {
			index = 0;
		}

		Intent intent = new Intent();

		intent.setClass(activity, clazz);
		intent.putExtra(EXTRAS_IMAGE_VOS, imageVos);
		intent.putExtra(EXTRAS_INDEX, index);

		activity.startActivity(intent);
	}

	@Override
	public void afterViews() {
		// Runs after initViews, so vpImage is already found when the adapter is attached.
		toUpdateView();
	}

	/**
	 * 获得当前页数
	 * 
	 * @return
	 */
	public int getCurrentPage() {
		// Converts the pager's zero-based item to a one-based page number, e.g. item 0 gives page
		// 1.
		return vpImage.getCurrentItem() + 1;
	}

	/**
	 * 图片列表
	 * 
	 * @return
	 */
	protected ArrayList getImageVoList() {
		return imageVos;
	}

	@Override
	public int getLayoutId() {
		return R.layout.image_browsing_activity;
	}

	/**
	 * 获得图片总数
	 * 
	 * @return
	 */
	protected int getTotalPageSize() {
		return imageVos.size();
	}

	@Override
	public void initExtras() {
		imageVos = (ArrayList) getExtras(EXTRAS_IMAGE_VOS);
		index = (Integer) getExtras(EXTRAS_INDEX);

		AndroidUtils.assertNotNull(this, imageVos, "请传入图片地址");
	}

	private void initImagePager() {
		vpImage = (ViewPager) findViewById(R.id.vpImage);
	}

	@Override
	public void initInject() {
		super.initInject();

		// Failed or empty URIs show the noimages drawable, the view is cleared before each load,
		// results are disk-cached, and RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 to
		// save memory; images fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.noimages)
				.showImageOnFail(R.drawable.noimages)
				.resetViewBeforeLoading()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
	}

	@Override
	public void initViews() {
		initImagePager();

		flContainer = (FrameLayout) findViewById(R.id.flContainer);
		llImagePagerContainer = (LinearLayout) findViewById(R.id.llImagePagerContainer);
	}

	public void onImageClick(View view) {
		debug("onImageClick");
	}

	private void toUpdatePagerView() {
		// The first call builds the adapter and jumps to the starting page; later calls only swap
		// the data and notify, so the current page is kept.
		PagerAdapter adapter = vpImage.getAdapter();
		if (adapter == null) {
			ImagePagerAdapter imagePagerAdapter = getImagePagerAdapter();
			imagePagerAdapter.setListData(getImageVoList());
			vpImage.setAdapter(imagePagerAdapter);
			// The jump must follow setAdapter, because the pager has no pages to select before it
			// has an adapter.
			vpImage.setCurrentItem(index);
		} else {
			ImagePagerAdapter imageAdapter = (ImagePagerAdapter) adapter;
			imageAdapter.setListData(getImageVoList());
			imageAdapter.notifyDataSetChanged();
		}
	}

	private ImagePagerAdapter getImagePagerAdapter() {
		return new ImagePagerAdapter(getActivity(), getPagerItemRes(), imageOnClickListener, options);
	}

	protected void toUpdateView() {
		toUpdatePagerView();
	}

	private class ImageOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onImageClick(v);
		}

	}

	/**
	 * 适配器
	 */
	public static class ImagePagerAdapter extends BasePagerViewAdapter<ImageVo> {

		private Activity activity;

		private int pagerItemRes;

		/**
		 * Target decode size, left null until first read so it can default to the screen size
		 * unless a setter supplies a value.
		 */
		private Integer photoHeight;
		private Integer photoWidth;;

		private View.OnClickListener imageOnClickListener;
		private DisplayImageOptions options;

		public ImagePagerAdapter(Activity activity, int pagerItemRes,
				android.view.View.OnClickListener imageOnClickListener,
				DisplayImageOptions options) {
			super();
			this.activity = activity;
			this.pagerItemRes = pagerItemRes;
			this.imageOnClickListener = imageOnClickListener;
			this.options = options;
		}

		private LayoutInflater getLayoutInflater() {
			return activity.getLayoutInflater();
		}

		private Resources getResources() {
			return activity.getResources();
		}

		public Integer getPhotoWidth() {
			if (this.photoWidth == null) {
				// Cached after the first read, so a later rotation does not change the width used
				// for decoding.
				this.photoWidth = getResources().getDisplayMetrics().widthPixels;
			}

			return this.photoWidth;
		}

		public Integer getPhotoHeight() {
			if (this.photoHeight == null) {
				this.photoHeight = getResources().getDisplayMetrics().heightPixels;
			}

			return this.photoHeight;
		}

		public void setPhotoWidth(Integer photoWidth) {
			this.photoWidth = photoWidth;
		}

		public void setPhotoHeight(Integer photoHeight) {
			this.photoHeight = photoHeight;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageVo item = getItem(position);

			if (convertView == null) {
				// Inflates only when no reusable view is given; attachToRoot false leaves adding
				// the page to the parent to the caller.
				convertView = getLayoutInflater().inflate(pagerItemRes, parent, false);
			}

			ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
			imageView.setOnClickListener(imageOnClickListener);

			// Declared final so the anonymous loading listener below can capture it.
			final ProgressBar spinner = (ProgressBar) convertView.findViewById(R.id.loading);

			String imageUri = item.getUri();

			// The spinner is shown when loading starts and hidden on both success and failure, so
			// it never stays visible after a finished load.
			ImageUtils.displayImage(imageUri, imageView, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					spinner.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// Stays null for any failure type not listed in the switch, and is then logged
					// as "errorMessage=null".
					String message = null;
					switch (failReason.getType()) {
						case IO_ERROR:
							message = "Input/Output error";
							break;
						case DECODING_ERROR:
							message = "Image can't be decoded";
							break;
						case NETWORK_DENIED:
							message = "Downloads are denied";
							break;
						case OUT_OF_MEMORY:
							message = "Out Of Memory error";
							break;
						case UNKNOWN:
							message = "Unknown error";
							break;
					}

					debug("errorMessage=" + message);

					spinner.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					spinner.setVisibility(View.GONE);
				}
			}, getPhotoWidth(), getPhotoHeight());

			return convertView;
		}

	}

}
