package com.elnora.sdk.o;

import android.content.Context;

public interface IGift {

    /**
     * @return 直接看到领取数量
     */
    CharSequence getCalculateCountString();

    /**
     * @return 商品货号
     */
    CharSequence getProductCode();

    /**
     * @param context
     * @return 商品名称
     */
    CharSequence getProductName(Context context);

    /**
     * @return 商品单位
     */
    CharSequence getProductProductUnitName();

    /**
     * Returns String, not CharSequence, and needs a Context like getProductName.
     */
    String getImgUrl200Whole(Context context);
}
