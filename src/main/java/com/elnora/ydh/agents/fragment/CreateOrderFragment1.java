/*
 * Adds an order accessory row to the create-order screen, on top of the delivery date support. The
 * row is built once in initViews and appended to llOrderAccessoryContainer; tapping it starts the
 * accessory screen for a result, passing the current model. When that screen returns OK, the
 * chosen OrderAccessoryVo replaces the one in the model and the row's count is refreshed. The
 * count is also refreshed on every onResume.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.layout.InterfaceClickableItemLayout;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;

/**
 * 创建订单界面
 */
public class CreateOrderFragment1 extends CreateOrderFragmentWithDeliveryDate {

    /**
     * Request code used to match the accessory screen's reply in onActivityResult.
     */
    public static final int REQUEST_CODE_ORDER_ACCESSORY = 1;

    private LinearLayout llOrderAccessoryContainer;
    private InterfaceClickableItemLayout orderAccessoryLayout;

    private View.OnClickListener onOrderAccessoryLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            debug("订单附件项被点击");
            Jumper.startOrderAccessoryActivityForResult(getFragment(), REQUEST_CODE_ORDER_ACCESSORY, getModel());
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("onActivityResult({},{},{})", requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ORDER_ACCESSORY:

                    // The result is read from the Serializable extra named result; if data or its
                    // extras are missing, this line throws.
                    OrderAccessoryVo orderAccessoryVo = (OrderAccessoryVo) data.getExtras().getSerializable("result");
                    getModel().setOrderAccessoryVo(orderAccessoryVo);
                    toUpdateViewOrderAccessory();

                    break;
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewOrderAccessory();
    }


    @Override
    public void onResume() {
        super.onResume();
        toUpdateViewOrderAccessory();
    }

    private void toUpdateViewOrderAccessory() {
        // Any failure, such as a model without an accessory object, is caught and printed, and the
        // row keeps its previous text.
        try {
            int size = getModel().getOrderAccessoryVo().getItemList().size();
            // For example, three accessory items show 3, and none shows an empty description.
            if (size > 0) {
                orderAccessoryLayout.description = String.valueOf(size);
            } else {
                orderAccessoryLayout.description = "";
            }


            orderAccessoryLayout.buildView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViewOrderAccessory() {
        orderAccessoryLayout = new InterfaceClickableItemLayout(getActivity());
        orderAccessoryLayout.name = "订单附件";
        orderAccessoryLayout.description = "";
        orderAccessoryLayout.onItemClickListener = onOrderAccessoryLayoutClickListener;
        llOrderAccessoryContainer = (LinearLayout) findViewByIdExist(R.id.llOrderAccessoryContainer);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; only the top, left and right
        // margins get the small gap.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        int gapSmall = getResources().getDimensionPixelSize(R.dimen.ir_gap_small);
        params.topMargin = gapSmall;
        params.leftMargin = gapSmall;
        params.rightMargin = gapSmall;

        llOrderAccessoryContainer.addView(orderAccessoryLayout.buildView(), params);
    }

}
