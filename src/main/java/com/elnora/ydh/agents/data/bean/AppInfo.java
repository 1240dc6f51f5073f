/*
 * Plain holder for one app's display name, package name, icon resource id and icon drawable, with
 * a toString that prints all four fields for logging.
 */
package com.elnora.ydh.agents.data.bean;

import android.graphics.drawable.Drawable;

public class AppInfo {

    /**
     * 名称
     */
    public String appName;
    /**
     * 包名
     */
    public String packageName;

    public int appIcon;

    /**
     * 图标
     */
    public Drawable icon;


    @Override
    public String toString() {
        return "AppInfo{" +
                "appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appIcon=" + appIcon +
                ", icon=" + icon +
                '}';
    }
}
