package com.elnora.ydh.agents.fragment;

/**
 * Reuses CommodityTypeFragmentWithMultilevel's behaviour unchanged and declares no members.
 */
public class CommodityTypeFragment1 extends CommodityTypeFragmentWithMultilevel {
	

}
