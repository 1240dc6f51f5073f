/*
 * Contract for storing per-user promotion sync records: newest by update time, single or batched
 * upsert, lookup by user and promotion product, count and clear.
 */
package com.elnora.ydh.agents.dao;

import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;

import java.util.ArrayList;
import java.util.List;

public interface CommodityPromotionSyncDao {

    CommodityPromotionSyncPo findOneByUserIdOrderByUpdateTimeDesc(Long userId);

    CommodityPromotionSyncPo save(Long userId, CommodityPromotionSyncPo savePo);

    boolean saveInTransaction(final Long userId, final ArrayList<CommodityPromotionSyncPo> pos);

    List<CommodityPromotionSyncPo> findByUserIdAndPromotionProductId(Long userId, Long promotionProductId);

    long countOf();

    int deleteAll();
}
