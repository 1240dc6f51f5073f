/*
 * Same naming-based fragment lookup, but fragments come from the corp fragment package.
 */
package com.elnora.ydh.agents;

public abstract class BaseActivityWithRelativeFragmentForCorp extends BaseActivityWithRelativeFragment {

    @Override
    protected String getPackageFragment() {
        return "com.elnora.ydh.corp.fragment.";
    }
}
