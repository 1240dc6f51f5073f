/*
 * Passes everything through from CommodityDetailFragment2 and adds no members.
 */
package com.elnora.ydh.agents.fragment;

public class CommodityDetailFragmentWithCacheData extends CommodityDetailFragment2 {
}
