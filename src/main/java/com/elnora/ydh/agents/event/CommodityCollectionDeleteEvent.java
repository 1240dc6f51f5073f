package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.so.product.Product;

/**
 * 删除收藏事件
 * 
 */
public class CommodityCollectionDeleteEvent extends BaseEventWithData<Product> {

}
