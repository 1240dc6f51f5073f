/*
 * Gathers accessors for the app's managers, so one implementer can hand each of them out. These
 * cover common, user, app, commodity, order and corp managers, two notice managers, and the DAO
 * for the SP file.
 */
package com.elnora.ydh.agents.core;

import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.manager.NoticeManager2;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.corp.manager.CorpManager;

public interface IManager {

    CommonManager getCommonManager();

    UserManager getUserManager();

    AppManager getAppManager();

    CommodityManager getCommodityManager();

    OrderManager getOrderManager();

    CorpManager getCorpManager();

    NoticeManager getNoticeManager();

    NoticeManager2 getNoticeManager2();

    /**
     * 获得SP文件信息
     */
    AppSpDao getAppSpManager();
}
