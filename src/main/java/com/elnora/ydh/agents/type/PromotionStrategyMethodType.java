/*
 * Maps the integer promotion method codes to display resources and a validity check. Each method
 * switches on the same code. The label, drawable and validity methods handle only gift, price
 * reduction and discount, and give an empty, null or false result for any other code. The color
 * and text methods start from a discount-style default, which every code except gift and price
 * reduction keeps.
 */
package com.elnora.ydh.agents.type;

import com.elnora.ydh.agents.R;

/**
 * 促销策略方法，促销活动的方法
 */
public class PromotionStrategyMethodType {
    /** 无促销 */
    public static final int METHOD_NO_PROMOTION = 0;
    /** 赠品 */
    public static final int METHOD_GIFT = 1;
    /** 直降 */
    public static final int METHOD_PRICE_REDUCE = 2;
    /** 打折 */
    public static final int METHOD_DISCOUNT = 3;
    /** 满减 */
    public static final int METHOD_FULL_MINUS = 4;

    /**
     * 获取策略名称
     */
    public static String getPromotionStrategyString(
            int strategy) {
        // Any code not listed, such as METHOD_NO_PROMOTION (0) or METHOD_FULL_MINUS (4), returns
        // this empty string.
        String string = "";
        switch (strategy) {
            case METHOD_GIFT:
                string = "满赠";
                break;
            case METHOD_PRICE_REDUCE:
                string = "直降";
                break;
            case METHOD_DISCOUNT:
                string = "打折";
                break;
        }
        return string;
    }

    /**
     * 获取策略图片
     */
    public static Integer getPromotionStrategyResId(int strategy) {
        // Stays null for codes without an icon, including 0 and 4, so callers must handle a null
        // id.
        Integer res = null;
        switch (strategy) {
            case METHOD_GIFT:
                res = R.drawable.ic_present;
                break;
            case METHOD_PRICE_REDUCE:
                res = R.drawable.ic_fall;
                break;
            case METHOD_DISCOUNT:
                res = R.drawable.ic_discount;
                break;
        }
        return res;
    }

    /**
     * 获取策略图片
     */
    public static Integer getPromotionStrategyResId2(int strategy) {
        // Same mapping as getPromotionStrategyResId but with the alternate drawable set; null for
        // unlisted codes.
        Integer res = null;
        switch (strategy) {
            case METHOD_GIFT:
                res = R.drawable.ic_present_2;
                break;
            case METHOD_PRICE_REDUCE:
                res = R.drawable.ic_fall_2;
                break;
            case METHOD_DISCOUNT:
                res = R.drawable.ic_discount_2;
                break;
        }
        return res;
    }

    /**
     * 是否是正确的促销策略
     */
    public static boolean isValid(int method) {
        // Exactly three codes pass: 1, 2 and 3. METHOD_FULL_MINUS (4) and METHOD_NO_PROMOTION (0)
        // return false.
        boolean isValid = false;
        switch (method) {
            case METHOD_GIFT:
            case METHOD_PRICE_REDUCE:
            case METHOD_DISCOUNT:
                isValid = true;
                break;
        }
        return isValid;
    }

    /**
     * 获取带图片的策略标签背景
     */
    public static Integer getPromotionStrategyResIdWithPhoto(
            int strategy) {
        Integer res = null;
        switch (strategy) {
            case METHOD_GIFT:
                res = R.drawable.buy_gifts;
                break;
            case METHOD_PRICE_REDUCE:
                res = R.drawable.straight_down;
                break;
            case METHOD_DISCOUNT:
                res = R.drawable.discount;
                break;
        }
        return res;
    }

    public static int getPromotionBackgroundColorRes(int method) {
        // Red is the default for discount and for every unlisted code, so 0 and 4 also come back
        // red.
        int res = R.color.ir_red_2;
        switch (method) {
            case METHOD_GIFT:
                res = R.color.ir_blue_3;
                break;
            case METHOD_PRICE_REDUCE:
                res = R.color.ir_green_3;
                break;
        }
        return res;
    }

    public static int getPromotionTextRes(int method) {
        // The discount text is the fallback, so any code other than gift or price reduction, for
        // example 4, gets the discount wording.
        int res = R.string.text_promotion_discount;
        switch (method) {
            case METHOD_GIFT:
                res = R.string.text_promotion_present;
                break;
            case METHOD_PRICE_REDUCE:
                res = R.string.text_promotion_fall;
                break;
        }
        return res;
    }
}
