package com.elnora.ydh.agents.task;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;

/**
 * Base for the app's async tasks bound to an IrBaseActivity. It gives subclasses shortcuts to the
 * managers held by the application object. It also forwards count and notice updates to the
 * activity's local broadcast helpers, so tasks need not reach the activity or application
 * themselves. All helpers read the context field inherited from BaseAsyncTaskShowException.
 */
abstract public class BaseTask extends BaseAsyncTaskShowException {

    public BaseTask(IrBaseActivity activity) {
        super(activity);
    }

    public OrderManager getOrderManager() {
        return getAppContext().getOrderManager();
    }

    public AppManager getAppManager() {
        return getAppContext().getAppManager();
    }

    public NoticeManager getNoticeManager() {
        return getAppContext().getNoticeManager();
    }

    public AppContext getAppContext() {
        // Relies on the application object being an AppContext; any other Application class makes
        // this cast throw.
        return (AppContext) ((AppContext) context.getApplicationContext());
    }

    /**
     * These casts rely on context being the IrBaseActivity that the constructor accepts.
     */
    protected void sendLocalBroadcastOrderCountUpdated(OrderCountVo orderCountVo) {
        ((IrBaseActivity) context).sendLocalBroadcastOrderCountUpdated(orderCountVo);
    }

    protected void sendLocalBroadcastCountDataUpdated(CountDataVo countDataVo) {
        ((IrBaseActivity) context).sendLocalBroadcastCountDataUpdated(countDataVo);
    }

    protected void sendLocalBroadcastNoticeSyncFinished() {
        ((IrBaseActivity) context).sendLocalBroadcastNoticeSyncFinished();
    }

    protected void sendLocalBroadcastSystemNoticeSyncFinished() {
        ((IrBaseActivity) context).sendLocalBroadcastSystemNoticeSyncFinished();
    }

    /**
     * Unlike the other managers, this one comes from the activity rather than the application.
     */
    protected CommodityManager getCommodityManager() {
        return ((IrBaseActivity) context).getCommodityManager();
    }
}
