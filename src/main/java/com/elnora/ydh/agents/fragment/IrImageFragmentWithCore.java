/*
 * Shows the image list of the hosting IrImageActivity in a swipeable pager. After the views exist,
 * afterViews builds an ImagePagerAdapter over the activity's IrImageVo items, using
 * universal-image-loader display options. It then moves the pager to the activity's starting
 * index. Subclasses can change the layout, the per-page item layout and the view setup through the
 * overridable methods.
 */
package com.elnora.ydh.agents.fragment;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;

import com.quavanor.mobile.image.ImageBrowsingActivity.ImagePagerAdapter;
import com.quavanor.mobile.image.widget.photoview.HackyViewPager;
import com.elnora.ydh.agents.IrImageActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.IrImageVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class IrImageFragmentWithCore extends BaseFragment {

	protected HackyViewPager vpImage;
	

	@Override
	public void initViews() {
		super.initViews();
		initViewImage();
	}

	protected void initViewImage() {
		vpImage = (HackyViewPager) findViewByIdExist(R.id.vpImage);
	}

	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateView();
		// The adapter must be set before the start index is selected, because a ViewPager cannot
		// move to an item before it has an adapter.
		initCurrentItem();
	}
	
	private void initCurrentItem() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				vpImage.setCurrentItem(getIndex());
			}
		});
	}

	private int getIndex() {
		return getIrImageActivity().getIndex();
	}

	protected void toUpdateView() {
		toUpdateViewImage();
	}

	private void toUpdateViewImage() {
		// Each call builds a fresh adapter from the activity's current item list.
		vpImage.setAdapter(getImageAdapter());
	}

	private PagerAdapter getImageAdapter() {
		ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getActivity(),
				getPagerItemRes(), null, getOptions());
		imagePagerAdapter.setListData(getListData());
		return imagePagerAdapter;
	}

	private ArrayList getListData() {

		return getIrImageVo().getItemList();
	}

	private IrImageVo getIrImageVo() {
		return getIrImageActivity().getIrImageVo();
	}

	private IrImageActivity getIrImageActivity() {
		// Assumes the host is IrImageActivity; any other host throws ClassCastException.
		return ((IrImageActivity) getActivity());
	}

	private DisplayImageOptions getOptions() {
		// Empty URIs and failed loads both show the_picture drawable. Images are cached on disc,
		// scaled exactly, decoded as RGB_565 and faded in over 300 ms.
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.the_picture)
				.showImageOnFail(R.drawable.the_picture).resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public int getLayoutId() {
		return R.layout.ir_image_fragment;
	}

	protected int getPagerItemRes() {
		return R.layout.ir_image_listitem_layout;
	}

}
