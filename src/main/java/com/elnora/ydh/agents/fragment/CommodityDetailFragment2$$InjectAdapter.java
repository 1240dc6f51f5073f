/*
 * Supplies CommodityDetailFragment2 instances to Dagger's object graph and fills in their injected
 * fields. The linker calls attach first to resolve the AppManager binding and the BaseFragment
 * members binding. get then builds a fragment with the no-argument constructor and passes it to
 * injectMembers. injectMembers sets appManager and then lets the supertype binding fill the
 * inherited fields.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.manager.AppManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider}-binding and members injector for
 * {@link CommodityDetailFragment2}.
 */
public final class CommodityDetailFragment2$$InjectAdapter extends Binding<CommodityDetailFragment2>
        implements Provider<CommodityDetailFragment2>, MembersInjector<CommodityDetailFragment2> {
    private Binding<AppManager> appManager;
    private Binding<BaseFragment> supertype;

    public CommodityDetailFragment2$$InjectAdapter() {
        // The plain key names the provider binding, and the key with the "members/" prefix names
        // the members-injection binding for the same class.
        super("com.elnora.ydh.agents.fragment.CommodityDetailFragment2", "members/com.elnora.ydh.agents.fragment.CommodityDetailFragment2", false, CommodityDetailFragment2.class);
    }

    @Override
    public void attach(Linker linker) {
        appManager = (Binding<AppManager>)linker.requestBinding("com.elnora.ydh.agents.manager.AppManager", CommodityDetailFragment2.class, getClass().getClassLoader());
        // With mustHaveInjections false and library true, linking still succeeds when BaseFragment
        // declares no injected members.
        supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.elnora.ydh.agents.fragment.base.BaseFragment", CommodityDetailFragment2.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members set rather than getBindings, because the constructor
        // needs neither of them and only injectMembers uses them.
        injectMembersBindings.add(appManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public CommodityDetailFragment2 get() {
        CommodityDetailFragment2 result = new CommodityDetailFragment2();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CommodityDetailFragment2 object) {
        // attach must have run before this, otherwise the binding fields are still null.
        object.appManager = appManager.get();
        supertype.injectMembers(object);
    }

}
