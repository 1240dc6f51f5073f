/*
 * Registers AndroidModule with Dagger: it names the two fragments the module may inject, includes
 * ManagerModule, creates the module and contributes one binding for OrderAttachmentVo. That
 * binding asks the linker for AppContext in attach and reports it as its only dependency. On each
 * get, it calls provideCurrentOrderAttachment with the resolved AppContext.
 */
package com.elnora.ydh.agents.core.module;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<com.elnora.ydh.agents.core.module.AndroidModule> {
  /**
   * Keys carry the members/ prefix because they name member injection of these fragment classes,
   * not provided types.
   */
  private static final String[] INJECTS = { "members/com.elnora.ydh.agents.fragment.OrderAttachmentFragment", "members/com.elnora.ydh.agents.fragment.OrderDetailFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { com.elnora.ydh.agents.core.module.ManagerModule.class };

  public AndroidModule$$ModuleAdapter() {
    // Flags mirror the @Module annotation: no overrides, and not complete, so dependencies it does
    // not provide, such as AppContext, may come from other modules. It is also a library, so its
    // bindings are not reported when unused.
    super(com.elnora.ydh.agents.core.module.AndroidModule.class, INJECTS, STATIC_INJECTIONS,
        false /* overrides */,
        INCLUDES,
        false /* complete */,
        true /* library */);
  }

  @Override public com.elnora.ydh.agents.core.module.AndroidModule newModule() {
    return new com.elnora.ydh.agents.core.module.AndroidModule();
  }

  @Override
  public void getBindings(BindingsGroup map,
      com.elnora.ydh.agents.core.module.AndroidModule module) {
    map.contributeProvidesBinding("com.elnora.ydh.agents.o.vo.OrderAttachmentVo", new ProvideCurrentOrderAttachmentProvidesAdapter(module));
  }

  /**
   * Provides Dagger bindings to the methods annotated with {@code @Provide} on the
   * specified object.
   */
  public static final class ProvideCurrentOrderAttachmentProvidesAdapter extends ProvidesBinding<com.elnora.ydh.agents.o.vo.OrderAttachmentVo>
      implements Provider<com.elnora.ydh.agents.o.vo.OrderAttachmentVo> {
    private final AndroidModule module;
    private Binding<com.elnora.ydh.agents.AppContext> appContext;

    public ProvideCurrentOrderAttachmentProvidesAdapter(AndroidModule module) {
      // The false argument marks the binding as not a singleton, matching the unscoped provide
      // method, so every get builds a new value.
      super("com.elnora.ydh.agents.o.vo.OrderAttachmentVo", false, "com.elnora.ydh.agents.core.module.AndroidModule", "provideCurrentOrderAttachment");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Must run before get: appContext stays null until the linker attaches this binding.
      appContext = (Binding<com.elnora.ydh.agents.AppContext>) linker.requestBinding("com.elnora.ydh.agents.AppContext", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring AppContext here lets the graph check that it can be satisfied before get is
      // called.
      getBindings.add(appContext);
    }

    @Override
    public com.elnora.ydh.agents.o.vo.OrderAttachmentVo get() {
      return module.provideCurrentOrderAttachment(appContext.get());
    }
  }
}
