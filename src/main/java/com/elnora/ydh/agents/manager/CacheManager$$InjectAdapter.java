package com.elnora.ydh.agents.manager;

import com.elnora.cache.ICache;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger adapter for com.elnora.ydh.agents.manager.CacheManager.
 *
 * This adapter injects the {@code @Inject}-annotated fields of CacheManager instances.
 */
public final class CacheManager$$InjectAdapter extends Binding<CacheManager> implements MembersInjector<CacheManager> {
  private Binding<ICache> cache;

  public CacheManager$$InjectAdapter() {
    super(null, "members/com.elnora.ydh.agents.manager.CacheManager", false, CacheManager.class);
  }

  /**
   * Requests the binding for the ICache dependency.
   */
  @Override public void attach(Linker linker) {
    // The key must be the fully qualified ICache name so the module that provides it can be found.
    cache = (Binding<ICache>) linker.requestBinding("com.elnora.cache.ICache", CacheManager.class, getClass().getClassLoader());
  }

  /**
   * Adds any other Dagger binding keys to the specified set.
   *
   * @param getBindings the currently-linked bindings for provisioning; add to this set to request additional bindings
   * @param injectMembersBindings the currently-linked bindings for injection; add to this set to request additional bindings for injection
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Declares cache as an injection dependency so the linker resolves it before injection.
    injectMembersBindings.add(cache);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance, satisfying its
   * dependencies.
   *
   * @param object an instance of the given type.
   */
  @Override public void injectMembers(CacheManager object) {
    object.cache = cache.get();
  }

}
