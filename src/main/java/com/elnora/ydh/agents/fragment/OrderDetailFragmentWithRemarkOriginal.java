/*
 * Adds a remark section to the order detail screen on top of the core fragment's setup and update.
 * initViews first runs the core setup, then binds the remark count, the latest-remark container
 * and the tappable remark area. toUpdateView likewise runs the core update first, then reads the
 * model's order to show the remark count and a row for the first remark, or hides the whole area
 * when there are none. Tapping the area stores the order detail as the current order and opens the
 * remark list.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.RemarkListActivity;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

/**备注功能*/
public class OrderDetailFragmentWithRemarkOriginal extends OrderDetailFragmentWithCore {
    protected TextView tvRemarkSize , tvLatestRemarkDesc ;
    protected LinearLayout llLatestRemark ;
    protected View remarkLayout  ;

    @Override
    public void initViews() {
        super.initViews();
        initViewRemarkInfo() ;
    }

    protected void initViewRemarkInfo(){
        tvRemarkSize = (TextView) findViewByIdExist(R.id.tvRemarkSize);
        tvLatestRemarkDesc = (TextView) findViewByIdExist(R.id.tvLatestRemarkDesc);
        // The description text is hidden at setup, and nothing in this class makes it visible
        // again.
        tvLatestRemarkDesc.setVisibility(View.GONE);
        llLatestRemark = (LinearLayout) findViewByIdExist(R.id.llLatestRemark) ;
        remarkLayout = findViewByIdExist(R.id.remarkListActivity) ;
        remarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        // The app context gets the order detail as its current order before the
                        // remark list is started with 0 and that detail's remark list.
                        getAppContext().setCurrentOrder(getOrderDetailVo());
                        RemarkListActivity.start(getActivity(), 0, getOrderDetailVo().getRemarkListVo());
                    }
                }, "onClickRemarkLayout");
            }
        });
    }

    @Override
    public void toUpdateView(Object data) {
        super.toUpdateView(data);
        // The remark part reads the fragment's model rather than the data argument, after the core
        // update has run.
        toUpdateViewRemarkInfo();
    }

    protected void toUpdateViewRemarkInfo() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // The model must be an OrderDetailVo, or this cast throws.
                OrderDetailVo orderDetailVo = ((OrderDetailVo) getModel());
                Order order = orderDetailVo.getOrderNotNull() ;
                int remarkSize = order.getRemarkSize() ;
                // A count of 0 or below hides the area. For example, a count of 3 shows "3" and
                // the first remark's row.
                if (remarkSize > 0){
                    remarkLayout.setVisibility(View.VISIBLE);
                    ViewUtils.setText(tvRemarkSize , String.valueOf(remarkSize)); ;
                    OrderRemarkVo remarks0 = order.getRemarks0() ;
                    llLatestRemark.removeAllViews();
                    // If getRemarks0 returns null, the container stays empty while the count is
                    // still shown.
                    if(remarks0 != null) {
                        // The row for remark 0 is appended to llLatestRemark after the container
                        // has been cleared.
                        llLatestRemark.addView(getViewItemOrderRemark(0 , null , remarks0));
                    }
                } else {
                    remarkLayout.setVisibility(View.GONE);
                }
            }
        }) ;
    }

    @Override
    protected int getRemarkListItemId() {
        // Supplies the order-detail variant of the remark row layout.
        return R.layout.remark_list_item_in_order_detail ;
    }
}
