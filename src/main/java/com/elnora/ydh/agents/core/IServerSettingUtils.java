/*
 * Turns the Integer flags of an IServerSetting into booleans through NumberUtils.isTrue.
 */
package com.elnora.ydh.agents.core;

import com.quavanor.mobile.util.NumberUtils;

/**
 * IServerSetting 工具类
 */
public class IServerSettingUtils {
    /**
     * 是否使用重量
     * @param serverSetting {@link IServerSetting}
     */
    public static boolean isUseProductWeight(IServerSetting serverSetting) {
        return NumberUtils.isTrue(serverSetting.getIsUseProductWeight());
    }

    /**
     * Reads the taxation flag the same way the weight flag is read above.
     */
    public static boolean isTaxation(IServerSetting serverSetting) {
        return NumberUtils.isTrue(serverSetting.getTaxation());
    }
}
