/*
 * Order detail fragment that logs a debug line before each parent toUpdateView call.
 */
package com.elnora.ydh.agents.fragment;

public class OrderDetailFragmentWithBase extends OrderDetailFragmentWithDeliveryDate {

    @Override
    public void toUpdateView(Object model) {
    	debug("toUpdateView");
        super.toUpdateView(model);
    }
}
