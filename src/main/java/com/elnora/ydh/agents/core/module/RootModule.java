/*
 * Supplies the application object it is built with as both AppContext and Android Context, so
 * injecting either type yields the same instance; AndroidModule's bindings come along through
 * includes.
 */
package com.elnora.ydh.agents.core.module;

import android.content.Context;

import com.elnora.ydh.agents.AppContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application main module.
 */
@Module(
        includes = {
            AndroidModule.class
        }
)
public class RootModule {

    private final AppContext appContext;

    public RootModule(AppContext appContext) {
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
        // Returns the same object as provideAppContext, which compiles only because AppContext is
        // a Context.
        return appContext;
    }
}
