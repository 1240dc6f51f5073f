/*
 * Adds maximum and minimum quantity checks to order goods validation, each switched on by a system
 * config flag. The checks run only after the inherited validation passes. Each check throws a
 * RuntimeException with a readable message at the first failing item. isDataValidOrderGoods turns
 * any exception into false and shows its message as a toast.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.vo.CommodityListVo;

import java.util.ArrayList;

public class CreateOrderFragment2 extends CreateOrderFragment1 {

    @Override
    protected boolean isDataValidOrderGoods() {

        boolean result = super.isDataValidOrderGoods();
        if (result) {
            try {
                boolean isUseMinQuantity = getAppManager().getSystemConfig().isUseMinQuantity();
                boolean isUseMaxQuantity = getAppManager().getSystemConfig().isUseMaxQuantity();

                // The maximum check runs first, so an order that breaks both limits reports only
                // the maximum one.
                if (isUseMaxQuantity) {//使用最大数量限制
                    checkMaxQuantity();
                }
                if (isUseMinQuantity) {//使用最小起订量限制
                    checkMinQuantity();
                }

            } catch (Exception e) {
                result = false;
                e.printStackTrace();
                toShowToast(e.getMessage());
            }
        }
        return result;
    }

    private void checkMaxQuantity() {
        debug("checkMaxQuantity");
        CommodityListVo commodityList = getCommodityListVoWithInvoiceInfoVo();

        // A null commodity list skips the check, while a non-null but empty list fails it with
        // 商品清单是空的.
        if (commodityList != null) {
            ArrayList<ICommodityListItemEditable> itemList = commodityList.getItemList();
            if (CollectionUtils.isEmpty(itemList)) {
                throw new RuntimeException("商品清单是空的");
            } else {
                // Stops at the first item whose isCountLessThanMaxQuantity returns true; the
                // message joins that item's name with its maximum as an int string.
                for (ICommodityListItemEditable item : itemList) {
                    if (item.isCountLessThanMaxQuantity()) {//商品数量超过限定量
                        String name = item.getName();
                        throw new RuntimeException(name + "数量大于限定量" + item.getMaxQuantityIntString());
                    }
                }
            }
        }
    }

    private void checkMinQuantity() {
        debug("checkMinQuantity");

        CommodityListVo commodityList = getCommodityListVoWithInvoiceInfoVo();
        if (commodityList != null) {
            ArrayList<ICommodityListItemEditable> itemList = commodityList.getItemList();
            if (CollectionUtils.isEmpty(itemList)) {
                throw new RuntimeException("商品清单是空的");
            } else {
                // Same pattern as the maximum check: the first item below its minimum ends
                // validation, and the message carries its minimum order quantity.
                for (ICommodityListItemEditable item : itemList) {
                    if (item.isCountLessThanMinQuantity()) {//商品数量小于最小起订量
                        String name = item.getName();
                        throw new RuntimeException(name + "数量小于起订量" + item.getMinQuantityIntString());
                    }
                }
            }
        }
    }

}
