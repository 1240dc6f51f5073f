/*
 * Builds display lists of logistics bill groups from the bill lists held by the parent
 * AllLogisticsBillSo. getOutStorageDeliverBills joins waiting, out-of-storage, delivering and
 * discarded groups in that order. getOutStorageDeliverBillsForAgent instead splits the delivering
 * groups into delivered and signed ones, puts them first, and then adds the waiting and
 * out-of-storage groups. The waiting group is built here rather than read: children that pass
 * hasCountForOut are wrapped in one new group. Each call builds fresh lists, so callers may change
 * a result without touching the stored data.
 */
package com.elnora.ydh.corp.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.corp.o.so.AllLogisticsBillSo;

import java.util.ArrayList;

public class AllLogisticsBillVoWithCore extends AllLogisticsBillSo {

	private static final long serialVersionUID = 1L;

	/*
	 * 获取待出库,已出库,派送,废件物流单
	 */
	public ArrayList<LogisticsBillGroupItemVo> getOutStorageDeliverBills() {
		// The order of the addToList calls sets the display order; null or empty sources are
		// skipped.
		ArrayList<LogisticsBillGroupItemVo> resultList = new ArrayList<>();
		addToList(resultList, getWaitForOutBills());
		addToList(resultList, getOutStorageBills());
		addToList(resultList, getDeliverBills());
		addToList(resultList, getDiscardBills());
		return resultList;
	}

	/*
	 * 获取代理商的已派送,已签收,待出库,已出库物流单 如果待出库没有东西,则不显示
	 */
	public ArrayList<LogisticsBillGroupItemVo> getOutStorageDeliverBillsForAgent() {
		// Delivering groups with neither flag are left out, and a group with both isHaveDelivered
		// and isHaveSign true is added twice, once by each filter.
		ArrayList<LogisticsBillGroupItemVo> resultList = new ArrayList<>();
		addToList(resultList, getHaveDeliverBills());
		addToList(resultList, getHaveSignBills());
		addToList(resultList, getWaitForOutBills());// 只有待出库里面有东西才显示待出库
		addToList(resultList, getOutStorageBills());
		return resultList;
	}

	/*
	 * 获取派送中的已签收物流单
	 */
	private ArrayList<LogisticsBillGroupItemVo> getHaveSignBills() {
		// Gives an empty list, not null, when getDeliverBills returns null or an empty list.
		ArrayList<LogisticsBillGroupItemVo> resultList = new ArrayList<>();
		ArrayList<LogisticsBillGroupItemVo> deliverBills = getDeliverBills();
		if (!CollectionUtils.isEmpty(deliverBills)) {
			for (LogisticsBillGroupItemVo logisticsBillGroupItemVo : deliverBills) {
				if (logisticsBillGroupItemVo.isHaveSign()) {
					resultList.add(logisticsBillGroupItemVo);
				}
			}
		}
		return resultList;
	}

	/*
	 * 获取派送中的已派送物流单
	 */

	private ArrayList<LogisticsBillGroupItemVo> getHaveDeliverBills() {
		ArrayList<LogisticsBillGroupItemVo> resultList = new ArrayList<>();
		ArrayList<LogisticsBillGroupItemVo> deliverBills = getDeliverBills();
		if (!CollectionUtils.isEmpty(deliverBills)) {
			for (LogisticsBillGroupItemVo logisticsBillGroupItemVo : deliverBills) {
				if (logisticsBillGroupItemVo.isHaveDelivered()) {
					resultList.add(logisticsBillGroupItemVo);
				}
			}
		}
		return resultList;
	}

	private ArrayList getWaitForOutBills() {// 构建一个显示待出库的假象
		// Raw list, so the single synthetic group can be passed to addToList the same way as the
		// typed parent lists.
		ArrayList arrayList = new ArrayList<>();
		LogisticsBillGroupItemVo logisticsBillGroupItemVo = new LogisticsBillGroupItemVo();
		ArrayList waitForOutBillHasCount = getWaitForOutBillHasCount();
		logisticsBillGroupItemVo.setLogisticsBillDetails(waitForOutBillHasCount);

		// The group is added only when hasGoodsForOutbound is true, so the result holds zero or
		// one element.
		if (logisticsBillGroupItemVo.hasGoodsForOutbound()) {
			arrayList.add(logisticsBillGroupItemVo);
		}
		return arrayList;
	}

	public ArrayList getWaitForOutBillHasCount() {

		// Keeps only children whose hasCountForOut is true; for example, three children of which
		// one passes give a one-element list.
		ArrayList<LogisticsBillChildItemVoForOut> newWaitForOutList = new ArrayList<>();
		ArrayList<LogisticsBillChildItemVoForOut> waitForOutBill = getWaitForOutBill();
		if (!CollectionUtils.isEmpty(waitForOutBill)) {
			for (LogisticsBillChildItemVoForOut logisticsBillChildItemVoForOut : waitForOutBill) {
				if (logisticsBillChildItemVoForOut.hasCountForOut()) {
					newWaitForOutList.add(logisticsBillChildItemVoForOut);
				}
			}
		}

		return newWaitForOutList;
	}

	/**
	 * The raw parameters let the same helper take both the typed lists and the raw list from
	 * getWaitForOutBills.
	 */
	@SuppressWarnings("unchecked")
	private void addToList(ArrayList resultList, ArrayList waitForOutBills) {
		// The check stops addAll from receiving null.
		if (!CollectionUtils.isEmpty(waitForOutBills)) {
			resultList.addAll(waitForOutBills);
		}
	}
}
