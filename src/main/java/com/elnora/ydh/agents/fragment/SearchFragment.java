/*
 * Public name for the search results list; all behaviour comes from SearchFragment2.
 */
package com.elnora.ydh.agents.fragment;

public class SearchFragment extends SearchFragment2 {
	
}
