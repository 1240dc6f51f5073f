/*
 * Operation-log screen opened for a result. The caller's LogListVo travels as an extra, is cached
 * in initExtras, and is read back with getModel; the title is fixed.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.LogListVo;

public class LogListActivity extends BaseNotMainActivity{
    public static final String LOG_LIST_VO = "logListVo";

    public static void toHere(Activity activity, int requestCode, LogListVo logListVo){
        Intent intent = new Intent();
        intent.putExtra(LOG_LIST_VO,logListVo);
        intent.setClass(activity,LogListActivity.class);
        // The caller's request code comes back in its onActivityResult when this screen finishes.
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(LOG_LIST_VO);
    }

    public LogListVo getModel(){
        return (LogListVo)getCache(LOG_LIST_VO);
    }


    @Override
    public int getLayoutId() {
        return R.layout.log_list_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "操作日志";
    }
}
