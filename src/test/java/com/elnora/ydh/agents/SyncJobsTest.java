package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.app.WebResourceService;
import com.elnora.ydh.agents.dao.impl.CommodityCollectionSyncDaoImpl;
import com.elnora.ydh.agents.dao.impl.CommodityPromotionSyncDaoImpl;
import com.elnora.ydh.agents.dao.impl.CommoditySyncDaoImpl;
import com.elnora.ydh.agents.service.SyncIntentService;
import com.elnora.ydh.agents.utils.manager.UserDataManager;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import launcher.Host;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import stubserver.Store;

/**
 * The goods sync and the web resource precache, each service started with its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    /** each test starts as a new process would: the seeded server, no web account, the cache SDK's client made anew */
    @Before
    public void newProcess() throws Exception {
        Host.server().store.reset();
        ReflectionHelpers.setStaticField(UserDataManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(MemoryCacheImpl.class, "_instance", null);
        ReflectionHelpers.setField(WebViewCacheInterceptorInst.getInstance(), "client", null);
    }

    /** starts the service with its intent; its worker handles the intent, stops and is destroyed */
    static void run(Class<? extends IntentService> type) {
        Robolectric.buildIntentService(type, new Intent(RuntimeEnvironment.getApplication(), type)).create().startCommand(0, 1).destroy();
    }

    @Test
    public void theSyncFillsTheLocalTablesFromTheModifyLists() throws Exception {
        Context app = LoginJobsTest.agentMain().getApplication();
        run(SyncIntentService.class);
        Store store = Host.server().store;
        assertEquals(store.where("goods", "companyId", 1).size(), new CommoditySyncDaoImpl(app).countOf());
        assertEquals(1, new CommodityCollectionSyncDaoImpl(app).findByUserIdAndProductId(101L, 1003L).size());
        assertEquals(1, new CommodityPromotionSyncDaoImpl(app).findByUserIdAndPromotionProductId(101L, 1004L).size());

        // a goods changed on the server comes with the next run, in place of its row
        store.find("goods", "id", 1001).put("name", "鲜橙汁").put("modifyTime", 1893456000000L);
        run(SyncIntentService.class);
        assertEquals(store.where("goods", "companyId", 1).size(), new CommoditySyncDaoImpl(app).countOf());
        assertEquals("鲜橙汁", new CommoditySyncDaoImpl(app).findByUserIdAndProductSummaryId(101L, 1000L).stream()
                .filter(row -> row.getProductId() == 1001L).findFirst().get().getData().getName());
    }

    @Test
    public void aFailingSyncIsRetriedFiveTimesAfterTenTwentyAndThirtySeconds() throws Exception {
        AppContext app = (AppContext) LoginJobsTest.agentMain().getApplication();
        Host.server().store.revoke(app.getUserManager().getCurrentUser().getAccessToken());
        final int[] rejected = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                rejected[0]++;
            }
        }, new IntentFilter("ILLEGAL_ACCESS_TOKEN"));
        long start = SystemClock.uptimeMillis();
        run(SyncIntentService.class);
        assertEquals("waits of 10, 20, 30, 30 and 30 s", 120000, SystemClock.uptimeMillis() - start);
        assertEquals("6 runs, each asking for the 3 lists", 18, rejected[0]);
        assertEquals(0, new CommoditySyncDaoImpl(app).countOf());
    }

    @Test
    public void thePrecacheFetchesTheResourcesNeitherCachedNorBundled() throws Exception {
        run(WebResourceService.class);
        // the bundled cordova.js is not fetched
        Host.waitFor(() -> fetches("ydh/v2").equals(Arrays.asList(1, 1, 0)) && fetched());

        // a resource new on the server is the only one fetched next time
        Host.server().store.insert("webResources", Host.server().store.json().createObjectNode().put("app", "ydh/v2")
                .put("u", "/js/vendor.js").put("revision", "20260302").put("body", "window.vendor = {};"));
        run(WebResourceService.class);
        Host.waitFor(() -> fetches("ydh/v2").equals(Arrays.asList(1, 1, 0, 1)) && fetched());
        assertEquals("the dealer's web app is not asked for", Arrays.asList(0, 0, 0), fetches("agentV2/dist"));
    }

    /** the cache SDK has done the fetches that it was given, each into the cache */
    static boolean fetched() {
        OkHttpClient client = ReflectionHelpers.getField(WebViewCacheInterceptorInst.getInstance(), "client");
        return client != null && client.dispatcher().queuedCallsCount() + client.dispatcher().runningCallsCount() == 0;
    }

    /** how often the stand-in served each resource of the web app */
    static List<Integer> fetches(String app) throws Exception {
        List<Integer> counts = new ArrayList<Integer>();
        for (ObjectNode row : Host.server().store.where("webResources", "app", app)) {
            counts.add(row.path("fetched").asInt());
        }
        return counts;
    }
}
