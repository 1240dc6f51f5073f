/*
 * Runs order, payment and attachment operations by calling the remote server with the current
 * access token, checking each response with checkResult and wrapping the payload in view objects.
 * Order lists are mirrored into a local ORMLite table stamped with the current user id. Local
 * reads add a user filter and a modify_time ordering, and readOrderByMaxTime and
 * readOrderVoBySinceTime use the server only to fill that table before reading back locally.
 * Payment accounts and order counts are cached and refetched when absent. Operations that change
 * an order post events carrying the refreshed data.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.common.net.helper.ByteArrayResourceWithFilename;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.DigestUtils;
import com.elnora.cache.ICache;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.IServer;
import com.elnora.sdk.o.so.MsgSo;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.order.OrderSo;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.sdk.o.so.payment.PaymentOrderSo;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.dao.UserDao;
import com.elnora.ydh.agents.event.OrderAttachmentUpdateEvent;
import com.elnora.ydh.agents.event.OrderItemUpdateEvent;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.CriteriaForOrder;
import com.elnora.ydh.agents.o.po.CriteriaForQuery;
import com.elnora.ydh.agents.o.po.CriteriaType;
import com.elnora.ydh.agents.o.so.CopyOrderDataSo;
import com.elnora.ydh.agents.o.so.CountDataSo;
import com.elnora.ydh.agents.o.so.CreateOrderPaymentSo;
import com.elnora.ydh.agents.o.so.MessageListDataSo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.OrderListDataSo;
import com.elnora.ydh.agents.o.so.OrderListSo;
import com.elnora.ydh.agents.o.so.OrderPaymentDetailDataSo;
import com.elnora.ydh.agents.o.so.OrderPaymentListDataSo;
import com.elnora.ydh.agents.o.so.OrderPaymentListSo;
import com.elnora.ydh.agents.o.so.QueryLogisticsBillDataSo;
import com.elnora.ydh.agents.o.so.QueryPaidMoneyDataSo;
import com.elnora.ydh.agents.o.so.SetDefaultBankAccountDataSo;
import com.elnora.ydh.agents.o.so.SignLogisticsBillDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AddOrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillListVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.agents.o.vo.OrderCreatedVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderMessageListVo;
import com.elnora.ydh.agents.o.vo.OrderVo;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.type.EntityType;
import com.elnora.ydh.corp.o.so.AllLogisticsBillDataSo;
import com.elnora.ydh.corp.o.vo.CorpMainOrderMessageVo;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;
import com.elnora.ydh.corp.o.vo.CorpSalesReturnAuditFormVo;
import com.elnora.ydh.corp.o.vo.CorpSalesReturnOrderSendBackFormVo;
import com.elnora.ydh.corp.o.vo.SendBackFormVo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class OrderManager extends BaseBusinessManager {
	/**
	 * Created lazily from the application context, so a short-lived context passed by a caller is
	 * not retained.
	 */
	private static OrderManager _instance;

	@Inject
	IServer server;
	@Inject
	ICache cache;
	@Inject
	UserDao userDao;
	@Inject
	CacheKeyBuilder cacheKeyBuilder;

	protected OrderManager(Context context) {
		super(context);
		// Fills server, cache, userDao and cacheKeyBuilder through OrderManager$$InjectAdapter;
		// those fields are null until this returns.
		Injector.inject(this);
	}

	/**
	 * The context is only read on the first call; later calls return the existing instance and
	 * ignore their argument.
	 */
	public static OrderManager getInstance(Context context) {
		if (_instance == null) {
			_instance = new OrderManager(context.getApplicationContext());
		}
		return _instance;
	}

	/**
	 * Combines the single newest message (limit 1) with freshly fetched order counts; checkResult
	 * runs first, so a failed message call never triggers the count request.
	 */
	public CorpMainOrderMessageVo getCorpMainOrderMessageVo() {
		CorpMainOrderMessageVo vo = getServerManager().getMessageListLimit(getAccessToken(), 1);
		checkResult(vo);
		OrderCountVo orderCountVoFromNetwork = getOrderCountVoFromNetwork();
		vo.setOrderCountVo(orderCountVoFromNetwork);
		return vo;
	}

	public OrderDetailVo getOrderDetailVo(String orderNum) {
		return getOrderDetailVoInternal(orderNum);
	}

	/**
	 * Only the detail request is mandatory and its failure propagates through checkResult.
	 * Logistics bills and payment records are fetched best-effort: any exception is printed and
	 * that field stays unset. This costs four server calls: detail, logistics, payment list and
	 * paid money.
	 */
	private OrderDetailVo getOrderDetailVoInternal(String orderNum) {
		OrderDataSo createOrder = getServerManager().getOrderDetail(getAccessToken(), orderNum);
		checkResult(createOrder);
		OrderDetailVo orderDetailVo = convertToOrderDetailVo(createOrder);

		try {
			AllLogisticsBillDataSo allLogisticsBill = getServerManager().queryAllLogisticsBill(getAccessToken(), orderNum);
			checkResult(allLogisticsBill);
			orderDetailVo.setAllLogisticsBill(allLogisticsBill.getData());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo(orderNum, null);
			orderDetailVo.setPaymentrecordsVo(paymentrecordsVo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orderDetailVo;
	}

	/**
	 * 获取企业版订单详情对象。
	 * 
	 * @param orderNum
	 *            订单编号。
	 * @return 返回订单详情对象。
	 */
	public CorpOrderDetailVo getCorpOrderDetialVo(String orderNum) {
		return getCorpOrderDetailVoInternal(orderNum);
	}

	/**
	 * Same sequence as getOrderDetailVoInternal, but the raw OrderDataSo is wrapped in a
	 * CorpOrderDetailVo; a failure in the logistics or payment step leaves that field unset
	 * instead of failing the call.
	 */
	private CorpOrderDetailVo getCorpOrderDetailVoInternal(String orderNum) {
		OrderDataSo createOrder = getServerManager().getOrderDetail(getAccessToken(), orderNum);
		checkResult(createOrder);
		CorpOrderDetailVo orderDetailVo = new CorpOrderDetailVo();
		orderDetailVo.setOrderDataSo(createOrder);

		try {
			AllLogisticsBillDataSo allLogisticsBill = getServerManager().queryAllLogisticsBill(getAccessToken(), orderNum);
			checkResult(allLogisticsBill);
			orderDetailVo.setAllLogisticsBill(allLogisticsBill.getData());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo(orderNum, null);
			orderDetailVo.setPaymentrecordsVo(paymentrecordsVo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orderDetailVo;
	}

	/**
	 * 根据指定的订单编号获取订单中的商品项列表对象。
	 * 
	 * @param orderNum
	 *            订单编号。
	 * @return 返回商品项列表对象。
	 */
	public CommodityListVo readCommodityListVoFromOrder(String orderNum) {
		// The product lines come from the server's copyOrder response for this order, not from the
		// local order table.
		ArrayList<OrderDetail> orderDetails = readProductsFromOrder(orderNum);
		CommodityListVo commodityListVo = new CommodityListVo();
		commodityListVo.setListCommodityListItemVo(orderDetails);
		return commodityListVo;
	}

	/**
	 * 根据指定的订单编号读取商品对象列表
	 * 
	 * @param orderNum
	 *            订单号。
	 * @return 返回订单项中的商品信息。
	 */
	private ArrayList<OrderDetail> readProductsFromOrder(String orderNum) {
		CopyOrderDataSo copyOrder = getServerManager().copyOrder(getAccessToken(), orderNum);
		checkResult(copyOrder);
		// The cast requires copyOrder's data to be an ArrayList of OrderDetail; any other list
		// type fails here with ClassCastException.
		ArrayList<OrderDetail> data = (ArrayList<OrderDetail>) copyOrder.getData();
		return data;
	}

	/**
	 * 创建订单支付对象。
	 * 
	 * @param orderNum
	 *            订单编号。
	 * @param payDate
	 *            支付日期
	 * @param payMoney
	 *            支付金额
	 * @param bankAccountName
	 *            支付人
	 * @param bankName
	 *            银行。
	 * @param bankAccount
	 *            银行账号
	 * @param remark
	 *            备注
	 * @param file
	 *            支付附件
	 * @return 返回支付明细实体对象。
	 */
	public PaymentDetailVo createOrderPayment(String orderNum, Date payDate, Double payMoney, String bankAccountName, String bankName, String bankAccount, String remark, Object file) {
		CreateOrderPaymentSo createOrderPayment = getServerManager().createOrderPayment(getAccessToken(), orderNum, payDate, payMoney, bankAccountName, bankName, bankAccount, remark, file);
		checkResult(createOrderPayment);
		PaymentDetailVo data = createOrderPayment.getData();
		return data;
	}

	/**
	 * 取消指定订单号的订单。
	 * 
	 * @param orderNum
	 *            订单号。
	 * @param version
	 *            订单版本号。
	 * @param remark
	 *            备注。
	 * @return 返回订单明细VO对象
	 */
	public OrderDetailVo cannelOrder(String orderNum, Long version, String remark) {
		// The server call takes remark before version, unlike this method's parameter order. After
		// the cancel succeeds, the full detail is fetched again so the caller sees the post-cancel
		// state, including logistics and payment records.
		OrderDataSo orderDataSo = getServerManager().cannelOrder(getAccessToken(), orderNum, remark, version);
		checkResult(orderDataSo);
		return getOrderDetailVo(orderNum);
	}

	/**
	 * 获取订单支付明细信息
	 * 
	 * @param orderNum
	 *            订单编号。
	 * @param pageSize
	 *            分页大小
	 * @return 返回付款记录对象。
	 */
	public PaymentrecordsVo getPaymentrecordsVo(String orderNum, Integer pageSize) {
		// pageSize is passed through unchanged, including null. The result combines two requests,
		// the payment list page and the paid-money summary from readPaidMoneyVo, and a failure in
		// either propagates.
		OrderPaymentListDataSo orderPaymentList = getServerManager().getOrderPaymentList(getAccessToken(), orderNum, pageSize);
		checkResult(orderPaymentList);
		PaymentrecordsVo paymentrecordsVo = new PaymentrecordsVo();
		// Assumes the list response's data is an OrderPaymentListSo.
		ArrayList<PaymentDetailVo> items = ((OrderPaymentListSo) orderPaymentList.getData()).getItems();
		paymentrecordsVo.setOrderNum(orderNum);
		paymentrecordsVo.setItemList(items);
		PaidMoneyVo paidMoneyVo = readPaidMoneyVo(orderNum);
		paymentrecordsVo.setPaidMoneyVo(paidMoneyVo);
		return paymentrecordsVo;
	}

	private PaidMoneyVo readPaidMoneyVo(String orderNum) {
		QueryPaidMoneyDataSo queryPaidMoney = getServerManager().queryPaidMoney(getAccessToken(), orderNum);
		checkResult(queryPaidMoney);
		PaidMoneyVo data = queryPaidMoney.getData();
		return data;
	}

	/**
	 * 获取指定付款单编号的明细实体对象。
	 * 
	 * @param id
	 *            付款单编号。
	 * @return 返回付款单明细实体对象。
	 */
	public PaymentDetailVo readPaymentDetailVo(Long id) {
		OrderPaymentDetailDataSo orderPaymentDetail = getServerManager().getOrderPaymentDetail(getAccessToken(), id);
		// Code 300 failures become a plain RuntimeException carrying the server message before
		// checkResult sees them; every other failure goes through checkResult.
		if (!orderPaymentDetail.isSuccess() && orderPaymentDetail.getCode() == 300) {
			throw new RuntimeException(orderPaymentDetail.getMessage());
		}
		checkResult(orderPaymentDetail);
		return orderPaymentDetail.getData();
	}

	/**
	 * 更新指定账号Id的默认值。
	 * 
	 * @param id
	 *            账号Id。
	 * @return 返回账号信息VO
	 */
	public AccountInfoItemVo updateDefaultBankAccount(Long id) {
		SetDefaultBankAccountDataSo setDefaultBankAccount = getServerManager().setDefaultBankAccount(getAccessToken(), id);
		checkResult(setDefaultBankAccount);
		AccountInfoItemVo data = setDefaultBankAccount.getData();
		return data;
	}

	/**
	 * 根据指定的付款单Id来获取其附件对应的下载地址。
	 * 
	 * @param id
	 *            付款单Id
	 * @return 返回付款单附件下载地址。
	 */
	public String getPaymentAccessoryDownloadUrl(Long id) {
		// The root URL is concatenated into the pattern, then %1$s receives the access token and
		// %2$s the payment id. For example, id 42 ends the URL with
		// orderPayment_attachment.stream?access_token=<token>&paymentId=42.
		String downloadUrl = String.format(getServerManager().getRootUrl() + "/payment/orderPayment_attachment.stream?access_token=%1$s&paymentId=%2$s", getAccessToken(), id);
		return downloadUrl;
	}

	/**
	 * 根据指定的付款单Id来删除对应的付款单。
	 * 
	 * @param id
	 *            付款单Id
	 */
	public void deleteOrderPayment(Long id) {
		// 删除对应的付款单。
		MsgSo deleteOrderPayment = getServerManager().deleteOrderPayment(getAccessToken(), id);
		checkResult(deleteOrderPayment);
	}

	/**
	 * 从MaxTime开始读pageSize条数据。
	 * 
	 * @param pageSize
	 *            获取的条数
	 * @param maxTime
	 *            最大时间
	 * 
	 */
	public ArrayList<Order> readOrderByMaxTime(Integer pageSize, Date maxTime) {
		ArrayList<Order> list = readOrderByMaxTimeFromLocal(pageSize, maxTime);
		// Local rows come first, and the server is contacted only when the local count differs
		// from pageSize. For example, with pageSize 20 and 12 local rows, one server page of 20
		// sorted by modifyTime descending is stored. The local query then runs again, so the
		// result can still hold fewer than 20.
		if (list.size() != pageSize) {
			OrderListDataSo orderList = getServerManager().getOrderAllList(getAccessToken(), //
					null, pageSize, null, null, null, null, null, null, maxTime, "desc", null, "modifyTime", null, null, null);
			checkResult(orderList);

			List<Order> items = orderList.getData().getItems();
			createOrUpdateOrders(items);

			list = readOrderByMaxTimeFromLocal(pageSize, maxTime);

		}
		return list;
	}

	private ArrayList<Order> readOrderByMaxTimeFromLocal(Integer limit, Date maxTime) {
		ArrayList<CriteriaForQuery> criteriaForQuerys = new ArrayList<CriteriaForQuery>();
		// Strictly less than, so an order whose modify_time equals maxTime (for example the last
		// one already shown) is not returned again.
		criteriaForQuerys.add(new CriteriaForQuery("modify_time", CriteriaType.LT, maxTime));
		return readOrderByCriteria(limit, criteriaForQuerys);
	}

	/**
	 * Null means no extra criteria. The caller's list is mutated, because the user_id criterion is
	 * appended to it, so every local read sees only rows stamped by createOrUpdateOrders for the
	 * current user.
	 */
	private ArrayList<Order> readOrderByCriteria(long limit, ArrayList<CriteriaForQuery> criteriaForQuerys) {
		// readMaxOrderModifyTime takes the first row of this modify_time ordering as the latest
		// modify time.
		Iterable<CriteriaForOrder> criteriaForOrders = Arrays.asList( //
				new CriteriaForOrder("modify_time", false) //
		);//
		if (criteriaForQuerys == null) {
			criteriaForQuerys = new ArrayList<CriteriaForQuery>();
		}
		criteriaForQuerys.add(new CriteriaForQuery("user_id", CriteriaType.EQ, getCurrentUserId()));

		return readByCriteria(getOrderDao(), limit, criteriaForOrders, criteriaForQuerys);
	}

	/**
	 * An empty table makes get(0) throw, which is caught, so null is returned;
	 * readOrderVoBySinceTime then fetches only count orders.
	 */
	private Date readMaxOrderModifyTime() {
		Date modifyTime = null;
		try {
			OrderVo orderVo = readOrderFromLocalLimit(1);

			modifyTime = orderVo.getItemList().get(0).getModifyTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modifyTime;
	}

	/**
	 * 从lastOrderModifyTime开始读Count条数据。
	 * 
	 */
	public OrderVo readOrderVoBySinceTime(Integer count) {
		// The sync cursor comes from the local table, so repeated calls ask the server only for
		// orders changed since the stored one.
		return readOrderVoBySinceTime(count, readMaxOrderModifyTime());
	}

	/**
	 * 从sinceTime开始同步订单，再从本地读Count条数据。
	 * 
	 */
	@Deprecated
	public OrderVo readOrderVoBySinceTime(Integer count, Date sinceTime) {
		// Without a sinceTime only count orders are fetched; with one, the page size is
		// Integer.MAX_VALUE so all changes since then arrive in one request. For example, with
		// count 20 an empty table fetches 20, otherwise everything changed, and both cases return
		// the newest 20 local rows.
		Integer pageSizeGetFromServer = sinceTime == null ? count : Integer.MAX_VALUE;
		OrderListDataSo orderList = getServerManager().getOrderAllList(getAccessToken(), //
				null, pageSizeGetFromServer, null, null, null, null, null, sinceTime, null, "desc", null, "modifyTime", null, null, null);
		checkResult(orderList);

		List<Order> items = orderList.getData().getItems();
		createOrUpdateOrders(items);

		// Always read back from the local table, so the result can include orders stored by
		// earlier syncs.
		return readOrderFromLocalLimit(count);
	}

	/**
	 * 从本地数据库获取最新订单 - limit
	 */
	public OrderVo readOrderFromLocalLimit(int limit) {
		// Any failure in the local query yields an empty OrderVo instead of an exception, so
		// callers cannot tell an error from an empty table.
		OrderVo vo;
		try {
			ArrayList<Order> orders = readOrderByCriteria(limit, null);
			vo = new OrderVo();
			vo.setListOrder(orders);
		} catch (Exception e) {
			e.printStackTrace();
			vo = new OrderVo();
		}
		return vo;
	}

	protected void createOrUpdateOrders(final List<Order> orders) {
		// Null or empty lists return before a transaction is opened.
		if (CollectionUtils.isEmpty(orders)) {
			return;
		}

		final RuntimeExceptionDao<Order, Long> orderDao = getOrderDao();
		final ConnectionSource connectionSource = orderDao.getConnectionSource();
		try {
			// All rows are written in one transaction; if the callable throws, ORMLite rolls back,
			// so none of this batch is stored.
			TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
				public Void call() throws Exception {
					Long currentUserId = getCurrentUserId();
					for (Order order : orders) {
						// Each order is stamped with the current user id, read once per batch,
						// before the insert-or-update; readOrderByCriteria filters on that column.
						order.setUserId(currentUserId);
						orderDao.createOrUpdate(order);
					}
					return null;
				}
			});
		} catch (SQLException e) {
			e.printStackTrace();
			// Database failures are printed and rethrown unchecked, so sync callers fail rather
			// than reading back partial data.
			throw new RuntimeException(e);
		}
	}

	protected RuntimeExceptionDao<Order, Long> getOrderDao() {
		return getDao(Order.class, Long.class);
	}

	public void removeOrderCountFromMemoryCache() {
		// Removes only the current user's entry, so the next
		// getOrderCountVoFromMemoryElseFromNetwork call goes back to the server.
		getMemoryCache().del(getOrderCountKey());
	}

	public OrderCountVo getOrderCountVoFromMemoryElseFromNetwork() {
		// On a miss, the counts are fetched and stored under the per-user key; they stay there
		// until removeOrderCountFromMemoryCache deletes them.
		OrderCountVo value = getMemoryCache().get(getOrderCountKey(), OrderCountVo.class);
		if (value == null) {
			value = getOrderCountVoFromNetwork();
			getMemoryCache().put(getOrderCountKey(), value);
		}
		return value;
	}

	protected String getOrderCountKey() {
		// Keyed by username, so another login does not read these counts; for example, user u1
		// uses u1_OrderCountVo.
		return getCurrentUsername() + "_OrderCountVo";
	}

	/**
	 * 查询指定订单对应的出货记录列表。
	 * 
	 * @param orderNum
	 *            订单号。
	 * @return 返回出货记录列表。
	 */
	public LogisticsBillListVo getOutboundDeliveryRecordListVo(String orderNum) {
		QueryLogisticsBillDataSo queryLogisticsBill = getServerManager().queryLogisticsBill(getAccessToken(), orderNum);
		checkResult(queryLogisticsBill);
		LogisticsBillListVo outboundDeliveryRecordListVo = new LogisticsBillListVo();
		// The cast requires the data to be an ArrayList of LogisticsBillGroupItemVo.
		outboundDeliveryRecordListVo.setItemList((ArrayList<LogisticsBillGroupItemVo>) queryLogisticsBill.getData());
		return outboundDeliveryRecordListVo;
	}

	/**
	 * 获取签收对象。
	 * 
	 * @param billNum
	 *            单据号。
	 * @return 返回签收信息。
	 */
	public LogisticsBillGroupItemVo signLogisticsBill(String billNum) {
		SignLogisticsBillDataSo signLogisticsBill = getServerManager().signLogisticsBill(getAccessToken(), billNum);
		checkResult(signLogisticsBill);
		return signLogisticsBill.getData();
	}

	/**
	 * 获取订单
	 * 
	 * @param currentPage
	 *            当前页码。
	 * @param pageSize
	 *            页面大小。
	 * @param beginDate
	 *            下单日期起始点。
	 * @param endDate
	 *            下单日期结束点。
	 * @param orderType
	 *            订单类型。
	 * @param keyword
	 *            搜索关键字。
	 * @param auditBegin
	 *            审核时间开始。
	 * @param auditEnd
	 *            审核时间结束。
	 * @return 返回订单实体对象。
	 */
	public OrderVo getOrderVo(Integer currentPage, Integer pageSize, Date beginDate, Date endDate, Integer orderType, String keyword, Date auditBegin, Date auditEnd) {

		// Unlike the sync reads, this goes straight to the server and stores nothing locally.
		// Results are sorted by createTime and filtered by order type, order-date range, keyword
		// and audit-time range.
		OrderListDataSo orderList = getServerManager().getOrderAllList(getAccessToken(), //
				currentPage, //
				pageSize, //
				orderType, //
				null, //
				null, //
				beginDate, //
				endDate, //
				null, //
				null, //
				null, //
				keyword, //
				"createTime", //
				auditBegin, //
				auditEnd, //
				null//
				);
		checkResult(orderList);
		OrderVo orderVo = new OrderVo();
		orderVo.setListOrder(orderList.getData().getItems());
		return orderVo;
	}

	public OrderCountVo getOrderCountVoFromNetwork() {
		// Counts are requested for EntityType.MESSAGE with 0 as the last argument and wrapped
		// unchanged in an OrderCountVo.
		CountDataSo count = getServerManager().getCount(getAccessToken(), EntityType.MESSAGE, 0);
		checkResult(count);
		OrderCountVo countVo = new OrderCountVo();
		countVo.setCountDataSo(count);
		return countVo;
	}

	/**
	 * 更新订单预计交货日期。
	 * 
	 * @param orderNum
	 *            订单号
	 * @param deliveryDate
	 *            交货日期
	 * @param remark
	 *            备注
	 * @param returnDetail
	 *            是否返回详情
	 * @return 返回交货日期
	 */
	public Date getUpdateDeliveryDate(String orderNum, String deliveryDate, String remark, boolean returnDetail) {
		// Calls the injected server directly, bypassing getServerManager and checkResult; the date
		// string is passed exactly as the caller formatted it.
		OrderSo updateDeliveryDate = server.getUpdateDeliveryDate(getAccessToken(), orderNum, deliveryDate, remark, returnDetail);
		return updateDeliveryDate.getDeliveryDate();
	}

	/**
	 * 创建订单操作。
	 * 
	 * @param productEntries
	 *            商品项。
	 * @param addressId
	 *            地址Id。
	 * @param orderType
	 *            订单类型。
	 * @param isDiscountOrder
	 *            是否打折单。
	 * @param discountMoney
	 *            打折金额。
	 * @param invoice
	 *            发票抬头。
	 * @param taxNum
	 *            税号。
	 * @param bankName
	 *            开户银行。
	 * @param bank
	 *            银行。
	 * @param bankAccount
	 *            账号
	 * @param invoiceContent
	 *            发票内容。
	 * @param invoiceType
	 *            发票类型。
	 * @param remark
	 *            备注
	 * @param orderWay
	 *            订单方式
	 * @param contact
	 *            联系人姓名
	 * @param mobile
	 *            联系人电话。
	 * @param isNotInvoice
	 *            是否不要发票
	 * @param deliveryDate
	 *            交货日期
	 * @param orderAccessoryVo
	 *            订单附件
	 */
	public OrderCreatedVo createOrder(String productEntries, Long addressId, Integer orderType, Integer isDiscountOrder, Double discountMoney, //
			String invoice, String taxNum, String bankName, String bank, //
			String bankAccount, String invoiceContent, Integer invoiceType, String remark, //
			Integer orderWay, String contact, String mobile, Boolean isNotInvoice, Date deliveryDate, //
			OrderAccessoryVo orderAccessoryVo) {

		// Attachments are uploaded before the order exists, so an upload exception means no order
		// is created. A null or empty upload result leaves accessoryVo null, and the order is
		// created without attachments.
		ArrayList<AccessoryVo> accessoryList = getAppManager().uploadOrderAccessoryForAccessoryVo(orderAccessoryVo);

		String accessoryVo = null;
		if (!CollectionUtils.isEmpty(accessoryList)) {
			accessoryVo = JsonEngine.getInstance().toJson(accessoryList);
		}

		// The third server argument is always null here.
		OrderDataSo createOrder = getServerManager().createOrder(getAccessToken(), //
				productEntries, //
				null, //
				addressId, //
				orderType, //
				isDiscountOrder, //
				discountMoney, //
				invoice, //
				taxNum, //
				bankName, bank, //
				bankAccount, //
				invoiceContent, //
				invoiceType, //
				remark, //
				orderWay, //
				contact, //
				mobile, //
				isNotInvoice, //
				deliveryDate, //
				accessoryVo);
		checkResult(createOrder);

		OrderCreatedVo orderCreatedVo = new OrderCreatedVo();
		orderCreatedVo.setOrderDataSo(createOrder);
		return orderCreatedVo;
	}

	private AppManager getAppManager() {
		// Fetched on each call from the AppManager singleton using this manager's context.
		return AppManager.getInstance(context);
	}

	protected OrderDetailVo convertToOrderDetailVo(OrderDataSo createOrder) {
		OrderDetailVo orderDetailVo = new OrderDetailVo();
		orderDetailVo.setOrderDataSo(createOrder);
		return orderDetailVo;
	}

	public OrderDetailVo receiveAffirm(String orderNum, Long version) {
		// Confirming receipt is carried out as an audit with the same order number and version.
		return auditOrder(orderNum, version);
	}

	/**
	 * 审核订单。
	 * 
	 * @param orderNum
	 *            订单号。
	 * @param version
	 *            版本号
	 * @return 返回订单实体对象。
	 */
	public OrderDetailVo auditOrder(String orderNum, Long version) {
		return auditOrderInternal(orderNum, version);
	}

	/**
	 * 审核订单。
	 * 
	 * @param orderNum
	 *            订单号。
	 * @param version
	 *            版本号。
	 * @return 返回订单实体对象。
	 */
	private OrderDetailVo auditOrderInternal(String orderNum, Long version) {
		// The version goes to the server with the audit request, and a rejected audit propagates
		// through checkResult. The returned detail holds only the order data, without the
		// logistics and payment extras fetched by getOrderDetailVoInternal.
		OrderDataSo auditOrder = getServerManager().auditOrder(getAccessToken(), orderNum, null, version);
		checkResult(auditOrder);
		return convertToOrderDetailVo(auditOrder);
	}

	/**
	 * 接口获取订单消息列表。
	 * 
	 * @param currentPage
	 *            当前页码。
	 * @param pageSize
	 *            数据大小。
	 * @return 返回消息列表。
	 */
	public OrderMessageListVo getOrderMessageListVo(Integer currentPage, Integer pageSize) {
		MessageListDataSo messageList = getServerManager().getMessageList(getAccessToken(), currentPage, pageSize, null);
		checkResult(messageList);
		return new OrderMessageListVo(messageList);
	}

	/**
	 * 获取订单付款令牌号。
	 * 
	 * @param orderNum
	 *            订单号。
	 * @param payMoney
	 *            支付金额。
	 * @param remark
	 *            备注
	 * @return 返回订单付款令牌号。
	 */
	public PaymentOrderSo getOrderPaymentTicketNo(String orderNum, Double payMoney, String remark) {
		logger.debug("获取订单付款令牌号 - getOrderPaymentTicketNo({},{},{})", orderNum, payMoney, remark);

		String accessToken = getAccessToken();
		// findPayAccountList can return null or an empty list; in that case null is returned
		// without contacting the server, so callers must handle a null ticket.
		ArrayList<PayAccountSo> payAccountSos = findPayAccountList();
		PaymentOrderSo paymentOrderPaymentCreate = null;
		if (!CollectionUtils.isEmpty(payAccountSos)) {
			// 使用第一个付款账号
			String merchantAccount = payAccountSos.get(0).getMerchantAccount();
			// Only the first account's merchant account is used, and the literal 4 is passed
			// as-is.
			paymentOrderPaymentCreate = server.getPaymentOrderPaymentCreate(accessToken, 4, payMoney, merchantAccount, orderNum, remark);
		}
		return paymentOrderPaymentCreate;
	}

	/**
	 * 同步付款账户列表到缓存。
	 */
	public void syncPayAccountList() {
		logger.debug("同步付款账号列表 - syncPayAccountList()");
		try {
			// Overwrites the cached list. On any failure the exception is swallowed and the
			// previous cache entry remains.
			String payAccountListCacheKey = cacheKeyBuilder.buildPayAccountListCacheKey();
			String accessToken = getAccessToken();
			ArrayList<PayAccountSo> payAccountSos = server.getPaymentOnlinePayAccountList(accessToken);
			cache.put(payAccountListCacheKey, payAccountSos);
		} catch (Exception e) {
			e.printStackTrace();
			logger.debug("同步付款账号列表发生异常");
		}
	}

	/**
	 * 查找支付账户列表。
	 * 
	 * @return 返回支付账户列表。
	 */
	public ArrayList<PayAccountSo> findPayAccountList() {
		logger.debug("查找付款账号列表 - findPayAccountList()");
		String payAccountListCacheKey = cacheKeyBuilder.buildPayAccountListCacheKey();

		// Read as a raw ArrayList; callers treat its elements as PayAccountSo.
		ArrayList payAccountSos = cache.get(payAccountListCacheKey, ArrayList.class);
		// A missing or empty cached list triggers a network fetch, so a user with no accounts hits
		// the server on every call. A fetch failure returns null rather than an empty list.
		if (CollectionUtils.isEmpty(payAccountSos)) {
			try {
				String accessToken = getAccessToken();
				payAccountSos = server.getPaymentOnlinePayAccountList(accessToken);
				cache.put(payAccountListCacheKey, payAccountSos);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return payAccountSos;
	}

	/**
	 * 是否启用了在线支付功能。
	 * 
	 * @return 返回是否可用的结果。
	 */
	public boolean isPaymentOnlineEnable() {
		logger.debug("是否启用在线支付 - isPaymentOnlineEnable()");
		ArrayList<PayAccountSo> payAccountSos = findPayAccountList();
		// Returns true at the first account whose type is 4; null types are skipped, and a null or
		// empty list gives false.
		if (!CollectionUtils.isEmpty(payAccountSos)) {
			Iterator<PayAccountSo> iterator = payAccountSos.iterator();
			Integer accountType;
			while (iterator.hasNext()) {
				PayAccountSo payAccountSo = iterator.next();
				accountType = payAccountSo.getAccountType();
				if (accountType != null && accountType == 4) {
					System.out.print("accountType : " + accountType);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 发送支付结果。
	 * 
	 * @param paymentNo
	 *            支付的订单流水号。
	 * @param payResult
	 *            支付结果。
	 */
	public void sendPayResult(String paymentNo, String payResult) {
		// 与服务端约定的签名盐值
		String encryptionAgreementInfo = "PAY_RESULT_SIGN_SALT";
		// The signature is the MD5 hex of paymentNo, payResult and the salt concatenated in that
		// order; for example, P1 and OK sign P1OK followed by the salt. The server's reply is not
		// inspected.
		String md5Sing = DigestUtils.md5Hex(paymentNo + payResult + encryptionAgreementInfo);
		server.getPaymentAppPayResultNotify(getAccessToken(), paymentNo, payResult, md5Sing);
	}

	/**
	 * 发送支付结果，并取出最后一条支付记录
	 */
	public void sendPayResultAndGetLatestPaymentrecord(String paymentNo, String payResult, String orderNum) {
		// The notification goes out first, so the newest payment record is read only after the
		// server has been told the result.
		sendPayResult(paymentNo, payResult);
		try {
			// Page size 1 treats the first record as the latest. Any failure, including an empty
			// list, is printed and no event is posted.
			PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo(orderNum, 1);
			PaymentDetailVo paymentDetailVo = (PaymentDetailVo) paymentrecordsVo.getItemList().get(0);
			PaymentrecordsAddEvent paymentrecordsAddEvent = new PaymentrecordsAddEvent();
			paymentrecordsAddEvent.setData(paymentDetailVo);
			postEvent(paymentrecordsAddEvent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 新增订单附件
	 * 
	 * @param addOrderAccessoryVo
	 *            订单附件对象
	 */
	public void addOrderAccessory(AddOrderAccessoryVo addOrderAccessoryVo) {

		logger.debug("新增订单附件 - addOrderAccessory({})", addOrderAccessoryVo);

		String accessToken = getAccessToken();
		OrderAccessoryVo orderAccessoryVo = addOrderAccessoryVo.getOrderAccessoryVo();
		ArrayList<OrderAccessoryItemVo> itemList = orderAccessoryVo.getItemList();
		ArrayList<AccessorySo> accessorySos = new ArrayList<AccessorySo>();
		// Files are compressed and uploaded one at a time with attachment kind 2. compressFile may
		// return a File or an in-memory ByteArrayResourceWithFilename; any other result is skipped
		// without upload. An upload exception stops the method before the order is updated.
		for (OrderAccessoryItemVo orderAccessoryItemVo : itemList) {
			File file = orderAccessoryItemVo.getFile();
			// 压缩
			Object uploadObject = AppHelper.compressFile(context, file);

			if (uploadObject instanceof File) {
				AccessorySo accessorySo = server.postFileUploadAttachment(accessToken, 2, (File) uploadObject);
				accessorySos.add(accessorySo);
			} else if (uploadObject instanceof ByteArrayResourceWithFilename) {
				AccessorySo accessorySo = server.postFileUploadAttachment(accessToken, 2, (ByteArrayResourceWithFilename) uploadObject);
				accessorySos.add(accessorySo);
			}
		}

		ArrayList<AccessoryVo> oldAccessorys = addOrderAccessoryVo.getOldAccessorys();
		if (oldAccessorys != null) {

			// Previous attachments are appended after the new uploads, so the server receives the
			// full set in one update. AccessoryVo must be assignable to AccessorySo for this
			// addAll to compile.
			accessorySos.addAll(oldAccessorys);
		}
		String orderNum = addOrderAccessoryVo.getOrderNum();
		server.postOrderUpdateAttachment(accessToken, orderNum, accessorySos);

		logger.debug("发布订单附件新增事件");

		OrderAttachmentVo orderAttachmentVo = addOrderAccessoryVo.getOrderAttachmentVo();
		if (orderAttachmentVo != null) {
			ArrayList<AccessoryVo> accessoryVos = new ArrayList<AccessoryVo>();
			// Converts the combined list back to AccessoryVo for the view objects, without
			// refetching from the server.
			for (AccessorySo so : accessorySos) {
				accessoryVos.add(fromAccessorySo(so));
			}
			OrderDetailVo orderDetailVo = orderAttachmentVo.getOrderDetailVo();
			// OrderUpdateEvent fires only when the detail and its order data exist;
			// OrderAttachmentUpdateEvent fires whenever orderAttachmentVo is present.
			if (orderDetailVo != null) {

				OrderDataSo orderDataSoNotNull = orderDetailVo.getOrderDataSoNotNull();
				Order data = orderDataSoNotNull.getData();
				if (data != null) {
					data.setOrderAttachments(accessoryVos.toArray(new AccessoryVo[accessoryVos.size()]));
					OrderUpdateEvent orderUpdateEvent = new OrderUpdateEvent();
					orderUpdateEvent.setData(orderDetailVo);
					postEvent(orderUpdateEvent);
				}
			}

			orderAttachmentVo.setItemList(accessoryVos);
			OrderAttachmentUpdateEvent orderAttachmentUpdateEvent = new OrderAttachmentUpdateEvent();
			orderAttachmentUpdateEvent.setData(orderAttachmentVo);
			postEvent(orderAttachmentUpdateEvent);
		}

	}

	/**
	 * Copies the seven listed fields into a new AccessoryVo; any other fields keep their defaults.
	 */
	static AccessoryVo fromAccessorySo(AccessorySo accessorySo) {
		AccessoryVo accessoryVo = new AccessoryVo();
		accessoryVo.setId(accessorySo.getId());
		accessoryVo.setAttachment(accessorySo.getAttachment());
		accessoryVo.setAttachmentType(accessorySo.getAttachmentType());
		accessoryVo.setCreateTime(accessorySo.getCreateTime());
		accessoryVo.setFileName(accessorySo.getFileName());
		accessoryVo.setSize(accessorySo.getSize());
		accessoryVo.setType(accessorySo.getType());
		return accessoryVo;
	}

	/**
	 * api 发回订单
	 * 
	 * @param sendBackFormVo
	 *            退回单对象。
	 * @return 返回订单详情VO对象
	 */
	public CorpOrderDetailVo sendBackOrder(SendBackFormVo sendBackFormVo) {
		String orderNum = sendBackFormVo.getOrderNum();
		String remark = sendBackFormVo.getRemark();
		Long version = sendBackFormVo.getVersion();
		// The rollback reply is not checked. The refetched corp detail shows the outcome and is
		// returned, with an item-update event carrying its order.
		server.postOrderOrderRollback(getAccessToken(), orderNum, remark, version);
		CorpOrderDetailVo corpOrderDetailVo = getCorpOrderDetailVoInternal(orderNum);
		postEvent(new OrderItemUpdateEvent(corpOrderDetailVo.getOrderNotNull()));
		return corpOrderDetailVo;
	}

	/**
	 * 退回订单。
	 * 
	 * @param form
	 *            订单退回对象。
	 * @return 返回订单详情对象。
	 */
	public OrderDetailVo sendBackSalesReturnOrder(CorpSalesReturnOrderSendBackFormVo form) {
		String orderNum = form.getOrderNum();
		String remark = form.getRemark();
		Long version = form.getVersion();
		// Same rollback call as sendBackOrder, but the detail is refetched in the OrderDetailVo
		// form.
		server.postOrderOrderRollback(getAccessToken(), orderNum, remark, version);
		OrderDetailVo orderDetailVo = getOrderDetailVoInternal(orderNum);

		postEvent(new OrderItemUpdateEvent(orderDetailVo.getOrderNotNull()));
		return orderDetailVo;
	}

	/**
	 * corp 审核退单
	 */
	public OrderDetailVo auditSalesReturnOrderByCorp(CorpSalesReturnAuditFormVo corpSalesReturnAuditFormVo) {
		// Sales-return audits reuse the ordinary audit call. Two events follow: one carries the
		// whole detail and one its order item.
		OrderDetailVo orderDetailVo = auditOrderInternal(//
				corpSalesReturnAuditFormVo.getOrderNum(), //
				corpSalesReturnAuditFormVo.getVersion());
		postEvent(new OrderUpdateEvent(orderDetailVo));
		postEvent(new OrderItemUpdateEvent(orderDetailVo.getOrderItemVo()));
		return orderDetailVo;
	}
}
