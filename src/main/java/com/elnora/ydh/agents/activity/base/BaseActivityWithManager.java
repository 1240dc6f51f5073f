/*
 * Exposes the app's business managers to every activity by reading them from the shared
 * AppContext. This keeps each screen on the same manager instances that the application holds.
 * NoticeManager2 is the exception: it is obtained through its own getInstance with this activity.
 * getUserVo reads the logged-in user from the user manager's cache, not from the network.
 */
package com.elnora.ydh.agents.activity.base;

import com.elnora.ydh.agents.core.IManager;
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

public class BaseActivityWithManager extends BaseActivityWithTaskCache implements IManager {

    /**
     * @return the userManager
     */
    @Override
    public UserManager getUserManager() {
        // Overrides the BaseBusinessManager version in BaseActivityWithTaskCache with a narrower
        // UserManager return type. It takes the manager from AppContext rather than from
        // UserManager.getInstance.
        return getAppContext().getUserManager();
    }

    /**
     * @return the commodityManager
     */
    @Override
    public CommodityManager getCommodityManager() {
        return getAppContext().getCommodityManager();
    }

    @Override
    public OrderManager getOrderManager() {
        return getAppContext().getOrderManager();
    }

    @Override
    public NoticeManager getNoticeManager() {
        return getAppContext().getNoticeManager();
    }

    @Override
    public CommonManager getCommonManager() {
        return getAppContext().getCommonManager();
    }

    @Override
    public AppManager getAppManager() {
        return getAppContext().getAppManager();
    }

    @Override
    public AppSpDao getAppSpManager() {
        return getAppContext().getAppSpManager();
    }

    @Override
    public CorpManager getCorpManager() {
        return getAppContext().getCorpManager();
    }

    @Override
    public NoticeManager2 getNoticeManager2() {
        // Unlike the other getters, this one does not go through AppContext; it passes the
        // activity to NoticeManager2.getInstance.
        return NoticeManager2.getInstance(this);
    }

    /**
     * @return the user
     */
    public UserVo getUserVo() {
        return getUserManager().getUserVoFromCache();
    }
}
