/*
 * Deprecated subclass that adds nothing: both constructors pass the context straight to
 * MyDownloadManager2, so it behaves exactly like that class.
 */
package com.github.syvilia.android.app.mydownloader;

import android.app.Activity;
import android.content.Context;

/**
 * 下载任务管理器
 */
@Deprecated
public class MyDownloadManager extends MyDownloadManager2 {

    /**
     * 构造函数(Activity)
     *
     * @param context
     */
    public MyDownloadManager(Activity context) {
        super(context);
    }

    /**
     * 构造函数(context)
     *
     * @param context
     */
    public MyDownloadManager(Context context) {
        super(context);
    }

}
