/*
 * Contract for storing per-user collection sync records: read the newest one, upsert one or a
 * whole batch, look records up by user and product, count them and clear them.
 */
package com.elnora.ydh.agents.dao;

import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;

import java.util.ArrayList;
import java.util.List;

public interface CommodityCollectionSyncDao {

    public CommodityCollectionSyncPo findOneByUserIdOrderByUpdateTimeDesc(Long userId);

    /**
     * Returns the saved record, so callers can see the user and timestamp the store set on it.
     */
    public CommodityCollectionSyncPo save(Long userId, CommodityCollectionSyncPo commodityCollectionSync);

    public boolean saveInTransaction(final Long userId, final ArrayList<CommodityCollectionSyncPo> commodityCollectionSyncs);

    public List<CommodityCollectionSyncPo> findByUserIdAndProductId(Long userId, Long productId);

    public long countOf();

    public int deleteAll();

}
