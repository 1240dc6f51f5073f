/*
 * Adds a receiving-information block to the customer detail screen: three rows with the contact,
 * area and address of the first receipt item, plus a more-receivers entry that opens the full list
 * in CorpReceiptInfoActivity. The block title collapses and expands it like the other blocks. Each
 * read of the nested receipt data catches any exception, so a missing customer, missing receipt
 * info or empty item list gives null text or a hidden entry instead of a crash. toUpdateView
 * refreshes the rows and the entry's visibility after the parent's refresh.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;

public class CorpCustomerDetailActivityWithReceiveInfo extends CorpCustomerDetailActivityWithAccount {
	//收货信息
	protected View vReceiveInfoBlockTitle;
	protected TextView tvArea;
	protected TextView tvAddress;
	protected TextView tvContact;
	protected View vIcMorereceiveinfoLayout;
	
	@Override
	public void initViews() {
		super.initViews();
		// Runs after super.initViews(), so this block is built after the inherited ones.
		initViewReceiveInfo();
	}

	protected void initViewReceiveInfo() {
		debug("初始化收货信息");
		vReceiveInfoBlockTitle = addBlockTitle("收货信息");
		tvContact = addFieldViewForValueView(new FieldVo("姓名"), null);
		tvArea = addFieldViewForValueView(new FieldVo("所在地区"), null);
		tvAddress = addFieldViewForValueView(new FieldVo("详细地址"), null);
		CheckedTextView titleDesc = (CheckedTextView) vReceiveInfoBlockTitle.findViewById(R.id.titleDesc);		
		titleDesc.setChecked(true);
		vReceiveInfoBlockTitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				titleDesc.toggle();
				if (titleDesc.isChecked()) {
					setReceiveInfoVisiable();
				} else {
					setReceiveInfoGone();
				}
			}
		});	
		//更多收货人
		vIcMorereceiveinfoLayout = getLayoutInflater().inflate(R.layout.ic_morereceiveinfo_layout, null);		
		vIcMorereceiveinfoLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickMorereceiveinfo();				
			}
		});
		// Added after the three rows; whether it shows is decided later by
		// toUpdateViewMorereceiveinfo.
		addViewToContainer(vIcMorereceiveinfoLayout);
	}
	
	protected void onClickMorereceiveinfo() {
		// The jump goes through onEvent with a name tag rather than starting the activity
		// directly.
		onEvent(new Runnable() {
			@Override
			public void run() {
				jumpToCorpReceiptInfoActivity();				
			}
		}, "onClickMorereceiveinfo");		
	}

	protected void jumpToCorpReceiptInfoActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpReceiptInfoActivity.class);
		// May put null if the receipt info could not be read; the VO must be Serializable or
		// Parcelable for this putExtra call to compile.
		intent.putExtra("receiptInfoVo", getReceiptInfoVo());
		startActivity(intent);		
	}

	protected ReceiptInfoVo getReceiptInfoVo() {
		ReceiptInfoVo receiptInfoVo = null;
		try {
			// Any exception, such as a null customer, is printed and null is returned.
			receiptInfoVo = getCustomerVo().getReceiptInfoVo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return receiptInfoVo;
	}

	protected void setReceiveInfoGone() {
		setFieldViewVisibility(tvContact, View.GONE);
		setFieldViewVisibility(tvArea, View.GONE);
		setFieldViewVisibility(tvAddress, View.GONE);
		// The entry is hidden directly because it is not a field row with a two-level parent.
		vIcMorereceiveinfoLayout.setVisibility(View.GONE);
	}

	protected void setReceiveInfoVisiable() {
		setFieldViewVisibility(tvContact, View.VISIBLE);
		setFieldViewVisibility(tvArea, View.VISIBLE);
		setFieldViewVisibility(tvAddress, View.VISIBLE);
		// Rechecks the item count instead of forcing the entry visible, so it only comes back when
		// there is more than one item.
		toUpdateViewMorereceiveinfo();
	}

	@Override
	public void toUpdateView() {
		super.toUpdateView();
		toUpdateViewReceiveInfoContact();
		toUpdateViewReceiveInfoArea();
		toUpdateViewReceiveInfoAddress();
		toUpdateViewMorereceiveinfo();
	}

	private void toUpdateViewMorereceiveinfo() {
		if (isReceiveInfoMoreThanOne()) {
			vIcMorereceiveinfoLayout.setVisibility(View.VISIBLE);
		} else {
			vIcMorereceiveinfoLayout.setVisibility(View.GONE);
		}		
	}

	/**
	 * Any failure along the chain counts as false. Example: two items give size 2, so true; one
	 * item, no items or a null list give false.
	 */
	private boolean isReceiveInfoMoreThanOne() {
		boolean result = false;
		try {
			int size = getCustomerVo().getReceiptInfoVo().getItemList().size();
			result = size > 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private void toUpdateViewReceiveInfoArea() {
		// The text is set through runOnUiThreadSafety rather than directly.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvArea, getReceiveInfoArea());
			}
		});
	}

	protected CharSequence getReceiveInfoArea() {
		String area = null;
		try {
			// Always the first item; an empty list throws, the exception is caught, and the row
			// gets null.
			area = ((ReceiptInfoItemVo) getCustomerVo().getReceiptInfoVo().getItemList().get(0)).getArea();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return area;
	}

	private void toUpdateViewReceiveInfoAddress() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvAddress, getReceiveInfoAddress());
			}
		});
	}

	protected CharSequence getReceiveInfoAddress() {
		CharSequence addressOnly = null;
		try {
			addressOnly = ((ReceiptInfoItemVo) getCustomerVo().getReceiptInfoVo().getItemList().get(0)).getAddressOnly();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressOnly;
	}

	private void toUpdateViewReceiveInfoContact() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvContact, getReceiveInfoContact());
			}
		});		
	}

	protected CharSequence getReceiveInfoContact() {
		String contact = null;
		try {
			contact = ((ReceiptInfoItemVo) getCustomerVo().getReceiptInfoVo().getItemList().get(0)).getContact();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contact;
	}
}
