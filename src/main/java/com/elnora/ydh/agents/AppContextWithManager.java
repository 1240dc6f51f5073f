/*
 * Implements IManager by handing out the app's preference DAO and managers. Each getter calls that
 * class's getInstance with this application context on every call. Any sharing of instances is
 * therefore decided inside the manager classes. Screens and tasks reach every manager through the
 * application object instead of building their own.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.core.IManager;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.manager.NoticeManager2;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.corp.manager.CorpManager;

/**
 * 对持有所有Manager的父对象的对象
 */
public class AppContextWithManager extends AppContextWithCacheKeys implements IManager {

    @Override
    public AppSpDao getAppSpManager() {
        // The application itself is passed as context, not an activity, so the returned object is
        // not tied to any one screen.
        return AppSpDao.getInstance(this);
    }

    @Override
    public UserManager getUserManager() {
        // The user-related application methods and the account screen both go through this manager
        // for the current user and cached user details.
        return UserManager.getInstance(this);
    }

    @Override
    public AppManager getAppManager() {
        return AppManager.getInstance(this);
    }

    @Override
    public CommodityManager getCommodityManager() {
        return CommodityManager.getInstance(this);
    }

    @Override
    public CommonManager getCommonManager() {
        return CommonManager.getInstance(this);
    }

    @Override
    public NoticeManager getNoticeManager() {
        return NoticeManager.getInstance(this);
    }

    @Override
    public OrderManager getOrderManager() {
        return OrderManager.getInstance(this);
    }

    @Override
    public CorpManager getCorpManager() {
        return CorpManager.getInstance(this);
    }

    @Override
    public NoticeManager2 getNoticeManager2() {
        return NoticeManager2.getInstance(this);
    }
}
