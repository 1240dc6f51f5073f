/*
 * Static helpers that start corporate screens from an activity or fragment. Some build the Intent
 * here; others forward to the agent-side Jumper or to a target activity's own start method. The
 * customer-order search first builds an OrderSearchCriteriaVo from the date range, with the
 * customer's name as keyword.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaVo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataItemVo;

import java.util.Date;

/**
 * 跳转工具类。(通用)
 * 
 */
public class Jumper {

  public static void startRetailerFeedBackManagerActivity(Activity activity) {
    Intent intent = new Intent();
    // The class is resolved against the application context, but the start goes through the
    // activity, so no new-task flag is needed.
    intent.setClass(activity.getApplicationContext(), RetailerFeedBackManagerActivity.class);
    activity.startActivity(intent);
  }



  /**
   * 订单附件信息
   * 
   * @param activity
   * @param orderDetailVo
   */
  public static void startOrderAttachmentActivity(Activity activity, OrderDetailVo orderDetailVo) {
    com.elnora.ydh.agents.Jumper.startOrderAttachmentActivity(activity, orderDetailVo);
  }


  public static void startCommodityDetailActivity(Fragment fragment, String barCode) {
    CorpCommodityDetailActivity.start(fragment, barCode);
  }


  /**
   * 启动订单搜索结果列表Activity.(从客户跳转.)
   */
  public static void startCorpOrderSearchResultListFromCustomerActivity(Activity activity, RetailerOrderStatisticsDataItemVo dataItemVo, Date startDate,
      Date endDate) {
    OrderSearchCriteriaVo criteria = new OrderSearchCriteriaVo();
    criteria.setBeginDate(startDate);
    criteria.setEndDate(endDate);
    criteria.setKeyword(dataItemVo.getName());
    // Order type is fixed to 1 for every search started from a customer row.
    criteria.setOrderType(1);
    CorpOrderSearchResultListFromCustomerActivity.start(activity, criteria);
  }


  /**
   * 在新任务中启动首页，并清空原任务栈。
   * 
   * @param activity
   */
  public static void startAgentMainActivity(Activity activity) {
    // The combined flags start the home screen in a fresh task and clear the old one, so Back does
    // not return to earlier screens.
    com.elnora.ydh.agents.Jumper.startMainActivity(activity, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
  }

}
