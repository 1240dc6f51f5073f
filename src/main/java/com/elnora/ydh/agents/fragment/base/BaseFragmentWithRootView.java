/*
 * Keeps the first root view it creates and returns that same instance on every later onCreateView,
 * so view state survives the view being torn down and recreated.
 */
package com.elnora.ydh.agents.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带有缓存根View的Fragment
 */
public class BaseFragmentWithRootView extends BaseFragmentWithState {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (rootView != null) {
			debug("Root view is not null, return it.");
			// A view can have only one parent, and adding one that still has a parent throws, so
			// the cached view is detached first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			view = rootView;
		} else {
			debug("Root view is null, create it.");
			// Inflation through the superclass happens only on the first call.
			rootView = super.onCreateView(inflater, container, savedInstanceState);
			view = rootView;
		}
		return view;
	}

}
