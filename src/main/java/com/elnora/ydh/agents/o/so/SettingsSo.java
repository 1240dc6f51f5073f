/*
 * Settings object, filled from JSON, that holds the waybill process and status lists and name
 * maps, their return-goods variants, and the owner's feature flags and tax rates. The getters
 * marked @Override make up the IServerSetting view; the other getters and all setters are not part
 * of that interface. Integer flags stay null when their JSON key is missing. Primitive fields read
 * 0 or false in that case. Getters hand back the stored arrays and maps themselves, so a caller
 * that changes them changes this object.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.so.ShareSettingSo;
import com.elnora.ydh.agents.core.IServerSetting;

import java.util.HashMap;

/**
 * ignoreUnknown lets the server add fields without breaking deserialization of this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingsSo extends BaseSo implements IServerSetting {
    private static final long serialVersionUID = 1L;
    /**
     * 运单处理状态。
     */
    private int[] processList;
    /**
     * 运单处理状态名称，key为运单处理状态标识值。
     */
    private HashMap<Integer, String> processMap;

    /**
     * 运单状态列表。
     * key为状态标识值，value为状态名称。
     */
    private HashMap<Integer, String> status_Map;
    /**
     * 运单退货处理状态名称，
     * key为运单退货处理状态标识值。
     */
    private HashMap<Integer, String> return_processMap;
    /**
     * 运单退货状态列表。
     * key为运单退货状态标识值，value为状态名称。
     */
    private HashMap<Integer, String> return_status_Map;
    /**
     * 运单退货处理状态。
     */
    private int[] return_processList;
    /**
     * Nested share settings, read from their own JSON object; stays null when the key is missing.
     */
    private ShareSettingSo shareSetting;
    /**
     * 是否使用折扣
     */
    private Integer isUseDisCount;
    /**
     * 是否使用物流公司
     */
    private Integer isUseLogisticCompany;
    /**
     * 是否使用单位重量
     */
    private Integer isUseProductWeight;
    /**
     * 所有者是否开启工商税号列表。
     */
    private Integer taxation;
    /**
     * 增值税税率(百分数)
     */
    private double addValueTaxrate;
    /**
     * 普通税率(百分数)
     */
    private double taxrate;
    /**
     * 是否必须设置发货时间。
     */
    private Integer isNecessaryDeliveryDate;
    /**
     * 所有者是否启用库存。
     */
    private Integer isUseInventory;
    /**
     * 经销商前端显示库存方式。1显示数量;2显示是否有货
     */
    private Integer inventoryAgentShowType;
    /**
     * 是否含有分享权限
     */
    private Boolean hasShareRight;

    /**
     * Pins the JSON key to isPriceShield, because bean naming for the accessors
     * isPriceShield()/setPriceShield would otherwise give priceShield.
     */
    @JsonProperty("isPriceShield")
    private boolean isPriceShield;
    /**
     * 是否运单运费
     */
    private int isOrderFreight;

    /**
     * Unit label for weights, exposed through the IServerSetting getter; null when not sent.
     */
    private String weightUnitName;

    /**
     * 是否启用自定义
     */
    private Integer isUseProductDefined;

    /**
     * Integer flag for a minimum quantity, reachable only through this class's own accessors, not
     * through IServerSetting.
     */
    private Integer isUseMinQuantity;

    /**
     * Flag for a maximum quantity, handled the same way as isUseMinQuantity.
     */
    private Integer isUseMaxQuantity;

    /**
     * Returns the Boolean wrapper as stored, so callers must handle null when the key was missing.
     */
    public Boolean isHasShareRight() {
        return hasShareRight;
    }

    public void setHasShareRight(Boolean hasShareRight) {
        this.hasShareRight = hasShareRight;
    }

    public Integer getIsUseMinQuantity() {
        return isUseMinQuantity;
    }

    public void setIsUseMinQuantity(Integer isUseMinQuantity) {
        this.isUseMinQuantity = isUseMinQuantity;
    }

    public Integer getIsUseMaxQuantity() {
        return isUseMaxQuantity;
    }

    public void setIsUseMaxQuantity(Integer isUseMaxQuantity) {
        this.isUseMaxQuantity = isUseMaxQuantity;
    }

    @Override
    public boolean isPriceShield() {
        return isPriceShield;
    }

    public void setPriceShield(boolean isPriceShield) {
        this.isPriceShield = isPriceShield;
    }

    /**
     * Primitive int, so a missing key reads as 0, not null.
     */
    @Override
    public int getIsOrderFreight() {
        return isOrderFreight;
    }

    public void setIsOrderFreight(int isOrderFreight) {
        this.isOrderFreight = isOrderFreight;
    }

    public Integer getIsUseProductDefined() {
        return isUseProductDefined;
    }

    public void setIsUseProductDefined(Integer isUseProductDefined) {
        this.isUseProductDefined = isUseProductDefined;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public int[] getProcessList() {
        return processList;
    }

    public void setProcessList(int[] processList) {
        this.processList = processList;
    }

    public HashMap<Integer, String> getProcessMap() {
        return processMap;
    }

    public void setProcessMap(HashMap<Integer, String> processMap) {
        this.processMap = processMap;
    }

    public ShareSettingSo getShareSetting() {
        return shareSetting;
    }

    public Integer getIsNecessaryDeliveryDate() {
        return isNecessaryDeliveryDate;
    }

    public void setIsNecessaryDeliveryDate(Integer isNecessaryDeliveryDate) {
        this.isNecessaryDeliveryDate = isNecessaryDeliveryDate;
    }

    public void setShareSetting(ShareSettingSo shareSetting) {
        this.shareSetting = shareSetting;
    }

    public HashMap<Integer, String> getStatus_Map() {
        return status_Map;
    }

    public void setStatus_Map(HashMap<Integer, String> status_Map) {
        this.status_Map = status_Map;
    }

    public HashMap<Integer, String> getReturn_processMap() {
        return return_processMap;
    }

    public void setReturn_processMap(HashMap<Integer, String> return_processMap) {
        this.return_processMap = return_processMap;
    }

    public HashMap<Integer, String> getReturn_status_Map() {
        return return_status_Map;
    }

    public void setReturn_status_Map(HashMap<Integer, String> return_status_Map) {
        this.return_status_Map = return_status_Map;
    }

    public int[] getReturn_processList() {
        return return_processList;
    }

    public void setReturn_processList(int[] return_processList) {
        this.return_processList = return_processList;
    }

    /**
     * This getter and the overrides below satisfy IServerSetting; their matching setters are only
     * used to fill the object.
     */
    @Override
    public Integer getIsUseInventory() {
        return isUseInventory;
    }

    public void setIsUseInventory(Integer isUseInventory) {
        this.isUseInventory = isUseInventory;
    }

    @Override
    public Integer getInventoryAgentShowType() {
        return inventoryAgentShowType;
    }

    public void setInventoryAgentShowType(Integer inventoryAgentShowType) {
        this.inventoryAgentShowType = inventoryAgentShowType;
    }

    @Override
    public Integer getIsUseProductWeight() {
        return isUseProductWeight;
    }

    @Override
    public Integer getTaxation() {
        return taxation;
    }

    @Override
    public Integer getIsUseLogisticCompany() {
        return isUseLogisticCompany;
    }

    /**
     * Primitive double, so a missing rate reads as 0.0, the same as a real zero rate.
     */
    @Override
    public double getAddValueTaxrate() {
        return addValueTaxrate;
    }

    @Override
    public Integer getIsUseDisCount() {
        return isUseDisCount;
    }

    @Override
    public double getTaxrate() {
        return taxrate;
    }

    public void setTaxation(Integer taxation) {
        this.taxation = taxation;
    }

    public void setIsUseProductWeight(Integer isUseProductWeight) {
        this.isUseProductWeight = isUseProductWeight;
    }

    public void setIsUseLogisticCompany(Integer isUseLogisticCompany) {
        this.isUseLogisticCompany = isUseLogisticCompany;
    }

    public void setAddValueTaxrate(double addValueTaxrate) {
        this.addValueTaxrate = addValueTaxrate;
    }

    public void setIsUseDisCount(Integer isUseDisCount) {
        this.isUseDisCount = isUseDisCount;
    }

    public void setTaxrate(double taxrate) {
        this.taxrate = taxrate;
    }

    @Override
    public String getWeightUnitName() {
        return this.weightUnitName;
    }

    public void setWeightUnitName(String weightUnitName) {
        this.weightUnitName = weightUnitName;
    }

    // 是否启用发票
    private Integer isEnabledInvoice;

    /**
     * Invoice flag, not part of IServerSetting; null when the server omits it.
     */
    public Integer getIsEnabledInvoice() {
        return isEnabledInvoice;
    }

    public void setIsEnabledInvoice(Integer isEnabledInvoice) {
        this.isEnabledInvoice = isEnabledInvoice;
    }
}
