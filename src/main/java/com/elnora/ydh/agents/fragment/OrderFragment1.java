/*
 * Order list that builds each row through an OrderFragmentItem2 holder and wires the search, copy
 * and buy-again click handlers onto it. Each handler gets its order back from the holder stored as
 * the clicked view's tag. Copy sends a CopyOrderTask with the order number, and buy-again sends a
 * BuyAgainTask with the whole order. On resume it refreshes only when no data is loaded, and the
 * list has no header and uses a gap_4 divider height.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.OrderFragmentItem2;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.task.BuyAgainTask;
import com.elnora.ydh.agents.task.CopyOrderTask;

public class OrderFragment1 extends OrderFragmentWithCacheData {
    private View.OnClickListener onClickBuyAgainListener ;
    protected View.OnClickListener onOrderSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickSearchOrder(v) ;
        }
    } ;
    protected View.OnClickListener onCopyOrderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The clicked view's tag must be the row holder. Any failure here, such as a wrong
                // or missing tag, is caught and shown as a toast.
                OrderFragmentItem2 holder = (OrderFragmentItem2)v.getTag() ;
                CopyOrderTask copyOrderTask = new CopyOrderTask(getActivity());
                copyOrderTask.orderNum = holder.item.getOrderNum() ;
                executeNetTask(copyOrderTask);
            } catch (Exception e) {
                e.printStackTrace();
                toShowToast("发生未知异常");
            }
        }
    } ;
    @Override
    public void initInject() {
        super.initInject();
        // The string matches the public method onClickBuyAgain below. This listener stays null
        // until initInject runs, so rows built earlier would carry null.
        onClickBuyAgainListener = new BaseOnClickListener(this, "onClickBuyAgain") ;
    }

    public void onClickBuyAgain(final View view) {
        // Unlike the copy handler, this has no catch, so a tag that is not an OrderFragmentItem2
        // throws here.
        executeNetTask(new BuyAgainTask(getBaseActivity(), ((OrderFragmentItem2) view.getTag()).item));
    }

    @Override
    protected void onResumeAction() {
        // No super call is made, so OrderFragmentWithCore's order-count load on resume does not
        // run for this class or its subclasses.
        debug("onResumeAction");
        if(!isDataLoaded()) {
            toRefreshView();
        }
    }

    @Override
    protected void initViewListHeader() {
    }

    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);
        ptrListView.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.gap_4));
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter listAdapter) {
        OrderFragmentItem2 view = OrderFragmentItem2.getViewItem(getActivity(), convertView) ;
        view.item = (Order)listAdapter.getItem(position) ;
        // For position 0, preItem is not set by this method.
        if(position > 0) {
            view.preItem = (Order)listAdapter.getItem(position - 1 ) ;
        }
        view.withSearchButton = isWithSearchButton() ;
        view.position = position ;
        view.onOrderSearchClickListener = onOrderSearchClickListener ;
        view.onCopyOrderClickListener = onCopyOrderClickListener ;
        /**再来一单的事件的处理逻辑*/
        view.onClickBuyAgainListener = onClickBuyAgainListener ;
        return view.buildView() ;
    }

    /**是否显示查询按钮*/
    protected boolean isWithSearchButton() {
        // The returned value is passed to each row as withSearchButton, and subclasses can
        // override it.
        return true ;
    }
}
