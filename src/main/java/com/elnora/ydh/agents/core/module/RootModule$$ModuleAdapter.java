/*
 * Registers the two provider methods of RootModule with the Dagger 1 object graph. getBindings
 * adds one ProvidesBinding per method, keyed by the fully qualified name of the provided type, and
 * each binding's get() calls back into the RootModule instance it was built with. The constructor
 * tells the base adapter that the module has no injection targets and no static injections, pulls
 * in AndroidModule, does not override other bindings, is complete and is not a library.
 */
package com.elnora.ydh.agents.core.module;

import android.content.Context;

import com.elnora.ydh.agents.AppContext;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  /**
   * Left empty because RootModule lists no classes to inject, so the graph gets no entry points
   * from this module.
   */
  private static final java.lang.String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      AndroidModule.class,
  };

  public RootModule$$ModuleAdapter() {
    super(RootModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, true /* complete */, false /* library */);
  }

  @Override
  public void getBindings(BindingsGroup map, RootModule module) {
    map.contributeProvidesBinding("com.elnora.ydh.agents.AppContext",
      new ProvideAppContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.Context",
      new ProvideContextProvidesAdapter(module));
  }

  /**
   * @see com.elnora.ydh.agents.core.module.RootModule#provideContext()
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final RootModule module;

    public ProvideContextProvidesAdapter(RootModule module) {
      // The second argument marks the binding as singleton, matching @Singleton on provideContext,
      // so the graph keeps the first Context it obtains instead of calling the module again.
      super("android.content.Context", true, "com.elnora.ydh.agents.core.module.RootModule", "provideContext");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Context get() {
      // There is no caching here; the single instance comes from the singleton flag passed to the
      // superclass.
      return module.provideContext();
    }
  }

  /**
   * @see com.elnora.ydh.agents.core.module.RootModule#provideAppContext()
   */
  public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<AppContext>
      implements Provider<AppContext> {
    private final RootModule module;

    public ProvideAppContextProvidesAdapter(RootModule module) {
      super("com.elnora.ydh.agents.AppContext", true, "com.elnora.ydh.agents.core.module.RootModule", "provideAppContext");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public AppContext get() {
      return module.provideAppContext();
    }
  }
}
