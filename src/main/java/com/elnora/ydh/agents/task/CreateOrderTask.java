package com.elnora.ydh.agents.task;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.CreateOrderActivity;
import com.elnora.ydh.agents.convert.ShoppingCartItemVoToCommodityListItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Task that turns the shopping cart into a new order form. The caller sets listShoppingCartItem,
 * and the inherited background work loads the promotion order and default receipt address. On
 * success the cart items are converted to commodity list items on the UI thread. An empty result
 * shows a toast; otherwise CreateOrderActivity is opened with the assembled OrderFormVo.
 */
public class CreateOrderTask extends BasePlaceOrderTask {
    public List<ShoppingCartItemVo> listShoppingCartItem;

    public CreateOrderTask(Context context) {
        super(context);
    }

    @Override
    protected void onSuccess() {
        activity.runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ArrayList<CommodityListItemVo> listCommodityListItemVo = new ShoppingCartItemVoToCommodityListItemVo()
                        .convertToList(listShoppingCartItem);
                // An empty conversion result stops here with a toast, so no order screen opens for
                // an empty cart.
                if (CollectionUtils.isEmpty(listCommodityListItemVo)) {
                    toShowToast("购物车是空的");
                    return;
                }
                CommodityListVo commodityListVo = new CommodityListVo();
                commodityListVo.setListCommodityListItemVo(listCommodityListItemVo);
                UserVo userVo = getUserManager().findUser();

                // No delivery date is passed, unlike the copy-order path.
                OrderFormVo orderFormVo = OrderFormVo.getInstance(userVo,
                        commodityListVo, receiptInfoItemVo,
                        promotionOrder);

                // Request code 1001, which the calling activity can match in its result handling.
                CreateOrderActivity.toHere(activity, 1001, orderFormVo);
            }
        });
    }

}
