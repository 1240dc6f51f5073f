/*
 * Handles a cart update notification by swapping the new item objects into the rows already shown,
 * keeping list order. Any change in the item set falls back to the full toUpdateModelAndView: an
 * empty list on either side, a different size, or a shown id missing from the new cart. Otherwise
 * only the model and bottom bar are updated, and the adapter is notified.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class ShoppingCartFragment3 extends ShoppingCartFragment2{
	
	/**
	 * 可以不用刷新listview，这样可以节省移动的操作
	 */
	@Override
	public void onReceiveShoppingCartUpdated() {
		InternalListAdapter internalListAdapter = getInternalListAdapter();
		List<ShoppingCartItemVo> listData = internalListAdapter.getListData();
		if(CollectionUtils.isEmpty(listData)){
			ShoppingCartVo shoppingCart = getShoppingCart();
			toUpdateModelAndView(shoppingCart);
			
		}else{
			
			ShoppingCartVo shoppingCart = getShoppingCart();
			ArrayList<ShoppingCartItemVo> itemList = shoppingCart.getItemList();
			if(CollectionUtils.isEmpty(itemList)){
				ShoppingCartVo shoppingCart2 = getShoppingCart();
				toUpdateModelAndView(shoppingCart2);
			}else{
				if(listData.size() == itemList.size()){
					// Keyed by id. For shown ids [5, 7] and new cart ids [7, 5], both ids are
					// found, so the rows keep the order 5, 7 but now hold the new item objects.
					LinkedHashMap<Long,ShoppingCartItemVo> map = new LinkedHashMap<Long,ShoppingCartItemVo>();
					for (ShoppingCartItemVo shoppingCartItemVo : itemList) {
						Long id = shoppingCartItemVo.getId();
						map.put(id, shoppingCartItemVo);
					}
					int size = listData.size();
					for (int i = 0; i < size; i++) {
						ShoppingCartItemVo shoppingCartItemVo = listData.get(i);
						Long id = shoppingCartItemVo.getId();
						ShoppingCartItemVo nshoppingCartItemVo = map.get(id);
						if(nshoppingCartItemVo == null){
							toUpdateModelAndView(shoppingCart);
							return;
						}
						listData.remove(i);
						listData.add(i, nshoppingCartItemVo);
					}
					notifyDataSetChanged();
					
					toUpdateModel(shoppingCart);
					toUpdateViewActionBar(shoppingCart);
				}else{
					toUpdateModelAndView(getShoppingCart());
				}
			}
		}
	}
}
