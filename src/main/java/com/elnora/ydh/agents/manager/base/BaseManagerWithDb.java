/*
 * Gives managers ORMLite access. DAOs come from the context's OrmLiteHelper instance.
 * buildQueryBuilder turns a limit, order list and criteria list into a QueryBuilder, which
 * readByCriteria runs. All criteria are joined with AND behind an "_id is not null" anchor, so
 * each criterion can simply append with and(). Errors are logged, and readByCriteria then yields
 * an empty list.
 */
package com.elnora.ydh.agents.manager.base;

import android.content.Context;

import com.elnora.ydh.agents.o.po.CriteriaForOrder;
import com.elnora.ydh.agents.o.po.CriteriaForQuery;
import com.elnora.ydh.agents.o.po.OrmLiteHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaseManagerWithDb extends BaseManagerWithCore {

	public BaseManagerWithDb(Context context) {
		super(context);
	}

	protected OrmLiteHelper getDbHelper() {
		return OrmLiteHelper.getInstance(getContext());
	}

	protected <T, ID> void createOrUpdateByBatch(Collection<T> tBatch, Class<T> clazz, Class<ID> idClazz) {
		// A null batch is ignored. Items are saved one by one with no transaction, so earlier
		// items stay saved if a later one throws.
		if (tBatch != null) {
			for (T t : tBatch) {
				createOrUpdate(t, clazz, idClazz);
			}
		}
	}

	protected <T, ID> void createOrUpdate(T t, Class<T> clazz, Class<ID> idClazz) {
		RuntimeExceptionDao<T, ID> runtimeExceptionDao = getDao(clazz, idClazz);
		runtimeExceptionDao.createOrUpdate(t);
	}

	protected <T, ID> RuntimeExceptionDao<T, ID> getDao(Class<T> clazz, Class<ID> idClazz) {
		// idClazz only fixes the generic ID type; the helper looks the DAO up by entity class
		// alone.
		RuntimeExceptionDao<T, ID> runtimeExceptionDao = getDbHelper().getRuntimeExceptionDao(clazz);
		return runtimeExceptionDao;
	}

	public <T> long getCountOf(Class<T> clazz) {
		long countOf = 0;
		countOf = getDbHelper().getRuntimeExceptionDao(clazz).countOf();
		return countOf;
	}

	protected <T, I> QueryBuilder<T, I> buildQueryBuilder(RuntimeExceptionDao<T, I> dao, //
			long limit, //
			Iterable<CriteriaForOrder> criteriaForOrders, //
			Iterable<CriteriaForQuery> criteriaForQuerys//
	) {
		QueryBuilder<T, I> queryBuilder = dao.queryBuilder();
		// Example: limit 1 with an EQ user_id 5 criterion builds roughly "WHERE _id IS NOT NULL
		// AND user_id = 5 LIMIT 1".
		queryBuilder = queryBuilder.limit(Long.valueOf(limit));

		if (criteriaForOrders != null) {
			for (CriteriaForOrder criteriaForOrder : criteriaForOrders) {
				// Orders are applied in iteration order, so the first entry is the primary sort
				// key.
				queryBuilder.orderBy(criteriaForOrder.getCloumnName(), criteriaForOrder.isAsc());
			}
		}

		try {
			// The anchor condition gives every later criterion a clause to chain and() onto, even
			// when the list is empty.
			Where<T, I> where = queryBuilder.where().isNotNull("_id");
			if (criteriaForQuerys != null) {
				for (CriteriaForQuery criteria : criteriaForQuerys) {
					String cloumnName = criteria.getCloumnName();
					switch (criteria.getType()) {
					case EQ:
						where = where.and().eq(cloumnName, criteria.getObject());
						break;
					case LT:
						where = where.and().lt(cloumnName, criteria.getObject());
						break;
					case BETWEEN:
						where = where.and().between(cloumnName, criteria.getObjectLow(), criteria.getObjectHigh());
						break;
					case GE:
						where = where.and().ge(cloumnName, criteria.getObject());
						break;
					case GT:
						where = where.and().gt(cloumnName, criteria.getObject());
						break;
					case IS_NOT_NULL:
						where = where.and().isNotNull(cloumnName);
						break;
					case IS_NULL:
						where = where.and().isNull(cloumnName);
						break;
					case LE:
						where = where.and().le(cloumnName, criteria.getObject());
						break;
					case NE:
						where = where.and().ne(cloumnName, criteria.getObject());
						break;
					// Criterion types not listed here are silently skipped.
					default:
						break;
					}
				}
			}
		} catch (SQLException e) {
			// The builder is still returned, with whatever conditions were added before the
			// failure.
			e.printStackTrace();
		}
		return queryBuilder;
	}

	protected <T, I> ArrayList<T> readByCriteria(RuntimeExceptionDao<T, I> dao, //
			long limit, //
			Iterable<CriteriaForOrder> criteriaForOrders, //
			Iterable<CriteriaForQuery> criteriaForQuerys//
	) {
		// Any failure leaves this list empty, so callers cannot tell "no rows" from an error.
		ArrayList<T> arrayList = new ArrayList<T>();
		try {
			QueryBuilder<T, I> queryBuilder = buildQueryBuilder(dao, limit, criteriaForOrders, criteriaForQuerys);
			List<T> query = queryBuilder.query();
			arrayList.addAll(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}
}
