/*
 * Contract for storing per-user commodity sync records: newest by update time, single or batched
 * upsert, lookup by user and product summary, count and clear.
 */
package com.elnora.ydh.agents.dao;

import com.elnora.ydh.agents.o.po.CommoditySyncPo;

import java.util.ArrayList;
import java.util.List;

public interface CommoditySyncDao {

    public CommoditySyncPo findOneByUserIdOrderByUpdateTimeDesc(Long userId);

    public CommoditySyncPo save(Long userId, CommoditySyncPo savePo);

    public boolean saveInTransaction(final Long userId, final ArrayList<CommoditySyncPo> pos);

    public List<CommoditySyncPo> findByUserIdAndProductSummaryId(Long userId, Long productSummaryId);

    public long countOf();

    public int deleteAll();

}
