/*
 * Tells product-level promotions (1) from order-level promotions (2).
 */
package com.elnora.sdk.type;

public class PromotionType {
    public static final int PRODUCT =1;
    public static final int ORDER =2;
}
