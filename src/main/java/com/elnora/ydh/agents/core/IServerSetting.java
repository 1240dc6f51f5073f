/*
 * Exposes the server-side settings the client reads: tax rates, price shielding, weight unit name,
 * and flags for inventory, discount, taxation, freight, product weight and logistics.
 */
package com.elnora.ydh.agents.core;

/**
 * 服务器设置
 */
public interface IServerSetting {

    double getAddValueTaxrate();

    boolean isPriceShield();

    double getTaxrate();

    /**
     * @return (InventoryAgentShowType)
     */
    Integer getInventoryAgentShowType();

    /**
     * @return (IsUseInventory)
     */
    Integer getIsUseInventory();

    /**
     * @return (IsUseDisCount)
     */
    Integer getIsUseDisCount();

    /**
     * @return (Taxation)
     */
    Integer getTaxation();

    /**
     * @return (IsOrderFreight)
     */
    int getIsOrderFreight();

    /**
     * Boxed Integer, so it can be null; IServerSettingUtils reads it through NumberUtils.isTrue.
     */
    Integer getIsUseProductWeight();
    /**
     * 是否使用物流
     */
    Integer getIsUseLogisticCompany();
    /**
     * 重量单位
     */

    String getWeightUnitName();
}
