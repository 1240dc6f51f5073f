/*
 * Adds boolean views over the raw SettingsSo fields: inventory use, outbound shipment
 * confirmation, freight settings and custom product items. Each view is marked @JsonIgnore, so
 * Jackson does not treat it as a JSON property when serializing or deserializing.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.SettingsSo;
import com.elnora.ydh.agents.o.so.company.CompanySo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingsVo extends SettingsSo {
    private static final long serialVersionUID = 1L;

    @JsonIgnore
    public boolean isUseInventory() {
        boolean result = CompanySo.isUseInventory(getIsUseInventory());
        return result;
    }

    /**
     * 是否有出货流程的确认
     */
    @JsonIgnore
    public boolean hasOutboundShipmentProcess() {
        // Returns true when the process list contains 3 or 4: {1, 4} gives true and {1, 2} gives
        // false.
        boolean result = false;
        int[] processList = getProcessList();
        //是否有出库确认
        boolean containsOutStorageAffirm = CollectionUtils.contains(processList, 3);
        if (!containsOutStorageAffirm) {
            //是否有配货确认
            boolean containsDeliverAffirm = CollectionUtils.contains(processList, 4);
            if (!containsDeliverAffirm) {
                result = false;
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 是否使用运费设置
     */
    @JsonIgnore
    public boolean isOrderFreightBoolean() {
        return NumberUtils.isTrue(getIsOrderFreight());
    }

    /**
     * 使用自定义商品项
     */
    @JsonIgnore
    public boolean isUseProductDefined() {
        // Returns exactly what NumberUtils.isTrue reports for the stored flag.
        if (NumberUtils.isTrue(getIsUseProductDefined())) {
            return true;
        } else {
            return false;
        }
    }
}
