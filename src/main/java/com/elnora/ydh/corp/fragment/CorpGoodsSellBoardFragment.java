/*
 * Concrete goods sales board fragment; it adds nothing to CorpGoodsSellBoardFragment1.
 */
package com.elnora.ydh.corp.fragment;

public class CorpGoodsSellBoardFragment extends CorpGoodsSellBoardFragment1{
	
}
