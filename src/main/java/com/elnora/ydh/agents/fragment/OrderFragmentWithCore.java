/*
 * Keeps an order-count badge in step with the network. On each resume it starts a task that
 * fetches the count. On success, the badge is updated, the count is copied to the main activity
 * and a local broadcast is sent. The task always reports success unless the fetch throws, and
 * failures leave the badge unchanged.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.MainActivityWithCore;
import com.elnora.ydh.agents.o.vo.OrderCountVo;

public class  OrderFragmentWithCore extends BaseOrderListFragment {
    @Override
    protected void onResumeAction() {
        super.onResumeAction();
        /**订单数量的同步*/
        toLoadDataOrderCount();
    }
    /**加载订单数量*/
    public void toLoadDataOrderCount() {
        executeTask(new LoadOrderCountTask());
    }

    /**更新订单数量，同时设置MainActivity 的数量*/
    public void toUpdateViewOrderCount(final int count) {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // A count of 0 or below hides the badge and leaves the activity's count as it was.
                // For 5, the text is whatever getMessageCountToShow(5) returns.
                if(count > 0) {
                    // OrderFragment1 has no list header, so tvOrderCount may be null there.
                    ViewUtils.setVisibility(tvOrderCount, View.VISIBLE);
                    ViewUtils.setText(tvOrderCount, String.valueOf(NumberUtils.getMessageCountToShow(count)));
                    debug("更新订单数量：" + count);
                    /**同步到activity*/
                    setActivityOrderCount(count);
                } else {
                    ViewUtils.setVisibility(tvOrderCount, View.GONE);
                }
            }
        });
    }
    /**
     * The hosting activity must be a MainActivityWithCore, or the cast below throws.
     */
    protected  void setActivityOrderCount(int count){
        debug("设置Activity订单数量：" + count);
        ((MainActivityWithCore)getActivity()).setOrderCount(count);
    }
    //MARK：-订单数量的统计
    private class LoadOrderCountTask extends  BaseAsyncTaskShowException{
        private OrderCountVo orderCountVo ;

        public LoadOrderCountTask() {
            super(OrderFragmentWithCore.this.getActivity());
        }


        @Override
        protected void onFailed() {
            //网站访问异常
        }
        @Override
        protected boolean doInBackground() throws Exception {
            orderCountVo = getOrderManager().getOrderCountVoFromNetwork() ;
            return true;
        }

        @Override
        protected void onSuccess() {
            // The count is applied to the view and the activity, then the whole OrderCountVo is
            // broadcast.
            toUpdateViewOrderCount(orderCountVo.getCount());
            sendLocalBroadcastOrderCountUpdated(orderCountVo);
        }
    }
}
