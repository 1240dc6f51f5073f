/*
 * Concrete logistics tracking fragment; all of its behaviour is inherited from
 * CorpLogisticsInfoFragmentHeader.
 */
package com.elnora.ydh.corp.fragment;

public class CorpLogisticsInfoFragment extends CorpLogisticsInfoFragmentHeader {

}
