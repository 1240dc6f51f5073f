/*
 * Dagger 1 binding that both creates SyncIntentService instances and fills their injected fields.
 * attach must run before get or injectMembers, because it resolves the two bindings those methods
 * read: the CommodityManager binding for the field, and the members binding of BaseIntentService
 * for anything the superclass declares. getDependencies reports both as member-injection
 * dependencies so the graph can validate and link them.
 */
package com.elnora.ydh.agents.service;

import com.elnora.ydh.agents.manager.CommodityManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SyncIntentService$$InjectAdapter extends Binding<SyncIntentService> implements Provider<SyncIntentService>, MembersInjector<SyncIntentService> {
  private Binding<CommodityManager> commodityManager;
  private Binding<BaseIntentService> supertype;

  public SyncIntentService$$InjectAdapter() {
    // The arguments are the provide key, the members key, a false singleton flag so each get()
    // yields a new instance, and the class that requires the binding.
    super("com.elnora.ydh.agents.service.SyncIntentService", "members/com.elnora.ydh.agents.service.SyncIntentService", false, SyncIntentService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    commodityManager = (Binding<CommodityManager>) linker.requestBinding("com.elnora.ydh.agents.manager.CommodityManager", SyncIntentService.class, getClass().getClassLoader());
    // The two trailing flags request a members-only binding of the superclass rather than a
    // provider for it.
    supertype = (Binding<BaseIntentService>) linker.requestBinding("members/com.elnora.ydh.agents.service.BaseIntentService", SyncIntentService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(commodityManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SyncIntentService get() {
    // Construction goes through the public no-argument constructor before the fields are filled.
    SyncIntentService result = new SyncIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SyncIntentService object) {
    object.commodityManager = commodityManager.get();
    // The subclass field is set first, then the superclass members, which the shown
    // BaseIntentService does not annotate.
    supertype.injectMembers(object);
  }

}
