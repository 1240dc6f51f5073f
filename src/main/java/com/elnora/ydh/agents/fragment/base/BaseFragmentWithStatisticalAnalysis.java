/*
 * Adds nothing of its own and only links BaseFragmentWithTask into the class chain.
 */
package com.elnora.ydh.agents.fragment.base;

public class BaseFragmentWithStatisticalAnalysis extends 
		BaseFragmentWithTask{

}
