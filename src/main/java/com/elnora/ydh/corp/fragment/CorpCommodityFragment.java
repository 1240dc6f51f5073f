/*
 * Public entry class of the corporate commodity list, inheriting everything from
 * CorpCommodityFragment3.
 */
package com.elnora.ydh.corp.fragment;

public class CorpCommodityFragment extends CorpCommodityFragment3 {
}
