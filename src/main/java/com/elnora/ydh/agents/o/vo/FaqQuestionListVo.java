package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.FaqQuestionListSo;

import java.util.ArrayList;

/**
 * 问题列表
 * <p>The list fragments show getItemList directly, so addItem and updateItem change the shown
 * list in place.</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionListVo extends FaqQuestionListSo {

	private static final long serialVersionUID = 1L;

	/**
	 * Never null: a missing list is replaced by an empty one kept in items.
	 */
	@JsonIgnore
	public ArrayList<FaqQuestionVo> getItemList() {
		if (getItems() == null) {
			setItems(new ArrayList<FaqQuestionVo>());
		}
		return getItems();
	}

	/**
	 * A new question goes to the top of the list.
	 */
	public void addItem(FaqQuestionVo faqQuestionVo) {
		if (faqQuestionVo != null) {
			getItemList().add(0, faqQuestionVo);
		}
	}

	/**
	 * Replaces the item with the same id. Nothing changes when no item matches.
	 */
	public void updateItem(FaqQuestionVo faqQuestionVo) {
		if (faqQuestionVo == null || faqQuestionVo.getId() == null) {
			return;
		}
		ArrayList<FaqQuestionVo> itemList = getItemList();
		int size = itemList.size();
		for (int i = 0; i < size; i++) {
			if (faqQuestionVo.getId().equals(itemList.get(i).getId())) {
				itemList.set(i, faqQuestionVo);
				break;
			}
		}
	}
}
