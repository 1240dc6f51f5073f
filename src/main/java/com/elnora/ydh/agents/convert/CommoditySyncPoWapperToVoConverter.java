/*
 * Builds the goods detail view object from a wrapper holding a product sync record plus optional
 * promotion and collection sync records. The product data becomes the app's Product type through a
 * JSON round trip with JsonEngine. The first promotion strategy, if any, is converted the same way
 * and attached, and the collection record's data is attached as it is.
 */
package com.elnora.ydh.agents.convert;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.sdk.o.so.product.PromotionSo;
import com.elnora.ydh.agents.convert.wapper.CommoditySyncPoWapper;
import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.GoodsDetailProductAdapterVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

public class CommoditySyncPoWapperToVoConverter extends BaseListConverter<CommoditySyncPoWapper, GoodsDetailVo> {

	@Override
	public GoodsDetailVo convert(CommoditySyncPoWapper s) {
		// The result is a GoodsDetailProductAdapterVo, returned through its GoodsDetailVo type.
		GoodsDetailProductAdapterVo goodsDetailVo = new GoodsDetailProductAdapterVo();

		final ProductSo data = s.commoditySyncPo.getData();
		JsonEngine instance = JsonEngine.getInstance();
		String json = instance.toJson(data);
		// Serialising the SDK ProductSo and parsing the text as Product moves the data between two
		// unrelated classes.
		Product product =instance.fromJson(json, Product.class);

		CommodityPromotionSyncPo commodityPromotionSyncPo = s.commodityPromotionSyncPo;

		if(null!=commodityPromotionSyncPo){
			final ProductPromotionSo promotionData = commodityPromotionSyncPo.getData();
			PromotionSo[] promotionStrategyList = promotionData.getPromotionStrategyList();
			if(!CollectionUtils.isEmpty(promotionStrategyList)){
				// Only the first strategy is used; when the list is empty the product keeps no
				// promotion.
				PromotionSo promotionSo = promotionStrategyList[0];
				String promotionJson = instance.toJson(promotionSo);
				// This PromotionSo is the app-side type that Product accepts, distinct from the
				// SDK PromotionSo read above.
				com.elnora.ydh.agents.o.so.product.PromotionSo promotionSo1 = instance.fromJson(promotionJson, com.elnora.ydh.agents.o.so.product.PromotionSo.class);
				product.setPromotionStrategy(promotionSo1);
			}
		}

		CommodityCollectionSyncPo commodityCollectionSyncPo = s.commodityCollectionSyncPo;
		if(null!=commodityCollectionSyncPo){
			final ProductCollectionSo collectionData = commodityCollectionSyncPo.getData();
			product.setProductCollection(collectionData);
		}
		goodsDetailVo.setProduct(product);
		return goodsDetailVo;
	}

}
