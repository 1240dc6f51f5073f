/*
 * Fills the four injected fields of CommodityManagerTest for Dagger's runtime object graph. attach
 * must run before get or injectMembers, because it resolves the bindings those methods read.
 * injectMembers sets this class's fields and then hands the same object to the BaseTest members
 * binding. get builds a fresh test instance and injects it the same way.
 */
package com.elnora.ydh.agents.manager;

import com.common.test.BaseTest;
import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.dao.CommoditySyncDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects dependencies into an instance of {@link com.elnora.ydh.agents.manager.CommodityManagerTest}.
 */
public final class CommodityManagerTest$$InjectAdapter extends Binding<CommodityManagerTest> implements Provider<CommodityManagerTest>, MembersInjector<CommodityManagerTest> {
  private Binding<CommodityManager> commodityManager;
  private Binding<CommodityCollectionSyncDao> commodityCollectionSyncDao;
  private Binding<CommodityPromotionSyncDao> commodityPromotionSyncDao;
  private Binding<CommoditySyncDao> commoditySyncDao;
  /**
   * Used only to pass injection up to BaseTest's own fields, never to provide a value.
   */
  private Binding<BaseTest> supertype;

  public CommodityManagerTest$$InjectAdapter() {
    // The plain key is used for building instances and the "members/" key for injecting into
    // existing ones. false means each get builds a new instance rather than reusing one.
    super("com.elnora.ydh.agents.manager.CommodityManagerTest", "members/com.elnora.ydh.agents.manager.CommodityManagerTest", false, com.elnora.ydh.agents.manager.CommodityManagerTest.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    commodityManager = (Binding<CommodityManager>) linker.requestBinding("com.elnora.ydh.agents.manager.CommodityManager", com.elnora.ydh.agents.manager.CommodityManagerTest.class, getClass().getClassLoader());
    commodityCollectionSyncDao = (Binding<CommodityCollectionSyncDao>) linker.requestBinding("com.elnora.ydh.agents.dao.CommodityCollectionSyncDao", com.elnora.ydh.agents.manager.CommodityManagerTest.class, getClass().getClassLoader());
    commodityPromotionSyncDao = (Binding<CommodityPromotionSyncDao>) linker.requestBinding("com.elnora.ydh.agents.dao.CommodityPromotionSyncDao", com.elnora.ydh.agents.manager.CommodityManagerTest.class, getClass().getClassLoader());
    commoditySyncDao = (Binding<CommoditySyncDao>) linker.requestBinding("com.elnora.ydh.agents.dao.CommoditySyncDao", com.elnora.ydh.agents.manager.CommodityManagerTest.class, getClass().getClassLoader());
    // Unlike the four requests above, this asks for the "members/" key, that is, injection into an
    // existing BaseTest rather than a new one.
    supertype = (Binding<BaseTest>) linker.requestBinding("members/com.common.test.BaseTest", com.elnora.ydh.agents.manager.CommodityManagerTest.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members-injection set and none into getBindings. The test receives them
    // only by field injection, never as constructor arguments.
    injectMembersBindings.add(commodityManager);
    injectMembersBindings.add(commodityCollectionSyncDao);
    injectMembersBindings.add(commodityPromotionSyncDao);
    injectMembersBindings.add(commoditySyncDao);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CommodityManagerTest get() {
    CommodityManagerTest result = new CommodityManagerTest();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CommodityManagerTest object) {
    object.commodityManager = commodityManager.get();
    object.commodityCollectionSyncDao = commodityCollectionSyncDao.get();
    object.commodityPromotionSyncDao = commodityPromotionSyncDao.get();
    object.commoditySyncDao = commoditySyncDao.get();
    // Without this delegation, fields declared in BaseTest would stay unset even though this
    // class's own fields are filled.
    supertype.injectMembers(object);
  }

}
