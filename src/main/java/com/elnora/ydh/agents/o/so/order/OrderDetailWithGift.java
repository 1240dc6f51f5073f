/*
 * Line-item helpers on the priced detail: a gift-line flag, the promotion's meet-count threshold,
 * the count as integer text and name text. The name text reuses the spec-aware name from the
 * parent.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.util.PromotionUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailWithGift extends OrderDetailWithItem{

    private static final long serialVersionUID = 1L;

    public boolean isGiftType() {
        // The flag is stored as an int; only 1 marks a gift line, and any other value is a regular
        // line.
        return getIsGift() == 1; // 1 赠品
    }
    
    public double getPromotionStrategyMeetCountDoubleValue(){
        return PromotionUtils.getMeetCountDoubleValue(this.getPromotionStrategy());
    }

    public CharSequence getCalculateCountString() {
        // Count is shown as an integer string through NumberUtils.
        return NumberUtils.toIntString(getCount());
    }
    
    public CharSequence getProductName(Context c){
        return getNameSpec(c);
    }
    
    public CharSequence getProductProductUnitName() {
        return getProductUnitName();
    }
}
