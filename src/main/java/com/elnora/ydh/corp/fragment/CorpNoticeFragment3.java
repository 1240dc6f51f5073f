/*
 * Declares no members and inherits all behaviour from CorpNoticeFragmentWithCacheData.
 */
package com.elnora.ydh.corp.fragment;

public class CorpNoticeFragment3 extends CorpNoticeFragmentWithCacheData{
}
