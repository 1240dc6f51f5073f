/*
 * Favorite goods screen that keeps its embedded list fragment in step with app broadcasts. The
 * fragment is looked up from the layout during initViews. After that, a cart update refreshes the
 * list, and a collection add or delete wraps the product in a GoodsItemVo and passes it to the
 * fragment.
 */
package com.elnora.ydh.agents;

import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.fragment.CollectionCommodityFragment;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;

public class CollectionCommodityActivity1 extends IrBaseActivity {
	private CollectionCommodityFragment collectionCommodityFragment;

	@Override
	public int getLayoutId() {
		return R.layout.collection_commodity_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		
		initViewTitleBar();
		initViewFragments();
	}
	
	private void initViewFragments() {
		// The cast expects the layout to declare this fragment under id
		// collectionCommodityFragment; the receivers below use it without a null check.
		collectionCommodityFragment = (CollectionCommodityFragment) getSupportFragmentManager().findFragmentById(R.id.collectionCommodityFragment);
	}
	
	@Override
	protected boolean isShoppingCartEnable() {
		return true;
	}
	
	@Override
	public void onReceiveShoppingCartUpdated(Intent intent) {
		super.onReceiveShoppingCartUpdated(intent);
		
		// Only redraws the list; the cart data itself is handled by the parent's receiver.
		collectionCommodityFragment.notifyDataSetChanged();
	}
	
	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("收藏商品");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onReceiveCommodityCollectionAdd(Product product) {
		super.onReceiveCommodityCollectionAdd(product);
		
		GoodsItemVo commodityItemVo = new GoodsItemVo();
		commodityItemVo.setProduct(product);
		collectionCommodityFragment.addItem(commodityItemVo);
	}
	
	@Override
	public void onReceiveCommodityCollectionDelete(Product product) {
		super.onReceiveCommodityCollectionDelete(product);
		
		// A fresh wrapper is built for the delete, so deleteItem receives a new object rather than
		// the one already in the list.
		GoodsItemVo commodityItemVo = new GoodsItemVo();
		commodityItemVo.setProduct(product);
		collectionCommodityFragment.deleteItem(commodityItemVo);
	}
}
