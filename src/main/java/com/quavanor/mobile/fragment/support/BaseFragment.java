package com.quavanor.mobile.fragment.support;

/**
 * Fragment的基类
 */
public class BaseFragment extends BaseFragmentWithLog {
}
