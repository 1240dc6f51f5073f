/*
 * Holds one commodity sync record together with its collection and promotion sync records, so the
 * three can be passed around as a single value; each field stays null until set.
 */
package com.elnora.ydh.agents.convert.wapper;

import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;
import com.elnora.ydh.agents.o.po.CommoditySyncPo;

/**
 * 商品同步实体对象
 * 包含商品，收藏，promotion
 *
 */
public class CommoditySyncPoWapper {
    public CommoditySyncPo commoditySyncPo;

    public CommodityCollectionSyncPo commodityCollectionSyncPo;

    public CommodityPromotionSyncPo commodityPromotionSyncPo;
}
