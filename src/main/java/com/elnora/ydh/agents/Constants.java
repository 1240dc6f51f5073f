/*
 * Collects app-wide flags, a shared thread pool, date formatters and the download path lookup.
 */
package com.elnora.ydh.agents;

import android.content.Context;
import android.os.Environment;

import com.quavanor.mobile.util.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用常量
 */
public class Constants {

    /**
     * 调试模式：图片加载日志、友盟调试输出
     */
    public static final boolean DEBUG = false;

    /**
     * 是否开启严格模式（泄露的数据库对象会结束进程）
     */
    public static final boolean CONTEXT_STRICTMODE = false;

    /**
     * 后台任务共用的线程池
     */
    public static final ExecutorService CACHED_THREAD_POOL = Executors.newCachedThreadPool();

    /**
     * 是否为开发（测试环境）模式
     */
    public static boolean isDevelopmentMode() {
        // Tied to DEBUG, so development mode is on only when DEBUG is true.
        return DEBUG;
    }

    /**
     * SimpleDateFormat不是线程安全的，每次返回新的实例
     */
    public static SimpleDateFormat getDATEFORMAT_YYYY_MM_DD() {
        // The locale is fixed so that formatting does not follow the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * Same fresh-instance rule as above, with hours and minutes in 24-hour form.
     */
    public static SimpleDateFormat getDATEFORMAT_YYYY_MM_DD_HH_MM() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }

    /**
     * 下载文件的保存目录，与AppHelper.getDownloadFile一致：有SD卡时为公共下载目录，否则为应用的文件目录
     */
    public static String getDownloadPath(Context context) {
        // External storage is checked first; if it is not writable, the app's internal files
        // directory is used.
        if (AndroidUtils.isExternalStorageWritable()) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
