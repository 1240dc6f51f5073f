/*
 * Adds a "current/total" page counter to the image pager. The counter is refreshed after every
 * redraw and whenever the pager selects a new page, so it stays in step with swipes.
 */
package com.elnora.ydh.agents.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

public class IrImageFragmentWithPage extends IrImageFragmentWithCore {
	private TextView tvPage;

	@Override
	public int getLayoutId() {
		return R.layout.ir_image_fragment_with_page;
	}
	@Override
	public void initViews() {
		super.initViews();
		initViewPage();
	}
	
	@Override
	protected void initViewImage() {
		super.initViewImage();
		// Registered inside initViewImage, so the later move made by initCurrentItem also
		// refreshes the counter. For example, starting at index 2 of 5 images shows 3/5.
		vpImage.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				toUpdateViewPage();

			}

			@Override
			public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
			
		});
	}
	
	private void initViewPage() {
		tvPage = (TextView) findViewByIdExist(R.id.tvPage);
	}
	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		toUpdateViewPage();
	}
	private void toUpdateViewPage() {
		ViewUtils.setText(tvPage, getPageDesc());
	}

	private CharSequence getPageDesc() {

		// Pages are shown counting from 1. Without a pager or an adapter the text reads 1/0.
		return getCurrentPage() + "/" + getTotalCount();
	}

	private int getTotalCount() {
		if (vpImage != null) {
			PagerAdapter adapter = vpImage.getAdapter();
			if (adapter != null) {
				return adapter.getCount();
			}
		}

		return 0;
	}

	private int getCurrentPage() {
		return getCurrentItem() + 1;
	}

	private int getCurrentItem() {
		return vpImage != null ? vpImage.getCurrentItem() : 0;
	}
}
