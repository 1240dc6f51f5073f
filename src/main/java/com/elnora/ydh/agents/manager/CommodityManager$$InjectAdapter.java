/*
 * Lets Dagger fill the injected fields of a CommodityManager that already exists, rather than
 * constructing one. attach asks the Linker for a binding for each of the thirteen injected field
 * types, plus the members binding of BaseBusinessManager. getDependencies reports all of them to
 * the graph. injectMembers then copies each binding's instance into the matching field and
 * finishes by handing the same object to the supertype binding. attach must run before the other
 * two methods, because every Binding field is null until then.
 */
package com.elnora.ydh.agents.manager;

import com.elnora.cache.ICache;
import com.elnora.sdk.IServer;
import com.elnora.ydh.agents.convert.CommodityCollectionSoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommodityPromotionSoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommoditySyncPoWapperToVoConverter;
import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.dao.CommoditySyncDao;
import com.elnora.ydh.agents.dao.UserDao;
import com.umeng.analytics.IAnalytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<CommodityManager>} implementation which injects dependencies into CommodityManager's
 * members.
 */
public final class CommodityManager$$InjectAdapter extends Binding<CommodityManager> implements MembersInjector<CommodityManager> {
    /**
     * Each Binding field here holds the graph's source for the field of the same name in
     * CommodityManager.
     */
    private Binding<CommodityPromotionSoToSyncPoConverter> commodityPromotionSoToSyncPoConverter;

    private Binding<CommodityCollectionSoToSyncPoConverter> commodityCollectionSoToSyncPoConverter;

    private Binding<CommoditySoToSyncPoConverter> commoditySoToSyncPoConverter;

    private Binding<CommoditySyncPoWapperToVoConverter> commoditySyncPoWapperToVoConverter;

    private Binding<UserDao> userDao;

    private Binding<CommodityCollectionSyncDao> commodityCollectionSyncDao;

    private Binding<CommodityPromotionSyncDao> commodityPromotionSyncDao;

    private Binding<CommoditySyncDao> commoditySyncDao;

    private Binding<IServer> server;

    private Binding<ICache> cache;

    private Binding<IAnalytics> analytics;

    private Binding<AppManager> appManager;

    private Binding<CacheKeyBuilder> cacheKeyBuilder;

    /**
     * Used only to inject the inherited fields of BaseBusinessManager into the same object; it
     * never supplies a value of its own.
     */
    private Binding<BaseBusinessManager> supertype;

    public CommodityManager$$InjectAdapter() {
        // The null provide key means this binding can only inject members and cannot build a
        // CommodityManager. The members key identifies it in the graph, false marks it as not a
        // singleton, and CommodityManager.class is recorded as the requester.
        super(null, "members/com.elnora.ydh.agents.manager.CommodityManager", false, CommodityManager.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names. Each request names CommodityManager as the
        // requester and loads through this adapter's class loader, so a key with no binding fails
        // while the graph is linked rather than at injection time.
        commodityPromotionSoToSyncPoConverter = (Binding<CommodityPromotionSoToSyncPoConverter>) linker.requestBinding("com.elnora.ydh.agents.convert.CommodityPromotionSoToSyncPoConverter", CommodityManager.class, getClass().getClassLoader());
        commodityCollectionSoToSyncPoConverter = (Binding<CommodityCollectionSoToSyncPoConverter>) linker.requestBinding("com.elnora.ydh.agents.convert.CommodityCollectionSoToSyncPoConverter", CommodityManager.class, getClass().getClassLoader());
        commoditySoToSyncPoConverter = (Binding<CommoditySoToSyncPoConverter>) linker.requestBinding("com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter", CommodityManager.class, getClass().getClassLoader());
        commoditySyncPoWapperToVoConverter = (Binding<CommoditySyncPoWapperToVoConverter>) linker.requestBinding("com.elnora.ydh.agents.convert.CommoditySyncPoWapperToVoConverter", CommodityManager.class, getClass().getClassLoader());
        userDao = (Binding<UserDao>) linker.requestBinding("com.elnora.ydh.agents.dao.UserDao", CommodityManager.class, getClass().getClassLoader());
        commodityCollectionSyncDao = (Binding<CommodityCollectionSyncDao>) linker.requestBinding("com.elnora.ydh.agents.dao.CommodityCollectionSyncDao", CommodityManager.class, getClass().getClassLoader());
        commodityPromotionSyncDao = (Binding<CommodityPromotionSyncDao>) linker.requestBinding("com.elnora.ydh.agents.dao.CommodityPromotionSyncDao", CommodityManager.class, getClass().getClassLoader());
        commoditySyncDao = (Binding<CommoditySyncDao>) linker.requestBinding("com.elnora.ydh.agents.dao.CommoditySyncDao", CommodityManager.class, getClass().getClassLoader());
        server = (Binding<IServer>) linker.requestBinding("com.elnora.sdk.IServer", CommodityManager.class, getClass().getClassLoader());
        cache = (Binding<ICache>) linker.requestBinding("com.elnora.cache.ICache", CommodityManager.class, getClass().getClassLoader());
        analytics = (Binding<IAnalytics>) linker.requestBinding("com.umeng.analytics.IAnalytics", CommodityManager.class, getClass().getClassLoader());
        appManager = (Binding<AppManager>) linker.requestBinding("com.elnora.ydh.agents.manager.AppManager", CommodityManager.class, getClass().getClassLoader());
        cacheKeyBuilder = (Binding<CacheKeyBuilder>) linker.requestBinding("com.elnora.ydh.agents.manager.CacheKeyBuilder", CommodityManager.class, getClass().getClassLoader());
        // The extra flags differ from the other requests: false lets the base class link even if
        // it declares no injected members, and true marks the request as library use.
        supertype = (Binding<BaseBusinessManager>) linker.requestBinding("members/com.elnora.ydh.agents.manager.BaseBusinessManager", CommodityManager.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to get dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into injectMembersBindings and none into getBindings, because this
        // adapter only fills fields and never provides an instance.
        injectMembersBindings.add(commodityPromotionSoToSyncPoConverter);
        injectMembersBindings.add(commodityCollectionSoToSyncPoConverter);
        injectMembersBindings.add(commoditySoToSyncPoConverter);
        injectMembersBindings.add(commoditySyncPoWapperToVoConverter);
        injectMembersBindings.add(userDao);
        injectMembersBindings.add(commodityCollectionSyncDao);
        injectMembersBindings.add(commodityPromotionSyncDao);
        injectMembersBindings.add(commoditySyncDao);
        injectMembersBindings.add(server);
        injectMembersBindings.add(cache);
        injectMembersBindings.add(analytics);
        injectMembersBindings.add(appManager);
        injectMembersBindings.add(cacheKeyBuilder);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any member fields on the given CommodityManager.
     */
    @Override
    public void injectMembers(CommodityManager object) {
        // Assigns directly into CommodityManager's package-private fields, so those fields must
        // stay visible to this package; get() returns whatever instance each binding supplies.
        object.commodityPromotionSoToSyncPoConverter = commodityPromotionSoToSyncPoConverter.get();
        object.commodityCollectionSoToSyncPoConverter = commodityCollectionSoToSyncPoConverter.get();
        object.commoditySoToSyncPoConverter = commoditySoToSyncPoConverter.get();
        object.commoditySyncPoWapperToVoConverter = commoditySyncPoWapperToVoConverter.get();
        object.userDao = userDao.get();
        object.commodityCollectionSyncDao = commodityCollectionSyncDao.get();
        object.commodityPromotionSyncDao = commodityPromotionSyncDao.get();
        object.commoditySyncDao = commoditySyncDao.get();
        object.server = server.get();
        object.cache = cache.get();
        object.analytics = analytics.get();
        object.appManager = appManager.get();
        object.cacheKeyBuilder = cacheKeyBuilder.get();
        // Runs after the subclass fields are set and fills the BaseBusinessManager fields on the
        // same object; removing it would leave the inherited dependencies null.
        supertype.injectMembers(object);
    }
}
