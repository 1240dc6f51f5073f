package com.elnora.ydh.agents.manager;

import com.elnora.cache.ICache;
import com.elnora.sdk.IServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * InjectAdapter for {@link UserManager}
 *
 */
public final class UserManager$$InjectAdapter extends Binding<UserManager> implements MembersInjector<UserManager> {
  private Binding<ICache> cache;
  private Binding<CacheKeyBuilder> cacheKeyBuilder;
  private Binding<IServer> server;
  private Binding<BaseBusinessManager> supertype;

  public UserManager$$InjectAdapter() {
    // The provide key is null, so UserManager is never constructed by the graph; only its fields
    // are filled, which matches the constructor calling Injector.inject.
    super(null, "members/com.elnora.ydh.agents.manager.UserManager", false, UserManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    server = (Binding<IServer>) linker.requestBinding("com.elnora.sdk.IServer", UserManager.class, getClass().getClassLoader());
    cache = (Binding<ICache>) linker.requestBinding("com.elnora.cache.ICache", UserManager.class, getClass().getClassLoader());
    cacheKeyBuilder = (Binding<CacheKeyBuilder>) linker.requestBinding("com.elnora.ydh.agents.manager.CacheKeyBuilder", UserManager.class, getClass().getClassLoader());
    // The superclass binding may have no injections, so BaseBusinessManager links even without
    // @Inject fields.
    supertype = (Binding<BaseBusinessManager>) linker.requestBinding("members/com.elnora.ydh.agents.manager.BaseBusinessManager", UserManager.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  /**
   * Adds the bindings needed to inject the members of {@link UserManager}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(server);
    injectMembersBindings.add(cache);
    injectMembersBindings.add(cacheKeyBuilder);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * recursively injecting all of its superclasses and interfaces.
   */
  @Override
  public void injectMembers(UserManager object) {
    object.server = server.get();
    object.cache = cache.get();
    object.cacheKeyBuilder = cacheKeyBuilder.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
