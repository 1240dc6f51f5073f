/*
 * Builds and fills OrderDetailFragment3 instances for the Dagger 1 object graph. The linker must
 * call attach before get or injectMembers; otherwise the two binding fields are still null. The
 * appContext binding supplies the field declared on this class, and the supertype binding fills
 * the fields inherited from OrderDetailFragmentWithCacheData. getDependencies reports both
 * bindings as members-injection dependencies, so the graph resolves them ahead of this adapter.
 */
package com.elnora.ydh.agents.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * 资源依赖注入(类注解 - @Inject)
 */
public final class OrderDetailFragment3$$InjectAdapter extends Binding<OrderDetailFragment3> implements Provider<OrderDetailFragment3>, MembersInjector<OrderDetailFragment3> {
  private Binding<com.elnora.ydh.agents.AppContext> appContext;
  private Binding<com.elnora.ydh.agents.fragment.OrderDetailFragmentWithCacheData> supertype;

  public OrderDetailFragment3$$InjectAdapter() {
    super("com.elnora.ydh.agents.fragment.OrderDetailFragment3", "members/com.elnora.ydh.agents.fragment.OrderDetailFragment3", false, com.elnora.ydh.agents.fragment.OrderDetailFragment3.class);
  }

  @Override
  public void attach(Linker linker) {
    appContext = (Binding<com.elnora.ydh.agents.AppContext>) linker.requestBinding("com.elnora.ydh.agents.AppContext", com.elnora.ydh.agents.fragment.OrderDetailFragment3.class, getClass().getClassLoader());
    // The key carries the "members/" prefix, so this binding only injects the superclass's fields
    // into an existing object; it never constructs one.
    supertype = (Binding<com.elnora.ydh.agents.fragment.OrderDetailFragmentWithCacheData>) linker.requestBinding("members/com.elnora.ydh.agents.fragment.OrderDetailFragmentWithCacheData", com.elnora.ydh.agents.fragment.OrderDetailFragment3.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.elnora.ydh.agents.fragment.OrderDetailFragment3 get() {
    // Construction goes through the no-argument constructor, and the fields are then set by
    // injectMembers, so an instance from the graph is always fully injected.
    com.elnora.ydh.agents.fragment.OrderDetailFragment3 result = new com.elnora.ydh.agents.fragment.OrderDetailFragment3();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.elnora.ydh.agents.fragment.OrderDetailFragment3 object) {
    // This class's own field is set first, and the inherited fields are filled afterwards by
    // delegating the same object to the superclass binding.
    object.appContext = appContext.get();
    supertype.injectMembers(object);
  }

}
