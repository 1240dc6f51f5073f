/*
 * Stores CommoditySyncPo rows through ORMLite, scoped by userId and upserted on the userId and
 * productId pair, stamping userId and the current time on each write. saveInTransaction applies
 * save to each element in one transaction, and findOneByUserIdOrderByUpdateTimeDesc returns the
 * newest stamp. The lookup method filters on a different column, productSummaryId, and also
 * requires an active status, so it can return several product rows under one summary.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;

import com.elnora.ydh.agents.dao.CommoditySyncDao;
import com.elnora.ydh.agents.o.po.CommoditySyncPo;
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

public class CommoditySyncDaoImpl extends BaseDao implements CommoditySyncDao {

    public CommoditySyncDaoImpl(Context context) {
        super(context);
    }

    @Override
    public CommoditySyncPo findOneByUserIdOrderByUpdateTimeDesc(Long userId) {
        RuntimeExceptionDao<CommoditySyncPo, ?> dao = getDao();

        QueryBuilder<CommoditySyncPo, ?> builder = dao.queryBuilder();
        // With updateTime descending, queryForFirst returns the latest row for the user, or null
        // when there is none.
        builder.orderBy("updateTime", false);
        Where<CommoditySyncPo, ?> where = builder.where();
        PreparedQuery<CommoditySyncPo> prepare;
        try {
            prepare = where.eq("userId", userId).prepare();
        } catch (SQLException e) {
            e.printStackTrace();
            // Thrown unchecked here, while save returns null for the same failure.
            throw new RuntimeException(e);
        }
        CommoditySyncPo po = dao.queryForFirst(prepare);
        return po;
    }

    private RuntimeExceptionDao<CommoditySyncPo, ?> getDao() {
        return dbHelper.getRuntimeExceptionDao(CommoditySyncPo.class);
    }

    @Override
    public CommoditySyncPo save(Long userId, CommoditySyncPo savePo) {
        RuntimeExceptionDao<CommoditySyncPo, ?> dao = getDao();
        // Keyed on productId: a second save of product 4 for user 2 updates the existing row
        // instead of adding one.
        Long productId = savePo.getProductId();
        PreparedQuery<CommoditySyncPo> prepare;
        try {
            prepare = dao.queryBuilder().where().eq("userId", userId).and().eq("productId",productId).prepare();
        } catch (SQLException e) {
            e.printStackTrace();
            // Returns null and writes nothing; saveInTransaction ignores the return value.
            return null;
        }
        CommoditySyncPo po = dao.queryForFirst(prepare);
        if(po == null) {
            savePo.setUserId(userId);
            savePo.setUpdateTime(new Date());
            dao.create(savePo);
        } else {
            // The stored id is copied so that update overwrites the matched row; if duplicates
            // exist, only the first one is touched.
            savePo.setId(po.getId());
            savePo.setUserId(userId);
            savePo.setUpdateTime(new Date());
            dao.update(savePo);
        }
        return savePo;
    }

    @Override
    public boolean saveInTransaction(final Long userId,final  ArrayList<CommoditySyncPo> pos) {
        try {
            // Commits after every save succeeds; a runtime failure rolls back the whole batch and
            // surfaces here as SQLException, so the method returns false. An empty list returns
            // true.
            return TransactionManager.callInTransaction(getConnectionSource(), new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    for (CommoditySyncPo syncPo : pos) {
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
    public List<CommoditySyncPo> findByUserIdAndProductSummaryId(Long userId, Long productSummaryId) {
        List<CommoditySyncPo> listCommoditySyncPo;
        try {
            // Matches on productSummaryId rather than the productId that save uses, and keeps only
            // rows with status 0 whose delete column is neither 1 nor null.
            listCommoditySyncPo = getDao().queryBuilder().where().eq("productSummaryId",productSummaryId).and().eq("userId", userId).and().ne("delete", 1).and().eq("status",0).query();
        } catch (SQLException e) {
            e.printStackTrace();
            // An empty list also stands for a failed query.
            listCommoditySyncPo = new ArrayList<CommoditySyncPo>();
        }
        return listCommoditySyncPo;
    }


    @Override
    public long countOf() {
        // Counts all rows, whatever the user.
        return getDao().countOf();
    }

    @Override
    public int deleteAll() {
        try {
            // Clears the table for every user; returns the number of rows deleted, or -1 on
            // failure.
            return getDao().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
