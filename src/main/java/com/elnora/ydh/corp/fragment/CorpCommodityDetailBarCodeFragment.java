/*
 * Concrete barcode detail screen, inherited unchanged from CorpCommodityDetailBarCodeFragment1.
 */
package com.elnora.ydh.corp.fragment;

public class CorpCommodityDetailBarCodeFragment extends CorpCommodityDetailBarCodeFragment1 {
	 
}
