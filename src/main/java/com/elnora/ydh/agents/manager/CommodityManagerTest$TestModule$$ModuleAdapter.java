/*
 * Describes TestModule to Dagger's runtime: which members it may inject, which module it includes,
 * and how to build each type it provides. getBindings registers one adapter per provider method,
 * keyed by the fully qualified type name. Each adapter calls back into the module instance it was
 * given, so AppContext and Context both resolve to whatever that module returns.
 */
package com.elnora.ydh.agents.manager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@link com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule}.
 */
public final class CommodityManagerTest$TestModule$$ModuleAdapter extends ModuleAdapter<com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule> {
  /**
   * A graph built on this module may inject only CommodityManagerTest members, and no classes
   * receive static injection.
   */
  private static final String[] INJECTS = { "members/com.elnora.ydh.agents.manager.CommodityManagerTest", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {
      com.elnora.ydh.agents.core.module.AndroidModule.class,
  };

  public CommodityManagerTest$TestModule$$ModuleAdapter() {
    // The flags mirror the @Module annotation. There are no overrides, complete is false so
    // missing dependencies may come from other modules, and library is true so unused bindings are
    // tolerated.
    super(com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map,
      com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule module) {
    map.contributeProvidesBinding("com.elnora.ydh.agents.AppContext",
        new ProvideAppContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.Context",
        new ProvideContextProvidesAdapter(module));
  }

  /**
   * Provides a binding to
   * {@link com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule#provideAppContext()}
   */
  public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<com.elnora.ydh.agents.AppContext>
      implements Provider<com.elnora.ydh.agents.AppContext> {
    private final com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule module;

    public ProvideAppContextProvidesAdapter(
        com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule module) {
      // true marks the binding as a singleton, matching @Singleton on provideAppContext; the last
      // two strings name the module and the method behind it.
      super("com.elnora.ydh.agents.AppContext", true, "com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule", "provideAppContext");
      this.module = module;
      // Marks the binding as library-owned, so it is not reported when nothing in the graph uses
      // it.
      setLibrary(true);
    }

    @Override
    public com.elnora.ydh.agents.AppContext get() {
      return module.provideAppContext();
    }
  }

  /**
   * Provides a binding to
   * {@link com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule#provideContext()}
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<android.content.Context>
      implements Provider<android.content.Context> {
    private final com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule module;

    public ProvideContextProvidesAdapter(
        com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule module) {
      // Same shape as the AppContext adapter, but registered under the Context key.
      super("android.content.Context", true, "com.elnora.ydh.agents.manager.CommodityManagerTest.TestModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.content.Context get() {
      return module.provideContext();
    }
  }
}
