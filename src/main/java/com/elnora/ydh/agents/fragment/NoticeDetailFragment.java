/*
 * NoticeDetailFragment is NoticeDetailFragment1 with nothing added or changed.
 */
package com.elnora.ydh.agents.fragment;

public class NoticeDetailFragment extends NoticeDetailFragment1 {

}
