/*
 * Return order detail screen built on the shared order detail base. It is opened with an order
 * number and an optional detail value, reads that value back from the cache, and forwards order
 * update notifications to its embedded fragment after the parent has handled them.
 */
package com.elnora.ydh.corp;

import android.app.Activity;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.BaseOrderDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.fragment.CorpSalesReturnOrderDetailFragment;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;

import java.io.Serializable;

public class CorpSalesReturnOrderDetailActivity extends BaseOrderDetailActivity {
    public static final String CORP_ORDER_DETAIL_VO = "corpOrderDetailVo";
    private CorpSalesReturnOrderDetailFragment fragment;

    public static void toHere(Activity activity, String orderNum){
        // Passes null for the detail value, so only the order number is supplied.
        toHere(activity, orderNum,null);
    }

    public static void toHere(Activity activity, String orderNum, CorpOrderDetailVo corpOrderDetailVo) {
        IntentUtils.jumpTo(activity, CorpSalesReturnOrderDetailActivity.class, new String[]{"orderNum", CORP_ORDER_DETAIL_VO}, new Serializable[]{orderNum, corpOrderDetailVo});
    }

    public CorpOrderDetailVo getCorpOrderDetailVo() {
        return (CorpOrderDetailVo) getCache(CORP_ORDER_DETAIL_VO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_sales_return_order_detail_activity;
    }

    @Override
    protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
        super.onReceiveOrderUpdated(orderDetailVo);
        // Any exception thrown while updating the fragment is printed and swallowed. The parent's
        // handling of the update stays in place and the caller never sees the failure.
        try {
            fragment.toUpdateModelAndView(orderDetailVo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        fragment = (CorpSalesReturnOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }
}
