/*
 * Supplies the two share pages for one product, and both fragments get the same GoodsDetailVo.
 */
package com.elnora.ydh.corp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.corp.fragment.ShareCodeFragment;
import com.elnora.ydh.corp.fragment.ShareLinkFragment;

/**
 * 公司分享商品的两页：第0页分享链接，第1页分享二维码
 */
public class ShareFragmentAdapter extends FragmentPagerAdapter {

	private static final int PAGE_SHARE_LINK = 0;
	private static final int PAGE_SHARE_CODE = 1;
	/**
	 * Must match the number of cases in getItem.
	 */
	private static final int PAGE_COUNT = 2;

	private final GoodsDetailVo goodsDetailVo;

	public ShareFragmentAdapter(FragmentManager fm, GoodsDetailVo goodsDetailVo) {
		super(fm);
		this.goodsDetailVo = goodsDetailVo;
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 1 falls to the default and gets the link page.
		switch (position) {
		case PAGE_SHARE_CODE:
			// FragmentPagerAdapter calls getItem only when it holds no fragment for that position,
			// so the pages are not built on every swipe.
			return new ShareCodeFragment(goodsDetailVo);
		case PAGE_SHARE_LINK:
		default:
			return new ShareLinkFragment(goodsDetailVo);
		}
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}
}
