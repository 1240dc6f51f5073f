/*
 * Makes CommodityTypeSubFragment2 available under this name without changes.
 */
package com.elnora.ydh.agents.fragment;

public class CommodityTypeSubFragment extends CommodityTypeSubFragment2 {

}
