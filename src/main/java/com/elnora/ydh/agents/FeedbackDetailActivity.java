/*
 * Shows one feedback thread and refreshes it when a reply push arrives for the same feedback id.
 * The id travels as an intent extra set by either launcher. While the activity is started it
 * listens for remote broadcasts. A matching reply runs LoadDataTask, which fetches the detail in
 * doInBackground. Its onSuccess then broadcasts the updated data locally and hands it to the first
 * fragment of the base class.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.fragment.FeedbackDetailFragment;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.PushVo;

public class FeedbackDetailActivity extends BaseActivityWithRelativeFragment{

    public static final String FEEDBACK_DETAIL_ID = "feedbackDetailId";


    /**
     * Launcher for callers that hold an Activity; no new-task flag is added because the caller
     * already runs in a task.
     */
    public static void toHere(Activity activity,Long feedbackDetailId){
        Intent intent = new Intent();
        intent.putExtra(FEEDBACK_DETAIL_ID,feedbackDetailId);
        intent.setClass(activity,FeedbackDetailActivity.class);
        activity.startActivity(intent);
    }

    public Long getFeedbackDetailId(){
        return (Long)getExtras(FEEDBACK_DETAIL_ID);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "反馈建议";
    }

    /**
     * Variant for a non-Activity Context such as a receiver, where FLAG_ACTIVITY_NEW_TASK is
     * required because that context has no task of its own to start into.
     */
    public static void toHereFromContext(Context context,Long feedbackDetailId){
        Intent intent = new Intent();
        intent.putExtra(FEEDBACK_DETAIL_ID,feedbackDetailId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, FeedbackDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onReceiveFeedbackReply(BroadcastReceiver remoteBroadcastReceiver, Context context, PushVo message) {
        try {
            super.onReceiveFeedbackReply(remoteBroadcastReceiver, context, message);
            long feedbackDetailId = message.getCustomContentNotNull().getFeedbackDetailId();
            Long feedbackDetailIdThis = getFeedbackDetailId();
            // The push id is a primitive long that is autoboxed for equals, so a push id of 12
            // matches a stored Long of 12 by value rather than by reference.
            if(feedbackDetailIdThis.equals(feedbackDetailId)){
                debug("feedbackDetailId相等，开始加载数据");
                //如果推送消息的反馈id就是该activity的对应的反馈id，则更新该界面数据
                executeTask(new LoadDataTask(feedbackDetailIdThis));
                // Stops the ordered broadcast here, so receivers further down the chain don't also
                // handle a reply this screen has already taken.
                remoteBroadcastReceiver.abortBroadcast();
            }else{
                debug("feedbackDetailId不相等");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered after super.onStart and removed in onStop before
        // super.onStop, so it listens only while the screen is started.
        registerRemoteReceiver();
    }

    @Override
    protected void onStop() {
        unregisterRemoteReceiver();
        super.onStop();
    }

    private class LoadDataTask extends BaseActivityWithTaskCache.BaseQuietTask{
        private Long feedbackDetailId;
        private FaqQuestionDetailVo faqQuestionDetail;

        public LoadDataTask(Long feedbackDetailId) {
            this.feedbackDetailId = feedbackDetailId;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            faqQuestionDetail = getAppManager().getFaqQuestionDetail(feedbackDetailId);
            return true;
        }

        @Override
        protected void onSuccess() {
            // Both steps share one try block, so if the local broadcast throws, the fragment is
            // not refreshed.
            try{
                //更新接受到的推送消息
                sendLocalBroadcastFaqQuestionUpdated(faqQuestionDetail.getData());
                //更新本activity关联的fragment
                ((FeedbackDetailFragment)getFirstFragment()).toUpdateModelAndView(faqQuestionDetail);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
