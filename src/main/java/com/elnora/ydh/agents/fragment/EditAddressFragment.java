/*
 * Reuses the add-address form to edit an existing address: after the inherited views are set up it
 * refreshes them, and it fills the model, id and message hooks from the receipt item held by the
 * host EditAddressActivity.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.EditAddressActivity;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ReceiveVo;

public class EditAddressFragment extends AddAddressFragment {
	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateView();

	}

	protected ReceiptInfoItemVo getReceiptInfoItemVo() {
		return ((EditAddressActivity) getActivity()).getReceiptInfoItemVo();
	}

	@Override
	public ReceiveVo getModel() {
		return getReceiptInfoItemVo().getReceiveVo();
	}

	@Override
	public Long getModelReceiveId() {
		// Any exception from the activity cast or the lookup is printed and gives a null id;
		// getModel has no such guard.
		Long id = null;
		try {
			ReceiptInfoItemVo ri = getReceiptInfoItemVo();
			id = ri.getId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	@Override
	protected String getSaveSuccessMsg() {
		return "修改收货地址成功";
	}

	@Override
	protected String getPreSaveMsg() {
		return "正在修改收货地址";
	}
}
