/*
 * Names the promotion method codes 0 to 4 and offers two checks on them: whether a code is
 * supported and which label it gets.
 */
package com.elnora.sdk.type;

public class PromotionStrategyMethodType {
    public static final int METHOD_NO_PROMOTION =0;//默认值
    public static final int METHOD_GIFT =1;//满赠
    public static final int METHOD_PRICE_REDUCE= 2;//直降
    public static final int METHOD_DISCOUNT =3;//打折
    public static final int METHOD_FULL_MINUS =4;//满减

    /**
     * Only 1, 2 and 3 pass. A value of 4 returns false, as do 0 and any unlisted value, for
     * example 7.
     */
    public static boolean isValid(int method){
        switch (method){
            case METHOD_GIFT:
            case METHOD_PRICE_REDUCE:
            case METHOD_DISCOUNT:
                return true;
            case METHOD_FULL_MINUS:
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns the Chinese label for 1 to 3 and an empty string for every other value, so 4 also
     * gives an empty string.
     */
    public static String getPromotionStrategyString(int promotionStrategy) {
        switch (promotionStrategy) {
            case METHOD_GIFT:
                return "满赠";
            case METHOD_PRICE_REDUCE:
                return "直降";
            case METHOD_DISCOUNT:
                return "打折";
        }
        return "";
    }
}
