/*
 * Adds a header with a back button on top of the image pager, hidden at first. Each image tap
 * shows the header with a slide-down animation if it is not already visible, and schedules a hide
 * two seconds later. A tap counter makes sure only the timer from the latest tap hides the header,
 * so repeated taps keep it on screen.
 */
package com.quavanor.mobile.image;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

/**
 * 图片浏览Activity,带Header
 */
public class ImageBrowsingWithHeaderActivity extends ImageBrowsingActivity {

	/**
	 * Header
	 */
	protected View headerView;

	/**
	 * 返回按钮
	 */
	protected Button btnLeft;

	/**
	 * 当前操作次数
	 */
	private int imageClickCount;

	/**
	 * Wired to the header's left button in initViews; closes the activity.
	 */
	protected void btnBack(View v) {
		finish();
	}

	/**
	 * Header的布局
	 * 
	 * @return
	 */
	protected int getImageBrowsingHeaderLayout() {
		return R.layout.image_browsing_header;
	}

	protected void hideHeader() {
		// Visibility goes to GONE first and fillAfter is false, so the header ends hidden even
		// though the slide-up to -height plays for 500 ms.
		headerView.setVisibility(View.GONE);
		// getDimension returns the value in pixels, used as the slide distance.
		float height = getResources().getDimension(R.dimen.imageBrowsingHeaderHeight);
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -height);
		translateAnimation.setDuration(500);
		translateAnimation.setFillAfter(false);
		headerView.startAnimation(translateAnimation);
	}

	@Override
	public void initViews() {
		super.initViews();

		// Inflated without a parent, so its size is given explicitly when it is added to
		// flContainer below.
		headerView = getLayoutInflater().inflate(getImageBrowsingHeaderLayout(), null);

		btnLeft = (Button) headerView.findViewById(R.id.btnLeft);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnBack(v);
			}
		});

		// 添加header
		flContainer.addView(headerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// 初始状态Header不可见
		headerView.setVisibility(View.GONE);
	}

	@Override
	public void onImageClick(View view) {
		debug("onImageClick");

		// Snapshot of the tap count: taps at 0 s and 1 s give counts 1 and 2, so the 2 s timer
		// sees 1 ≠ 2 and skips, and only the 3 s timer hides.
		final int count = ++imageClickCount;
		headerView.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (count == imageClickCount) {
					hideHeader();
				}
			}
		}, 2000);

		// A header that is already visible is not animated again; the tap only extends its hide
		// timer.
		int visibility = headerView.getVisibility();
		switch (visibility) {
			case View.VISIBLE:
				break;
			default:
				showHeader();
				break;
		}

	}

	protected void showHeader() {
		headerView.setVisibility(View.VISIBLE);
		float height = getResources().getDimension(R.dimen.imageBrowsingHeaderHeight);
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -height, 0);
		translateAnimation.setDuration(500);
		// fillAfter true keeps the header at its final, fully shown position once the slide-down
		// ends.
		translateAnimation.setFillAfter(true);
		headerView.startAnimation(translateAnimation);
	}
}
