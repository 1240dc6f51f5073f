/*
 * Empty layer between SearchFragment1 and SearchFragment that adds no behaviour of its own.
 */
package com.elnora.ydh.agents.fragment;

public class SearchFragment2 extends SearchFragment1 {
	
}
