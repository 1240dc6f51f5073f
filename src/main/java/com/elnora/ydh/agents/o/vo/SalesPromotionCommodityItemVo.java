/*
 * Presents one PromotionSo as a promoted-product list item. Most getters fetch the promotion
 * through getPromotionNotNull and pass it to PromotionUtils, PromotionSoHelper or AppHelper. These
 * helpers produce titles, image URLs, resource IDs and price text. getMethodBackgroundRes and
 * getMethodDesc instead map the promotion's type and method codes themselves. The promotion is
 * supplied through setPromotionSo, and getPromotion returns it as stored.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.PromotionSoHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.util.PromotionUtils;

/**
 * 促销商品item
 *
 */
public class SalesPromotionCommodityItemVo extends BaseVo {
    private static final long serialVersionUID = 1L;


    public Long getId() {
        Long result = null;
        try {
            result = getPromotionNotNull().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取商品产品id
     */
    public Long getPromotionProductId() {
        return PromotionUtils.getPromotionProductProductId(getPromotionNotNull());
    }

    /**
     * 获取商品mgproductsummary 产品id
     */
    public Long getMgProductSummaryId() {
        return PromotionUtils.getMgProductSummaryId(getPromotionNotNull());
    }

    public void setPromotionSo(PromotionSo promotionSo) {
        this.promotionSo = promotionSo;
    }

    private PromotionSo promotionSo;

    public CharSequence getPromotionTitle(Context context) {
        return PromotionUtils.getPromotionTitle(context, getPromotionNotNull());
    }

    /**
     * 真的商品对象，供填加购物车用
     */
    public Product getPromotionProduct() {
        // Returns the product exactly as the promotion holds it; no null check is made here.
        return getPromotionNotNull().getPromotionProduct();
    }


    public CharSequence getEndTimeDesc(Context context) {
        CharSequence endTimeDesc = PromotionSoHelper.getEndTimeDesc(context, getPromotionNotNull());
        return endTimeDesc;
    }

    /**
     * 方式背景
     */
    public Integer getMethodBackgroundRes() {
        // Only type 1 yields a drawable. Methods 1, 2 and 3 map to bg_present, bg_fall and
        // bg_discount, so type 1 with method 2 gives bg_fall. Any other type or method leaves the
        // result null.
        Integer result = null;

        int type = getPromotionNotNull().getType();
        switch (type) {
            case 1:
                int method = getPromotionNotNull().getMethod();
                switch (method) {
                    case 1:
                        result = R.drawable.bg_present;
                        break;
                    case 2:
                        result = R.drawable.bg_fall;
                        break;
                    case 3:
                        result = R.drawable.bg_discount;
                        break;
                }
                break;
        }

        return result;
    }

    public CharSequence getMethodDesc(Context context) {
        // Uses the same type and method mapping as getMethodBackgroundRes and returns the labels
        // 买赠 (buy with gift), 直降 (direct price cut) and 打折 (discount). Any other combination
        // returns null.
        String result = null;
        int type = getPromotionNotNull().getType();
        switch (type) {
            case 1:
                int method = getPromotionNotNull().getMethod();
                switch (method) {
                    case 1:
                        result = "买赠";
                        break;
                    case 2:
                        result = "直降";
                        break;
                    case 3:
                        result = "打折";
                        break;
                }
                break;
        }
        return result;
    }

    public CharSequence getDescription() {
        PromotionSo promotionSo = getPromotionNotNull();
        Product product = promotionSo.getPromotionProduct();
        CharSequence result = null;
        // Returns null when the promotion has no product; otherwise returns the product's
        // specification description.
        if (product != null) {
            result = product.getSpecificationDescription();
        }
        return result;
    }

    public CharSequence getCode() {
        String result = null;
        try {
            // Returns null when the promotion has no product, because the resulting exception is
            // caught.
            result = getPromotionNotNull().getPromotionProduct().getCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getImgUrl200Whole(Context context) {

        return PromotionUtils.getImgUrl200Whole(context, getPromotionNotNull());
    }

    /**
     * 当前这线的单品是不可能为空的，所以这里直接返回非空值
     */
    private PromotionSo getPromotionNotNull() {
        // Passes the stored promotion and its class to ObjectUtils.getNotNull. The getters above
        // use this result rather than the raw field.
        return ObjectUtils.getNotNull(getPromotion(), PromotionSo.class);
    }

    public PromotionSo getPromotion() {
        return promotionSo;
    }

    public CharSequence getPromotionTitleWithType(Context context) {
        return PromotionUtils.getPromotionTitleWithType(context, getPromotionNotNull());
    }

    public CharSequence getActualPurchasePriceDesc(Context context) {
        CharSequence result = null;
        try {
            PromotionSo promotionSo = getPromotionNotNull();
            Product promotionProduct = promotionSo.getPromotionProduct();
            // The product comes from getPromotionNotNull, but the promotion passed to
            // getActualPurchasePrice is the raw field from getPromotion. getPriceDesc then formats
            // the price, and any failure returns null.
            result = AppHelper.getPriceDesc(context,
                    AppHelper.getActualPurchasePrice(promotionProduct.getOrderPrice(), getPromotion()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public CharSequence getPromotionDesc(Context context) {
        CharSequence result = null;
        result = PromotionUtils.getPromotionDesc(context, getPromotionNotNull());
        return result;
    }

    public Integer getPromotionStrategyResIdWithPhoto() {
        return PromotionUtils.getPromotionStrategyResIdWithPhoto(getPromotionNotNull());
    }

    public Integer getPromotionStrategyResId() {
        return PromotionUtils.getPromotionStrategyResId(getPromotionNotNull());
    }

    public int getPromotionStrategyResId2() {
        return PromotionUtils.getPromotionStrategyResId2(getPromotionNotNull());

    }

    public int getPromotionBackgroundColorRes() {
        return PromotionUtils.getPromotionBackgroundColorRes(getPromotionNotNull());
    }

    public int getPromotionTextRes() {
        return PromotionUtils.getPromotionTextRes(getPromotionNotNull());
    }
}
