/*
 * Shows the commodity list with a header of three shortcuts above it: collected commodities,
 * sales-promotion commodities and commodity types, each opening its own activity. initViews runs
 * the parent setup first. It then inflates the header, adds it to getListView() and attaches click
 * listeners. Each listener delegates to a protected onClick method, so subclasses can change where
 * a shortcut leads by overriding that method or getSalesPromotionCommodityActivityClass. The other
 * overrides only call the parent and change nothing.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnora.ydh.agents.CollectionCommodityActivity;
import com.elnora.ydh.agents.CommodityTypeActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SalesPromotionCommodityActivity;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.GoodsVo;

import java.util.ArrayList;

public class CommodityFragment1 extends BaseCommodityListFragmentWithMergeGoods {

	/**
	 * Every lookup for the header's shortcut views goes through this inflated view.
	 */
	protected View commodityListHeader;
	protected View llCollectionCommodity;

	@Override
	public void initViews() {
		super.initViews();
		initViewListHeader();
	}

	/**
	 * Finding the view and attaching its listener are separate steps, so a subclass can replace
	 * only the listener.
	 */
	protected void initViewListHeaderCollectionCommodity(){
		llCollectionCommodity = commodityListHeader.findViewById(R.id.llCollectionCommodity);
		initViewListHeaderCollectionCommodityListener();
	}

	protected void initViewListHeaderCollectionCommodityListener() {
		llCollectionCommodity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickCollectionCommodity(v);
			}
		});

	}

	/**
	 * 初始化列表头部视图
	 */
	protected void initViewListHeader(){
		commodityListHeader = inflate(R.layout.commodity_list_header);
		// The header becomes the first row of the list view, ahead of every commodity item.
		getListView().addHeaderView(commodityListHeader);

		// This must come after the inflate call, because it looks its view up inside
		// commodityListHeader.
		initViewListHeaderCollectionCommodity();

		// 特价商品
		View llSalesPromotionCommodity = commodityListHeader.findViewById(R.id.llSalesPromotionCommodity);
		llSalesPromotionCommodity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSalesPromotionCommodity(v);
			}
		});

		// 商品分类
		View llCommodityType = commodityListHeader.findViewById(R.id.llCommodityType);
		llCommodityType.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onClickCommodityType(v);
			}
		});
	}

	/**
	 * 点击分类产品
	 */
	protected void onClickCommodityType(View view) {
		CommodityTypeActivity.toHere(getActivity());
	}

	protected void onClickSalesPromotionCommodity(View view) {
		jumpToSalesPromotionCommodityActivity();
	}

	protected void jumpToSalesPromotionCommodityActivity(){
		Intent intent = new Intent();
		// The intent is explicit, built from getSalesPromotionCommodityActivityClass, so
		// overriding that method changes the target activity.
		intent.setClass(getActivity(), getSalesPromotionCommodityActivityClass());
		startActivity(intent);
	}

	protected Class getSalesPromotionCommodityActivityClass(){
		return SalesPromotionCommodityActivity.class;
	}


	/**
	 * 点击收藏商品
	 */
	protected void onClickCollectionCommodity(View view) {
		CollectionCommodityActivity.start(getActivity());
	}

	@Override
	protected void onSuccessRefresh(Object object) {
		super.onSuccessRefresh(object);
	}

	@Override
	protected ArrayList getListDataFromModel(Object t) {
		return super.getListDataFromModel(t);
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		return super.getViewItem(position, convertView, parent, internalListAdapter);
	}

	@Override
	public ArrayList<GoodsItemVo> doInBackgroundLoadMore() {
		return super.doInBackgroundLoadMore();
	}

	@Override
	protected GoodsVo doInBackgroundRefresh() {
		return super.doInBackgroundRefresh();
	}

	@Override
	protected int getNextPage() {
		return super.getNextPage();
	}

	@Override
	protected int getCurrentPage() {
		return super.getCurrentPage();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The position passed here counts the header row added in initViewListHeader.
		super.onListItemClick(l, v, position, id);
	}
}
