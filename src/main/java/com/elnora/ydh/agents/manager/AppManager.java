/*
 * Acts as a process-wide business facade that joins remote calls through the server manager, local
 * ORMLite tables, a keyed cache manager and an in-memory cache. Most remote methods follow one
 * pattern: call with the current access token, validate the reply with checkResult or
 * checkAndReturn, then unwrap its data. System notices are synced from the server into a local
 * table and read back from it, with the read flag set during the sync; unread counts and changes
 * are broadcast through postEvent. Download tasks are kept in the memory cache keyed by URL, so
 * lookups and list views share one task object per URL. The injected analytics and server fields
 * are filled by Injector.inject in the constructor.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.common.type.DataSourceType;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.FileUtils;
import com.github.syvilia.android.app.DownloadTask;
import com.github.syvilia.android.app.mydownloader.MyDownloadManager;
import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.sdk.impl.YDHURLImpl;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.IServer;
import com.elnora.sdk.o.BaseWithMsgSo;
import com.elnora.sdk.o.so.baidushort.ShortUrlSo;
import com.elnora.sdk.o.so.product.ShareGoodSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.BeanFactory;
import com.elnora.ydh.agents.core.IServerSetting;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.event.AgentFaqQuestionCreateEvent;
import com.elnora.ydh.agents.event.ShareSettingUpdateEvent;
import com.elnora.ydh.agents.event.SystemNoticeUnreadCountUpdateEvent;
import com.elnora.ydh.agents.event.SystemNoticeUpdateEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.EnterAppRecord;
import com.elnora.ydh.agents.o.so.FaqQuestionListDataSo;
import com.elnora.ydh.agents.o.so.GoodListDataMergeGoodsSo;
import com.elnora.ydh.agents.o.so.LogisticsOutStorageDataSo;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.so.MessageListDataSo;
import com.elnora.ydh.agents.o.so.MessageListSo;
import com.elnora.ydh.agents.o.so.OrderListDataSo;
import com.elnora.ydh.agents.o.so.OrderListSo;
import com.elnora.ydh.agents.o.so.SoUtils;
import com.elnora.ydh.agents.o.so.SystemConfigDataSo;
import com.elnora.ydh.agents.o.so.SystemNoticeDataSo;
import com.elnora.ydh.agents.o.so.SystemNoticeListDataSo;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.AgentShareLinkVo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionAppraiseVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionListVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.FileUploadAttachmentVo;
import com.elnora.ydh.agents.o.vo.GoodListDataVo;
import com.elnora.ydh.agents.o.vo.LogisticsDeliverDataVo;
import com.elnora.ydh.agents.o.vo.LogisticsOutStorageVo;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListDataVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;
import com.elnora.ydh.agents.o.vo.NoticeVo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderOrderRemarkVo;
import com.elnora.ydh.agents.o.vo.OrderVo;
import com.elnora.ydh.agents.o.vo.SaveShareSettingFormVo;
import com.elnora.ydh.agents.o.vo.SearchInputVo;
import com.elnora.ydh.agents.o.vo.SearchRecordVo;
import com.elnora.ydh.agents.o.vo.ShareGoodVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartUtils;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.type.EntityType;
import com.elnora.ydh.corp.event.RetailerAnswersDeleteEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionDeleteEvent;
import com.elnora.ydh.corp.o.so.CorpCustomerTypeListDataSo;
import com.elnora.ydh.corp.o.so.RetailerFaqQuestionListDataSo;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;
import com.elnora.ydh.corp.o.vo.CustomertypeVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionCreateVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionDetailVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionListVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;
import com.elnora.ydh.corp.o.vo.ShortUrlVo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.umeng.analytics.IAnalytics;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.springframework.util.StringUtils;

public class AppManager extends BaseBusinessManager {

	/**
	 * Set by getInstance on its first call and reused for every later call; the instance it holds
	 * was built from the application context, not from the caller's context.
	 */
	private static AppManager _instance;
	/**
	 * Filled by the Dagger members injector that the constructor triggers; getRecommendShare reads
	 * online configuration parameters through it.
	 */
	@Inject
	IAnalytics analytics;

	/**
	 * The base class is set up with the context first, and only then are analytics and server
	 * injected; any method that uses those two fields depends on construction having finished.
	 */
	protected AppManager(Context context) {
		super(context);
		Injector.inject(this);
	}

	/**
	 * The context argument matters only on the first call; later calls return the existing
	 * instance and ignore it. Passing getApplicationContext keeps the long-lived instance from
	 * holding an activity or other short-lived context.
	 */
	public static AppManager getInstance(Context context) {
		if (_instance == null) {
			_instance = new AppManager(context.getApplicationContext());
		}
		return _instance;
	}
	
	/**
	 * Injected together with analytics; the share-link and share-setting methods call it directly,
	 * while most other remote calls go through getServerManager().
	 */
	@Inject
	IServer server;

	/**
	 * Looks only in the memory and database sources and never asks the server, so it returns null
	 * until a system config has been cached, for example by syncSystemConfig.
	 */
	public IServerSetting getServerSetting() {
		SystemConfigVo systemConfigVo = getSystemConfig(DataSourceType.MEMORY| DataSourceType.DATABASE);
		return systemConfigVo == null ? null : systemConfigVo.getSettings();
	}

	/**
	 * Asks the server to rebuild a cart from a past order; checkAndReturn validates the reply
	 * before ShoppingCartUtils converts it into a ShoppingCartVo.
	 */
	public ShoppingCartVo buyAgain(String orderNum) {
		return ShoppingCartUtils.convert(checkAndReturn(getServerManager().orderOrderAgain(getAccessToken(), orderNum)));
	}

	public CountDataVo getCountDataVo() {
		// Builds the list of entity kinds whose counts are wanted; each Entity carries only a name
		// and a read value of "0", and the list keeps insertion order.
		ArrayList<Entity> entitys = new ArrayList<Entity>();
		Entity entity = new Entity();
		entity.name = "back_feedback";
		entitys.add(entity);
		entity = new Entity();
		entity.name = "collection";
		entitys.add(entity);
		entity = new Entity();
		entity.name = "lastOrder";
		entitys.add(entity);
		entity = new Entity();
		entity.name = EntityType.MESSAGE;
		entitys.add(entity);
		entity = new Entity();
		entity.name = EntityType.PRODUCT_PROMOTION;
		entitys.add(entity);
		entity = new Entity();
		entity.name = EntityType.NOTICE;
		entitys.add(entity);
		entity = new Entity();
		entity.name = "feedback";
		entitys.add(entity);
		entity = new Entity();
		entity.name = "front_feedback";
		entitys.add(entity);
		Entity noticeEntity = new Entity();
		noticeEntity.name = EntityType.NOTICE;
		entitys.add(noticeEntity);
		// The whole list is serialized into one string, so a single getCount call returns the
		// counts for every kind at once; it goes in as the fourth argument.
		String typeList = JsonEngine.getInstance().toJson(entitys);
		CountDataVo countDataVo = getServerManager().getCount(getAccessToken(), null, null, typeList);
		// checkResult only validates; the same reply object is returned unchanged.
		checkResult(countDataVo);
		return countDataVo;
	}

	/**
	 * Built by plain string concatenation: goodOrStorePath is inserted as given, and null
	 * isWithLogo or size become the text null. For path p, token t, true and 200 the query reads
	 * url=p&access_token=t&isWithLogo=true&size=200 after the root URL from YDHURLImpl.
	 */
	public String getCommodityStoreQRCodeUrl(String goodOrStorePath, Boolean isWithLogo, Integer size) {
		return YDHURLImpl.getRootURL("https://api.vendor.example") + "/common/qrcode.img?url=" + goodOrStorePath + "&access_token=" + getAccessToken() + "&isWithLogo=" + isWithLogo + "&size=" + size;
	}
 
	/**
	 * Sends every share parameter as given and copies only the shop URL and show URL from the
	 * reply into a new ShareGoodVo.
	 */
	public ShareGoodVo getShareUrl(Long goodsId, String customerName, String customerMobile, Double sharePrice, String valueDate) {
		ShareGoodSo shareGoodSo = server.getGoodsShareGood(getAccessToken(), goodsId, customerName, customerMobile, sharePrice, valueDate);

		ShareGoodVo shareGoodVo = new ShareGoodVo();
		shareGoodVo.setShopUrl(shareGoodSo.getShopUrl());
		shareGoodVo.setShowUrl(shareGoodSo.getShowUrl());
		return shareGoodVo;
	}

	/**
	 * Agent variant: customer name and mobile stay null, while the form's price and its expiry
	 * date, formatted by AppHelper, are sent.
	 */
	public ShareGoodVo getShareUrlForAgent(ShareUrlFormVo shareUrlFormVo) throws UnsupportedEncodingException {
		Long goodsId = shareUrlFormVo.getCommodityId();
		String customerName = null;
		String customerMobile = null;
		Double sharePrice = shareUrlFormVo.getPrice();
		String valueDate = AppHelper.getDateFormatString(shareUrlFormVo.getExpiryDate());

		ShareGoodSo shareGoodSo = server.getGoodsShareGood(getAccessToken(), goodsId, customerName, customerMobile, sharePrice, valueDate);
		ShareGoodVo shareGoodVo = new ShareGoodVo();
		shareGoodVo.setShopUrl(shareGoodSo.getShopUrl());
		shareGoodVo.setShowUrl(shareGoodSo.getShowUrl());
		return shareGoodVo;
	}
	
	/**
	 * Customer variant and the reverse of getShareUrlForAgent: the form's name and phone are sent,
	 * while price and expiry date stay null.
	 */
	public ShareGoodVo getShareUrlFormCrop(ShareUrlFormVo shareUrlFormVo) throws UnsupportedEncodingException { 
		Long goodsId = shareUrlFormVo.getCommodityId();
		String customerName = shareUrlFormVo.getName();
		String customerMobile = shareUrlFormVo.getPhone();
		Double sharePrice = null;
		String valueDate = null;
		ShareGoodSo shareGoodSo = server.getGoodsShareGood(getAccessToken(), goodsId, customerName, customerMobile, sharePrice, valueDate);
		ShareGoodVo shareGoodVo = new ShareGoodVo();
		shareGoodVo.setShopUrl(shareGoodSo.getShopUrl());
		shareGoodVo.setShowUrl(shareGoodSo.getShowUrl());
		return shareGoodVo;
	}

	/**
	 * Posts the long URL to the server and wraps only the returned tiny URL in a new ShortUrlVo.
	 */
	public ShortUrlVo getShareShortUrl(String shareUrlMaxLength){
		ShortUrlSo shortUrlTinyurl = server.postShareShortUrl(shareUrlMaxLength);
		ShortUrlVo shortUrl = new ShortUrlVo();
		shortUrl.setTinyurl(shortUrlTinyurl.getTinyurl());
		return shortUrl;
	}

	/**
	 * The server update runs first and the ShareSettingUpdateEvent is posted only after it
	 * returns, so if the server call throws, no event is posted. The event carries a new
	 * AgentShareLinkVo, not the form object.
	 */
	public void saveShareSettingByAgent(SaveShareSettingFormVo saveShareSettingFormVo) {
		Integer priceType = saveShareSettingFormVo.getPriceType();
		String contactor = saveShareSettingFormVo.getContactor();
		String contactPhone = saveShareSettingFormVo.getContactPhone();
		Double discountrate = saveShareSettingFormVo.getDiscountrate();
		String shopName = saveShareSettingFormVo.getShopName();
		server.postShareSettingUpdate(getAccessToken(), discountrate, priceType, shopName, contactor, contactPhone); 
		ShareSettingUpdateEvent event = new ShareSettingUpdateEvent();
		AgentShareLinkVo agentShareLinkVo = new AgentShareLinkVo();
		// A priceType of 2 turns the share price off and any other value, for example 1, turns it
		// on. Comparing the Integer with the int 2 unboxes it, so a null priceType throws
		// NullPointerException here.
		agentShareLinkVo.setSharePriceEnable(priceType == 2 ? false : true);
		agentShareLinkVo.setPriceType(priceType);
		agentShareLinkVo.setDiscountrate(discountrate); 
		event.setData(agentShareLinkVo);
		this.postEvent(event);
	}

	/**
	 * An incremental sync runs when any notice is stored locally, otherwise a first sync of
	 * pageSize notices. Boolean.TRUE.equals turns the null that callInTransaction returns on
	 * SQLException into false.
	 */
	public boolean syncSystemNotice(int pageSize){
		if (hasSystemNoticeLocal()) {
			return Boolean.TRUE.equals(syncSystemNoticeNotFirstTime());
		} else {
			return Boolean.TRUE.equals(syncSystemNoticeFirstTime(pageSize));
		}
	}

	// 获取消息分为2步
	// 1. 同步消息
	// A. 本地有消息, 获取最新的消息时间, 看是否需要加载
	// B. 本地没消息, 加载消息
	// 2. 从本地获取消息
	public SystemNoticeVo getSystemNoticeVoBySinceTime(Integer pageSize) {
		// When the sync reports false, for example after a failed transaction, null is returned
		// instead of whatever notices are already stored locally.
		if (syncSystemNotice(pageSize)) {
			return getSystemNoticeVoFromLocal(pageSize);
		} else {
			return null;
		}
	}
	
	/**
	 * Reads only the local table and never contacts the server; the wrapper holds at most pageSize
	 * of the newest notices.
	 */
	public SystemNoticeVo getSystemNoticeVoFromLocal(long pageSize) {
		SystemNoticeVo systemNoticeVo = new SystemNoticeVo();
		ArrayList<SystemNoticeItemVo> items = getSystemNoticeFromLocal( pageSize);
		systemNoticeVo.setItems(items);
		return systemNoticeVo;
	}

	/**
	 * Newest first by modify_time, at most pageSize rows. On SQLException the error is logged and
	 * the list, still empty at that point, is returned.
	 */
	protected ArrayList<SystemNoticeItemVo> getSystemNoticeFromLocal(long pageSize) {
		ArrayList<SystemNoticeItemVo> list = new ArrayList<SystemNoticeItemVo>();
		try {
			QueryBuilder<SystemNoticeItemVo, Long> queryBuilder = getSystemNoticeDao().queryBuilder();
			queryBuilder.limit(pageSize);
			queryBuilder.orderBy("modify_time", false);
			List<SystemNoticeItemVo> itemList = queryBuilder.query();
			list.addAll(itemList);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	private RuntimeExceptionDao<SystemNoticeItemVo, Long> getSystemNoticeDao() {
		return getDao(SystemNoticeItemVo.class, Long.class);
	}

	/**
	 * True when the notice table has at least one row; syncSystemNotice relies on this before the
	 * incremental path calls getSystemNoticeMaxTime, which needs a row.
	 */
	public boolean hasSystemNoticeLocal() {
		RuntimeExceptionDao<SystemNoticeItemVo, Long> dao = getDao(SystemNoticeItemVo.class, Long.class);
		long count = dao.countOf();
		return count > 0;
	}

	/**
	 * Requests the first pageSize notices with no page number and neither the since-time nor the
	 * max-time bound set.
	 */
	public SystemNoticeListDataSo getSystemNotice(Integer pageSize) {
		SystemNoticeListDataSo so = getServerManager().getSystemNotice(getAccessToken(), null, pageSize, null, null);
		checkResult(so);
		return so;
	}

	/**
	 * sinceTime is a millisecond timestamp passed as the fourth argument;
	 * syncSystemNoticeNotFirstTime feeds it the newest local modify time.
	 */
	public SystemNoticeListDataSo getSystemNoticeBySinceTimeFromServer(Integer pageSize, Long sinceTime) {
		SystemNoticeListDataSo so = getServerManager().getSystemNotice(getAccessToken(), null, pageSize, sinceTime, null);
		checkResult(so);
		return so;
	}
	
	/**
	 * maxTime is a millisecond timestamp passed as the fifth argument; getSystemNoticeByMaxTime
	 * calls this only when the local page is short.
	 */
	public SystemNoticeListDataSo getSystemNoticeByMaxTimeFromServer(Integer pageSize, Long maxTime) {
		SystemNoticeListDataSo so = getServerManager().getSystemNotice(getAccessToken(), null, pageSize, null, maxTime);
		checkResult(so);
		return so;
	}

	/**
	 * Asks for every notice since the newest local modify time, using Integer.MAX_VALUE as the
	 * page size so no page limit applies, and stores them as unread. It needs at least one local
	 * row, which syncSystemNotice ensures.
	 */
	public Boolean syncSystemNoticeNotFirstTime(){
		SystemNoticeListDataSo systemNotice = getSystemNoticeBySinceTimeFromServer( Integer.MAX_VALUE,getSystemNoticeMaxTime());
		ArrayList<SystemNoticeItemVo> items = systemNotice.getData().getItems();
		items = markRead(items, false);
		return createOrUpdateSystemNoticeItemVo(items);
	}

	/**
	 * Loads all rows newest first and takes the first row's modify time in milliseconds. It needs
	 * at least one row; null comes back only when the query throws SQLException.
	 */
	private Long getSystemNoticeMaxTime(){
		Long maxTime = null;
		try {
			QueryBuilder<SystemNoticeItemVo, Long> queryBuilder = getDao(SystemNoticeItemVo.class, Long.class).queryBuilder();
			queryBuilder.orderBy("modify_time", false);
			List<SystemNoticeItemVo> systemNoticeItemVos = queryBuilder.query();
			Date modifyTime = systemNoticeItemVos.get(0).getModifyTime();
			maxTime = modifyTime.getTime();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return maxTime;
	}
 
	/**
	 * The first pageSize notices are stored already marked read, so they add nothing to
	 * getUnreadSystemNoticeCount; notices brought in by later incremental syncs are stored unread
	 * and do count.
	 */
	public Boolean syncSystemNoticeFirstTime(int pageSize) {
		SystemNoticeListDataSo systemNotice = getSystemNotice(pageSize);
		ArrayList<SystemNoticeItemVo> items = systemNotice.getData().getItems();
		items = markRead(items, true);
		return createOrUpdateSystemNoticeItemVo(items);
	}

	/**
	 * Changes the items in place and returns the same list, so callers can reassign without a
	 * copy.
	 */
	private ArrayList<SystemNoticeItemVo> markRead(ArrayList<SystemNoticeItemVo> items, boolean markRead) {
		for (SystemNoticeItemVo item : items) {
			item.setMarkRead(markRead);
		}
		return items;
	}

	/**
	 * All items are written in one ORMLite transaction by the inner callable. The result is true
	 * on success and null when the transaction throws SQLException.
	 */
	protected Boolean createOrUpdateSystemNoticeItemVo(final List<SystemNoticeItemVo> items) {
		// The qualified this.new creates the inner callable bound to this manager, which its
		// call() needs to reach getDao.
		SystemNoticeItemVoCreateOrUpdateCallable callable = this.new SystemNoticeItemVoCreateOrUpdateCallable();
		callable.items = items;
		return callInTransaction(callable);
	}

	/**
	 * ORMLite commits when the callable returns and rolls back when it throws. A SQLException is
	 * logged, not rethrown, and shows up as a null result.
	 */
	public <T> T callInTransaction(Callable<T> callable) {
		T result = null;
		try {
			result = TransactionManager.callInTransaction(getDbHelper().getConnectionSource(), callable);
		} catch (SQLException e) {
			e.printStackTrace();
		} 
		return result;
	}

	/**
	 * Counts rows whose mark_read column is false. It returns 0 both when nothing is unread and
	 * when the query fails.
	 */
	public long getUnreadSystemNoticeCount(){
		long countOf = 0;
		try {
			QueryBuilder<SystemNoticeItemVo, Long> queryBuilder = getSystemNoticeDao().queryBuilder();
			Where<SystemNoticeItemVo, Long> where = queryBuilder.where().eq("mark_read", false);
			countOf = where.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return countOf;
	}

	/**
	 * Counts from the local table at the moment of the call and posts that number in a
	 * SystemNoticeUnreadCountUpdateEvent.
	 */
	public void getUnreadSystemNoticeCountAndPost(){
		long unreadSystemNoticeCount = getUnreadSystemNoticeCount();
		SystemNoticeUnreadCountUpdateEvent event = new SystemNoticeUnreadCountUpdateEvent();
		event.setData(unreadSystemNoticeCount);
		postEvent(event);
	}
 
	/**
	 * Serves the page older than maxTime from the local table and asks the server only when that
	 * page holds fewer than pageSize rows. For example, with pageSize 10 and 4 local rows, the
	 * server page before maxTime is stored marked read and the local query runs again, so the
	 * result merges both sources.
	 */
	public ArrayList<SystemNoticeItemVo> getSystemNoticeByMaxTime(Integer pageSize, Date maxTime) {
		ArrayList<SystemNoticeItemVo> itemList = getSystemNoticeByMaxTimeFromLocal(pageSize,maxTime);
		if(itemList.size()!=pageSize){
			SystemNoticeListDataSo systemNoticeByMaxTimeFromServer = getSystemNoticeByMaxTimeFromServer(pageSize,maxTime.getTime());
			ArrayList<SystemNoticeItemVo> items = systemNoticeByMaxTimeFromServer.getData().getItems();
			items = markRead(items,true);
			createOrUpdateSystemNoticeItemVo(items);
			// The local query runs again so the merged result keeps the same order, bound and
			// limit as the first local read.
			itemList = getSystemNoticeByMaxTimeFromLocal(pageSize,maxTime);
		}
		return itemList;
	}
	
	/**
	 * Newest first, strictly earlier than maxTime and at most pageSize rows, so the row at exactly
	 * maxTime is not returned again; on SQLException the empty list is returned.
	 */
	private ArrayList<SystemNoticeItemVo> getSystemNoticeByMaxTimeFromLocal(long pageSize, Date maxTime) {
		ArrayList<SystemNoticeItemVo> list = new ArrayList<SystemNoticeItemVo>();
		try {
			QueryBuilder<SystemNoticeItemVo, Long> queryBuilder = getSystemNoticeDao().queryBuilder();
			queryBuilder.orderBy("modify_time", false);
			queryBuilder.limit(pageSize);
			List<SystemNoticeItemVo> query = queryBuilder.where().lt("modify_time", maxTime).query();
			list.addAll(query);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
	}

	/**
	 * Inserts or updates the row by its id through the RuntimeExceptionDao, which reports database
	 * errors as unchecked exceptions.
	 */
	public void createOrUpdateSystemNotice(SystemNoticeItemVo systemNoticeItemVo) {
		RuntimeExceptionDao<SystemNoticeItemVo, Long> systemNoticeDao = getSystemNoticeDao();
		systemNoticeDao.createOrUpdate(systemNoticeItemVo);
	}

	// 获取包含关键字的搜索记录
	public SearchInputVo getSearchRecordLikeWord(String word) {
		SearchInputVo searchInputVo = new SearchInputVo();
		// Wraps up to 20 matching records; see getSearchRecordListLikeWord for the filter.
		ArrayList<SearchRecordVo> searchRecordListLikeWord = getSearchRecordListLikeWord(word);
		searchInputVo.setItemList(searchRecordListLikeWord);
		return searchInputVo;
	}

	// 获取符合条件的搜索记录
	private ArrayList<SearchRecordVo> getSearchRecordListLikeWord(String word) {
		ArrayList<SearchRecordVo> list = new ArrayList<SearchRecordVo>();
		try {
			QueryBuilder<SearchRecordVo, String> queryBuilder = getSearchRecordDao().queryBuilder();
			// Most recently updated first and capped at 20 rows, so older matches never appear.
			queryBuilder.orderBy("updateTime", false);
			queryBuilder.limit(20l);
			// Rows with a null word are always excluded; for a null or blank word this is the
			// whole filter and the 20 latest records come back.
			Where<SearchRecordVo, String> where = queryBuilder.where().isNotNull("word");

			// Only non-blank input adds a contains-match; the word "tea", for example, becomes
			// LIKE '%tea%'.
			if (StringUtils.hasText(word)) {
				where = where.and().like("word", "%" + word + "%");

			}
			List<SearchRecordVo> query = where.query();
			list.addAll(query);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	protected RuntimeExceptionDao<SearchRecordVo, String> getSearchRecordDao() {
		return getDao(SearchRecordVo.class, String.class);
	}

	/**
	 * Blank or null words are ignored. Each save sets updateTime to now, so a word saved again
	 * sorts first in getSearchRecordListLikeWord.
	 */
	public void saveSearchRecord(String word) {
		if (StringUtils.hasText(word)) {
			SearchRecordVo searchRecordVo = new SearchRecordVo();
			searchRecordVo.setWord(word);
			searchRecordVo.setUpdateTime(new Date());
			getSearchRecordDao().createOrUpdate(searchRecordVo);
		}
	}

	/**
	 * Delegates to SoUtils and hands back the same reply object, letting callers validate and
	 * return it in one expression.
	 */
	protected static <T extends BaseWithMsgSo> T checkAndReturn(T baseSo) {
		return SoUtils.checkAndReturn(baseSo);
	}

	/**
	 * Requests the goods list with forward set to lastOrder and returns the reply validated by
	 * checkAndReturn.
	 */
	public GoodListDataVo getLastOrderCommodity(Integer currentPage, Integer pageSize) {
		GoodListDataVo checkAndReturn = checkAndReturn(getServerManager().getGoodsList(getAccessToken(), currentPage, pageSize, null, null, "lastOrder"));
		return checkAndReturn;
		
	}

	/**
	 * An exception while syncing the system config is logged and ignored, so the goods request
	 * still runs. Two remote calls follow in order: the merged goods list, then a product count
	 * with the same type and name, which is attached to the returned MergeGoodsVo.
	 */
	public MergeGoodsVo getMergeGoodsVo(Integer currentPage, Integer pageSize, Long goodsTypeId, String name, String forward) {
		try {
			syncSystemConfigIfNotExist();
		} catch (Exception e) {
			debug("同步系统配置发生异常");
			e.printStackTrace();
		}
		GoodListDataMergeGoodsSo so = getServerManager().getGoodsListMergeGoods(getAccessToken(), currentPage, pageSize, goodsTypeId, name, forward);
		checkResult(so);
		MergeGoodsVo mergeGoodsVo = so.getMergeGoodsVo();
		CountDataVo commodityCountDataVo = getCommodityCountDataVo(goodsTypeId, name);
		mergeGoodsVo.setCountDataVo(commodityCountDataVo);
		return mergeGoodsVo;
	}

	/**
	 * Asks for product counts filtered by the same goodsTypeId and name the list request used.
	 */
	private CountDataVo getCommodityCountDataVo(Long goodsTypeId, String name) {
		CountDataVo countDataVo  = getServerManager().getCount(getAccessToken(),EntityType.PRODUCT,null,null,goodsTypeId, name);
		checkResult(countDataVo);
		return countDataVo;
	}

	/**
	 * Saves the remark, then reloads the full order detail through OrderManager, so the caller
	 * gets the order as stored after the change.
	 */
	public OrderDetailVo addRemark(String orderNum, String orderRemark, int calcType) {
		OrderOrderRemarkVo orderOrderRemarkVo = getServerManager().orderOrderRemark(getAccessToken(), orderNum, orderRemark, calcType);
		checkResult(orderOrderRemarkVo);
		OrderDetailVo orderDetailVo = getOrderManager().getOrderDetailVo(orderNum);
		return orderDetailVo;
	}

	protected OrderManager getOrderManager() {
		return OrderManager.getInstance(getContext());
	}

	/**
	 * Each file is compressed by AppHelper and uploaded with 2 as the second argument, in
	 * iteration order, and results are returned in that order. A null or empty collection gives an
	 * empty list without any server call.
	 */
	public ArrayList<FileUploadAttachmentVo> uploadOrderAccessory(Collection<File> accessoryList) {
		ArrayList<FileUploadAttachmentVo> fileUploadAttachmentVoList = new ArrayList<FileUploadAttachmentVo>();
		FileUploadAttachmentVo fileUploadAttachmentVo;
		if (!CollectionUtils.isEmpty(accessoryList)) {
			Object data;
			for (File file : accessoryList) {
				data = AppHelper.compressFile(context, file);
				fileUploadAttachmentVo = getServerManager().fileUploadAttachment(getAccessToken(), 2, data);
				checkResult(fileUploadAttachmentVo);
				fileUploadAttachmentVoList.add(fileUploadAttachmentVo);
			}
			return fileUploadAttachmentVoList;
		} else {
			return fileUploadAttachmentVoList;
		}
	}
	
	/**
	 * Uploads the attachments and keeps each reply's AccessoryVo, skipping replies whose data is
	 * null, so the result can be shorter than the item list.
	 */
	public ArrayList<AccessoryVo> uploadOrderAccessoryForAccessoryVo(OrderAccessoryVo accessoryList) {
		ArrayList<FileUploadAttachmentVo> uploadOrderAccessory = uploadOrderAccessory(accessoryList);
		ArrayList<AccessoryVo> accessoryVoList ;
		if (CollectionUtils.isEmpty(uploadOrderAccessory)) {
			accessoryVoList =  new ArrayList<AccessoryVo>();
		}else{
			accessoryVoList = new ArrayList<AccessoryVo>();
			for (FileUploadAttachmentVo fileUploadAttachmentVo : uploadOrderAccessory) {
				AccessoryVo data = fileUploadAttachmentVo.getData();
				if(data != null){
					accessoryVoList.add(data);
				}
			}
		}
		return accessoryVoList;
	}
	
	/**
	 * A null container or an empty item list returns an empty list with no upload. Otherwise each
	 * item's File is collected in order, nulls included, and passed to the Collection overload.
	 */
	public ArrayList<FileUploadAttachmentVo> uploadOrderAccessory(OrderAccessoryVo accessoryList) {
		if (accessoryList == null) {
			return new ArrayList<FileUploadAttachmentVo>();
		} else {
			ArrayList<OrderAccessoryItemVo> itemList = accessoryList.getItemList();
			if (CollectionUtils.isEmpty(itemList)) {
				return new ArrayList<FileUploadAttachmentVo>();
			} else {
				ArrayList<File> fileList = new ArrayList<File>();
				for (OrderAccessoryItemVo orderAccessoryItemVo : itemList) {
					File file = orderAccessoryItemVo.getFile();
					fileList.add(file);

				}
				ArrayList<FileUploadAttachmentVo> fileUploadAttachmentVoList = uploadOrderAccessory(fileList);
				return fileUploadAttachmentVoList;
			}
		}
	}

	/**
	 * Asks for page 1 with size 1, so items holds at most the single newest message; null comes
	 * back when the reply has no data or no items.
	 */
	public MessageVo getLatestMessage() {
		MessageListDataSo messageList = getServerManager().getMessageList(getAccessToken(), 1, 1, null);
		checkResult(messageList);
		MessageListSo data = messageList.getData();
		if (data != null) {
			ArrayList<MessageVo> items = data.getItems();
			if (!CollectionUtils.isEmpty(items)) {
				return items.get(0);
			}
		}
		return null;
	}

	/**
	 * Reads only the local table and never the server; null when the table is empty or the query
	 * throws SQLException.
	 */
	public SystemNoticeItemVo getLatestSystemNotice() {
		try {
			QueryBuilder<SystemNoticeItemVo, Long> queryBuilder = getSystemNoticeDao().queryBuilder();
			queryBuilder.orderBy("modify_time", false);
			queryBuilder.limit(1l);
			return queryBuilder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Passes calcType and the attachment id to the server manager along with the access token and
	 * returns the URL string it gives back.
	 */
	public String getUrlFileDownloadAttachment(int calcType,String accessoryid) {
		return getServerManager().getUrlFileDownloadAttachment(getAccessToken(), calcType, accessoryid);
	}
	
	/**
	 * Tries the memory cache first, then the download manager's store, and caches a found task
	 * under its URL so later calls return the same object. A missing task is not cached, so every
	 * miss queries the store again.
	 */
	public DownloadTask getDownloadTaskByUrl(String downloadUrl){
		DownloadTask downloadTask = getMemoryCache().get(downloadUrl, DownloadTask.class);
		if(downloadTask == null){
			MyDownloadManager myDownloadManager = getMyDownloadManager();
			downloadTask = myDownloadManager.getDownloadTaskByUrl(downloadUrl);
			if(downloadTask != null){
				getMemoryCache().put(downloadUrl, downloadTask);
			}
		}
		return downloadTask;
	}
	
	private MyDownloadManager getMyDownloadManager() {
		// Resolved through BeanFactory on every use instead of being kept in a field.
		return BeanFactory.getInstance(context).getSingleton(MyDownloadManager.class);
	}

	public void putValueToMemoryCache(String key, Serializable value){
		getMemoryCache().put(key, value);
	}
	
	/**
	 * Removes a task's file, its stored record and, when present, its memory-cache entry and its
	 * entry in the download manager. The memory entry is deleted before clearDownloadTaskFromDb
	 * looks the task up again by URL.
	 */
	public void clearDownloadTask(String downloadUrl) {
		MemoryCacheImpl memoryCache = getMemoryCache();
		DownloadTask downloadTask = memoryCache.get(downloadUrl, DownloadTask.class);
		MyDownloadManager myDownloadManager = getMyDownloadManager();
		if(downloadTask == null){ 
			clearDownloadTaskFromDb(downloadUrl);
		}else{
			myDownloadManager.delete(downloadTask, null);
			memoryCache.del(downloadUrl);
			clearDownloadTaskFromDb(downloadUrl);
		}
	}

	/**
	 * Looks the task up again in the manager's store; when found, a non-blank path has its file
	 * deleted quietly before the record is removed for good. When no stored task exists, nothing
	 * happens.
	 */
	private void clearDownloadTaskFromDb(String downloadUrl) {
		MyDownloadManager myDownloadManager = getMyDownloadManager();
		DownloadTask downloadTask = myDownloadManager.getDownloadTaskByUrl(downloadUrl);
		if(downloadTask != null){
			String path = downloadTask.getPath();
			if(StringUtils.hasText(path)){
				File file = new File(path);
				FileUtils.deleteQuietly(file);
			}
			myDownloadManager.deleteforever(downloadTask, null);
		}
	}

	/**
	 * Loads a page of tasks in the requested column order. Each task is swapped for the in-memory
	 * object with the same URL, or put into memory if none exists, so this list and
	 * getDownloadTaskByUrl share one object per URL.
	 */
	public ArrayList<DownloadTask> getDownloadTasks(long startRow, long maxRows,LinkedHashMap<String, Boolean> orders) {
		MyDownloadManager myDownloadManager = getMyDownloadManager();
		ArrayList<DownloadTask> downloadTasks = myDownloadManager.getDownloadTasks(startRow, maxRows, orders);
		int size = downloadTasks.size();
		MemoryCacheImpl memoryCache = getMemoryCache();
		// 以内存中已有的任务替换数据库中读出的同一任务
		for (int i = 0; i < size; i++) {
			DownloadTask downloadTask = downloadTasks.get(i); 
			String url = downloadTask.getUrl();
			DownloadTask value = memoryCache.get(url, DownloadTask.class);
			if(value == null){
				memoryCache.put(url, downloadTask);
			}else{
				// Removing and then adding at the same index swaps the element in place, so list
				// size and positions stay the same and the loop bound stays valid.
				downloadTasks.remove(i);
				downloadTasks.add(i, value);
			}
		}
		return downloadTasks;
	}

	/**
	 * Passes both time bounds straight to the notice list endpoint and returns the validated reply
	 * itself.
	 */
	public NoticeVo getNoticeVo(Integer pageSize, Date sinceTime, Date maxTime) {
		return checkAndReturn(getServerManager().getNoticeList(getAccessToken(), null, pageSize, null, sinceTime, maxTime));
	}
	
	/**
	 * Local sources only, the same lookup getServerSetting uses.
	 */
	public SystemConfigVo getSystemConfig() {
		return getSystemConfig(DataSourceType.MEMORY| DataSourceType.DATABASE);
	}

	/**
	 * dataSourceTypeSet is a bit set. The local cache is tried when MEMORY or DATABASE is set, and
	 * the server only when SERVER is set and the local lookup gave null. For MEMORY|SERVER with an
	 * empty cache, getSystemConfigFromRemote runs; its result is not written to the cache here.
	 */
	public SystemConfigVo getSystemConfig(int dataSourceTypeSet) {
		SystemConfigVo systemConfig = null;
		if (DataSourceType.existType(dataSourceTypeSet,DataSourceType.MEMORY)|| DataSourceType.existType(dataSourceTypeSet,DataSourceType.DATABASE)) {
			systemConfig = getSystemConfigFromLocal();
		}
		if (systemConfig == null) {
			if (DataSourceType.existType(dataSourceTypeSet, DataSourceType.SERVER)) {
				systemConfig = getSystemConfigFromRemote();
			}
		}
		return systemConfig;
	}

	/**
	 * Marks the notice read and saves it before recounting, so the posted unread count already
	 * excludes it; the update event carrying the notice is posted last.
	 */
	public void readSystemNotice(SystemNoticeItemVo systemNoticeItemVo) {
		systemNoticeItemVo.setMarkRead(true);
		createOrUpdateSystemNotice(systemNoticeItemVo);
		getUnreadSystemNoticeCountAndPost();
		SystemNoticeUpdateEvent systemNoticeUpdateEvent = new SystemNoticeUpdateEvent();
		systemNoticeUpdateEvent.setData(systemNoticeItemVo);
		postEvent(systemNoticeUpdateEvent);
	}

	public OrderVo getOrderVo(Integer currentPage, Integer pageSize, Date createTimeStart, Date createTimeEnd, Integer orderReceivingStatus, String numberRegionKeyword,
			Date stateUpdateTimeStart, Date stateUpdateTimeEnd,int[] logisticsList) {
		// Only some filters are exposed; the others go as null and the sort field is fixed to
		// createTime.
		OrderListDataSo so = getServerManager().getOrderAllList(getAccessToken(), currentPage, pageSize, orderReceivingStatus, null, null, createTimeStart, createTimeEnd, null, null, null, numberRegionKeyword, "createTime", stateUpdateTimeStart, stateUpdateTimeEnd, logisticsList);
		checkResult(so);
		OrderVo orderVo = new OrderVo();
		orderVo.setListOrder(((OrderListSo) so.getData()).getItems());
		return orderVo;
	}

	public LogisticsOutStorageVo logisticsOutStorage(String orderNumber,ArrayList<LogisticsParam> logisticsParam){
		// Four middle parameters go as null; only the data part of the validated reply is
		// returned.
		LogisticsOutStorageDataSo logisticsOutStorageDataSo = getServerManager().logisticsOutStorage(getAccessToken(),orderNumber, null, null, null, null, logisticsParam);
		checkResult(logisticsOutStorageDataSo);
		return logisticsOutStorageDataSo.getData();
	}
	
	/**
	 * Two steps in order: the out-storage call, then a fresh detail read, so the returned detail
	 * reflects the stock-out state.
	 */
	public CorpOrderDetailVo logisticsOutStorageAndGetCorpOrderDetailVo(String orderNumber,ArrayList<LogisticsParam> logisticsParam){
		logisticsOutStorage(orderNumber, logisticsParam);
		return OrderManager.getInstance(context).getCorpOrderDetialVo(orderNumber);
	}
	
	/**
	 * Audits with the given version through OrderManager, then reloads the detail; if auditOrder
	 * throws, no detail is read.
	 */
	public CorpOrderDetailVo auditOrderAndGetCorpOrderDetailVo(String orderNumber,Long version){
		OrderManager.getInstance(context).auditOrder(orderNumber, version);
		return OrderManager.getInstance(context).getCorpOrderDetialVo(orderNumber);
	}

	public LogisticsQueryLogisticsCompanyListDataVo logisticsQueryLogisticsCompanyList(){
		LogisticsQueryLogisticsCompanyListDataVo queryLogisticsCompanyListDataVo = getServerManager().logisticsQueryLogisticsCompanyList(getAccessToken());
		checkResult(queryLogisticsCompanyListDataVo);
		return queryLogisticsCompanyListDataVo;
	}

	/**
	 * Passes every delivery field through unchanged and returns the reply after checkResult.
	 */
	public LogisticsDeliverDataVo logisticsDeliver(String orderNumber,String logisticsCode,String exValue,Date exDate,String exName,String exCode,ArrayList<LogisticsParam> logisticsParam){
		LogisticsDeliverDataVo logisticsDeliverDataVo = getServerManager().logisticsDeliver(getAccessToken(),orderNumber,logisticsCode,exValue, exDate, exName, exCode, logisticsParam);
		checkResult(logisticsDeliverDataVo);
		return logisticsDeliverDataVo;
	}
	
	/**
	 * Delivers first, then reads the corporate order detail again so the result shows the
	 * delivered state.
	 */
	public CorpOrderDetailVo logisticsDeliverAndGetCorpOrderDetailVo(String orderNumber,String logisticsCode,String exValue,Date exDate,String exName,String exCode,ArrayList<LogisticsParam> logisticsParam){
		logisticsDeliver(orderNumber,logisticsCode,exValue, exDate, exName, exCode, logisticsParam);
		return OrderManager.getInstance(context).getCorpOrderDetialVo(orderNumber);
	}

	/**
	 * Only the type filter is set; every other filter goes as null.
	 */
	public FaqQuestionListVo getFaqQuestionList(Integer type) {
		FaqQuestionListDataSo so = getServerManager().getFaqQuestionList(getAccessToken(), null, null, null, null, null, null, null, type);
		checkResult(so);
		FaqQuestionListVo faqQuestionListVo = so.getData();
		return faqQuestionListVo;
	}

	public FaqQuestionDetailVo getFaqQuestionDetail(Long id) {
		FaqQuestionDetailVo detailVo = getServerManager().getFaqQuestionDetail(getAccessToken(), id);
		checkResult(detailVo);
		return detailVo;
	}

	/**
	 * Creates with type 1 and posts no event.
	 */
	public FaqQuestionCreateVo createFaqQuestion(String content, Long parentId) {
		return createFaqQuestionBase(content, parentId, 1);
	}

	/**
	 * Creates with type 2, then posts AgentFaqQuestionCreateEvent carrying the created question
	 * from the reply's data.
	 */
	public FaqQuestionCreateVo createFaqQuestionToCropByAgent(String content, Long parentId) {
		FaqQuestionCreateVo faqQuestionCreateVo = this.createFaqQuestionBase(content, parentId, 2);
		AgentFaqQuestionCreateEvent event = new AgentFaqQuestionCreateEvent();
		FaqQuestionVo faqQuestionVo = faqQuestionCreateVo.getData();
		event.setData(faqQuestionVo);
		postEvent(event);
		return faqQuestionCreateVo;
	}

	/**
	 * Shared by both create paths; only content, parentId and type differ, and the remaining
	 * fields go as null.
	 */
	private FaqQuestionCreateVo createFaqQuestionBase(String content, Long parentId, Integer type) {
		FaqQuestionCreateVo createVo = getServerManager().createFaqQuestion(getAccessToken(), content, parentId, null, null, null, null, type);
		checkResult(createVo);
		return createVo;
	}

	public FaqQuestionAppraiseVo appraiseFaqQuestion(Long resultId) {
		// Passes 1 as the appraisal value for the given resultId.
		FaqQuestionAppraiseVo appraiseVo = getServerManager().appraiseFaqQuestion(getAccessToken(), resultId, 1);
		checkResult(appraiseVo);
		return appraiseVo;
	}

	public RetailerFaqQuestionListVo getRetailerFaqQuestionList() {
		RetailerFaqQuestionListDataSo retailerFaqQuestionListDataSo = getServerManager().getRetailerFaqQuestionList(getAccessToken());
		checkResult(retailerFaqQuestionListDataSo);
		RetailerFaqQuestionListVo data = retailerFaqQuestionListDataSo.getData();
		return data;
	}

	public RetailerFaqQuestionDetailVo getRetailerFaqQuestionDetail(Long id) {
		RetailerFaqQuestionDetailVo detailVo = getServerManager().getRetailerFaqQuestionDetail(getAccessToken(), id);
		checkResult(detailVo);
		return detailVo;
	}

	public RetailerFaqQuestionCreateVo createRetailerFaqQuestion(String content, Long parentId, RetailerFaqQuestionVo faqQuestionVo) {
		// Only content and parentId are sent to the server.
		RetailerFaqQuestionCreateVo createVo = getServerManager().createRetailerFaqQuestion(getAccessToken(), content, parentId);
		checkResult(createVo);
		return createVo;
	}

	/**
	 * The delete event is posted before the server call, so listeners are notified whether or not
	 * the remote delete then succeeds.
	 */
	public RetailerFaqQuestionDetailVo deleteRetailerFaqQuestion(RetailerFaqQuestionVo faqQuestionVo, Long id) {
		RetailerFaqQuestionDeleteEvent deleteEvent = new RetailerFaqQuestionDeleteEvent();
		deleteEvent.setData(faqQuestionVo);
		postEvent(deleteEvent);
		RetailerFaqQuestionDetailVo deleteVo = getServerManager().deleteRetailerFaqQuestion(getAccessToken(), id);;
		checkResult(deleteVo);
		return deleteVo;
	}

	/**
	 * Same order as deleteRetailerFaqQuestion: the answers-delete event is posted first, then the
	 * server call runs.
	 */
	public RetailerFaqQuestionDetailVo deletRetailerAnswers(RetailerFaqQuestionVo faqQuestionVo, Long id) {
		RetailerAnswersDeleteEvent answersDeleteEvent = new RetailerAnswersDeleteEvent();
		answersDeleteEvent.setData(faqQuestionVo);
		postEvent(answersDeleteEvent);
		RetailerFaqQuestionDetailVo deleteVo = getServerManager().deletRetailerAnswers(getAccessToken(), id);;
		checkResult(deleteVo);
		return deleteVo;
	}

	/**
	 * The key is the page object's simple class name, so all instances of one page class share one
	 * cache entry.
	 */
	public <T extends Serializable> T getCacheByPage(Object page,Class<T> clazz) {
		return getCacheByKey(page.getClass().getSimpleName(),clazz);
	}
	
	/**
	 * The key goes through getCacheKeyByKey before the read. Any exception from the cache is
	 * logged and reported as null, just like a miss.
	 */
	public <T extends Serializable> T getCacheByKey(String key,Class<T> clazz) {
		T cacheObj = null;
		try {
			cacheObj = getCacheManager().get(getCacheKeyByKey(key), clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheObj;
	}

	public <T extends Serializable> T getCacheOrder(String orderNum, Class<T> clazz) {
		return getCacheByKey(getCacheKeyOrder(orderNum), clazz);
	}

	/**
	 * Keys use the prefix good_, so goodId 42 becomes good_42 before getCacheKeyByKey is applied.
	 */
	public <T extends Serializable> T  getCacheGood(Long goodId, Class<T> clazz) {
		return getCacheByKey(getCacheKeyGood(goodId), clazz);
	}

	public void setCacheGood(Long goodId, Serializable cacheData) {
		 setCacheByKey(getCacheKeyGood(goodId), cacheData);
	}

	protected String getCacheKeyGood(Long goodId) {
		// String concatenation turns a null goodId into good_null, which is then one shared key.
		return "good_"+goodId;
	}

	protected String getCacheKeyOrder(String orderNum) {
		return "order_"+orderNum;
	}

	public void setCacheOrder(String orderNum, Serializable cacheData) {
		String key = getCacheKeyOrder(orderNum);
		setCacheByKey(key, cacheData);
	}

	/**
	 * Pairs with getCacheByPage: both use the simple class name, so the writing and reading page
	 * objects may be different instances.
	 */
	public void setCacheByPage(Object page,Serializable cacheData) {
		String key = page.getClass().getSimpleName();
		setCacheByKey(key,cacheData);
	}

	/**
	 * A null value is logged and nothing is stored, so an existing entry stays. Cache errors are
	 * logged, not thrown.
	 */
	public void setCacheByKey(String key,Serializable cacheData) {
		try {
			if (cacheData == null) {
				debug("无数据缓存");
			} else {
				getCacheManager().put(getCacheKeyByKey(key), cacheData);
			}
		} catch (Exception e) {
			e.printStackTrace();
			debug("缓存失败");
		}
	} 
	
	public OnlineServiceWrapVo getOnlineServiceFromServer() {
		OnlineServiceWrapVo onlineService = getServerManager().getOnlineService(getAccessToken());
		checkResult(onlineService);
		return onlineService;
	}
	
	/**
	 * Reads without falling back to the server; null until syncOnlineService or
	 * setOnlineServiceToCache has stored a value.
	 */
	public OnlineServiceWrapVo getOnlineServiceFromCache() {
		OnlineServiceWrapVo onlineServiceWrapVo = getCacheManager().get(getCacheKeyOnlineServiceWrapVo(), OnlineServiceWrapVo.class);
		return onlineServiceWrapVo;
	}

	protected String getCacheKeyOnlineServiceWrapVo() {
		return getCacheKeyByClass(OnlineServiceWrapVo.class);
	}

	public void setOnlineServiceToCache(OnlineServiceWrapVo onlineServiceWrapVo) {
		getCacheManager().put(getCacheKeyOnlineServiceWrapVo(), onlineServiceWrapVo);
	}

	/**
	 * Fetches first and stores second; any failure in either step is logged and the previously
	 * cached value is kept.
	 */
	public void syncOnlineService() {
		try {
			debug("syncOnlineService"); 
			OnlineServiceWrapVo onlineService = getOnlineServiceFromServer();
			setOnlineServiceToCache(onlineService); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SystemNoticeVo getSystemNoticeList(Integer currentPage, Integer pageSize) {
		// Server-only paged read; the local notice table is neither read nor written.
		SystemNoticeListDataSo systemNotice = getServerManager().getSystemNotice(getAccessToken(), currentPage, pageSize);
		checkResult(systemNotice);
		SystemNoticeVo systemNoticeVo = systemNotice.getData();
		return systemNoticeVo;
	}

	public SystemNoticeItemVo getSystemNotice(Long systemNoticeId) {
		// Fetches one notice by id from the server without storing it locally.
		SystemNoticeDataSo systemNoticeDataSo = getServerManager().getSystemNotice(getAccessToken(), systemNoticeId);
		checkResult(systemNoticeDataSo);
		SystemNoticeItemVo systemNoticeItemVo = systemNoticeDataSo.getData();
		return systemNoticeItemVo;
	}
	
	public CustomertypeVo getCustomertypeVo(){
		CorpCustomerTypeListDataSo apCustomerTypeListDataSo = getServerManager().getCustomerTypeList(getAccessToken());
		checkResult(apCustomerTypeListDataSo);
		CustomertypeVo customertypeVo = new CustomertypeVo();
		// The raw cast puts the reply's data list into the item list without checking element
		// types.
		customertypeVo.setItemList((ArrayList) apCustomerTypeListDataSo.getData());
		return customertypeVo;
	}

	/**
	 * Photos are shown only when the cached user allows product images. After that the memory
	 * cache is consulted; on a miss the stored preference is read and cached, so later calls skip
	 * the preference read.
	 */
	public boolean isShowPhoto(){
		UserVo userVo = getUserManager().getUserVoFromCache();
		if (userVo == null ||!userVo.isUseProductImage())
			return false;
		Boolean isShow = getMemoryCache().get(getPhotoModeKey(), Boolean.class);
		if(isShow ==null){
			isShow = getAppSpManager().isShowPhoto();
			getMemoryCache().put(getPhotoModeKey(), isShow);
		}
		return isShow;
	}
	@Override
	protected UserManager getUserManager() {
		return UserManager.getInstance(getContext());
	}
	@Override
	protected MemoryCacheImpl getMemoryCache() {
		return MemoryCacheImpl.getInstance();
	}
	/**
	 * Writes the preference and the memory cache together, so isShowPhoto sees the new value at
	 * once, still subject to the user's product-image setting.
	 */
	public void setShowPhoto(boolean showPhoto){
		getAppSpManager().setShowPhoto(showPhoto);
		getMemoryCache().put(getPhotoModeKey(), showPhoto);
	}
	private String getPhotoModeKey(){
		return "show_photo";
	}
	
	/**
	 * Ensures a config is cached, then reads it, and on any exception returns an empty
	 * SystemConfigVo. syncSystemConfig swallows its own failures, so the local read can still
	 * return null.
	 */
	private  SystemConfigVo  getSystemConfigSync(){
		SystemConfigVo systemConfigVo =null;
		try {
			syncSystemConfigIfNotExist();
			systemConfigVo = getSystemConfigFromLocal();
		} catch (Exception e) {
			e.printStackTrace();
			systemConfigVo = new SystemConfigVo();
		}
		return systemConfigVo;
	}

	/**
	 * Calls the server only when nothing is cached under the current user's key.
	 */
	public void syncSystemConfigIfNotExist() {
		SystemConfigVo systemConfigVo = getSystemConfigFromLocal();
		if(systemConfigVo==null){
			syncSystemConfig();
		}
	}

	/**
	 * Stores under the user-specific key; when the remote call fails, nothing is stored and the
	 * error is only logged.
	 */
	public void syncSystemConfig() {
		try {
			debug("syncSystemConfig"); 
			SystemConfigVo systemConfigVo = getSystemConfigFromRemote();
			getCacheManager().put(getSystemConfigKey(),systemConfigVo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Per-user key: user u1 gets u1_SystemConfigVo, while no current user gives plain
	 * SystemConfigVo, so configs of different accounts do not overwrite each other.
	 */
	protected String getSystemConfigKey() {
		String userId = getCurrentUsername();
		return !StringUtils.hasText(userId)?"SystemConfigVo":userId+"_SystemConfigVo";
	}
	
	public SystemConfigVo getSystemConfigFromRemote() {
		SystemConfigDataSo systemConfigDataSo = getServerManager().getSystemConfig(getAccessToken());
		checkResult(systemConfigDataSo);
		SystemConfigVo systemConfigVo = systemConfigDataSo.getData();
		return systemConfigVo;
	}
	
	public SystemConfigVo getSystemConfigFromLocal() {
		return getCacheManager().get(getSystemConfigKey(), SystemConfigVo.class);
	}

	/**
	 * Uses the config's jump URL when it has text, otherwise the bundled string resource; a
	 * missing config and a blank URL both lead to the resource.
	 */
	public String getShareToFriendsUrl() {
		
		SystemConfigVo systemConfigVo = getSystemConfigFromLocal();
		String result;
		if (systemConfigVo == null) {
			result = getContext().getString(R.string.text_share_to_friends_url);
		} else {
			result = systemConfigVo.getCommonAppJumpUrl();
			if(StringUtils.hasText(result)){
				return result;
			}
			result = getContext().getString(R.string.text_share_to_friends_url);
		}
		return result;
	}
	
	/**
	 * Counts app launches per version code: the record for the current version is loaded or
	 * created with 0, then incremented and saved. For example, the first launch of version 12
	 * stores 1 and the next stores 2; a new version code starts again at 1.
	 */
	public void enterSystem() {
		EnterAppRecord appRecord = getCurrentAppEnterAppRecord();
		if (appRecord == null) {
			appRecord = new EnterAppRecord(getCurrentAppVersionCodeString(), 0l);
		}
		long times = appRecord.getEnterTimes();
		appRecord.setEnterTimes(++times);
		getEnterAppRecordDao().createOrUpdate(appRecord);
	}

	/**
	 * Any failure, including get(0) when no row matches, is logged and returns null, which
	 * enterSystem treats as needing a new record.
	 */
	private EnterAppRecord getCurrentAppEnterAppRecord() {
		try {
			String versionCode = getCurrentAppVersionCodeString();
			return getEnterAppRecordDao().queryForEq("app_version", versionCode).get(0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Exact match only: with times 3 it is true only while the current version's count is exactly
	 * 3, and false when no record exists.
	 */
	public boolean isAppointEnterTimes(long times){
		EnterAppRecord currentAppEnterAppRecord = getCurrentAppEnterAppRecord();
		boolean result = false;
		if (currentAppEnterAppRecord != null) {
			long appEnterTimes = currentAppEnterAppRecord.getEnterTimes();
			result = appEnterTimes == times;
		}
		return result;
	}
	
	private RuntimeExceptionDao<EnterAppRecord, Integer> getEnterAppRecordDao() {
		return getDao(EnterAppRecord.class, Integer.class);
	}

	private String getCurrentAppVersionCodeString() {
		int currentAppVersionCode = AndroidUtils.getCurrentAppVersionCode(getContext());
		return String.valueOf(currentAppVersionCode);
	}

	public String getRecommendShare() {
//		推荐分享的提示语，由后台在线参数配置
		return analytics.getConfigParams("recommend_share", "推荐分享：快单（http://m.vendor.example）是示例科技旗下一款面向企业用户的移动订货系统，有效解决了企业与客户在销售链环上商品展示与手工订货的业务协作困扰。简单、快速、随时随地，从此让订货不再麻烦。");
	}

	/**
	 * Fixes the type pair for notice rows so CreateOrUpdateCallable can fetch the Long-keyed
	 * notice DAO.
	 */
	protected class SystemNoticeItemVoCreateOrUpdateCallable extends CreateOrUpdateCallable<SystemNoticeItemVo, Long> {


		@Override
		protected Class<Long> getIdClazz() {
			return Long.class;
		}

		@Override
		protected Class<SystemNoticeItemVo> getClazz() {
			return SystemNoticeItemVo.class;
		}

	}
	
	/**
	 * items must be set before call(); a null list throws NullPointerException inside the
	 * transaction, which causes a rollback. Items are created or updated in list order, and true
	 * is returned once all of them are written.
	 */
	protected abstract class CreateOrUpdateCallable<T, ID> implements Callable<Boolean>{
		public List<T> items;

		@Override
		public Boolean call() throws Exception {
			RuntimeExceptionDao<T,ID> dao = getDao(getClazz(),getIdClazz());
			for (T item : items) {
				dao.createOrUpdate(item);
			}
			return true;
		}
		
		protected abstract Class<ID> getIdClazz();
		
		protected abstract Class<T> getClazz();
	} 

	/**
	 * Serialized into the typeList of getCountDataVo; read starts as the string "0" for every
	 * entity.
	 */
	public static class Entity {
		public String name;
		public String read = String.valueOf(0);
	}
}
