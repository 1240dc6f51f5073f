/*
 * Corporate feedback-list screen that hosts fragments and relays feedback events to the first one.
 * It listens for remote feedback-reply pushes only between onStart and onStop. On each reply it
 * posts a RetailerFaqQuestionReplyEvent on the event bus, which isWithEventBus turns on. Created
 * and updated questions are forwarded by reflection to methods of the same name on fragments[0].
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.BaseActivityWithRelativeFragmentForCorp;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.corp.event.RetailerFaqQuestionReplyEvent;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

/**
 * 企业端:
 * 
 * 反馈列表
 * 
 */
public class RetailerFeedBackManagerActivity extends BaseActivityWithRelativeFragmentForCorp {

  @Override
  protected void onStart() {
    super.onStart();
    registerRemoteReceiver();
  }

  @Override
  protected void onStop() {
    // Unregistering before super.onStop() mirrors registering after super.onStart(), so pushes are
    // handled only while the screen is started.
    unregisterRemoteReceiver();
    super.onStop();
  }

  @Override
  protected CharSequence getTitleDesc() {
    return "反馈列表";
  }


  public void onFaqQuestionCreated(RetailerFaqQuestionVo faqQuestionVo) {
    // The call goes by method name through BeanUtils, so the fragment must keep a method with
    // exactly this name that takes a RetailerFaqQuestionVo; the compiler does not check it.
    BeanUtils.invokeMethod(fragments[0], "onFaqQuestionCreated", faqQuestionVo);
  }

  public void onFaqQuestionUpdated(RetailerFaqQuestionVo faqQuestionVo) {
    BeanUtils.invokeMethod(fragments[0], "onFaqQuestionUpdated", faqQuestionVo);
  }


  @Override
  protected boolean isWithEventBus() {
    return true;
  }

  public static void toHere(Activity activity) {
    Intent intent = new Intent();
    intent.setClass(activity, RetailerFeedBackManagerActivity.class);
    activity.startActivity(intent);
  }

  /**
   * from Context.
   */
  public static void toHereFromContext(Context context) {
    Intent intent = new Intent();
    // 重要
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    intent.setClass(context, RetailerFeedBackManagerActivity.class);
    context.startActivity(intent);
  }



  /**
   * 接收到通知
   */
  @Override
  protected void onReceiveRetailerFeedbackReply(BroadcastReceiver bc, Context context, final PushVo message) {
    super.onReceiveRetailerFeedbackReply(bc, context, message);

    RetailerFaqQuestionReplyEvent retailerFaqQuestionReplyEvent = new RetailerFaqQuestionReplyEvent();
    postEvent(retailerFaqQuestionReplyEvent);
  }

}
