/*
 * Exposes LogisticsBillFragmentWithBugs under this name and adds nothing to it.
 */
package com.elnora.ydh.agents.fragment;

public class LogisticsBillFragment extends LogisticsBillFragmentWithBugs {
}
