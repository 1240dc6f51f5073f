/*
 * Tests that run CommodityManager's sync and delete operations and then read row counts from the
 * matching DAOs. setUp builds the injector from a TestModule that wraps the application context,
 * then injects this instance. The fields are therefore only usable after setUp. Each sync test
 * asserts a nonzero return and only prints the DAO count, without asserting on it.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.common.test.BaseTest;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.core.module.AndroidModule;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.dao.CommoditySyncDao;

import dagger.Provides;

import javax.inject.Inject;
import javax.inject.Singleton;

public class CommodityManagerTest extends BaseTest {

    @Inject
    CommodityManager commodityManager;
    @Inject
    CommodityCollectionSyncDao commodityCollectionSyncDao;
    @Inject
    CommodityPromotionSyncDao commodityPromotionSyncDao;
    @Inject
    CommoditySyncDao commoditySyncDao;

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // The application context must be an AppContext for this cast to succeed; otherwise setUp
        // throws ClassCastException.
        Injector.init(new TestModule((AppContext) getContext().getApplicationContext()));
        // Must follow Injector.init, since injection looks up bindings in the graph that init
        // builds.
        Injector.inject(this);
    }

    public void testSyncCommodityCollection() {

        int result = commodityManager.syncCommodityCollection();
        assertTrue(result != 0);

        long countOf = commodityCollectionSyncDao.countOf();
        System.out.println("countOf=" + countOf);
    }

    public void testSyncCommodityPromotion() {
        int result = commodityManager.syncCommodityPromotion();
        assertTrue(result != 0);

        long countOf = commodityPromotionSyncDao.countOf();
        System.out.println("countOf=" + countOf);
    }

    public void testSyncCommodity() {
        int result = commodityManager.syncCommodity();
        assertTrue(result != 0);

        long countOf = commoditySyncDao.countOf();
        System.out.println("countOf=" + countOf);
    }

    public void testSyncCommodityAll() {
        int result = commodityManager.syncCommodityAll();
        assertTrue(result != 0);

        // The count comes from commoditySyncDao alone, not from the collection or promotion DAOs.
        long countOf = commoditySyncDao.countOf();
        System.out.println("countOf=" + countOf);
    }

    public void testSyncAll() {

        // The array is read by position: 0 collection, 1 promotion, 2 commodity, per the printed
        // labels; the loop below requires every slot to be nonzero.
        int[] syncAllResult = commodityManager.syncAll();

        // String concatenation with an int array prints its type and hash code, not its elements.
        System.out.println("syncAllResult=" + syncAllResult);

        System.out.println("同步商品收藏结果:" + syncAllResult[0]);
        System.out.println("同步商品促销结果:" + syncAllResult[1]);
        System.out.println("同步商品结果:" + syncAllResult[2]);

        for (int i = 0; i < syncAllResult.length; i++) {
            assertTrue(syncAllResult[i] != 0);
        }
    }

    public void testDeleteSyncAll() {
        int deleteCount = commodityManager.deleteSyncAll();
        System.out.println("deleteCount=" + deleteCount);
        // Only -1 fails this check, so a run that deletes nothing still passes.
        assertTrue(deleteCount != -1);
    }
    
    public void testFindGoodsDetailWrapVoFromCacheSync()
    {
        // Exercises only ProductSo's status setter and getter; no manager method is called.
        ProductSo productSo = new ProductSo();
        productSo.setStatus(1);
        
        assertEquals(productSo.getStatus(), Integer.valueOf(1));
    }
    

    /*************************************************************************
     * inner classes,enum,interface,annotation.
     *************************************************************************/
    @dagger.Module(injects = { CommodityManagerTest.class }, includes = { AndroidModule.class }, library = true, complete = false)
    public class TestModule {

        // Returned by both provider methods, so anything injected as AppContext or as Context
        // receives this same object.
        private final AppContext appContext;

        public TestModule(AppContext appContext) {
            this.appContext = appContext;
        }

        @Provides
        @Singleton
        public AppContext provideAppContext() {
            return appContext;
        }

        @Provides
        @Singleton
        public Context provideContext() {
            return appContext;
        }
    }

}
