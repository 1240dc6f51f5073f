/*
 * Adds boolean views over CompanySo's Integer flags; each is @JsonIgnore so it does not become a
 * JSON property. The inventory checks build on each other: isUseInventory needs the inventory flag
 * to be 1 and a non-null, non-zero show type. isInventoryShowCount and isInventoryShowYesOrNo then
 * match that show type against 1 or 2.
 */
package com.elnora.ydh.agents.o.so.company;

import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.core.IServerSetting;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyVo extends CompanySo implements IServerSetting {

    private static final long serialVersionUID = 1L;

    @JsonIgnore
    public boolean isUseProductImage() {
        Integer flag = getIsUseProductImage();
        // Null counts as false, and only exactly 1 is true; for example, 2 gives false.
        return flag != null && flag.intValue() == 1;
    }

    @JsonIgnore
    public boolean isMultiMarketPriceBoolean() {
        return NumberUtils.isTrue(getIsMultiMarketPrice());
    }

    @JsonIgnore
    public boolean isUseLogisticCompanyBoolean() {
        return NumberUtils.isTrue(getIsUseLogisticCompany());
    }

    @JsonIgnore
    public boolean isUseInventory() {
        Integer isUseInventory = getIsUseInventory();
        if (isUseInventory != null && isUseInventory.intValue() == 1) {
            Integer inventoryAgentShowType = getInventoryAgentShowType();
            if (inventoryAgentShowType != null && inventoryAgentShowType.intValue() != 0) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean isInventoryShowYesOrNo() {
        return isInventoryShowTypeIs(2);
    }

    /**
     * Example: with the inventory flag 1 and show type 2, isInventoryShowYesOrNo is true and
     * isInventoryShowCount is false; with the flag 0, both are false whatever the type.
     */
    private boolean isInventoryShowTypeIs(int inventoryAgentShowType) {
        if (isUseInventory()) {
            Integer currentShowType = getInventoryAgentShowType();
            // The Integer is unboxed for the comparison only after the null check.
            return currentShowType != null && currentShowType == inventoryAgentShowType;
        }
        return false;
    }

    @JsonIgnore
    public boolean isInventoryShowCount() {
        return isInventoryShowTypeIs(1);
    }

}
