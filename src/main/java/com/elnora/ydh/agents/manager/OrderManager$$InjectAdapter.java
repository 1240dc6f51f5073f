/*
 * Supplies Dagger with a members-injection binding for OrderManager. attach resolves the bindings
 * for the four injected fields and for BaseBusinessManager's members, and getDependencies reports
 * all of them for graph validation. injectMembers then assigns each field from its binding and
 * hands the same object to the supertype binding. attach must run before injectMembers, because
 * the binding fields stay null until then.
 */
package com.elnora.ydh.agents.manager;

import com.elnora.cache.ICache;
import com.elnora.sdk.IServer;
import com.elnora.ydh.agents.dao.UserDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class OrderManager$$InjectAdapter extends Binding<OrderManager> implements MembersInjector<OrderManager> {
	private Binding<IServer> server;
	private Binding<ICache> cache;
	private Binding<UserDao> userDao;
	private Binding<CacheKeyBuilder> cacheKeyBuilder;
	private Binding<BaseBusinessManager> supertype;

	// The null provide key and the members/ key register this binding under OrderManager's members
	// key only, and false marks it as not singleton.
	public OrderManager$$InjectAdapter() {
		super(null, "members/com.elnora.ydh.agents.manager.OrderManager", false, com.elnora.ydh.agents.manager.OrderManager.class);
	}

	@Override
	public void attach(Linker linker) {
		server = (Binding<IServer>) linker.requestBinding("com.elnora.sdk.IServer", com.elnora.ydh.agents.manager.OrderManager.class, getClass().getClassLoader());
		cache = (Binding<ICache>) linker.requestBinding("com.elnora.cache.ICache", com.elnora.ydh.agents.manager.OrderManager.class, getClass().getClassLoader());
		userDao = (Binding<UserDao>) linker.requestBinding("com.elnora.ydh.agents.dao.UserDao", com.elnora.ydh.agents.manager.OrderManager.class, getClass().getClassLoader());
		cacheKeyBuilder = (Binding<CacheKeyBuilder>) linker.requestBinding("com.elnora.ydh.agents.manager.CacheKeyBuilder", com.elnora.ydh.agents.manager.OrderManager.class, getClass()
				.getClassLoader());
		supertype = (Binding<BaseBusinessManager>) linker.requestBinding("members/com.elnora.ydh.agents.manager.BaseBusinessManager", com.elnora.ydh.agents.manager.OrderManager.class,
				getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(server);
		injectMembersBindings.add(cache);
		injectMembersBindings.add(userDao);
		injectMembersBindings.add(cacheKeyBuilder);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(OrderManager object) {
		object.server = server.get();
		object.cache = cache.get();
		object.userDao = userDao.get();
		object.cacheKeyBuilder = cacheKeyBuilder.get();
		// Runs after the subclass fields are set, so the inherited @Inject fields of the same
		// object are filled last.
		supertype.injectMembers(object);
	}
}
