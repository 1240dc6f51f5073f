/*
 * Keeps a per-user local table of notices in step with the server and serves pages from it.
 * syncNotice finds the newest local modify_time. If there is none, it fetches one page and saves
 * it as read. Otherwise it fetches everything since that time and saves it as unread. All local
 * list reads go through readNoticeByCriteria, which filters by the current user and sorts newest
 * first. saveNotice decides between create and update by local id, or else by server id plus user
 * id. Paging to older notices falls back to the server when the local page comes up short.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.ydh.agents.o.po.CriteriaForOrder;
import com.elnora.ydh.agents.o.po.CriteriaForQuery;
import com.elnora.ydh.agents.o.po.CriteriaType;
import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.elnora.ydh.agents.o.so.NotificationListSo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.elnora.ydh.agents.o.vo.NoticeVo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * 带缓存功能与有本地列表功能的通知
 */
public class NoticeManagerWithCacheList extends NoticeManagerWithNoticeCountCache {

	/**
	 * 从本地获取未读消息的数量
	 */
	@Deprecated
	public long readNoticeUnreadCount() {
		// Counts the current user's unread rows with no effective limit or ordering; any failure
		// is logged and 0 is returned.
		long count = 0;
		try {
			ArrayList<CriteriaForQuery> criteriaForQuerys = new ArrayList<CriteriaForQuery>();
			criteriaForQuerys.add(new CriteriaForQuery("user_id", CriteriaType.EQ, getCurrentUserId()));
			criteriaForQuerys.add(new CriteriaForQuery("mark_read", CriteriaType.EQ, false));
			QueryBuilder<NoticeItem, Integer> queryBuilder = buildQueryBuilder(getNoticeDao(), Long.MAX_VALUE, null, criteriaForQuerys);
			count = queryBuilder.countOf();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	protected NoticeManagerWithCacheList(Context context) {
		super(context);
	}

	/**
	 * The user_id condition is appended to the caller's list itself, and a null list is replaced
	 * by a new one; ordering is modify_time descending because isAsc is false.
	 */
	private ArrayList<NoticeItem> readNoticeByCriteria(long limit, ArrayList<CriteriaForQuery> criteriaForQuerys) {
		Iterable<CriteriaForOrder> criteriaForOrders = Arrays.asList(new CriteriaForOrder[] { new CriteriaForOrder("modify_time", false) });
		if (criteriaForQuerys == null) {
			criteriaForQuerys = new ArrayList<CriteriaForQuery>();
		}
		criteriaForQuerys.add(new CriteriaForQuery("user_id", CriteriaType.EQ, getCurrentUserId()));
		return readByCriteria(getNoticeDao(), limit, criteriaForOrders, criteriaForQuerys);
	}

	protected RuntimeExceptionDao<NoticeItem, Integer> getNoticeDao() {
		return getDao(NoticeItem.class, Integer.class);
	}

	protected void saveNewestNotices(ArrayList<NoticeItem> notices) {
		saveNewestNotices(notices, true);
	}

	/**
	 * Each item's user id and read flag are overwritten before saving, whatever the server sent;
	 * notices must not be null.
	 */
	protected void saveNewestNotices(ArrayList<NoticeItem> notices, boolean markRead) {
		Long currentUserId = getCurrentUserId();
		for (NoticeItem item : notices) {
			item.setUserId(currentUserId);
			item.setMarkRead(markRead);
			saveNotice(item);
		}
	}

	/**
	 * Null notices are skipped. Reusing the stored row's local id makes the update replace that
	 * row, so the same server notice for the same user is never stored twice.
	 */
	private void saveNotice(NoticeItem notice) {
		if (notice != null) {
			Integer localId = notice.getLocalId();
			if (localId != null) {
				getNoticeDao().update(notice);
			} else {
				Long id = notice.getId();
				Long userId = notice.getUserId();
				NoticeItem noticeOld = readNoticeByServerIdAndUserId(id, userId);
				if (noticeOld == null) {
					getNoticeDao().create(notice);
				} else {
					notice.setLocalId(noticeOld.getLocalId());
					getNoticeDao().update(notice);
				}
			}
		}
	}

	private NoticeItem readNoticeByServerIdAndUserId(Long serverId, Long userId) {
		NoticeItem item = null;
		try {
			// With no match, get(0) on the empty result throws, and the catch turns that into a
			// null return.
			item = getNoticeDao().queryBuilder().where().eq("server_id", serverId).and().eq("user_id", userId).query().get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	protected ArrayList<NoticeItem> readNewestNoticeListFromServer(Integer pageSize, Date sinceTime) {
		ArrayList<NoticeItem> items = null;
		try {
			// A null page size becomes Integer.MAX_VALUE, asking the server for everything.
			if (pageSize == null) {
				pageSize = Integer.MAX_VALUE;
			}
			NoticeListDataSo dataSo = getServerManager().getNoticeList(getAccessToken(), null, pageSize, null, sinceTime, null);
			checkResult(dataSo);
			NotificationListSo data = (NotificationListSo) dataSo.getData();
			items = data.getItems();
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure an empty list is returned, so the caller saves nothing.
			items = new ArrayList<NoticeItem>();
		}
		return items;
	}

	protected Date getMaxNoticeModifyTime() {
		Date date = null;
		try {
			// Because local reads sort newest first, the first row holds the newest modify time;
			// with no local notices the get(0) fails and null is returned.
			date = getNoticeFromLocal(1l).get(0).getModifyTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	protected ArrayList<NoticeItem> getNoticeFromLocal(long limit) {
		return readNoticeByCriteria(limit, null);
	}

	/**
	 * Always returns a NoticeVo; if the local read fails its list is left unset.
	 */
	public NoticeVo getNoticeVoFromLocal(long limit) {
		NoticeVo noticeVo = new NoticeVo();
		try {
			ArrayList<NoticeItem> readNoticeByCriteria = getNoticeFromLocal(limit);
			noticeVo.setListNotification(readNoticeByCriteria);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return noticeVo;
	}

	/**
	 * 先与服务器同步 再从本地读取
	 */
	public NoticeVo getNoticeVoBySinceTime(Integer pageSize) {
		// pageSize is unboxed to a long for the local read, so it must not be null here.
		syncNotice(pageSize);
		return getNoticeVoFromLocal(pageSize);
	}

	private void syncNotice(Integer pageSize) {
		// On a first sync the local table is empty, so one page is fetched and marked read. Later
		// syncs pull every notice newer than time T and mark them unread.
		Date readMaxNoticeCreateTime = getMaxNoticeModifyTime();
		if (readMaxNoticeCreateTime == null) {
			ArrayList<NoticeItem> readNewestNoticeListFromServer = readNewestNoticeListFromServer(pageSize, null);
			saveNewestNotices(readNewestNoticeListFromServer);
		} else {
			ArrayList<NoticeItem> readNewestNoticeListFromServer = readNewestNoticeListFromServer(null, readMaxNoticeCreateTime);
			saveNewestNotices(readNewestNoticeListFromServer, false);
		}
	}

	public ArrayList<NoticeItem> getAllNewestNotice() {
		ArrayList<NoticeItem> readNewestNoticeListFromServer;
		try {
			// The max time is captured before syncing, so the GT query afterwards returns only
			// rows modified after it, i.e. those the sync just brought in.
			Date maxNoticeModifyTime = getMaxNoticeModifyTime();
			syncNotice(null);

			ArrayList<CriteriaForQuery> criteriaForQuerys = new ArrayList<>();
			criteriaForQuerys.add(new CriteriaForQuery("modify_time", CriteriaType.GT, maxNoticeModifyTime));

			readNewestNoticeListFromServer = readNoticeByCriteria(Long.MAX_VALUE, criteriaForQuerys);
		} catch (Exception e) {
			e.printStackTrace();
			readNewestNoticeListFromServer = new ArrayList<>();
		}

		return readNewestNoticeListFromServer;
	}

	public ArrayList<NoticeItem> readNoticeByMaxTime(Integer pageSize, Date maxTime) {
		ArrayList<NoticeItem> readNoticeByMaxTimeFromLocal = readNoticeByMaxTimeFromLocal(pageSize, maxTime);
		// Example: pageSize 20 with 12 older local rows triggers a server fetch bounded by
		// maxTime, then the local read is repeated. pageSize must not be null, and server errors
		// are not caught here.
		if (readNoticeByMaxTimeFromLocal.size() != pageSize) {
			NoticeListDataSo dataSo = getServerManager().getNoticeList(getAccessToken(), null, pageSize, null, null, maxTime);
			checkResult(dataSo);
			NotificationListSo data = (NotificationListSo) dataSo.getData();
			ArrayList<NoticeItem> items = data.getItems();
			saveNewestNotices(items, true);
			readNoticeByMaxTimeFromLocal = readNoticeByMaxTimeFromLocal(pageSize, maxTime);
		}
		return readNoticeByMaxTimeFromLocal;
	}

	private ArrayList<NoticeItem> readNoticeByMaxTimeFromLocal(long limit, Date maxTime) {
		ArrayList<CriteriaForQuery> criteriaForQuerys = new ArrayList<CriteriaForQuery>();
		// Strictly older than maxTime, so the row at maxTime itself is excluded from the next
		// page.
		criteriaForQuerys.add(new CriteriaForQuery("modify_time", CriteriaType.LT, maxTime));
		return readNoticeByCriteria(limit, criteriaForQuerys);
	}

	public void updateNotice(NoticeItem notice) {
		// Writes straight to the stored row without the server-id lookup that saveNotice does.
		getNoticeDao().update(notice);
	}
}
