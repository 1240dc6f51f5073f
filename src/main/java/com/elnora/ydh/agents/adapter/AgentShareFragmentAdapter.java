/*
 * Feeds a two-page pager for sharing one product; both pages get the GoodsDetailVo passed to the
 * constructor.
 */
package com.elnora.ydh.agents.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elnora.ydh.agents.fragment.AgentShareCodeFragment;
import com.elnora.ydh.agents.fragment.AgentShareLinkFragment;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

/**
 * 代理商分享商品的两页：第0页分享链接，第1页分享二维码
 */
public class AgentShareFragmentAdapter extends FragmentPagerAdapter {

	private static final int PAGE_SHARE_LINK = 0;
	private static final int PAGE_SHARE_CODE = 1;
	private static final int PAGE_COUNT = 2;

	private final GoodsDetailVo goodsDetailVo;

	public AgentShareFragmentAdapter(FragmentManager fm, GoodsDetailVo goodsDetailVo) {
		super(fm);
		this.goodsDetailVo = goodsDetailVo;
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 1, including out-of-range ones, yields the link page; the pager
		// calls this only when it has no fragment for that position yet.
		switch (position) {
		case PAGE_SHARE_CODE:
			return new AgentShareCodeFragment(goodsDetailVo);
		case PAGE_SHARE_LINK:
		default:
			return new AgentShareLinkFragment(goodsDetailVo);
		}
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}
}
