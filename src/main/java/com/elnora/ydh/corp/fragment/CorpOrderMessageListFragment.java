/*
 * Opens the detail screen for a tapped order message, on the UI thread. It first checks order-read
 * permission; without it, the c403 string is toasted. With permission, the message's context order
 * number opens the goods-order or sales-return detail activity, chosen by message kind.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.ListView;

import com.elnora.sdk.R;
import com.elnora.ydh.agents.fragment.OrderMessageListFragment;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpSalesReturnOrderDetailActivity;

public class CorpOrderMessageListFragment extends OrderMessageListFragment {

    @Override
    public void onListItemClick(ListView l, View v, int position, final long id) {

        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                if (hasRightOrderRead()) {
                    MessageVo messageVo = (MessageVo) getInternalListAdapter().getItemById(id);
                    String orderNum = messageVo.getContextOrderNum();
                    // Messages of neither kind are ignored.
                    if (messageVo.isOrderGoods()) {
                        CorpOrderDetailActivity.toHere(getActivity(), orderNum);
                    } else if (messageVo.isSalesReturn()) {
                        CorpSalesReturnOrderDetailActivity.toHere(getActivity(), orderNum);
                    }
                } else {
                    toShowToast(getString(R.string.c403));
                }
            }
        });
    }
}
