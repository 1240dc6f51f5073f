/*
 * Counts how many times the app has been entered for each installed version code, keeping one
 * EnterAppRecord row per version in an ORMLite table. enterSystem raises the count for the current
 * version, creating the row first if needed. isAppointEnterTimes compares the stored count with a
 * given number.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.o.po.EnterAppRecord;
import com.j256.ormlite.dao.RuntimeExceptionDao;

public class AppManagerWithCore extends BaseBusinessManager {

	public AppManagerWithCore(Context context) {
		super(context);
	}

    public void enterSystem(){
        EnterAppRecord record = getCurrentAppEnterAppRecord() ;
        if(record == null){
            // First entry for this version: the count starts at 0, so the increment below stores
            // 1.
            record = new EnterAppRecord(getCurrentAppVersionCodeString(), 0L) ;
        }

        long enterTimes = record.getEnterTimes();
        record.setEnterTimes(enterTimes + 1);

        getEnterAppRecordDao().createOrUpdate(record);
    }

    private EnterAppRecord getCurrentAppEnterAppRecord() {
        EnterAppRecord record = null ;
        try {
            String versionCodeStr = getCurrentAppVersionCodeString();
            // An empty result makes get(0) throw. The catch turns that into a null record, the
            // same as a failed query.
            record = getEnterAppRecordDao().queryForEq("app_version", versionCodeStr).get(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return record;
    }


    /**是否是第 enterTimes 进入当前版本*/
    public boolean isAppointEnterTimes(long enterTimes){
        // With no record the answer is false for any argument. For example, after two enterSystem
        // calls on version 42 the stored count is 2, so only isAppointEnterTimes(2) returns true.
        boolean ret = false ;

        EnterAppRecord record = getCurrentAppEnterAppRecord() ;

        if(record != null){
            long et = record.getEnterTimes();
            if(et == enterTimes){
                ret = true ;
            }
        }

        return ret ;
    }

    private RuntimeExceptionDao<EnterAppRecord, Integer> getEnterAppRecordDao(){
        return getDao(EnterAppRecord.class, Integer.class) ;
    }


    private String getCurrentAppVersionCodeString() {
        // The version code is stored as text in the app_version column; for example, 42 becomes
        // "42".
        int currentAppVersionCode = AndroidUtils.getCurrentAppVersionCode(getContext());
        return String.valueOf(currentAppVersionCode);
    }

}
