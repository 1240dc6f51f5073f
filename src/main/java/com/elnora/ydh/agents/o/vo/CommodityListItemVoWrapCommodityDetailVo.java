/*
 * Adapts one GoodsDetailVo plus a locally held quantity into the CommodityListItemVo shape, so a
 * single detail record can stand in for a list line. Each overridden getter reads through to the
 * wrapped detail inside a try/catch. On any failure, including a detail that was never set, it
 * prints the stack trace and returns a fallback: an empty Product, null or 0. setCommodityDetailVo
 * must therefore be called before the getters return real data.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

public class CommodityListItemVoWrapCommodityDetailVo extends CommodityListItemVo {

    private static final long serialVersionUID = 1L;

    private GoodsDetailVo commodityDetailVo;

    /**
     * Boxed so it can be unset; getCount turns null into 0, while getProduct passes it on to the
     * Product as it is, null included.
     */
    private Double count;

    @Override
    public Product getProduct() {
        Product vo;
        try {
            vo = commodityDetailVo.getProduct();
            // Puts this wrapper's count on the Product object that the detail returns. If
            // commodityDetailVo is null, the catch hands back a new empty Product without that
            // count.
            vo.setShoppingCartCountDoubleValue(count);
        } catch (Exception e) {
            e.printStackTrace();
            vo = new Product();
        }
        return vo;
    }

    public void setCommodityDetailVo(GoodsDetailVo commodityDetailVo) {
        this.commodityDetailVo = commodityDetailVo;
    }

    @Override
    public CharSequence getCode(Context context) {
        CharSequence vo;
        try {
            vo = commodityDetailVo.getCode(context);
        } catch (Exception e) {
            e.printStackTrace();
            vo = null;
        }
        return vo;
    }

    @Override
    public double getActualPurchasePrice() {
        double vo;
        try {
            double orderPrice = commodityDetailVo.getOrderPrice();

            PromotionSo promotion = commodityDetailVo.getPromotionStrategy();

            // Passes getCount() rather than the field, so an unset count reaches the helper as 0
            // and not null.
            vo = AppHelper.getActualPurchasePrice(orderPrice, promotion, getCount());
        } catch (Exception e) {
            e.printStackTrace();
            vo = 0;
        }
        return vo;
    }

    @Override
    public double getCount() {
        return count == null ? 0d : count.doubleValue();
    }

    @Override
    public void setCount(double count) {
        this.count = count;
    }

    @Override
    public Long getProductId() {
        Long vo;
        try {
            vo = commodityDetailVo.getId();
        } catch (Exception e) {
            e.printStackTrace();
            vo = null;
        }
        return vo;
    }

    @Override
    public String getProductCode() {
        String vo;
        try {
            vo = commodityDetailVo.getCode();
        } catch (Exception e) {
            e.printStackTrace();
            vo = null;
        }
        return vo;
    }

    @Override
    public String getProductUnitName() {
        String vo;
        try {
            vo = commodityDetailVo.getProductUnitName();
        } catch (Exception e) {
            e.printStackTrace();
            vo = null;
        }
        return vo;
    }

}
