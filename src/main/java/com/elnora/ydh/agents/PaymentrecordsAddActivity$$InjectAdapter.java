/*
 * Dagger binding that builds PaymentrecordsAddActivity and fills in its fields. attach resolves,
 * through the linker, the OrderManager binding and the members binding of BaseNotMainActivity.
 * getDependencies reports both as members-injection dependencies. get creates a new instance and
 * runs injectMembers on it. attach must run before any injection, because both binding fields are
 * null until then.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.manager.OrderManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PaymentrecordsAddActivity$$InjectAdapter extends Binding<PaymentrecordsAddActivity> implements Provider<PaymentrecordsAddActivity>, MembersInjector<PaymentrecordsAddActivity> {
  private Binding<OrderManager> orderManager;
  private Binding<BaseNotMainActivity> supertype;

  public PaymentrecordsAddActivity$$InjectAdapter() {
    super("com.elnora.ydh.agents.PaymentrecordsAddActivity", "members/com.elnora.ydh.agents.PaymentrecordsAddActivity", false, com.elnora.ydh.agents.PaymentrecordsAddActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    orderManager = (Binding<OrderManager>) linker.requestBinding("com.elnora.ydh.agents.manager.OrderManager", com.elnora.ydh.agents.PaymentrecordsAddActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseNotMainActivity>) linker.requestBinding("members/com.elnora.ydh.agents.BaseNotMainActivity", com.elnora.ydh.agents.PaymentrecordsAddActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(orderManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.elnora.ydh.agents.PaymentrecordsAddActivity get() {
    com.elnora.ydh.agents.PaymentrecordsAddActivity result = new com.elnora.ydh.agents.PaymentrecordsAddActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.elnora.ydh.agents.PaymentrecordsAddActivity object) {
    object.orderManager = orderManager.get();
    // The superclass's inherited fields are injected after this class's own field.
    supertype.injectMembers(object);
  }

}
