/*
 * Keeps one static dagger ObjectGraph; init has to run before inject.
 */
package com.elnora.ydh.agents.core.module;

import dagger.ObjectGraph;

/**
 * 依赖注入的入口，持有应用唯一的对象图
 */
public final class Injector {

    private static ObjectGraph objectGraph;

    private Injector() {
    }

    /**
     * 用给定的模块创建对象图，再次调用时替换原来的对象图
     */
    public static void init(Object... modules) {
        objectGraph = ObjectGraph.create(modules);
    }

    /**
     * 注入target中带有@Inject的字段
     */
    public static void inject(Object target) {
        // Called before init, this throws NullPointerException because objectGraph is still null.
        objectGraph.inject(target);
    }
}
