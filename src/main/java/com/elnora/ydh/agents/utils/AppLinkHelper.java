/*
 * Checks which of the given package names are installed and returns each match's package name and
 * display label. checkInstalledPackage walks the installed-package list once per requested name.
 * checkMapApp calls it with the three map-app constants. An empty list comes back when the context
 * is null, nothing is installed or nothing matches.
 */
package com.elnora.ydh.agents.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.elnora.ydh.agents.data.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测app安装包
 */

public class AppLinkHelper {

    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap" ;
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap" ;
    public static final String QQMAP_PACKAGENAME = "com.tencent.map" ;

    /**
     * 检查手机是否安装了帮助性的软件
     */
    public static List<AppInfo> checkInstalledPackage(Context context, String... packageNames  ){
        List<AppInfo> result = new ArrayList<>() ;
        if(context == null  ){
            return result ;
        }
        PackageManager packageManager = context.getPackageManager() ;
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0) ;
        int needCheckLen = packageNames.length ;
        if(packageInfos != null && packageInfos.size() > 0 ){
            // Matching uses contains, so one name can match several installed packages. The early
            // return fires once the result count equals the number of names asked for. Example:
            // with three names, if the first matches two packages and the second matches one, the
            // third name is never checked.
            for (String pn : packageNames ){
                for (int i = 0 ; i < packageInfos.size() ;i++ ){
                    PackageInfo pinfo = packageInfos.get(i) ;
                    ApplicationInfo applicationInfo = pinfo.applicationInfo ;
                    String pkgName = applicationInfo.packageName ;
                    if(pkgName.contains(pn)){
                        AppInfo appInfo = new AppInfo() ;
                        appInfo.packageName = pkgName;
                        // loadLabel gives the user-visible app name, which is what callers show;
                        // the package name alone is not readable.
                        CharSequence labelApp = applicationInfo.loadLabel(packageManager) ;
                        appInfo.appName = labelApp.toString();
                        Log.d("packageName", "checkInstalledPackage: " + appInfo.toString() );
                        result.add(appInfo) ;
                        if(result.size() == needCheckLen ){
                            return result;
                        }
                    }
                }
            }
        }

        return result ;
    }

    /**
     * 检测安装的地图App
     */
    public static List<AppInfo> checkMapApp(Context context ){
        return checkInstalledPackage(context,BAIDUMAP_PACKAGENAME,AUTONAVI_PACKAGENAME,QQMAP_PACKAGENAME) ;
    }
}
