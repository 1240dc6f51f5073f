/*
 * Finds an activity's single fragment by naming convention. Every "Activity" in the simple class
 * name becomes "Fragment", and that class is loaded from a package prefix subclasses may override.
 * Example: OrderListActivity becomes com.elnora.ydh.agents.fragment.OrderListFragment.
 */
package com.elnora.ydh.agents;

import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.util.ObjectUtils;

/**
 * 可以通过代码自动加入相关的Fragment
 * 
 */
public abstract class BaseActivityWithRelativeFragment extends BaseActivityWithSingleFragment {

    @Override
    protected Fragment[] getFragments() {
        try {
            String activitySimpleName = ObjectUtils.getClassSimpleName(this);
            debug("原来的类的名称：" + activitySimpleName);
            activitySimpleName = activitySimpleName.replaceAll("Activity", "Fragment");
            Class<?> clz = Class.forName(getPackageFragment() + activitySimpleName);
            // Needs a public no-argument constructor on the fragment class.
            Object newInstance = clz.newInstance();
            debug("生成的新类的名称：" + newInstance.getClass().getName());
            return new Fragment[] { (Fragment) newInstance };
        } catch (Exception e) {
            e.printStackTrace();
            // A missing class, a constructor failure or a non-Fragment class all end here as a
            // RuntimeException, stopping view setup.
            throw new RuntimeException(e);
        }
    }

    /**
     * 修改Fragment的所在的包
     */
    protected String getPackageFragment() {
        return "com.elnora.ydh.agents.fragment.";
    }

    /**
     * 拿到第一个Fragment
     */
    protected Fragment getFirstFragment() {
        Fragment find = null;
        try {
            // Any failure, such as no fragment added yet, is swallowed and the method returns
            // null.
            find = getSupportFragmentManager().getFragments().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return find;
    }
}
