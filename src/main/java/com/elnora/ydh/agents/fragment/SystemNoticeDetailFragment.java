/*
 * Notice detail fragment whose behaviour comes entirely from SystemNoticeDetailFragment2.
 */
package com.elnora.ydh.agents.fragment;

public class SystemNoticeDetailFragment extends SystemNoticeDetailFragment2 {

}
