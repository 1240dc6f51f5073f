/*
 * Expandable list adapter over a list of group objects. Each group's children come from calling
 * its getChildList method by reflection through BeanUtils. Counts, children and ids are read again
 * on every call rather than cached. Group and child ids come from BeanUtils.getId, or from the
 * position for null entries.
 */
package com.quavanor.mobile.adapter;

import android.widget.BaseExpandableListAdapter;

import com.quavanor.mobile.util.BeanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 以对象列表为分组数据的可展开适配器：每个分组对象通过 getChildList() 提供其子项列表；
 * 分组与子项的id取对象的id(见{@link BeanUtils#getId(Object)})
 * <p>
 * 修改数据的方法不会自动刷新，需要调用notifyDataSetChanged
 */
public abstract class BaseExpandableObjAdapter<T> extends BaseExpandableListAdapter {

    /**
     * Method name invoked on each group. A null result from BeanUtils.invokeMethod is treated as
     * no children.
     */
    private static final String METHOD_GET_CHILD_LIST = "getChildList";

    private List<T> listData = new ArrayList<T>();

    /**
     * 直接使用传入的列表(不复制)，null时为空列表
     */
    public void setListData(List<T> listData) {
        this.listData = listData == null ? new ArrayList<T>() : listData;
    }

    public List<T> getListData() {
        return listData;
    }

    /**
     * 追加到末尾
     */
    public void addListData(Collection<? extends T> moreData) {
        if (moreData != null) {
            listData.addAll(moreData);
        }
    }

    /**
     * 用item替换id相同的第一个分组，没有时不变
     */
    public boolean replaceItem(T item) {
        // The equals lookup runs first. Only when that fails and the item has an id other than -1
        // are groups matched by id. Example: an item with id 7 that equals no element replaces the
        // first group whose id is 7.
        int index = listData.indexOf(item);
        if (index == -1 && item != null) {
            long id = BeanUtils.getId(item);
            // An id of -1 is treated as no id, so such items are never matched by id.
            for (int i = 0; id != -1 && i < listData.size(); i++) {
                if (listData.get(i) != null && BeanUtils.getId(listData.get(i)) == id) {
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            listData.set(index, item);
            return true;
        }
        return false;
    }

    /**
     * 分组的子项列表，没有时为空列表
     */
    protected List<?> getChildList(int groupPosition) {
        T group = getGroup(groupPosition);
        if (group == null) {
            return new ArrayList<Object>();
        }
        // Reflection runs on every count and child lookup, because getChildrenCount and getChild
        // both call this.
        List<?> childList = BeanUtils.invokeMethod(group, METHOD_GET_CHILD_LIST);
        return childList == null ? new ArrayList<Object>() : childList;
    }

    @Override
    public int getGroupCount() {
        return listData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getChildList(groupPosition).size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildList(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        T group = getGroup(groupPosition);
        // A null group falls back to its position as its id.
        return group == null ? groupPosition : BeanUtils.getId(group);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Object child = getChild(groupPosition, childPosition);
        return child == null ? childPosition : BeanUtils.getId(child);
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list not to rely on these ids across data changes.
        return false;
    }
}
