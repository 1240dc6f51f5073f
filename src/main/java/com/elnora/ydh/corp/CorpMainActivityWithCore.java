/*
 * Sets up the enterprise main screen on top of MainActivityWithCount. linkTabsAndPages fills a
 * TabsAdapter with five tabs in a fixed order: home, orders, retailer, goods and notices, so each
 * tab's position is its index. setOrderCount relies on that order and updates the badge at index
 * 1, the orders tab. Shopping cart and search are switched off and cart sync does nothing.
 * Photo-mode changes go to any CorpCommodityFragment, and search and settings open the enterprise
 * activities.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.MainActivityWithCount;
import com.elnora.ydh.agents.adapter.TabsAdapter;
import com.elnora.ydh.corp.fragment.CorpCommodityFragment;
import com.elnora.ydh.corp.fragment.CorpHomepageFragment;
import com.elnora.ydh.corp.fragment.CorpNoticeFragment;
import com.elnora.ydh.corp.fragment.CorpOrderFragment;
import com.elnora.ydh.corp.fragment.CorpRetailerFragment;

public class CorpMainActivityWithCore extends MainActivityWithCount {

	/**
	 * Static, so every instance shares it, and each linkTabsAndPages call rewrites it with
	 * getCompanyOrderName(); before the first tab setup it holds the default label.
	 */
	public static String RETAILER = "销售商";

	@Override
	protected void linkTabsAndPages() {
		// 得到tabsAdapter
		this.mTabsAdapter = new TabsAdapter(this, this.mTabHost, this.mViewPager);
		// 添加首页
		this.addTabHomePage();
		// 订单
		this.mTabsAdapter.addTab(this.mTabHost.newTabSpec("订单").setIndicator(createIndicatorItem("订单")), CorpOrderFragment.class, null);
		// 客户
		RETAILER = getCompanyOrderName();
		// The retailer tab's spec tag and its indicator both use the label read just above, so
		// this tab shows the company's own term.
		this.mTabsAdapter.addTab(this.mTabHost.newTabSpec(RETAILER).setIndicator(createIndicatorItem(RETAILER)), CorpRetailerFragment.class, null);
		// 商品
		this.mTabsAdapter.addTab(this.mTabHost.newTabSpec("商品").setIndicator(createIndicatorItem("商品")), CorpCommodityFragment.class, null);
		// 通知
		this.mTabsAdapter.addTab(this.mTabHost.newTabSpec("通知").setIndicator(createIndicatorItem("通知")), CorpNoticeFragment.class, null);
	}
	
	public static final String HOME_PAGE = "首页";
	
	// 首页
	protected void addTabHomePage(){
		// Kept in its own protected method so a subclass can change the first tab; it must still
		// add exactly one tab, or ORDER_INDEX no longer points at the orders tab.
		this.mTabsAdapter.addTab(this.mTabHost.newTabSpec(HOME_PAGE).setIndicator(createIndicatorItem(HOME_PAGE)), CorpHomepageFragment.class, null);
	}
	
	// 订单
	public static final int ORDER_INDEX = 1;
	
	// 是否激活
	@Override
	protected boolean isShoppingCartEnable(){
		// Always off on this screen.
		return false;
	}

	@Override
	protected boolean isSearchEnable(){
		// Always off on this screen.
		return false;
	}
	
	// 设置订单数
	@Override
	public void setOrderCount(int orderCount) {
		// Index 1 is the orders tab because the home tab is added first; the int count is widened
		// to long for the parent method.
		this.toUpdateViewCountByIndex(ORDER_INDEX, orderCount);
	} 
	
	@Override
	public void toUpdateViewCountByIndex(int index, long count){
		super.toUpdateViewCountByIndex(index, count);
	}
	
	/**
	 * Does nothing, because the cart is disabled on this screen.
	 */
	@Override
	protected void syncShoppingCart(){
		
	}
	
	/**
	 * The goods tab here is CorpCommodityFragment, not the dealer's CommodityFragment that the
	 * parent passes the change to.
	 */
	@Override
	public void onReceivePhotoModeUpdated(Intent inIntent) {
		// Walks every fragment the support manager holds, so each CorpCommodityFragment present
		// gets the intent; if there is none, the update goes nowhere.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof CorpCommodityFragment) {
				((CorpCommodityFragment) fragment).onReceivePhotoModeUpdated(inIntent);
			}
		}
	}

	@Override
	protected void jumpToSearchActivity() {
		Intent intent =  new Intent();
		intent.setClass(getActivity(), CorpSearchActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void jumpToSettingActivity() {
		Intent intent =  new Intent();
		intent.setClass(getActivity(), CorpSettingActivity.class);
		startActivity(intent);
	}
}
