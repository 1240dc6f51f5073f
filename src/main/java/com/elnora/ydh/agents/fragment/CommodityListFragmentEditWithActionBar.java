/*
 * Adds a bottom action bar to the editable commodity list, showing the item count and total price
 * and offering an OK button. Each toUpdateView first runs the parent's list update, then refreshes
 * both labels from the model through runOnUiThreadSafety. The OK button passes onSelectedSave to
 * onEvent, which returns the edited list to the caller.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.CommodityListVo;

/**
 * 带底部操作栏(数量、总价、确定)的可编辑商品清单
 */
public class CommodityListFragmentEditWithActionBar extends CommodityListFragmentEditWithCore {

    private View commodityListActionBar;

    private TextView tvCount;

    protected TextView tvPrice;


    @Override
    public int getLayoutId() {
        return R.layout.common_list_fragment_with_edit;
    }


    @Override
    public void initViews() {
        super.initViews();

        // This runs after the parent's view setup, and the bar views must be found here before
        // toUpdateView refreshes them.
        initViewBottomActionBar();
    }


    @Override
    public void toUpdateView(Object model) {
        super.toUpdateView(model);

        toUpdateViewActionBar();
    }
    /**
     * The count text comes from the model's getCountDesc, and the total is then refreshed by the
     * overridable toUpdateViewTotalPrice.
     */
    private void toUpdateViewActionBar(){
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                CommodityListVo model = getModel();

                ViewUtils.setText(tvCount, model.getCountDesc(getActivity()));

                toUpdateViewTotalPrice();
            }
        });
    }


    /**
     * This is protected so subclasses can refresh just the total. The price text comes from the
     * model's invoice-aware total.
     */
    protected void toUpdateViewTotalPrice() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(tvPrice, getModel().getWithLabelTotalPriceDescWithInvoice(getActivity()));
            }
        });
    }


    protected void initViewBottomActionBar() {
        commodityListActionBar = findViewByIdExist(R.id.commodity_list_action_bar);

        tvCount = (TextView) findViewByIdExist(R.id.tvCount);
        tvPrice = (TextView) findViewByIdExist(R.id.tvPrice);


        Button commodityListOk = (Button) findViewByIdExist(R.id.commodityListOk);
        commodityListOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click work goes through onEvent with a label instead of being called
                // directly.
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        onSelectedSave();
                    }
                }, "onClickCommodityListOk");
            }
        });
    }

}
