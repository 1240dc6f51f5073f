/*
 * Order search result list that takes all its behaviour from OrderSearchResultListFragment2.
 */
package com.elnora.ydh.agents.fragment;

public class OrderSearchResultListFragment extends OrderSearchResultListFragment2 {

}
