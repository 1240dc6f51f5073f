/*
 * Exposes the compile-time debug flag from Constants and logs the running mode after the parent
 * starts.
 */
package com.elnora.ydh.agents;

/**
 * 项目的核心部件
 */
public class AppContextWithCore extends BaseApplication {

    /**
     * TODO 这里的debug模式是写在静态代码里面的，为什么？
     */
    public boolean isDebugMode() {
        return Constants.DEBUG;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isDebugMode()) {
            debug("当前环境：调试模式");
        } else {
            debug("当前环境：生产模式");
        }
    }

}
