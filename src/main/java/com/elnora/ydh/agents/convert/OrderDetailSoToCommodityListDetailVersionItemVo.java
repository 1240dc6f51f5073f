/*
 * Maps an order line to a commodity detail list item, copying id, count, description, price,
 * product code, name, unit name and the getImgUrl_200 URL field by field.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;

public class OrderDetailSoToCommodityListDetailVersionItemVo extends BaseListConverter<OrderDetail, CommodityListDetailVersionItemVo> {

	@Override
	public CommodityListDetailVersionItemVo convert(OrderDetail orderDetailSo) {
		CommodityListDetailVersionItemVo commodityListDetailVersionItemVo = new CommodityListDetailVersionItemVo();
		commodityListDetailVersionItemVo.setId(orderDetailSo.getId());
		commodityListDetailVersionItemVo.setCount(orderDetailSo.getCount());
		commodityListDetailVersionItemVo.setDescription(orderDetailSo.getDescription());
		commodityListDetailVersionItemVo.setPrice(orderDetailSo.getPrice());
		commodityListDetailVersionItemVo.setProductCode(orderDetailSo.getProductCode());
		commodityListDetailVersionItemVo.setProductName(orderDetailSo.getProductName());
		commodityListDetailVersionItemVo.setProductUnitName(orderDetailSo.getProductUnitName());
		commodityListDetailVersionItemVo.setUrl(orderDetailSo.getImgUrl_200());
		// Promotion is optional: without a strategy the method field keeps its initial value,
		// otherwise only the strategy's method is copied.
		PromotionSo promotionStrategy = orderDetailSo.getPromotionStrategy();
		if(null!=promotionStrategy){
			int method = promotionStrategy.getMethod();
			commodityListDetailVersionItemVo.setPromotionStrategyMethod(method);
		}
		return commodityListDetailVersionItemVo;
	}

}
