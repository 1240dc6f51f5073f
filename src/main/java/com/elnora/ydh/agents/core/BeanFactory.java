/*
 * Keeps one process-wide factory that lazily creates and caches one instance per class, keyed by
 * class name. It builds each instance through a public constructor taking a Context, passing the
 * application context captured when getInstance first ran. Because of that, getInstance must be
 * called before getSingleton is used.
 */
package com.elnora.ydh.agents.core;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 简化BeanFactory
 *
 */
public class BeanFactory {

    private static BeanFactory instance;

    private Context context;

    private HashMap<String, Object> beans;

    private BeanFactory(Context context) {
        // Stores the application context rather than the caller's Context, so cached beans do not
        // keep the caller's own Context alive.
        this.context = context.getApplicationContext();
    }

    public static BeanFactory getInstance(Context context) {
        // Only the Context from the first call is used; any Context passed on a later call is
        // ignored.
        if (instance == null) {
            instance = new BeanFactory(context);
        }
        return instance;
    }

    public <T> T getSingleton(Class<T> cls) {
        Object bean = getBeans().get(cls.getName());
        if (bean == null) {
            try {
                // A class without a public (Context) constructor fails here and the error is
                // rethrown unchecked. Nothing is cached in that case, so the next call tries
                // again.
                Constructor<T> constructor = cls.getConstructor(new Class[]{Context.class});
                bean = constructor.newInstance(new Object[]{this.context});
                getBeans().put(cls.getName(), bean);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        return (T) bean;
    }

    private HashMap<String, Object> getBeans() {
        if (beans == null) {
            beans = new HashMap<>();
        }
        return beans;
    }
}
