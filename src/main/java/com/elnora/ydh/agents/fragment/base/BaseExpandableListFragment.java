/*
 * Gathers the core, pull-to-refresh and load-more layers into one base type without adding
 * members.
 */
package com.elnora.ydh.agents.fragment.base;

public abstract class BaseExpandableListFragment extends BaseExpandableListFragmentWithLoadMore {

}
