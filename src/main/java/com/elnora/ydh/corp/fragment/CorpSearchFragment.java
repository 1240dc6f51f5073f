/*
 * Adds nothing, so it behaves exactly as CorpSearchFragment1.
 */
package com.elnora.ydh.corp.fragment;

public class CorpSearchFragment extends CorpSearchFragment1{
}
