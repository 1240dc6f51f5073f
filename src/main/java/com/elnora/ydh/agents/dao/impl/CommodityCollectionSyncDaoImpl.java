/*
 * Stores CommodityCollectionSyncPo rows through ORMLite, scoped by userId. save upserts on the
 * userId and productId pair: it looks for an existing row, copies that row's id into the incoming
 * object and updates, or creates a new row, stamping userId and the current time either way.
 * saveInTransaction runs save for each element inside one database transaction, and
 * findOneByUserIdOrderByUpdateTimeDesc reads back the row with the newest stamp. A failure while
 * building a query becomes null, an empty list, false, -1 or a RuntimeException, depending on the
 * method.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;

import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;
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

public class CommodityCollectionSyncDaoImpl extends BaseDao implements CommodityCollectionSyncDao {
    public CommodityCollectionSyncDaoImpl(Context context) {
        super(context);
    }

    @Override
    public CommodityCollectionSyncPo findOneByUserIdOrderByUpdateTimeDesc(Long userId) {
        RuntimeExceptionDao<CommodityCollectionSyncPo, ?> dao = getDao();

        QueryBuilder<CommodityCollectionSyncPo, ?> builder = dao.queryBuilder();
        // Sorting updateTime descending and then taking queryForFirst yields the row this user
        // saved most recently; the result is null when the user has no rows.
        builder.orderBy("updateTime", false);
        Where<CommodityCollectionSyncPo, ?> where = builder.where();
        PreparedQuery<CommodityCollectionSyncPo> prepare;
        try {
            prepare = where.eq("userId", userId).prepare();
        } catch (SQLException e) {
            e.printStackTrace();
            // Rethrown unchecked, whereas save returns null for the same kind of failure.
            throw new RuntimeException(e);
        }
        CommodityCollectionSyncPo commodityCollectionSyncPo = dao.queryForFirst(prepare);
        return commodityCollectionSyncPo;
    }

    private RuntimeExceptionDao<CommodityCollectionSyncPo, ?> getDao() {
        // Every method fetches the dao through this helper from BaseDao's dbHelper rather than
        // holding it in a field.
        return dbHelper.getRuntimeExceptionDao(CommodityCollectionSyncPo.class);
    }

    @Override
    public CommodityCollectionSyncPo save(Long userId, CommodityCollectionSyncPo commodityCollectionSync) {
        RuntimeExceptionDao<CommodityCollectionSyncPo, ?> dao = getDao();
        // The match key is userId plus productId, so saving product 7 twice for user 3 creates the
        // row the first time and updates that same row the second time.
        Long productId = commodityCollectionSync.getProductId();
        PreparedQuery<CommodityCollectionSyncPo> prepare;
        try {
            prepare = dao.queryBuilder().where().eq("userId", userId).and().eq("productId",productId).prepare();
        } catch (SQLException e) {
            e.printStackTrace();
            // Returns null without writing anything; saveInTransaction ignores the return value,
            // so the batch carries on.
            return null;
        }
        // Only the first match is used; if the pair already has several rows, the others are left
        // untouched.
        CommodityCollectionSyncPo CommodityCollectionSyncPo = dao.queryForFirst(prepare);
        if(CommodityCollectionSyncPo == null) {
            commodityCollectionSync.setUserId(userId);
            commodityCollectionSync.setUpdateTime(new Date());
            dao.create(commodityCollectionSync);
        } else {
            // Copying the stored id makes update target the existing row instead of whatever id
            // the incoming object carried.
            commodityCollectionSync.setId(CommodityCollectionSyncPo.getId());
            commodityCollectionSync.setUserId(userId);
            commodityCollectionSync.setUpdateTime(new Date());
            dao.update(commodityCollectionSync);
        }
        // This is the caller's own instance, now carrying userId and the new timestamp.
        return commodityCollectionSync;
    }

    @Override
    public boolean saveInTransaction(final Long userId,final ArrayList<CommodityCollectionSyncPo> commodityCollectionSyncs) {
        try {
            // callInTransaction commits when the callable returns and rolls back when it throws,
            // so a runtime failure in any save undoes the earlier saves in the batch. ORMLite
            // rethrows that failure as SQLException, which turns into false here. An empty list
            // commits nothing and returns true.
            return TransactionManager.callInTransaction(getConnectionSource(), new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    for (CommodityCollectionSyncPo syncPo : commodityCollectionSyncs) {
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
    public List<CommodityCollectionSyncPo> findByUserIdAndProductId(Long userId, Long productId) {
        List<CommodityCollectionSyncPo> listCommodityPromotionSyncPo;
        try {
            // Rows whose delete column is 1 are left out, and under SQL comparison rules so are
            // rows where it is null; several rows can match.
            listCommodityPromotionSyncPo = getDao().queryBuilder().where().eq("productId",productId).and().eq("userId", userId).and().ne("delete", 1).query();
        } catch (SQLException e) {
            e.printStackTrace();
            // A query failure gives an empty list, which callers cannot tell apart from no
            // matches.
            listCommodityPromotionSyncPo = new ArrayList<CommodityCollectionSyncPo>();
        }
        return listCommodityPromotionSyncPo;
    }

    @Override
    public long countOf() {
        // Counts the rows of every user, not just one.
        return getDao().countOf();
    }

    @Override
    public int deleteAll() {
        try {
            // The delete has no where clause, so it removes every user's rows; it returns the
            // number deleted, or -1 on failure.
            return getDao().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
