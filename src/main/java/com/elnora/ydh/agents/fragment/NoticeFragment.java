/*
 * NoticeFragment is a subclass of NoticeFragment2 with no members of its own.
 */
package com.elnora.ydh.agents.fragment;

public class NoticeFragment extends NoticeFragment2 {

}
