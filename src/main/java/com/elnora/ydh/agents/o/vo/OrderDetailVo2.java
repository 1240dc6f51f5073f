/*
 * Builds display text for an order detail screen: shipping info, item and gift counts, the first
 * remark, invoice, bank and tax fields. Every shipping value comes from the first deliver bill in
 * the logistics bills; without one the values are null and the descriptions show a none-yet
 * placeholder. Remark getters read the first remark only after hasRemarkInfo confirms a non-empty
 * list. Invoice, bank and tax descriptions without a Context parameter read the inherited context
 * field, so setContext must come first.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.sdk.o.IGift;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.util.StringUtils;

public class OrderDetailVo2 extends OrderDetailVo1 {
	private static final long serialVersionUID = 1l;

	@Override
	public boolean hasLogisticsInfo() {
		LogisticsBillGroupItemVo firstDeliverBill = getFirstDeliverBill();
		return firstDeliverBill != null;
	}

	/**
	 * 获取第一个发货单
	 */
	public LogisticsBillGroupItemVo getFirstDeliverBill() {
		// Stays null when the logistics bills are missing or their deliver list is null or empty.
		LogisticsBillGroupItemVo result = null;
		AllLogisticsBillVo allLogisticsBill = getAllLogisticsBill();

		if (allLogisticsBill != null) {
			ArrayList<LogisticsBillGroupItemVo> deliverBills = allLogisticsBill.getDeliverBills();
			if (!CollectionUtils.isEmpty(deliverBills)) {
				result = deliverBills.get(0);
			}
		}

		return result;
	}

	public CharSequence getSendCompanyDesc(Context context) {
		String result = getSendCompany();
		// hasText treats null, empty and whitespace-only strings as missing, so a company of " "
		// also shows the placeholder.
		if (!StringUtils.hasText(result)) {
			result = "暂无";
		}
		return context.getResources().getString(R.string.tpl_sendcompanydesc, result);
	}

	public CharSequence getSendNumberDesc(Context context) {
		String result = getSendNumber();
		if (!StringUtils.hasText(result)) {
			result = "暂无";
		}
		return context.getResources().getString(R.string.tpl_sendnumberdesc, result);
	}

	@Override
	public String getSendCompany() {
		// Reads only the first deliver bill; null when there is none.
		String result = null;

		LogisticsBillGroupItemVo firstDeliverBill = getFirstDeliverBill();
		if (firstDeliverBill != null) {
			result = firstDeliverBill.getSendCompany();
		}

		return result;
	}

	@Override
	public String getSendNumber() {
		String result = null;

		LogisticsBillGroupItemVo firstDeliverBill = getFirstDeliverBill();
		if (firstDeliverBill != null) {
			result = firstDeliverBill.getSendNumber();
		}

		return result;
	}

	@Override
	public Date getSendDate() {
		Date result = null;

		LogisticsBillGroupItemVo firstDeliverBill = getFirstDeliverBill();
		if (firstDeliverBill != null) {
			result = firstDeliverBill.getSendDate();
		}

		return result;
	}

	@JsonIgnore
	public CharSequence getSendDateDesc1(Context context) {
		// The placeholder is used as it is; only a real date goes through AppHelper formatting.
		String result = "暂无";

		Date date = getSendDate();
		if (date != null) {
			result = AppHelper.getDateFormatString(date);
		}

		return context.getResources().getString(R.string.tpl_senddatedesc1, result);
	}

	@JsonIgnore
	public CharSequence getCommodityListCountDesc() {
		CharSequence result = null;

		// Null when the order or its detail list is missing, so no text shows rather than "0"; an
		// empty list gives "0".
		Order order = getOrderDataSoNotNull().getData();
		if (order != null) {
			ArrayList<OrderDetail> details = order.getDetails();
			if (details != null) {
				result = String.valueOf(details.size());
			}
		}

		return result;
	}

	@JsonIgnore
	public int getGiftListCount() {
		int result = 0;

		ArrayList<? extends IGift> promotionGifts = getPromotionGifts();
		// A null gift list counts as 0.
		if (promotionGifts != null) {
			result = promotionGifts.size();
		}

		return result;
	}

	@JsonIgnore
	public CharSequence getGiftListCountDesc() {
		return String.valueOf(getGiftListCount());
	}

	@JsonIgnore
	public CharSequence getRemarkSizeDesc() {
		return String.valueOf(getRemarkSize());
	}

	@JsonIgnore
	public CharSequence getRemarkContent() {
		CharSequence result = "暂无";

		if (hasRemarkInfo()) {
			RemarkListItemVo itemVo = getFirstRemarkListItemVo();
			result = itemVo.getContent();
		}

		return result;
	}

	private RemarkListItemVo getFirstRemarkListItemVo() {
		// Callers must check hasRemarkInfo first, since get(0) on an empty list throws; the raw
		// list is cast to RemarkListItemVo.
		return (RemarkListItemVo) getRemarkListVo().getItemList().get(0);
	}

	public boolean hasRemarkInfo() {
		boolean result = false;

		RemarkListVo remarkListVo = getRemarkListVo();
		if (remarkListVo != null) {
			ArrayList<RemarkListItemVo> itemList = remarkListVo.getItemList();
			result = !CollectionUtils.isEmpty(itemList);
		}

		return result;
	}

	@JsonIgnore
	public CharSequence getRemarkOperator() {
		CharSequence result = "暂无";

		if (hasRemarkInfo()) {
			RemarkListItemVo itemVo = getFirstRemarkListItemVo();
			result = itemVo.getOperator();
		}

		return result;
	}

	@JsonIgnore
	public CharSequence getRemarkCreateTimeDesc() {
		CharSequence result = "暂无";

		if (hasRemarkInfo()) {
			RemarkListItemVo itemVo = getFirstRemarkListItemVo();
			result = itemVo.getCreateTimeDesc();
		}

		return result;
	}

	@JsonIgnore
	public CharSequence getInvoiceDesc1() {
		// Reads the context field, so with no setContext call getResources throws
		// NullPointerException.
		CharSequence text = getInvoiceValue(context);
		String result = context.getResources().getString(R.string.tpl_invoicedesc1, text);
		return result;
	}

	@JsonIgnore
	public CharSequence getInvoiceContentDesc1() {
		CharSequence text = getInvoiceContentValue(context);
		String result = context.getResources().getString(R.string.tpl_invoicecontentdesc1, text);
		return result;
	}

	@JsonIgnore
	public CharSequence getBankNameDesc() {
		CharSequence text = getBankNameValue(context);
		String result = context.getResources().getString(R.string.tpl_banknamedesc, text);
		return result;
	}

	private CharSequence getBankNameValue(Context context) {
		String orderValue = getBankName();
		String defaultValue = context.getResources().getString(R.string.text_no_data);
		return getTextByOrder(orderValue, defaultValue);
	}

	@JsonIgnore
	public CharSequence getBankAccountDesc() {
		CharSequence text = getBankAccountValue(context);
		String result = context.getResources().getString(R.string.tpl_bankaccountdesc, text);
		return result;
	}

	private String getTextByOrder(String... strings) {
		// Returns the first argument that has text, or null if none has. For example ("",
		// placeholder) yields the placeholder and ("ABC", placeholder) yields "ABC".
		String result = null;

		for (String str : strings) {
			if (StringUtils.hasText(str)) {
				result = str;
				break;
			}
		}

		return result;
	}

	private CharSequence getBankAccountValue(Context context) {
		String orderValue = getBankAccount();
		String defaultValue = context.getResources().getString(R.string.text_no_data);
		return getTextByOrder(orderValue, defaultValue);
	}

	@JsonIgnore
	public CharSequence getTaxNumDesc1() {
		// Same order-value-then-placeholder fallback as the bank fields, done inline.
		String orderValue = getTaxNum();
		String defaultValue = context.getResources().getString(R.string.text_no_data);
		String textByOrder = getTextByOrder(orderValue, defaultValue);
		return context.getResources().getString(R.string.tpl_taxnumdesc1, textByOrder);
	}
}
