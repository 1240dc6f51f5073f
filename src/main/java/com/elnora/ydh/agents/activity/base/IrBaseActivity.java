/*
 * Adds lifecycle hooks and optional EventBus registration on top of IrBaseActivity3. onStartAction
 * and onStopAction run after the framework's onStart and onStop. Registration happens in
 * onCreateAction after super, and unregistration in onDestroyAction before super. Subclasses opt
 * in by returning true from isWithEventBus.
 */
package com.elnora.ydh.agents.activity.base;

import com.elnora.ydh.agents.util.ObjectUtils;

import de.greenrobot.event.EventBus;

public class IrBaseActivity extends IrBaseActivity3 {
    /**
     * 获取IrBaseActivity
     *
     * @return
     */
    protected IrBaseActivity getBaseActivity() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartAction();
    }

    /**
     * 当Activity启动时的动作
     */
    protected void onStartAction() {

    }

    @Override
    protected void onCreateAction() {
        super.onCreateAction();
        // Registration happens after the parent's create work, so the activity is set up before
        // events can arrive.
        registerToEventBus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStopAction();
    }

    @Override
    protected void onDestroyAction() {
        // Unregistering comes first, so no events are delivered during the parent's teardown.
        unregisterToEventBus();
        super.onDestroyAction();
    }

    /**
     * 当Activity停止时的动作
     */
    protected void onStopAction() {

    }

    /**
     * 将自己注册到事件总线中
     */
    protected void registerToEventBus() {
        if (isWithEventBus()) {
            debug("将 {} 注册到事件总线", ObjectUtils.getClassSimpleName(this));
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 将自己从事件总线移除
     */
    protected void unregisterToEventBus() {
        if (isWithEventBus()) {
            debug("将 {} 从事件总线移除", ObjectUtils.getClassSimpleName(this));
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否支持事件
     *
     * @return
     */
    protected boolean isWithEventBus() {
        // Registering and unregistering both check this flag, so its value must stay the same for
        // the life of the activity.
        return false;
    }

    /**
     * 发送一个事件
     *
     * @param event
     */
    protected void postEvent(Object event) {
        // The event must not be null, because its class is read for the log line.
        debug("发布事件 {}", event.getClass().getSimpleName());
        EventBus.getDefault().post(event);
    }
}
