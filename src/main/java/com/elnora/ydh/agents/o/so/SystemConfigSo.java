/*
 * Holds three configuration parts: a SettingsVo of company settings and two string-to-string maps
 * for base and user settings. It has plain accessors with no defaults, so each part is null until
 * it is set. The fields are declared after their accessors.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseDataObject;
import com.elnora.ydh.agents.o.vo.SettingsVo;

import java.util.HashMap;

public class SystemConfigSo extends BaseDataObject
{

    private static final long serialVersionUID = 1L;

    public SettingsVo getSettings()
    {
        return settings;
    }

    public void setSettings(SettingsVo settings)
    {
        this.settings = settings;
    }

    /**
     * Returns the map itself; changes made by callers show up in this object.
     */
    public HashMap<String, String> getSystemConfig()
    {
        return systemConfig;
    }

    public void setSystemConfig(HashMap<String, String> systemConfig)
    {
        this.systemConfig = systemConfig;
    }

    public HashMap<String, String> getUserConfig()
    {
        return userConfig;
    }

    public void setUserConfig(HashMap<String, String> userConfig)
    {
        this.userConfig = userConfig;
    }

    // 公司设置
    private SettingsVo settings;

    // 基础设置
    private HashMap<String, String> systemConfig;

    // 用户设置
    private HashMap<String, String> userConfig;

}
