/*
 * Supplies the DaoModule objects to a Dagger 1 object graph by type key, without reflection.
 * getBindings registers one nested adapter per provider method of the module. The linker calls
 * each adapter's attach to resolve what it needs and getDependencies to check the graph, and then
 * calls get, which forwards to the matching DaoModule method. Eight of the adapters depend only on
 * android.content.Context, which this module does not provide itself. CacheKeyBuilder instead
 * depends on AppSpDao, which this same adapter also registers.
 */
package com.elnora.ydh.agents.core.module;

import android.content.Context;

import com.elnora.cache.ICache;
import com.elnora.sdk.IServer;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.dao.CommoditySyncDao;
import com.elnora.ydh.agents.dao.UserDao;
import com.elnora.ydh.agents.manager.CacheKeyBuilder;
import com.umeng.analytics.IAnalytics;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class DaoModule$$ModuleAdapter extends ModuleAdapter<DaoModule> {
  /**
   * Members-injection keys: the "members/" prefix asks the graph to inject the fields of each
   * listed class, not to provide the class itself.
   */
  private static final String[] INJECTS = { "members/com.elnora.ydh.agents.manager.CommodityManager", "members/com.elnora.ydh.agents.manager.OrderManager", "members/com.elnora.ydh.agents.manager.UserManager", "members/com.elnora.ydh.agents.manager.CacheManager", "members/com.elnora.ydh.agents.manager.OrderManager", "members/com.elnora.ydh.agents.manager.AppManager" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * No included modules, so the Context binding that most adapters request has to come from
   * another module in the same graph.
   */
  private static final Class<?>[] INCLUDES = { };

  public DaoModule$$ModuleAdapter() {
    // In order, the arguments after the arrays mean no overrides, complete = false and library =
    // true. The unresolved Context key is therefore allowed here, and bindings that no listed
    // injection uses are not reported.
    super(DaoModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DaoModule newModule() {
    // Gives the graph a fresh module when DaoModule is named by class rather than passed in as an
    // instance.
    return new DaoModule();
  }

  @Override
  public void getBindings(BindingsGroup map, DaoModule module) {
    // Each key is the fully qualified name of the provided type, and the graph looks up a binding
    // under that string. Each adapter keeps the module instance so that its get() can call the
    // module's provider method.
    map.contributeProvidesBinding("com.elnora.ydh.agents.dao.UserDao", new ProvideUserDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.dao.CommodityCollectionSyncDao", new ProvideCommodityCollectionSyncDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.dao.CommodityPromotionSyncDao", new ProvideCommodityPromotionSyncDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.dao.CommoditySyncDao", new ProvideCommoditySyncDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.sdk.IServer", new ProvideServerProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.cache.ICache", new ProvideCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.umeng.analytics.IAnalytics", new ProvideAnalyticsProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.manager.CacheKeyBuilder", new ProvideCacheKeyBuilderProvidesAdapter(module));
    // Registered under the AppSpDao key, although the method it calls is named
    // provideAppSpManager. The CacheKeyBuilder adapter above requests this key, so the two are
    // linked inside this one module.
    map.contributeProvidesBinding("com.elnora.ydh.agents.dao.AppSpDao", new ProvideAppSpManagerProvidesAdapter(module));
  }

  /**
   * Provides singleton bindings for {@link com.elnora.ydh.agents.dao.UserDao}
   */
  public static final class ProvideUserDaoProvidesAdapter extends ProvidesBinding<UserDao>
      implements Provider<UserDao> {
    /**
     * The module instance whose provideUserDao does the actual construction.
     */
    private final DaoModule module;
    /**
     * Stays null until attach runs, so get() must not be called on an unlinked adapter.
     */
    private Binding<Context> context;

    public ProvideUserDaoProvidesAdapter(DaoModule module) {
      // Passes the provided key, singleton = true (so the linker caches the first result and
      // reuses it), and the module and method names used in binding descriptions.
      super("com.elnora.ydh.agents.dao.UserDao", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideUserDao");
      this.module = module;
      // Marks the binding as library, so graph validation does not report it as unused when
      // nothing injects a UserDao.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Asks the linker for the Context binding. DaoModule.class is recorded as the requester and
      // the class loader is used to look up adapters.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports Context as a get-time dependency so that graph validation can confirm it resolves.
      getBindings.add(context);
    }

    @Override
    public UserDao get() {
      // Resolves the Context and passes it to the module. Because the binding is a singleton, this
      // runs once and later requests receive the same UserDao.
      return module.provideUserDao(context.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.elnora.ydh.agents.dao.CommodityCollectionSyncDao}
   */
  public static final class ProvideCommodityCollectionSyncDaoProvidesAdapter extends ProvidesBinding<CommodityCollectionSyncDao>
      implements Provider<CommodityCollectionSyncDao> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideCommodityCollectionSyncDaoProvidesAdapter(DaoModule module) {
      // Follows the same attach/getDependencies/get pattern as the UserDao adapter; only the key
      // and the module method differ.
      super("com.elnora.ydh.agents.dao.CommodityCollectionSyncDao", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideCommodityCollectionSyncDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CommodityCollectionSyncDao get() {
      return module.provideCommodityCollectionSyncDao(context.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.elnora.ydh.agents.dao.CommodityPromotionSyncDao}
   */
  public static final class ProvideCommodityPromotionSyncDaoProvidesAdapter extends ProvidesBinding<CommodityPromotionSyncDao>
      implements Provider<CommodityPromotionSyncDao> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideCommodityPromotionSyncDaoProvidesAdapter(DaoModule module) {
      super("com.elnora.ydh.agents.dao.CommodityPromotionSyncDao", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideCommodityPromotionSyncDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CommodityPromotionSyncDao get() {
      return module.provideCommodityPromotionSyncDao(context.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.elnora.ydh.agents.dao.CommoditySyncDao}
   */
  public static final class ProvideCommoditySyncDaoProvidesAdapter extends ProvidesBinding<CommoditySyncDao>
      implements Provider<CommoditySyncDao> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideCommoditySyncDaoProvidesAdapter(DaoModule module) {
      super("com.elnora.ydh.agents.dao.CommoditySyncDao", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideCommoditySyncDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public CommoditySyncDao get() {
      return module.provideCommoditySyncDao(context.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.elnora.sdk.IServer}
   */
  public static final class ProvideServerProvidesAdapter extends ProvidesBinding<IServer>
      implements Provider<IServer> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideServerProvidesAdapter(DaoModule module) {
      // Singleton, so the init sequence inside DaoModule.provideServer runs at most once through
      // this graph.
      super("com.elnora.sdk.IServer", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideServer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public IServer get() {
      // The returned IServer is whatever provideServer builds, which wraps the base server
      // instance.
      return module.provideServer(context.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.elnora.cache.ICache}
   */
  public static final class ProvideCacheProvidesAdapter extends ProvidesBinding<ICache>
      implements Provider<ICache> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideCacheProvidesAdapter(DaoModule module) {
      super("com.elnora.cache.ICache", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ICache get() {
      // Goes through provideCache, which initialises the cache with the Context before returning
      // its instance.
      return module.provideCache(context.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.umeng.analytics.IAnalytics}
   */
  public static final class ProvideAnalyticsProvidesAdapter extends ProvidesBinding<IAnalytics>
      implements Provider<IAnalytics> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideAnalyticsProvidesAdapter(DaoModule module) {
      super("com.umeng.analytics.IAnalytics", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public IAnalytics get() {
      return module.provideAnalytics(context.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.elnora.ydh.agents.manager.CacheKeyBuilder}
   */
  public static final class ProvideCacheKeyBuilderProvidesAdapter extends ProvidesBinding<CacheKeyBuilder>
      implements Provider<CacheKeyBuilder> {
    private final DaoModule module;
    /**
     * The only adapter in this module that depends on another provided DAO instead of on Context.
     */
    private Binding<AppSpDao> appSpDao;

    public ProvideCacheKeyBuilderProvidesAdapter(DaoModule module) {
      super("com.elnora.ydh.agents.manager.CacheKeyBuilder", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideCacheKeyBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the AppSpDao key registered by this same module. CacheKeyBuilder therefore
      // depends on Context only indirectly, through the AppSpDao adapter.
      appSpDao = (Binding<AppSpDao>) linker.requestBinding("com.elnora.ydh.agents.dao.AppSpDao", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appSpDao);
    }

    @Override
    public CacheKeyBuilder get() {
      // appSpDao.get() returns the cached singleton AppSpDao, so this CacheKeyBuilder shares it
      // with any other AppSpDao injection in the graph.
      return module.provideCacheKeyBuilder(appSpDao.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.elnora.ydh.agents.dao.AppSpDao}
   */
  public static final class ProvideAppSpManagerProvidesAdapter extends ProvidesBinding<AppSpDao>
      implements Provider<AppSpDao> {
    private final DaoModule module;
    private Binding<Context> context;

    public ProvideAppSpManagerProvidesAdapter(DaoModule module) {
      // The key is what other bindings request; the method name is only descriptive and names
      // DaoModule's provideAppSpManager.
      super("com.elnora.ydh.agents.dao.AppSpDao", true, "com.elnora.ydh.agents.core.module.DaoModule", "provideAppSpManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public AppSpDao get() {
      // The module fetches an existing instance through AppSpDao.getInstance rather than
      // constructing one.
      return module.provideAppSpManager(context.get());
    }
  }
}
