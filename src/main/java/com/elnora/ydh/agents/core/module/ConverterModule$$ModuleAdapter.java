/*
 * Registers ConverterModule with Dagger: it declares CommodityManager as the one class injected
 * through it, creates the module, and contributes four converter bindings keyed by class name.
 * Each nested adapter forwards get to the matching provide method. None of them takes a
 * dependency, so none overrides attach or getDependencies. Adding a converter needs a new provide
 * method, a matching adapter and a contributeProvidesBinding entry.
 */
package com.elnora.ydh.agents.core.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ConverterModule$$ModuleAdapter extends ModuleAdapter<com.elnora.ydh.agents.core.module.ConverterModule> {
  /**
   * A members/ key: CommodityManager has its fields injected rather than being provided.
   */
  private static final String[] INJECTS = { "members/com.elnora.ydh.agents.manager.CommodityManager" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * No included modules, unlike AndroidModule's adapter, which includes ManagerModule.
   */
  private static final Class<?>[] INCLUDES = { };

  public ConverterModule$$ModuleAdapter() {
    // Library and not complete, matching @Module(library = true, complete = false) on
    // ConverterModule.
    super(com.elnora.ydh.agents.core.module.ConverterModule.class, INJECTS, STATIC_INJECTIONS,
        false /* overrides */,
        INCLUDES,
        false /* complete */,
        true /* library */);
  }

  @Override public com.elnora.ydh.agents.core.module.ConverterModule newModule() {
    return new com.elnora.ydh.agents.core.module.ConverterModule();
  }

  @Override
  public void getBindings(BindingsGroup map,
      com.elnora.ydh.agents.core.module.ConverterModule module) {
    // Each key is the fully qualified converter class name; an injection point requesting that
    // type finds the binding through it, and a mismatched key leaves the dependency unresolved.
    map.contributeProvidesBinding("com.elnora.ydh.agents.convert.CommodityCollectionSoToSyncPoConverter", new ProvideCommodityCollectionSoToSyncPoConverterProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.convert.CommodityPromotionSoToSyncPoConverter", new ProvideCommodityPromotionSoToSyncPoConverterProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter", new ProvideCommoditySoToSyncPoConverterProvidesAdapter(module));
    map.contributeProvidesBinding("com.elnora.ydh.agents.convert.CommoditySyncPoWapperToVoConverter", new ProvideCommoditySyncPoWapperToVoConverterProvidesAdapter(module));
  }

  /**
   * Provides Dagger bindings to the methods annotated with {@code @Provide} on the
   * specified object.
   */
  public static final class ProvideCommoditySyncPoWapperToVoConverterProvidesAdapter extends ProvidesBinding<com.elnora.ydh.agents.convert.CommoditySyncPoWapperToVoConverter>
      implements Provider<com.elnora.ydh.agents.convert.CommoditySyncPoWapperToVoConverter> {
    private final ConverterModule module;

    public ProvideCommoditySyncPoWapperToVoConverterProvidesAdapter(ConverterModule module) {
      // The true argument marks this binding as a singleton, matching @Singleton on the provide
      // method, so the module method runs once and later gets reuse that converter.
      super("com.elnora.ydh.agents.convert.CommoditySyncPoWapperToVoConverter", true, "com.elnora.ydh.agents.core.module.ConverterModule", "provideCommoditySyncPoWapperToVoConverter");
      this.module = module;
      // setLibrary(true) stops the graph from reporting this binding as unused when nothing
      // injects it.
      setLibrary(true);
    }

    @Override
    public com.elnora.ydh.agents.convert.CommoditySyncPoWapperToVoConverter get() {
      // Takes no arguments because the converter needs no injected dependencies.
      return module.provideCommoditySyncPoWapperToVoConverter();
    }
  }

  /**
   * Provides Dagger bindings to the methods annotated with {@code @Provide} on the
   * specified object.
   */
  public static final class ProvideCommoditySoToSyncPoConverterProvidesAdapter extends ProvidesBinding<com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter>
      implements Provider<com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter> {
    private final ConverterModule module;

    public ProvideCommoditySoToSyncPoConverterProvidesAdapter(ConverterModule module) {
      // Singleton like the adapter above, so one CommoditySoToSyncPoConverter is shared across the
      // graph.
      super("com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter", true, "com.elnora.ydh.agents.core.module.ConverterModule", "provideCommoditySoToSyncPoConverter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter get() {
      return module.provideCommoditySoToSyncPoConverter();
    }
  }

  /**
   * Provides Dagger bindings to the methods annotated with {@code @Provide} on the
   * specified object.
   */
  public static final class ProvideCommodityPromotionSoToSyncPoConverterProvidesAdapter extends ProvidesBinding<com.elnora.ydh.agents.convert.CommodityPromotionSoToSyncPoConverter>
      implements Provider<com.elnora.ydh.agents.convert.CommodityPromotionSoToSyncPoConverter> {
    private final ConverterModule module;

    public ProvideCommodityPromotionSoToSyncPoConverterProvidesAdapter(ConverterModule module) {
      // Singleton as well; the promotion converter is built once per graph.
      super("com.elnora.ydh.agents.convert.CommodityPromotionSoToSyncPoConverter", true, "com.elnora.ydh.agents.core.module.ConverterModule", "provideCommodityPromotionSoToSyncPoConverter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.elnora.ydh.agents.convert.CommodityPromotionSoToSyncPoConverter get() {
      return module.provideCommodityPromotionSoToSyncPoConverter();
    }
  }

  /**
   * Provides Dagger bindings to the methods annotated with {@code @Provide} on the
   * specified object.
   */
  public static final class ProvideCommodityCollectionSoToSyncPoConverterProvidesAdapter extends ProvidesBinding<com.elnora.ydh.agents.convert.CommodityCollectionSoToSyncPoConverter>
      implements Provider<com.elnora.ydh.agents.convert.CommodityCollectionSoToSyncPoConverter> {
    private final ConverterModule module;

    public ProvideCommodityCollectionSoToSyncPoConverterProvidesAdapter(ConverterModule module) {
      // Singleton as well; the collection converter is built once per graph.
      super("com.elnora.ydh.agents.convert.CommodityCollectionSoToSyncPoConverter", true, "com.elnora.ydh.agents.core.module.ConverterModule", "provideCommodityCollectionSoToSyncPoConverter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.elnora.ydh.agents.convert.CommodityCollectionSoToSyncPoConverter get() {
      return module.provideCommodityCollectionSoToSyncPoConverter();
    }
  }
}
