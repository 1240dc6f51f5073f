/*
 * Display model for one goods line in a logistics bill, adding name, gift and count texts to
 * LogisticsBillGoodSo. It also holds two editable quantities, one for outbound and one for
 * delivery confirmation, which default to the line's count the first time they are read. The group
 * item reads these quantities when it builds its request parameters, and unknown JSON fields are
 * ignored on deserialization.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.order.LogisticsBillGoodSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillChildItemVo extends LogisticsBillGoodSo {
    private static final long serialVersionUID = 1L;
    
    /**
     * 出库填写的数量，未设置时取商品数量
     */
    protected Double countOutStorage;
    
    /**
     * 发货确认填写的数量，未设置时取商品数量
     */
    protected Double countConfirmDeliver;
    
    /**
     * 商品的名称或描述
     */
    public CharSequence getProductNameDesc(Context context) {
        // Without description text the bare product name is shown; otherwise both go into the
        // tpl_commodity_name string template.
        if (!StringUtils.hasText(getDescription())) {
            return getProductName();
        }else{
            return context.getString(R.string.tpl_commodity_name, getProductName(), getDescription());
        }
    }
    
    /**
     * 商品的名称或描述，赠品加上前缀
     */
    public CharSequence getProductNameDescWithGift(Context context) {
        CharSequence v = getProductNameDesc(context);
        if(isGiftType()){
            // Gifts get a fixed prefix in front of the same name text.
            v = "赠品：" + v;
        }
        
        return v;
    }
    
    
    /**
     * 数量显示
     */
    public CharSequence getCountDesc() {
        return NumberUtils.toIntString(getCount());
    }
    
    /**
     * 是否是赠品
     */
    public boolean isGiftType() {
        // Any failure reading the order detail, such as a missing detail, is logged and counts as
        // not a gift.
        boolean v = false;
        try {
            v = getOrderDetail().isGiftType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return v;
    }

    /**
     * getter
     */
    public Double getCountOutStorage() {
        // The default is written into the field, so later reads keep it even if the count changes
        // afterwards.
        if (countOutStorage == null) {
            countOutStorage = getCount();
        }
        return countOutStorage;
    }

    /**
     * setter
     */
    public void setCountOutStorage(Double countOutStorage) {
        this.countOutStorage = countOutStorage;
    }

    /**
     * 出库数量显示
     */
    public CharSequence getCountOutStorageDesc() {
        return NumberUtils.toIntString(getCountOutStorage());
    }


    /**
     * 发货确认数量显示
     */
    public CharSequence getCountConfirmDeliverDesc() {
        return NumberUtils.toIntString(getCountConfirmDeliver());
    }

    /**
     * setter
     */
    public void setCountConfirmDeliver(Double countConfirmDeliver) {
        this.countConfirmDeliver = countConfirmDeliver;
    }

    /**
     * getter
     */
    public Double getCountConfirmDeliver() {
        // Same lazy default as the outbound quantity: the first read stores the current count.
        if (countConfirmDeliver == null) {
            countConfirmDeliver = getCount();
        }
        return countConfirmDeliver;
    }
    
}
