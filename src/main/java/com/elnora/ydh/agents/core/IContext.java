/*
 * Lets an implementer expose the shared AppContext to its callers.
 */
package com.elnora.ydh.agents.core;

import com.elnora.ydh.agents.AppContext;

public interface IContext {

    AppContext getAppContext();
}
