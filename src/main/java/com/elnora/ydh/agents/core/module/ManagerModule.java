/*
 * Declares the singleton providers for the app's manager objects, each built from an AppContext
 * that the graph has to supply. Including DaoModule and ConverterModule makes their bindings
 * available in any graph created from this module.
 */
package com.elnora.ydh.agents.core.module;

import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.MainActivity;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.manager.server.ServerManager;
import com.elnora.ydh.agents.service.SyncIntentService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        library = true,
        complete = false,
        includes = {
            DaoModule.class,
            ConverterModule.class
        },
        injects = {
            SyncIntentService.class,
            CommodityManager.class,
            // UI
            PaymentrecordsAddActivity.class,
            MainActivity.class
        }
)

// library： injects访问不到的数据也能提供
public class ManagerModule {
    @Provides @Singleton
    public CommodityManager provideCommodityManager(AppContext appContext){
        // CommodityManager and ServerManager are constructed directly from the AppContext.
        return new CommodityManager(appContext);
    }

    @Provides @Singleton
    public ServerManager provideServerManager(AppContext appContext){
        return new ServerManager(appContext);
    }

    @Provides @Singleton
    public AppManager provideAppManager(AppContext appContext){
        // Obtained from AppManager's static accessor rather than constructed, as is OrderManager
        // below.
        return AppManager.getInstance(appContext);
    }

    @Provides @Singleton
    public OrderManager provideOrderManager(AppContext appContext){
        return OrderManager.getInstance(appContext);
    }
}
