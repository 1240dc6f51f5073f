/*
 * Plain holder for logistics bills, extending BasePo with three lists of LogisticsBillGroupItemVo,
 * one list of child items and a boolean flag. It has no logic: each setter stores the given list
 * reference and each getter returns it, so callers share the same list objects.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.ydh.agents.o.po.BasePo;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;

import java.util.ArrayList;

//物流单的 so
public class AllLogisticsBillSo extends BasePo
{

	private static final long serialVersionUID = 1L;
	/**
	 * 废单 --》 报废清单
	 */
	private ArrayList<LogisticsBillGroupItemVo> discardBills;
	/**
	 * 待配货  --》 出库清单
	 */
	private ArrayList<LogisticsBillGroupItemVo> deliverBills;
	/**
	 * 是否产生出库单的flag
	 */
	private boolean forOutBillFlag;
	
	/**
	 * 待出库单数据
	 */
	private ArrayList<LogisticsBillGroupItemVo> outStorageBills;

	/**
	 * Unlike the three group lists, this one holds LogisticsBillChildItemVoForOut entries rather
	 * than group items.
	 */
	private ArrayList<LogisticsBillChildItemVoForOut> waitForOutBill;
	
	public ArrayList<LogisticsBillGroupItemVo> getDiscardBills() {
		return discardBills;
	}
	public void setDiscardBills(ArrayList<LogisticsBillGroupItemVo> discardBills) {
		this.discardBills = discardBills;
	}
	public ArrayList<LogisticsBillGroupItemVo> getDeliverBills() {
		return deliverBills;
	}
	public void setDeliverBills(ArrayList<LogisticsBillGroupItemVo> deliverBills) {
		this.deliverBills = deliverBills;
	}
	public boolean isForOutBillFlag() {
		return forOutBillFlag;
	}
	public void setForOutBillFlag(boolean forOutBillFlag) {
		this.forOutBillFlag = forOutBillFlag;
	}
	public ArrayList<LogisticsBillGroupItemVo> getOutStorageBills() {
		return outStorageBills;
	}
	public void setOutStorageBills(
			ArrayList<LogisticsBillGroupItemVo> outStorageBills) {
		this.outStorageBills = outStorageBills;
	}
	public ArrayList<LogisticsBillChildItemVoForOut> getWaitForOutBill() {
		return waitForOutBill;
	}
	public void setWaitForOutBill(
			ArrayList<LogisticsBillChildItemVoForOut> waitForOutBill) {
		this.waitForOutBill = waitForOutBill;
	}
}
