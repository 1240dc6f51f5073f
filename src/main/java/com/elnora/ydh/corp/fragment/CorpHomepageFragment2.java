/*
 * Opens the company sales board screens and the order list from the home page. Each jumpTo method
 * builds a task, fills in its settings (most set a date range that ends yesterday and starts at
 * DateUtils.getFirstDayOfDate of that day), and runs it with executeNetTask. The task's
 * doInBackground fetches the first page of data through the corp or order manager. Its
 * onSuccessAction then opens the matching activity, passing the settings together with the fetched
 * data.
 */
package com.elnora.ydh.corp.fragment;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.o.vo.OrderVo;
import com.elnora.ydh.corp.CorpAreaSellBoardActivity;
import com.elnora.ydh.corp.CorpGoodsSellBoardActivity;
import com.elnora.ydh.corp.CorpOrderSearchResultListWithTitleActivity;
import com.elnora.ydh.corp.CorpRetailerOrderBoardActivity;
import com.elnora.ydh.corp.CorpSellMonthlyBoardActivity;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.MonthStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaWithTitleVo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataListVo;

import java.util.Date;

/**
 * 企业首页
 */
public class CorpHomepageFragment2 extends CorpHomepageFragment1 {

	/***************************************** UI交互 *************************************************************/

	/**
	 * 跳转至订单列表
	 */
	protected void jumpToCorpOrderSearchResultListWithTitleActivity(OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo) {
		// The criteria must be set before the task runs, because doInBackground reads them. A null
		// criteria object would throw a NullPointerException there.
		GetOrderVoTask getOrderVoTask = new GetOrderVoTask();
		getOrderVoTask.orderSearchCriteriaWithTitleVo = orderSearchCriteriaWithTitleVo;
		executeNetTask(getOrderVoTask);
	}
	
	/**
	 * 跳转至月度销售看板
	 */
	protected void jumpToCorpSellMonthlyBoardActivity() {
		GetMonthStatisticsDataListVoTask task = new GetMonthStatisticsDataListVoTask();
		// This board takes no settings, so its task needs no fields set.
		executeNetTask(task);
	}
	
	/**
	 * 跳转至商品销售看板
	 */
	protected void jumpToCorpGoodsSellBoardActivity() {
		GetGoodsSellStatisticsDataListVoTask task = new GetGoodsSellStatisticsDataListVoTask();
		// The same settings object is later passed to the board activity, so that screen starts
		// with the date range used for this fetch.
		task.corpGoodsSellBoardSettingVo = new CorpGoodsSellBoardSettingVo();
		Date endDate = DateUtils.getYesterday();
		task.corpGoodsSellBoardSettingVo.setEndDate(endDate);
		Date beginDate = DateUtils.getFirstDayOfDate(endDate);
		task.corpGoodsSellBoardSettingVo.setBeginDate(beginDate);
		// Only the dates and the product type are set here; the goods type id read in
		// doInBackground is left as the new settings object provides it.
		task.corpGoodsSellBoardSettingVo.setProductType(null);
		executeNetTask(task);
	}

	/**
	 * 跳转至商区销售看板
	 */
	protected void jumpToCorpAreaSellBoardActivity() {
		GetAreaStatisticsDataListVoTask task = new GetAreaStatisticsDataListVoTask();
		task.corpAreaSellBoardSettingVo = new CorpAreaSellBoardSettingVo();
		Date endDate = DateUtils.getYesterday();
		task.corpAreaSellBoardSettingVo.setEndDate(endDate);
		Date beginDate = DateUtils.getFirstDayOfDate(endDate);
		task.corpAreaSellBoardSettingVo.setBeginDate(beginDate);
		// Only the dates are set; the province, city and district ids read in doInBackground are
		// left as the new settings object provides them.
		executeNetTask(task);
	}
	
	/**
	 * 跳转至客户下单看板
	 */
	protected void jumpToCorpRetailerOrderBoardActivity() {
		GetRetailerOrderStatisticsDataListVoTask task = new GetRetailerOrderStatisticsDataListVoTask();
		task.corpRetailerOrderBoardSettingVo = new CorpRetailerOrderBoardSettingVo();
		Date endDate = DateUtils.getYesterday();
		task.corpRetailerOrderBoardSettingVo.setEndDate(endDate);
		Date beginDate = DateUtils.getFirstDayOfDate(endDate);
		task.corpRetailerOrderBoardSettingVo.setBeginDate(beginDate);
		// Only the dates are set; the customer type id read in doInBackground is left as the new
		// settings object provides it.
		executeNetTask(task);
	}
	
	/**************************************** Task 业务处理 **************************************************************/

	/**
	 * 月度统计看板数据请求
	 *
	 */
	protected class GetMonthStatisticsDataListVoTask extends BaseActionTask2 {
		
		private MonthStatisticsDataListVo monthStatisticsDataListVo;

		public GetMonthStatisticsDataListVoTask() {
			super();
		}

		@Override
		protected String getActionDesc() {
			return "获取月度销售看板";
		}

		@Override
		protected void onSuccessAction() {	
			// The activity is opened from the fragment with the fetched data only; no settings
			// object is passed.
			CorpSellMonthlyBoardActivity.toHereFromFragment(getFragment(), monthStatisticsDataListVo);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The arguments are fixed, so this board always loads the same request.
			monthStatisticsDataListVo = getCorpManager().getMonthStatisticsDataListVo(1, 12);
			return true;
		}
	}
	
	/**
	 * 商区销售看板数据请求
	 *
	 */
	protected class GetAreaStatisticsDataListVoTask extends BaseActionTask2 {

		/**
		 * This field is private to the inner class, yet the outer fragment assigns it directly,
		 * which Java allows.
		 */
		private CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo;
		
		private AreaStatisticsDataListVo areaStatisticsDataListVo;
		
		@Override
		protected String getActionDesc() {
			return "获取商品销售看板";
		}

		@Override
		protected void onSuccessAction() {
			// The activity receives the same settings object that was used for the fetch, so its
			// filters match the data shown.
			CorpAreaSellBoardActivity.toHereFromFragment(getFragment(), corpAreaSellBoardSettingVo, areaStatisticsDataListVo);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			Date beginDate = corpAreaSellBoardSettingVo.getBeginDate();
			Date endDate = corpAreaSellBoardSettingVo.getEndDate();
			Long provinceId = corpAreaSellBoardSettingVo.getProvinceId();
			Long cityId = corpAreaSellBoardSettingVo.getCityId();
			Long districtId = corpAreaSellBoardSettingVo.getDistrictId();
			areaStatisticsDataListVo = getCorpManager().getAreaStatisticsDataListVo(
					beginDate, endDate, provinceId, cityId, districtId, 1, 20, null);
			return true;
		}
	}
	
	/**
	 * 商品销售看版数据请求
	 *
	 */
	protected class GetGoodsSellStatisticsDataListVoTask extends BaseActionTask2 {

		private CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo;
		
		private GoodsSellStatisticsDataListVo goodsSellStatisticsDataListVo;
		
		@Override
		protected String getActionDesc() {
			return "获取商品销售看板";
		}

		@Override
		protected void onSuccessAction() {
			// The settings and the fetched first page go to the activity together.
			CorpGoodsSellBoardActivity.toHereFromFragment(getFragment(), corpGoodsSellBoardSettingVo, goodsSellStatisticsDataListVo);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			Date endDate = corpGoodsSellBoardSettingVo.getEndDate();
			Date startDate = corpGoodsSellBoardSettingVo.getBeginDate();
			Long id = corpGoodsSellBoardSettingVo.getGoodsTypeId();
			// The request asks for page 1 with 20 rows; note that the start date is the second
			// argument's predecessor, passed before the end date.
			goodsSellStatisticsDataListVo = 
					getCorpManager().getGoodsSellStatisticsDataListVo(
							startDate, endDate, id, 1, 20);
			return true;
		}
	}
	
	/**
	 * 客户订单看板数据请求
	 *
	 */
	protected class GetRetailerOrderStatisticsDataListVoTask extends BaseActionTask2 {

		private CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo;
		
		private RetailerOrderStatisticsDataListVo retailerOrderStatisticsDataListVo;
		
		@Override
		protected String getActionDesc() {
			return "获取商品销售看板";
		}

		@Override
		protected void onSuccessAction() {
			// The activity gets both the date range used and the first page of results.
			CorpRetailerOrderBoardActivity.toHereFromFragment(getFragment(), corpRetailerOrderBoardSettingVo, retailerOrderStatisticsDataListVo);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			Date beginDate = corpRetailerOrderBoardSettingVo.getBeginDate();
			Date endDate = corpRetailerOrderBoardSettingVo.getEndDate();
			Long customerTypeId = corpRetailerOrderBoardSettingVo.getCustomerTypeId();
			
			// The request asks for page 1 with 20 rows, filtered by customer type id and the date
			// range.
			retailerOrderStatisticsDataListVo = getCorpManager().getRetailerOrderStatisticsDataListVo(
					beginDate, endDate, customerTypeId, 1, 20);
			return true;
		}
	}
	
	/**
	 * 订单数据请求
	 *
	 */
	protected class GetOrderVoTask extends BaseActionTask2 {
		private OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo;
		
		private OrderVo orderVo;

		public GetOrderVoTask() {
			super();
		}

		@Override
		protected String getActionDesc() {
			return "获取订单数据";
		}

		@Override
		protected void onSuccessAction() {
			// The list activity receives both the criteria and the first page, so it can fetch
			// further pages with the same filters.
			CorpOrderSearchResultListWithTitleActivity.toHereFromFragment(getFragment(), orderSearchCriteriaWithTitleVo, orderVo);	
		}

		@Override
		protected boolean doInBackground() throws Exception {
			Date beginDate = orderSearchCriteriaWithTitleVo.getBeginDate();
			Date endDate = orderSearchCriteriaWithTitleVo.getEndDate();
			Integer orderType = orderSearchCriteriaWithTitleVo.getOrderType();
			String keyword = orderSearchCriteriaWithTitleVo.getKeyword(); 
			Date auditBegin = orderSearchCriteriaWithTitleVo.getAuditBegin();
			Date auditEnd = orderSearchCriteriaWithTitleVo.getAuditEnd();
			// The paging arguments come first, and the criteria fields follow in the order the
			// order manager expects.
			orderVo = getOrderManager().getOrderVo(1, 20, beginDate, endDate, orderType, keyword, auditBegin, auditEnd);
			return true;
		}
	}

}
