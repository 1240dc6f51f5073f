/*
 * Product-collection value object whose items are made lazily from a stored goods-list response,
 * so setGoodListDataSo must run before the first getItemList call.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.convert.ProductSoToCommodityItemVo;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodListSo;

import java.util.ArrayList;

public class CollectionCommodityVo extends BaseVoWithList<GoodsItemVo>{

	private static final long serialVersionUID = 1L;
	
	private GoodListDataSo goodListDataSo;
	
	public void setGoodListDataSo(GoodListDataSo goodListDataSo) {
		this.goodListDataSo = goodListDataSo;
	}

	private ArrayList<GoodsItemVo> commodityItemVos;

	@Override
	protected ArrayList<GoodsItemVo> buildItemList() {
		// Assumes the response data is a GoodListSo; a null response or another data type throws
		// here. The converted list is what getItemList then caches.
		return new ProductSoToCommodityItemVo().convertToList(((GoodListSo) goodListDataSo.getData()).getItems());
	}

}
