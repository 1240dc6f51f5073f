/*
 * Exposes the app-wide managers stored on AppContext. Each getter looks the manager up again on
 * every call through getAppContext, so all of them need an attached activity. The current user
 * comes from UserManager's cache, and the permission checks read that cached user.
 */
package com.elnora.ydh.agents.fragment.base;

import com.elnora.ydh.agents.core.IManager;
import com.elnora.ydh.agents.core.IUser;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.manager.NoticeManager2;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.manager.CorpManager;

public class BaseFragmentWithManager extends
		BaseFragmentWithTaskCache implements IManager, IUser {

	public UserManager getUserManager() {
		return getAppContext().getUserManager();
	}
	
	public CommodityManager getCommodityManager() {
		return getAppContext().getCommodityManager();
	}
	
	public OrderManager getOrderManager() {
		return getAppContext().getOrderManager();
	}

	public NoticeManager getNoticeManager() {
		return getAppContext().getNoticeManager();
	}
	
	public CommonManager getCommonManager() {
		return getAppContext().getCommonManager();
	}
	
	public AppManager getAppManager() {
		return getAppContext().getAppManager();
	}
	
	public AppSpDao getAppSpManager() {
		return getAppContext().getAppSpManager();
	}

	public UserVo getUserVo() {
		// Reads the cached user only; nothing here loads it from the server.
		return getUserManager().getUserVoFromCache();
	}
	
	protected boolean hasRightProductRead() {
		// The cached user is dereferenced directly, so it must already be cached before a
		// permission check.
		return getUserVo().hasRightProductRead();
	}
	
	protected boolean hasRightOrderRead() {
		return getUserVo().hasRightOrderRead();
	}

    @Override
    public CorpManager getCorpManager() {
        return getAppContext().getCorpManager();
    }

	public NoticeManager2 getNoticeManager2() {
		return getAppContext().getNoticeManager2();
	}
}
