/*
 * Stores CommodityPromotionSyncPo rows through ORMLite, scoped by userId and upserted on the
 * userId and promotionProductId pair. save either updates the existing row under its stored id or
 * creates a new one, stamping userId and the current time in both cases. saveInTransaction wraps a
 * loop of save calls in one transaction, and findOneByUserIdOrderByUpdateTimeDesc returns the most
 * recently stamped row. Lookups skip rows marked deleted, and count and clear act on the whole
 * table.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;

import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class CommodityPromotionSyncDaoImpl extends BaseDao implements CommodityPromotionSyncDao {

    public CommodityPromotionSyncDaoImpl(Context context) {
        super(context);
    }

    @Override
    public CommodityPromotionSyncPo findOneByUserIdOrderByUpdateTimeDesc(Long userId) {
        RuntimeExceptionDao<CommodityPromotionSyncPo, ?> dao = getDao();

        QueryBuilder<CommodityPromotionSyncPo, ?> builder = dao.queryBuilder();
        // A descending updateTime order combined with queryForFirst picks this user's latest row,
        // or null if the user has none.
        builder.orderBy("updateTime", false);
        Where<CommodityPromotionSyncPo, ?> where = builder.where();
        PreparedQuery<CommodityPromotionSyncPo> prepare;
        try {
            prepare = where.eq("userId", userId).prepare();
        } catch (SQLException e) {
            e.printStackTrace();
            // Unlike save, which returns null here, this method throws an unchecked exception.
            throw new RuntimeException(e);
        }
        CommodityPromotionSyncPo po = dao.queryForFirst(prepare);
        return po;
    }

    private RuntimeExceptionDao<CommodityPromotionSyncPo, ?> getDao() {
        return dbHelper.getRuntimeExceptionDao(CommodityPromotionSyncPo.class);
    }

    @Override
    public CommodityPromotionSyncPo save(Long userId, CommodityPromotionSyncPo savePo) {
        RuntimeExceptionDao<CommodityPromotionSyncPo, ?> dao = getDao();
        // The promotion product id, not a plain product id, is the match key: saving promotion
        // product 12 for user 5 twice leaves a single row, updated in place the second time.
        Long productId = savePo.getPromotionProductId();
        PreparedQuery<CommodityPromotionSyncPo> prepare;
        try {
            prepare = dao.queryBuilder().where().eq("userId", userId).and().eq("promotionProductId",productId).prepare();
        } catch (SQLException e) {
            e.printStackTrace();
            // Nothing is written and null is returned; the batch loop ignores the return value and
            // keeps going.
            return null;
        }
        // If the pair already has duplicate rows, only the first returned is updated.
        CommodityPromotionSyncPo po = dao.queryForFirst(prepare);
        if(po == null) {
            savePo.setUserId(userId);
            savePo.setUpdateTime(new Date());
            dao.create(savePo);
        } else {
            // Taking the stored id is what makes update overwrite the existing row.
            savePo.setId(po.getId());
            savePo.setUserId(userId);
            savePo.setUpdateTime(new Date());
            dao.update(savePo);
        }
        return savePo;
    }

    @Override
    public boolean saveInTransaction(final Long userId,final  ArrayList<CommodityPromotionSyncPo> pos) {
        try {
            // One transaction covers the whole batch: a runtime failure in any save rolls back the
            // earlier ones and arrives here as SQLException, giving false. An empty list returns
            // true.
            return TransactionManager.callInTransaction(getConnectionSource(), new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    for (CommodityPromotionSyncPo syncPo : pos) {
                        save(userId, syncPo);
                    }
                    return true;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<CommodityPromotionSyncPo> findByUserIdAndPromotionProductId(Long userId, Long promotionProductId) {
        List<CommodityPromotionSyncPo> listCommodityPromotionSyncPo;
        try {
            // Excludes rows whose delete column equals 1 or is null, since SQL's <> is not true
            // for null; the result is a list because more than one row can match.
            listCommodityPromotionSyncPo = getDao().queryBuilder().where().eq("promotionProductId",promotionProductId).and().eq("userId", userId).and().ne("delete", 1).query();
        } catch (SQLException e) {
            e.printStackTrace();
            // A failure looks the same as an empty result.
            listCommodityPromotionSyncPo = new ArrayList<CommodityPromotionSyncPo>();
        }
        return listCommodityPromotionSyncPo;
    }

    @Override
    public long countOf() {
        // Table-wide count across all users.
        return getDao().countOf();
    }

    @Override
    public int deleteAll() {
        try {
            // Removes every row for every user; returns the count deleted, or -1 if the delete
            // fails.
            return getDao().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
