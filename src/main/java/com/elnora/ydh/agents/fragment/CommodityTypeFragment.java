package com.elnora.ydh.agents.fragment;

/**
 * Uses CommodityTypeFragment2's behaviour unchanged and declares no members.
 */
public class CommodityTypeFragment extends CommodityTypeFragment2 {

}
