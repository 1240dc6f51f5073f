/*
 * Supplies the item list for a goods list by converting the products in the stored list data into
 * GoodsItemVo rows.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.convert.ProductSoToCommodityItemVo;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodListSo;

import java.util.ArrayList;

public class GoodsVo extends BaseVoWithList<GoodsItemVo>{
	private static final long serialVersionUID = 1L;
	private GoodListDataSo goodListDataSo;
	private ArrayList<GoodsItemVo> goodsItemVos;

	public void setGoodListDataSo(GoodListDataSo goodListDataSo) {
		this.goodListDataSo = goodListDataSo;
	}

	@Override
	protected ArrayList<GoodsItemVo> buildItemList() {
		ArrayList<GoodsItemVo> goodsItemVos;
		try {
			 // setGoodListDataSo must be called first. A null holder, data that is not a
			 // GoodListSo, or a failing conversion each land in the catch and yield an empty list.
			 goodsItemVos = new ProductSoToCommodityItemVo().convertToList(((GoodListSo)goodListDataSo.getData()).getItems());
			 this.goodsItemVos = goodsItemVos;
			 goodsItemVos = this.goodsItemVos;
		} catch (Exception e) {
			e.printStackTrace();
			goodsItemVos = new ArrayList<GoodsItemVo>();
		}
		return goodsItemVos;
	}

}
