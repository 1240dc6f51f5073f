/*
 * Declares a Dagger module that builds four commodity converters: the so-to-sync-po converters for
 * commodities, collections and promotions, and the wrapper-to-vo converter. Each provider is
 * @Singleton, so a graph shares one instance of each. CommodityManager is the class it injects.
 */
package com.elnora.ydh.agents.core.module;

import com.elnora.ydh.agents.convert.CommodityCollectionSoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommodityPromotionSoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommoditySyncPoWapperToVoConverter;
import com.elnora.ydh.agents.manager.CommodityManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * ConverterModule
 */
@Module(library = true, complete = false, injects = {
        CommodityManager.class })
public class ConverterModule {

    // Plain constructor calls, with no parameters, so the module needs no other bindings to build
    // its converters.
    @Provides
    @Singleton
    public CommodityCollectionSoToSyncPoConverter provideCommodityCollectionSoToSyncPoConverter(){
        return new CommodityCollectionSoToSyncPoConverter();
    }

    @Provides
    @Singleton
    public CommodityPromotionSoToSyncPoConverter provideCommodityPromotionSoToSyncPoConverter(){
        return new CommodityPromotionSoToSyncPoConverter();
    }

    @Provides
    @Singleton
    public CommoditySoToSyncPoConverter provideCommoditySoToSyncPoConverter(){
        return new CommoditySoToSyncPoConverter();
    }

    @Provides
    @Singleton
    public CommoditySyncPoWapperToVoConverter provideCommoditySyncPoWapperToVoConverter(){
        return new CommoditySyncPoWapperToVoConverter();
    }
}
