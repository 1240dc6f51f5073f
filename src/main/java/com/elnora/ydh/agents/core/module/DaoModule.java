/*
 * Declares, for a Dagger 1 graph, how the DAOs, the server client, the cache, the analytics
 * wrapper and the cache-key builder are made, each as a singleton. Most providers take a Context
 * that another module has to supply. CacheKeyBuilder is built from the AppSpDao provided here, and
 * the server and cache are set up through static init calls before their instances are returned.
 */
package com.elnora.ydh.agents.core.module;

import android.content.Context;

import com.elnora.cache.ICache;
import com.elnora.cache.impl.MemoryDBCacheImpl;
import com.elnora.sdk.IServer;
import com.elnora.sdk.impl.YDHServerImpl;
import com.elnora.sdk.impl.YDHServerTimeDecoratorImpl;
import com.elnora.sdk.impl.YDHURLImpl;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.dao.CommoditySyncDao;
import com.elnora.ydh.agents.dao.UserDao;
import com.elnora.ydh.agents.dao.impl.CommodityCollectionSyncDaoImpl;
import com.elnora.ydh.agents.dao.impl.CommodityPromotionSyncDaoImpl;
import com.elnora.ydh.agents.dao.impl.CommoditySyncDaoImpl;
import com.elnora.ydh.agents.dao.impl.UserDaoImpl;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CacheKeyBuilder;
import com.elnora.ydh.agents.manager.CacheManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.umeng.analytics.IAnalytics;
import com.umeng.analytics.impl.AnalyticsUmengImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false because this module needs Context but does not provide it. The injects list
 * lets the graph inject the fields of these manager classes.
 */
@Module(complete = false, library = true, injects = {
        CommodityManager.class,
        OrderManager.class,
        UserManager.class,
        CacheManager.class,
        com.elnora.ydh.agents.manager.OrderManager.class,
        AppManager.class
})

// library： injects访问不到的数据也能提供
public class DaoModule {
    @Singleton
    @Provides
    public UserDao provideUserDao(Context context){
        return new UserDaoImpl(context);
    }

    @Singleton
    @Provides
    public CommodityCollectionSyncDao provideCommodityCollectionSyncDao(Context context){
        return new CommodityCollectionSyncDaoImpl(context);
    }

    @Singleton
    @Provides
    public CommodityPromotionSyncDao provideCommodityPromotionSyncDao(Context context){
        return new CommodityPromotionSyncDaoImpl(context);
    }

    @Singleton
    @Provides
    public CommoditySyncDao provideCommoditySyncDao(Context context){
        return new CommoditySyncDaoImpl(context);
    }

    @Singleton
    @Provides
    public IServer provideServer(Context context){
        // YDHServerImpl.init runs before YDHServerImpl.getInstance() is read on the next line, and
        // that instance is handed to the time decorator. The returned IServer is the decorator's
        // instance, not the base server.
        YDHServerImpl.init(context, new YDHURLImpl(context));
        YDHServerTimeDecoratorImpl.init(YDHServerImpl.getInstance());
        IServer server = YDHServerTimeDecoratorImpl.getInstance();
        return server;
    }

    @Singleton
    @Provides
    public ICache provideCache(Context context){
        // init is called with the Context before getInstance is read, so the returned cache is the
        // one initialised here.
        MemoryDBCacheImpl.init(context);
        ICache cache = MemoryDBCacheImpl.getInstance();
        return cache;
    }

    @Singleton
    @Provides
    public IAnalytics provideAnalytics(Context context){
        return new AnalyticsUmengImpl(context);
    }

    @Singleton
    @Provides
    public CacheKeyBuilder provideCacheKeyBuilder(AppSpDao appSpManager){
        // The AppSpDao argument is supplied by the graph from provideAppSpManager below.
        return new CacheKeyBuilder(appSpManager);
    }

    @Singleton
    @Provides
    public AppSpDao provideAppSpManager(Context context){
        // Returns the instance from AppSpDao's static accessor instead of creating a new one.
        return AppSpDao.getInstance(context);
    }
}
