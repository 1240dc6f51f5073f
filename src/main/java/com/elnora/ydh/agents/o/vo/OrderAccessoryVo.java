/*
 * Keeps the attachment files picked for an order; each method first creates the list if it is
 * null, so a new instance works without setup.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

public class OrderAccessoryVo extends BaseVo {

	private static final long serialVersionUID = 1l;

	private ArrayList<OrderAccessoryItemVo> itemList;

    public ArrayList<OrderAccessoryItemVo> getItemList() {
        checkItemList();

        return itemList;
    }

	public void addItem(OrderAccessoryItemVo item) {
		checkItemList();

		itemList.add(item);
	}

    private void checkItemList(){
        if (itemList == null) {
            itemList = new ArrayList<OrderAccessoryItemVo>();
        }
    }

	public void deleteItem(OrderAccessoryItemVo item) {
		checkItemList();

		itemList.remove(item);
	}

	public boolean existItem(OrderAccessoryItemVo item) {
		checkItemList();

		// contains checks equals first; the loop then falls back to isSame, so a different item
		// pointing at the same absolute path also counts as present.
		boolean result = false;
		if (itemList.contains(item)) {
			result = true;
		} else {
			for (OrderAccessoryItemVo itemTmp : itemList) {
				if (itemTmp.isSame(item)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
}
