/*
 * Goods line used when stocking out or delivering, whose count text and default quantities come
 * from what is still left to ship rather than from the line's total count.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillChildItemVoForOut extends LogisticsBillChildItemVo {
    private static final long serialVersionUID = 1L;
    
    /**
     * 数量显示
     */
    @Override
    public CharSequence getCountDesc() {
        // Shows the remaining quantity instead of the line count.
        return NumberUtils.toIntString(getCountForOut());
    }
    
    /**
     * 是否有可出库/发货的数量
     */
    public boolean hasCountForOut() {
        if(getCountForOut() > 0){
            return true;
        }
        return false;
    }

    /**
     * 能出库/发货的数量：购买数减去已出库数，不小于0
     */
    public double getCountForOut() {
        // Example: a buy count of 10 with 3 already out gives 7; a buy count of 5 with 7 out gives
        // -2, which is clamped to 0.
        double v = getBuyCount() - getOutStorageCount();
        if(v < 0){
            v = 0;
        }
        
        return v;
    }

    /**
     * getter
     */
    @Override
    public Double getCountOutStorage() {
        // Defaults to the remaining quantity, so an unedited line asks to move exactly what is
        // left.
        if (countOutStorage == null) {
            countOutStorage = getCountForOut();
        }
        return countOutStorage;
    }

    /**
     * getter
     */
    @Override
    public Double getCountConfirmDeliver() {
        if (countConfirmDeliver == null) {
            countConfirmDeliver = getCountForOut();
        }
        return countConfirmDeliver;
    }
    
}
