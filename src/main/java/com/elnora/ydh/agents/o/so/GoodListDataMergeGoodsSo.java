/*
 * Response wrapper whose data is a list of ProductWithMergeGoods. It also offers a view of that
 * same list wrapped in a MergeGoodsVo.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.product.ProductWithMergeGoods;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodListDataMergeGoodsSo extends BaseWithDataSo<ArrayList<ProductWithMergeGoods>> {

	private static final long serialVersionUID = 1L;

	/**
	 * Builds a new MergeGoodsVo on each call and passes the data list as its product list. The raw
	 * ArrayList cast bypasses the generic check on setListProduct.
	 */
	public MergeGoodsVo getMergeGoodsVo() {
		MergeGoodsVo m = new MergeGoodsVo();
		m.setListProduct((ArrayList) this.getData());
		return m;
	}
}
