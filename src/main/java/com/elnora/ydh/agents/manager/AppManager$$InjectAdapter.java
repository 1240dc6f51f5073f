package com.elnora.ydh.agents.manager;

import com.elnora.sdk.IServer;
import com.umeng.analytics.IAnalytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<AppManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Injecting the fields of the superclass.
 * <li>Traversing the superclass when getting dependencies.
 * <li>Copying the injectable fields and supertype to bindings for subtypes.
 * <li>Retrieving singleton and other scoping information from annotations.
 * </ul>
 *
 * <p>Source file generated from:
 * <ul>
 * <li>{@code members/com.elnora.ydh.agents.manager.AppManager}
 * </ul>
 */
public final class AppManager$$InjectAdapter extends Binding<AppManager> implements MembersInjector<AppManager> {
  private Binding<IAnalytics> analytics;
  private Binding<IServer> server;
  private Binding<BaseBusinessManager> supertype;

  public AppManager$$InjectAdapter() {
    // A members-only binding, not a singleton. AppManager builds itself through its constructor
    // and only receives fields from here.
    super(null, "members/com.elnora.ydh.agents.manager.AppManager", NOT_SINGLETON, AppManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    analytics = (Binding<IAnalytics>) linker.requestBinding("com.umeng.analytics.IAnalytics", AppManager.class, getClass().getClassLoader());
    server = (Binding<IServer>) linker.requestBinding("com.elnora.sdk.IServer", AppManager.class, getClass().getClassLoader());
    // mustHaveInjections false and library true let BaseBusinessManager have no injectable fields
    // of its own.
    supertype = (Binding<BaseBusinessManager>) linker.requestBinding("members/com.elnora.ydh.agents.manager.BaseBusinessManager", AppManager.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  /**
   * Used internally retrieve any other bindings this binding depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(server);
    injectMembersBindings.add(supertype);
  }

  /**
   * A dagger factory helper which injects the annotated fields and
   * invokes this method's supertype. This descends the type hierarchy
   * from superclass to subclass.
   */
  @Override public void injectMembers(AppManager object) {
    // Subclass fields are set first, then the superclass members are injected.
    object.analytics = analytics.get();
    object.server = server.get();
    supertype.injectMembers(object);
  }
}
