/*
 * Top of the retailer fragment chain, adding nothing to the cached-data version.
 */
package com.elnora.ydh.corp.fragment;

public class CorpRetailerFragment  extends CorpRetailerFragmentWithCacheData{
}
