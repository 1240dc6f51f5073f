/*
 * Counts app launches per version code in the EnterAppRecord table. enterApp creates a row
 * starting at 1 or increments the existing one. isFirstTimeEnterApp is true only while this
 * version's count is exactly 1, so enterApp must run on launch before it is asked.
 */
package com.elnora.ydh.agents.manager.base;

import android.content.Context;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.po.EnterAppRecord;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

public class BaseManagerWithEnterAppRecord extends BaseManagerWithDb {
	
	public BaseManagerWithEnterAppRecord(Context context) {
		super(context);
	}

	public void enterApp() {
		RuntimeExceptionDao<EnterAppRecord, Integer> dao = getDao(EnterAppRecord.class, Integer.class);
		EnterAppRecord currentAppRecord = getCurrentAppRecord();
		if (currentAppRecord == null) {
			// The first launch of a version stores a count of 1.
			currentAppRecord = new EnterAppRecord(getCurrentAppVersionCodeString(), 1l);
			dao.create(currentAppRecord);
		} else {
			long enterTimes = currentAppRecord.getEnterTimes();
			enterTimes++;
			currentAppRecord.setEnterTimes(enterTimes);
			dao.update(currentAppRecord);
		}
	}

	private EnterAppRecord getCurrentAppRecord() {
		RuntimeExceptionDao<EnterAppRecord, Integer> dao = getDao(EnterAppRecord.class, Integer.class);
		String versionStr = getCurrentAppVersionCodeString();
		// The version code is matched as a string on app_version; if several rows match, the first
		// is used.
		List<EnterAppRecord> listEnterAppRecord = dao.queryForEq("app_version", versionStr);
		return CollectionUtils.isEmpty(listEnterAppRecord) ? null : listEnterAppRecord.get(0);
	}

	private String getCurrentAppVersionCodeString() {
		int version = AndroidUtils.getCurrentAppVersionCode(getContext());
		String versionStr = String.valueOf(version);
		return versionStr;
	}

	public boolean isFirstTimeEnterApp() {
		EnterAppRecord currentAppRecord = getCurrentAppRecord();
		// Example: after a second enterApp the count is 2, giving false; with no row at all the
		// result is also false.
		return currentAppRecord != null && currentAppRecord.getEnterTimes() == 1l;
	}

}
