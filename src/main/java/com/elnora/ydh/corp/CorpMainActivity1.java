/*
 * Forwards order count updates to the second homepage fragment when one is attached, and provides
 * the lookup for that fragment.
 */
package com.elnora.ydh.corp;

import android.support.v4.app.Fragment;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.corp.fragment.CorpHomepageFragment2;

import java.util.List;

public class CorpMainActivity1 extends CorpMainActivityWithCore {
	
	@Override
	public void onReceiveOrderCountUpdated(OrderCountVo orderCountVo) {
		super.onReceiveOrderCountUpdated(orderCountVo);
		if (isCorpHomepageFragment2Exist()) {
			getCorpHomepageFragment2().onReceiveOrderCountUpdated(orderCountVo);
		}
	}
	
	private boolean isCorpHomepageFragment2Exist() {
		return getCorpHomepageFragment2() != null;
	}
	
	protected CorpHomepageFragment2 getCorpHomepageFragment2() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		// An empty list skips the scan and yields null, which isCorpHomepageFragment2Exist turns
		// into false.
		if (!CollectionUtils.isEmpty(fragments)) {
			for (Fragment fragment : fragments) {
				if (fragment instanceof CorpHomepageFragment2) {
					return (CorpHomepageFragment2) fragment;
				}
			}
		}
		return null;
	}
}
