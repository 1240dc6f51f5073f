package com.elnora.ydh.corp.fragment;

public class CorpCommodityDetailFragment extends CorpCommodityDetailFragment1 {

}
