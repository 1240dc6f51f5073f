/*
 * Fetches system notices from the server with the current user's access token, either one page of
 * the list or a single notice by id. Each response goes through checkResult first, and only then
 * is its data returned.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.ydh.agents.o.so.SystemNoticeDataSo;
import com.elnora.ydh.agents.o.so.SystemNoticeListDataSo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

public class AppManagerForAgentWithCore extends AppManagerWithCustomerType {

	protected AppManagerForAgentWithCore(Context context) {
		super(context);
	}

	public SystemNoticeVo getSystemNoticeList(Integer currentPage, Integer pageSize){
		// getAccessToken returns null when no user is logged in, and that null is passed to the
		// server call unchanged.
		SystemNoticeListDataSo systemNoticeListData = getServerManager().getSystemNotice(getAccessToken(), currentPage, pageSize) ;
        checkResult(systemNoticeListData);
		
		SystemNoticeVo data = systemNoticeListData.getData();
		return data;
	}


    public SystemNoticeItemVo getSystemNotice(Long systemNoticeId){
        SystemNoticeDataSo systemNotice = getServerManager().getSystemNotice(getAccessToken(), systemNoticeId);
        checkResult(systemNotice);
        return systemNotice.getData();
    }
}
