/*
 * Order-detail view model that reads order fields through getOrderNotNull and replaces the
 * inherited logistics counts with counts taken from an AllLogisticsBillVo set by the caller. The
 * bill holder carries @JsonIgnore on its field, getter and setter, so Jackson neither writes nor
 * reads it. It must be set with setAllLogisticsBill; until then both overridden counts are 0 and
 * the description reads "0笔待收货".
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

import java.util.ArrayList;
import java.util.Date;

public class OrderDetailVoWithBase extends OrderDetailVoWithActualMoney {
	private static final long serialVersionUID = 1L;

	@JsonIgnore
	private AllLogisticsBillVo allLogisticsBill;

	public CharSequence getOrderPriceSumDesc(Context context) {
		return getOrderNotNull().getOrderPriceSumDesc(context);
	}

	public String getCompanyName() {
		return getOrderNotNull().getCompanyName();
	}

	public CharSequence getDeliveryDateDesc() {
		return getOrderNotNull().getDeliveryDateDesc();
	}

	public Date getDeliveryDate() {
		return getOrderNotNull().getDeliveryDate();
	}

	@JsonIgnore
	public void setAllLogisticsBill(AllLogisticsBillVo allLogisticsBill) {
		this.allLogisticsBill = allLogisticsBill;
	}

	@JsonIgnore
	public AllLogisticsBillVo getAllLogisticsBill() {
		return allLogisticsBill;
	}

	/**
	 * Counts only the out-storage bills; a null bill holder, or a null or empty list, gives 0.
	 */
	@Override
	public int getLogisticsBillListVoItemListSize() {
		int size = 0;
		if (allLogisticsBill != null) {
			ArrayList<LogisticsBillGroupItemVo> list = allLogisticsBill.getOutStorageDeliverBills();
			if (!CollectionUtils.isEmpty(list)) {
				size = list.size();
			}
		}
		return size;
	}

	/**
	 * Built from the delivered-bill count rather than the inherited list object, so 2 matching
	 * bills give "2笔待收货".
	 */
	@Override
	public CharSequence getLogisticsBillDesc() {
		return getItemListConfirmationOfGoodsReceiptSize() + "笔待收货";
	}

	/**
	 * Counts the delivery bills whose isHaveDelivered is true. For example, three delivery bills
	 * of which one is delivered give 1. A null holder or an empty list gives 0.
	 */
	@Override
	public int getItemListConfirmationOfGoodsReceiptSize() {
		int size = 0;
		if (allLogisticsBill != null) {
			ArrayList<LogisticsBillGroupItemVo> list = allLogisticsBill.getDeliverBills();
			if (!CollectionUtils.isEmpty(list)) {
				ArrayList<LogisticsBillGroupItemVo> arrayList = new ArrayList<LogisticsBillGroupItemVo>();
				for (int i = 0; i < list.size(); i++) {
					LogisticsBillGroupItemVo item = list.get(i);
					if (item.isHaveDelivered()) {
						arrayList.add(item);
					}
				}
				size = arrayList.size();
			}
		}
		return size;
	}

}
