/*
 * Supplies the four manager objects of ManagerModule to a Dagger 1 graph by type key. getBindings
 * registers one adapter per provider method. In each adapter, attach looks up the AppContext
 * binding, getDependencies reports it for validation, and get passes the resolved AppContext to
 * the matching module method. AppContext itself is not provided here, so the graph has to bind it
 * elsewhere. Building a graph from this module also brings in DaoModule and ConverterModule
 * through INCLUDES.
 */
package com.elnora.ydh.agents.core.module;

import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.manager.server.ServerManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ManagerModule$$ModuleAdapter extends ModuleAdapter<ManagerModule> {
  /**
   * Members-injection keys for a service, the CommodityManager and two activities, whose fields
   * the graph may inject.
   */
  private static final String[] INJECTS = { "members/com.elnora.ydh.agents.service.SyncIntentService", "members/com.elnora.ydh.agents.manager.CommodityManager", "members/com.elnora.ydh.agents.PaymentrecordsAddActivity", "members/com.elnora.ydh.agents.MainActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Included modules: their bindings join this module's bindings when a graph is created from
   * ManagerModule.
   */
  private static final Class<?>[] INCLUDES = { DaoModule.class, ConverterModule.class };

  public ManagerModule$$ModuleAdapter() {
    // The arguments mean no overrides, incomplete (the AppContext dependency is left unresolved
    // here) and library (bindings not used by the listed injections are not reported).
    super(ManagerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ManagerModule newModule() {
    return new ManagerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ManagerModule module) {
    // Four keys, one for each provider method. AppContext is the only dependency any of them
    // requests.
    map.contributeProvidesBinding("com.elnora.ydh.agents.manager.CommodityManager", new ProvideCommodityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.manager.server.ServerManager", new ProvideServerManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.manager.AppManager", new ProvideAppManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.manager.OrderManager", new ProvideOrderManagerProvidesAdapter(module));
  }

  /**
   * Provides singleton bindings for {@link com.elnora.ydh.agents.manager.CommodityManager}
   */
  public static final class ProvideCommodityManagerProvidesAdapter extends ProvidesBinding<CommodityManager>
      implements Provider<CommodityManager> {
    private final ManagerModule module;
    /**
     * Null until attach runs, so get() depends on the linker having attached this adapter first.
     */
    private Binding<AppContext> appContext;

    public ProvideCommodityManagerProvidesAdapter(ManagerModule module) {
      super("com.elnora.ydh.agents.manager.CommodityManager", true, "com.elnora.ydh.agents.core.module.ManagerModule", "provideCommodityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Looks up AppContext by key, with ManagerModule recorded as the requester in any
      // missing-binding error.
      appContext = (Binding<AppContext>) linker.requestBinding("com.elnora.ydh.agents.AppContext", ManagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    @Override
    public CommodityManager get() {
      // Singleton, so the module method runs once and later requests for CommodityManager reuse
      // that instance.
      return module.provideCommodityManager(appContext.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.elnora.ydh.agents.manager.server.ServerManager}
   */
  public static final class ProvideServerManagerProvidesAdapter extends ProvidesBinding<ServerManager>
      implements Provider<ServerManager> {
    private final ManagerModule module;
    private Binding<AppContext> appContext;

    public ProvideServerManagerProvidesAdapter(ManagerModule module) {
      super("com.elnora.ydh.agents.manager.server.ServerManager", true, "com.elnora.ydh.agents.core.module.ManagerModule", "provideServerManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      appContext = (Binding<AppContext>) linker.requestBinding("com.elnora.ydh.agents.AppContext", ManagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    @Override
    public ServerManager get() {
      // Passes the resolved AppContext to provideServerManager, which constructs a new
      // ServerManager.
      return module.provideServerManager(appContext.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.elnora.ydh.agents.manager.AppManager}
   */
  public static final class ProvideAppManagerProvidesAdapter extends ProvidesBinding<AppManager>
      implements Provider<AppManager> {
    private final ManagerModule module;
    private Binding<AppContext> appContext;

    public ProvideAppManagerProvidesAdapter(ManagerModule module) {
      super("com.elnora.ydh.agents.manager.AppManager", true, "com.elnora.ydh.agents.core.module.ManagerModule", "provideAppManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      appContext = (Binding<AppContext>) linker.requestBinding("com.elnora.ydh.agents.AppContext", ManagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    @Override
    public AppManager get() {
      // provideAppManager obtains the instance through AppManager.getInstance instead of a
      // constructor.
      return module.provideAppManager(appContext.get());
    }
  }

  /**
   * Provides singleton bindings for {@link com.elnora.ydh.agents.manager.OrderManager}
   */
  public static final class ProvideOrderManagerProvidesAdapter extends ProvidesBinding<OrderManager>
      implements Provider<OrderManager> {
    private final ManagerModule module;
    private Binding<AppContext> appContext;

    public ProvideOrderManagerProvidesAdapter(ManagerModule module) {
      super("com.elnora.ydh.agents.manager.OrderManager", true, "com.elnora.ydh.agents.core.module.ManagerModule", "provideOrderManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      appContext = (Binding<AppContext>) linker.requestBinding("com.elnora.ydh.agents.AppContext", ManagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    @Override
    public OrderManager get() {
      // Likewise reached through OrderManager.getInstance inside the module method.
      return module.provideOrderManager(appContext.get());
    }
  }
}
