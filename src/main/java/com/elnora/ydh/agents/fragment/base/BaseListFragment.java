package com.elnora.ydh.agents.fragment.base;

import com.elnora.ydh.agents.o.vo.BaseVoWithList;

/**
 *
 * <li>增加列表显示中间层，更容易理解
 *
 */
public abstract class BaseListFragment<T extends BaseVoWithList<I>, I>
        extends BaseListFragmentWithLoadMore<T, I> {

}
