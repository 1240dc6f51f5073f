/*
 * Adds a "current/total" label above the image pager and keeps it in step with the shown page. The
 * label is inserted into the pager container during initViews, written once in afterViews for the
 * starting page, and rewritten by a page-change listener whenever a new page is selected.
 * Subclasses override toUpdateViewCurrentPage to show more per-page details.
 */
package com.quavanor.mobile.image;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带分页的图片浏览Activity
 */
public class ImageBrowsingWithPaginationActivity extends ImageBrowsingWithHeaderActivity {

	protected View vImageBrowsingPagination;
	protected TextView tvPagination;

	@Override
	public void afterViews() {
		super.afterViews();

		// Writes the label for the starting page directly instead of relying on a page-change
		// event for the first page.
		toUpdateViewCurrentPage(index);
	}

	protected int getImageBrowsingPagination() {
		return R.layout.image_browsing_pagination;
	}

	protected int getTotalSize() {
		return imageVos.size();
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewImageBrowsingPagination();

		// setOnPageChangeListener holds a single listener, so setting another one elsewhere would
		// replace this one.
		vpImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				toUpdateViewCurrentPage(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	protected void initViewImageBrowsingPagination() {
		vImageBrowsingPagination = getLayoutInflater().inflate(getImageBrowsingPagination(), null);
		tvPagination = (TextView) vImageBrowsingPagination.findViewById(R.id.tvPagination);

		// Position 0 places the label before the pager's other children.
		llImagePagerContainer.addView(vImageBrowsingPagination, 0, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 更新分页数据
	 * 
	 * @param pageIndex
	 */
	protected void toUpdateViewCurrentPage(int pageIndex) {
		// For example, page index 0 of 4 images shows "1/4"; the total is read from imageVos on
		// every call.
		tvPagination.setText((pageIndex + 1) + "/" + imageVos.size());
	}

}
