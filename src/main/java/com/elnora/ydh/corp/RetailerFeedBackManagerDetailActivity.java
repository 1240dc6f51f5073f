/*
 * Corporate feedback-detail screen for one feedback item, whose id arrives as the Long extra
 * RETAILER_FEEDBACK_DETAIL_ID. While started it listens for feedback-reply pushes. A push with the
 * same id runs LoadDataTask and aborts the ordered broadcast; a push for another id is only
 * logged. LoadDataTask fetches the question detail from the app manager, sends the updated
 * question as a local broadcast, then hands the detail to the first fragment.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragmentForCorp;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.corp.fragment.RetailerFeedBackManagerDetailFragment;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionDetailVo;

/**
 * 企业端:
 * 
 * 反馈详情/问题详情
 * 
 */
public class RetailerFeedBackManagerDetailActivity extends BaseActivityWithRelativeFragmentForCorp {

  public static final String RETAILER_FEEDBACK_DETAIL_ID = "retailerFeedbackDetailId";

  public static void toHere(Activity activity, Long retailerFeedbackDetailId) {
    Intent intent = new Intent();
    intent.putExtra(RETAILER_FEEDBACK_DETAIL_ID, retailerFeedbackDetailId);
    intent.setClass(activity, RetailerFeedBackManagerDetailActivity.class);
    activity.startActivity(intent);
  }


  public Long getRetailerFeedbackDetailId() {
    return (Long) getExtras(RETAILER_FEEDBACK_DETAIL_ID);
  }


  @Override
  protected CharSequence getTitleDesc() {
    return "问题列表";
  }

  // ////////////////////////////////////////////////////////
  // ////////////////////////////////////////////////////////
  // ////////////////////////////////////////////////////////

  private class LoadDataTask extends BaseActivityWithTaskCache.BaseQuietTask {

    private Long feedbackDetailId;

    private RetailerFaqQuestionDetailVo faqQuestionDetail;

    public LoadDataTask(Long feedbackDetailId) {
      this.feedbackDetailId = feedbackDetailId;
    }

    @Override
    protected boolean doInBackground() throws Exception {
      // Returning true sends control to onSuccess, which reads the detail stored in this field.
      faqQuestionDetail = getAppManager().getRetailerFaqQuestionDetail(feedbackDetailId);
      return true;
    }

    @Override
    protected void onSuccess() {
      try {
        // The local broadcast goes out before the fragment update. An exception from either step,
        // for example a null detail, is caught and printed, so the screen stays open.
        sendLocalBroadcastRetailerFaqQuestionUpdated(faqQuestionDetail.getData());

        // 更新fragment
        RetailerFeedBackManagerDetailFragment fragment = ((RetailerFeedBackManagerDetailFragment) getFirstFragment());
        fragment.toUpdateModelAndView(faqQuestionDetail);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  public static void toHereFromContext(Context context, Long retailerFeedbackDetailId) {
    Intent intent = new Intent();
    intent.putExtra(RETAILER_FEEDBACK_DETAIL_ID, retailerFeedbackDetailId);
    // NEW_TASK is required because the caller may be a non-Activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setClass(context, RetailerFeedBackManagerDetailActivity.class);
    context.startActivity(intent);
  }


  /**
   * 接收到通知
   */
  @Override
  protected void onReceiveRetailerFeedbackReply(BroadcastReceiver bc, Context context, final PushVo message) {
    super.onReceiveRetailerFeedbackReply(bc, context, message);

    try {
      // getCustomContentNotNull is relied on to return an object; any exception while reading the
      // id falls through to the catch below.
      long retailerFeedbackDetailId = message.getCustomContentNotNull().getRetailerFeedbackDetailId();

      // 当前Activity.
      Long feedbackDetailIdThis = getRetailerFeedbackDetailId();
      debug("retailerFeedbackDetailId=" + feedbackDetailIdThis);
      // equals autoboxes the primitive to a Long, so ids of equal value match; for example, a
      // stored 42L equals a pushed 42.
      if (feedbackDetailIdThis.equals(retailerFeedbackDetailId)) {
        executeTask(new LoadDataTask(feedbackDetailIdThis));
        // Aborting the ordered broadcast stops receivers of lower priority from also handling this
        // reply.
        bc.abortBroadcast();
      } else {
        debug("retailerFeedbackDetailId不相等");
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    registerRemoteReceiver();
  }

  @Override
  protected void onStop() {
    // Unregistering before super.onStop() pairs with registering after super.onStart(), so replies
    // reach this screen only while it is started.
    unregisterRemoteReceiver();
    super.onStop();
  }


}
