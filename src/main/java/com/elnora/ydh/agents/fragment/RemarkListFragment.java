/*
 * Adds nothing to RemarkListFragment2; all of its behaviour is inherited.
 */
package com.elnora.ydh.agents.fragment;

public class RemarkListFragment extends RemarkListFragment2 {
	
	
	
	
	
	
}
