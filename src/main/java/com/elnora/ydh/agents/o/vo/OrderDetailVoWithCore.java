/*
 * Base of the order-detail view model chain. It holds one OrderDataSo and exposes its Order's
 * fields as display values for Android screens, formatted through string resources, helpers and
 * fixed Chinese labels. Most getters read the Order through getOrderNotNull, which passes the data
 * of getOrderDataSoNotNull through ObjectUtils.getNotNull with the expected class. Many getters
 * wrap the read in try/catch, print the stack trace and fall back to null, "", 0, false or -1, so
 * one bad field affects one value instead of throwing. Process checks compare the next process's
 * current code against fixed numbers.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;
import android.text.TextUtils;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.sdk.o.IGift;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.OrderSoHelper;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.OneProcessSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.type.InvoiceType;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.util.StringUtils;

public class OrderDetailVoWithCore extends BaseVo {
	private static final long serialVersionUID = 1L;

	/**
	 * Single source of order data for this class and its subclasses. getRemarkListVo and
	 * getLogListVo pass this same reference on as it stands, even when it is null.
	 */
	private OrderDataSo orderDataSo;

	public void setOrderDataSo(OrderDataSo orderDataSo) {
		this.orderDataSo = orderDataSo;
	}

	public Order getOrderItemVo() {
		return getOrderNotNull();
	}

	/**
	 * Falls back to a new empty list when reading the gifts throws. OrderDetailVoWithGift
	 * overrides this to read gifts from the detail lines instead.
	 */
	public ArrayList<? extends IGift> getPromotionGifts() {
		ArrayList<GiftSo> list;
		try {
			list = getOrderNotNull().getPromotionGifts();
		} catch (Exception e) {
			e.printStackTrace();
			list = new ArrayList<GiftSo>();
		}
		return list;
	}

	public boolean hasGift() {
		boolean val;
		try {
			val = getOrderNotNull().hasGift();
		} catch (Exception e) {
			e.printStackTrace();
			val = false;
		}
		return val;
	}

	/**
	 * Both the holder and its data go through ObjectUtils.getNotNull, each with its own class
	 * argument.
	 */
	public Order getOrderNotNull() {
		return ObjectUtils.getNotNull(getOrderDataSoNotNull().getData(),
				Order.class);
	}

	public String getBankName() {
		return getOrderNotNull().getBankName();
	}

	public String getBankAccount() {
		return getOrderNotNull().getBankAccount();
	}

	/**
	 * Fills the tpl_dispaly_status template with the order's display status. Any exception gives
	 * null, so callers must accept a null text.
	 */
	public CharSequence getDispalyStatusDesc(Context context) {
		CharSequence text;
		try {
			text = AndroidUtils.getString(context,
					R.string.tpl_dispaly_status, getOrderNotNull().getDispalyStatus());
		} catch (Exception e) {
			e.printStackTrace();
			text = null;
		}
		return text;
	}

	public CharSequence getDispalyStatus() {
		return getOrderNotNull().getDispalyStatus();
	}

	public CharSequence getDispalyStatusDescSalesReturn(Context context) {
		CharSequence text;
		try {
			text = AndroidUtils.getString(context,
					R.string.tpl_dispaly_status_sales_return, getOrderNotNull().getDispalyStatus());
		} catch (Exception e) {
			e.printStackTrace();
			text = null;
		}
		return text;
	}

	public OrderDataSo getOrderDataSoNotNull() {
		return ObjectUtils.getNotNull(orderDataSo, OrderDataSo.class);
	}

	public CharSequence getOriginMoneyDesc(Context context) {
		return OrderSoHelper.getOriginMoneyDesc(context, getOrderNotNull());
	}
	
	public CharSequence getMoneyDesc(Context context) {
		return getOrderNotNull().getMoneyDesc(context);
	}

	public CharSequence getDiscountMoneyDesc(Context context) {
		return OrderSoHelper.getDiscountMoneyDesc(context, getOrderNotNull());
	}

	public CharSequence getActualMoneyDesc(Context context) {
		CharSequence text;
		try {
			text = getOrderNotNull().getActualMoneyDesc(context);
		} catch (Exception e) {
			e.printStackTrace();
			text = null;
		}
		return text;
	}

	/**
	 * Only an isDiscountOrder value of exactly 1 counts as a discount order. A null, 0 or any
	 * other value, or an exception while reading, gives false.
	 */
	public boolean isDiscountOrder() {
		boolean val = false;
		try {
			Integer isDiscountOrder = getOrderNotNull().getIsDiscountOrder();
			if (isDiscountOrder != null) {
				switch (isDiscountOrder) {
				case 1:
					val = true;
					break;

				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	@JsonIgnore
	public CharSequence getOrderNumDesc(Context context) {
		return AndroidUtils.getString(context, R.string.tpl_order_num,getOrderNum());
	}

	public String getOrderNum() {
		String orderNum;
		try {
			orderNum = getOrderNotNull().getOrderNum();
		} catch (Exception e) {
			e.printStackTrace();
			orderNum = null;
		}
		return orderNum;
	}

	public CharSequence getOrderNumDescSalesReturn(Context context) {
		return AndroidUtils.getString(context, R.string.tpl_order_num_sales_return,getOrderNum());
	}

	/**
	 * The price comes from getDealWithPrice, which subclasses override. Through
	 * OrderDetailVoWithFreight it can include freight.
	 */
	public CharSequence getDealWithPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getDealWithPrice(context));
	}

	/**
	 * 成交金额：折扣订单取折后金额，否则取订单金额。
	 * 
	 * @param context
	 * @return
	 */
	protected double getDealWithPrice(Context context) {
		if (isDiscountOrder()) {
			return getOrderNotNull().getDiscountMoneyDoubleValue();
		} else {
			return getOrderNotNull().getMoneyDoubleValue();
		}
	}

	/**
	 * Gives 0 when the remark list is null or reading fails, because the exception is caught.
	 */
	public int getRemarkSize() {
		int size;
		try {
			size = getOrderNotNull().getRemarks().size();
		} catch (Exception e) {
			e.printStackTrace();
			size = 0;
		}
		return size;
	}

	/**
	 * Uses the first remark, at index 0, as the latest one. An empty or null list throws inside
	 * the try and yields null.
	 */
	public CharSequence getLatestRemarkDesc() {
		CharSequence desc;
		try {
			OrderRemarkVo orderRemarkSo = getOrderNotNull().getRemarks().get(0);
			RemarkVo remarkVo = new RemarkVo();
			remarkVo.setOrderRemarkSo(orderRemarkSo);
			desc = remarkVo.getContent();
		} catch (Exception e) {
			e.printStackTrace();
			desc = null;
		}
		return desc;
	}

	/**
	 * True when any one of number, company or date is present. Each of those getters already turns
	 * failures into null.
	 */
	public boolean hasLogisticsInfo() {
		return !TextUtils.isEmpty(getSendNumber())
				|| !TextUtils.isEmpty(getSendCompany())
				|| getSendDate() != null;
	}

	public String getSendCompany() {
		String str;
		try {
			str = getOrderNotNull().getSendCompany();
		} catch (Exception e) {
			e.printStackTrace();
			str = null;
		}
		return str;
	}

	public String getSendNumber() {
		String str;
		try {
			str = getOrderNotNull().getSendNumber();
		} catch (Exception e) {
			e.printStackTrace();
			str = null;
		}
		return str;
	}

	/**
	 * The label is returned even with no number, so a missing number shows "物流单号：" followed by
	 * nothing.
	 */
	public String getSendNumberDesc() {
		try {
			String number = getSendNumber();
			if (number != null) {
				return "物流单号：" + number;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "物流单号：";
	}

	/**
	 * Any exception from formatting, including one caused by the send date, leaves only the bare
	 * label "发货日期：".
	 */
	public String getSendDateDesc() {
		try {
			String format = Constants.getDATEFORMAT_YYYY_MM_DD_HH_MM().format(
					getSendDate());
			if (format != null) {
				return "发货日期：" + format;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "发货日期：";
	}

	public Date getSendDate() {
		Date str;
		try {
			str = getOrderNotNull().getSendDate();
		} catch (Exception e) {
			e.printStackTrace();
			str = null;
		}
		return str;
	}

	/**
	 * On failure this returns "" rather than null, unlike most getters here.
	 */
	public CharSequence getContactDesc(Context context) {
		String str;
		try {
			str = context.getResources().getString(R.string.tpl_contact_desc,
					getContact());
		} catch (Exception e) {
			e.printStackTrace();
			str = "";
		}
		return str;
	}

	public CharSequence getContact() {
		return getOrderNotNull().getContact();
	}

	/**
	 * Prefers the mobile number and falls back to the phone. Returns "" when both are empty or
	 * reading fails. The context is not used.
	 */
	public CharSequence getPhoneDesc(Context context) {
		String str;
		try {
			str = getOrderNotNull().getMobile();
			if (TextUtils.isEmpty(str)) {
				str = getOrderNotNull().getPhone();
				if (TextUtils.isEmpty(str)) {
					str = "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			str = "";
		}
		return str;
	}

	/**
	 * Joins area and address with no separator, each null treated as "". For example, area "A"
	 * with a null address gives "A".
	 */
	public String getAddress() {
		String str;
		try {
			String area = getOrderNotNull().getArea();
			if (area == null) {
				area = "";
			}
			String address = getOrderNotNull().getAddress();
			str = area + (address == null ? "" : address);
		} catch (Exception e) {
			e.printStackTrace();
			str = "";
		}
		return str;
	}

	public CharSequence getInvoiceTypeDesc(Context context) {
		return context.getResources().getString(R.string.tpl_invoice_type,
				getInvoiceTypeDesc());
	}

	/**
	 * A null description from InvoiceType and an exception both end as "".
	 */
	public CharSequence getInvoiceTypeDesc() {
		String str = "";
		try {
			str = InvoiceType.getDescByType(getInvoiceType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (str == null) {
			str = "";
		}
		return str;
	}

	public Integer getInvoiceType() {
		return getOrderNotNull().getInvoiceType();
	}

	public CharSequence getInvoiceDesc(Context context) {
		return context.getResources().getString(R.string.tpl_invoice,
				getInvoiceValue(context));
	}

	/**
	 * A null, empty or whitespace-only title fails Spring's hasText and is shown as text_no_data
	 * instead.
	 */
	protected CharSequence getInvoiceValue(Context context) {
		String val = getInvoce();
		if (!StringUtils.hasText(val)) {
			val = context.getString(R.string.text_no_data);
		}
		return val;
	}

	public String getInvoce() {
		return getOrderNotNull().getInvoce();
	}

	public CharSequence getInvoiceContentDesc(Context context) {
		CharSequence val = getInvoiceContentValue(context);
		return context.getResources().getString(
				R.string.tpl_invoice_content,
				val);
	}

	protected CharSequence getInvoiceContentValue(Context context) {
		String val = getInvoiceContent();
		if (!StringUtils.hasText(val)) {
			val = context.getString(R.string.text_no_data);
		}
		return val;
	}

	public String getInvoiceContent() {
		return getOrderNotNull().getInvoiceContent();
	}

	/**
	 * Applies the same null-to-"" rule as getInvoiceTypeDesc before filling tpl_tax_num.
	 */
	public CharSequence getTaxNumDesc(Context context) {
		String str = "";
		try {
			str = getTaxNum();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (str == null) {
			str = "";
		}
		return context.getResources().getString(R.string.tpl_tax_num, str);
	}

	public String getTaxNum() {
		return getOrderNotNull().getTaxNum();
	}

	public RemarkListVo getRemarkListVo() {
		RemarkListVo remarkListVo = new RemarkListVo();
		remarkListVo.setOrderDataSo(orderDataSo);
		return remarkListVo;
	}

	public LogListVo getLogListVo() {
		LogListVo logListVo = new LogListVo();
		logListVo.setOrderDataSo(orderDataSo);
		return logListVo;
	}

	/**
	 * Returns -1 when reading the next process fails. This path reads orderDataSo directly,
	 * without the NotNull wrappers, so a null holder also ends here. No isProcessType check below
	 * uses -1.
	 */
	public int getNextProcessType() {
		int type;
		try {
			type = getNextProcess().getCurrent();
		} catch (Exception e) {
			e.printStackTrace();
			type = -1;
		}
		return type;
	}

	private OneProcessSo getNextProcess() {
		return orderDataSo.getData().getNextProcess();
	}

	public String getNextProcessTypeName() {
		String str;
		try {
			str = getNextProcess().getCurrentName();
		} catch (Exception e) {
			e.printStackTrace();
			str = "";
		}
		return str;
	}

	/**
	 * Each check compares getNextProcessType with one fixed code. isOrderAudit and
	 * isReturnOrderAudit both test 1, so they always give the same answer for a given order.
	 */
	public boolean isReceiveAffirm() {
		return isProcessType(5);
	}

	public boolean isOrderAudit() {
		return isProcessType(1);
	}

	public boolean isFinanceAudit() {
		return isProcessType(2);
	}

	public boolean isOutStorageAffirm() {
		return isProcessType(3);
	}

	public boolean isReturnOrderAudit() {
		return isProcessType(1);
	}

	public boolean isDeliverAffirm() {
		return isProcessType(4);
	}

	private boolean isProcessType(int p) {
		boolean isOrderAudit = false;
		try {
			int type = getNextProcessType();
			if (type == p) {
				isOrderAudit = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOrderAudit;
	}

	/**
	 * Reads orderDataSo directly, so a null holder or data yields null instead of throwing.
	 */
	public Long getVersion() {
		Long version;
		try {
			version = orderDataSo.getData().getVersion();
		} catch (Exception e) {
			e.printStackTrace();
			version = null;
		}
		return version;
	}

	/**
	 * Type 1 is treated as an order of goods and type 2 as a sales return. Neither check catches
	 * exceptions from reading the type.
	 */
	public boolean isOrderGoods() {
		int type = getOrderNotNull().getType();
		return type == 1;
	}

	public boolean isSalesReturn() {
		return getOrderNotNull().getType() == 2;
	}

	public ArrayList<OrderDetail> getDetails() {
		return getOrderNotNull().getDetails();
	}

}
