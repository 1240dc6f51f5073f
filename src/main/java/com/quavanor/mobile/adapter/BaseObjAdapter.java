/*
 * List adapter over a mutable list of objects, with add, delete, replace and id-lookup helpers.
 * Items are matched by equals first and, failing that, by the id BeanUtils.getId reads. getItem
 * guards against out-of-range positions, and getItemId falls back to the position for null
 * entries.
 */
package com.quavanor.mobile.adapter;

import android.widget.BaseAdapter;

import com.quavanor.mobile.util.BeanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 以对象列表为数据的适配器，列表项的id取对象的id(见{@link BeanUtils#getId(Object)})
 * <p>
 * 修改数据的方法不会自动刷新，需要调用notifyDataSetChanged
 */
public abstract class BaseObjAdapter<T> extends BaseAdapter {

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

    public void addItem(T item) {
        listData.add(item);
    }

    public void addItem(int index, T item) {
        // index must be between 0 and size, inclusive, or List.add throws.
        listData.add(index, item);
    }

    /**
     * 删除该对象，或id相同的第一项
     */
    public boolean deleteItem(T item) {
        int index = indexOf(item);
        if (index != -1) {
            listData.remove(index);
            return true;
        }
        return false;
    }

    /**
     * 用item替换id相同的第一项，没有时不变
     */
    public boolean replaceItem(T item) {
        int index = indexOf(item);
        if (index != -1) {
            listData.set(index, item);
            return true;
        }
        return false;
    }

    /**
     * Shared by deleteItem and replaceItem. An equals match wins. Otherwise, for a non-null item
     * whose id is not -1, the first element with the same id is used. Example: for a list [id 3,
     * id 5], a new object with id 5 gives index 1.
     */
    private int indexOf(Object item) {
        int index = listData.indexOf(item);
        if (index == -1 && item != null) {
            long id = BeanUtils.getId(item);
            if (id != -1) {
                for (int i = 0; i < listData.size(); i++) {
                    Object o = listData.get(i);
                    if (o != null && BeanUtils.getId(o) == id) {
                        return i;
                    }
                }
            }
        }
        return index;
    }

    /**
     * 按id查找，没有时为null
     */
    public T getItemById(long id) {
        for (T t : listData) {
            // Null elements are skipped, and with duplicate ids the first one wins.
            if (t != null && BeanUtils.getId(t) == id) {
                return t;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    /**
     * 位置超出列表时为null
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < listData.size() ? listData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        T item = getItem(position);
        // A null item, including the null returned for an out-of-range position, uses the position
        // as its id.
        return item == null ? position : BeanUtils.getId(item);
    }
}
