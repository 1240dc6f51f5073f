/*
 * Adds a header above the tracking list showing the shipment's send date, company and number. The
 * header is inflated and its TextViews found once in initViewListView. Each toUpdateView then lets
 * the base list update first and afterwards rewrites the header text from the KuaidiVo model.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.KuaidiVo;

public class CorpLogisticsInfoFragmentHeader extends CorpLogisticsInfoFragmentWithCore {

	private TextView tvSendDate;
	private TextView tvSendCompany;
	private TextView tvSendNumber;

	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);

		// Inflated with a null root, so no parent layout params are applied; the header is added
		// to the inner ListView, not to the pull-to-refresh wrapper.
		View vHeader = getLayoutInflater(null).inflate(R.layout.corp_logistics_info_listheader_layout, null);
		ptrListView.getRefreshableView().addHeaderView(vHeader);

		tvSendDate = (TextView) vHeader.findViewById(R.id.tvSendDate);
		tvSendCompany = (TextView) vHeader.findViewById(R.id.tvSendCompany);
		tvSendNumber = (TextView) vHeader.findViewById(R.id.tvSendNumber);
	}

	@Override
	public void toUpdateView(Object object) {
		super.toUpdateView(object);
		// The header is refreshed on every view update, not only the first, so it follows the
		// current model.
		toUpdateViewListViewHeader();
	}

	private void toUpdateViewListViewHeader() {
		ViewUtils.setText(tvSendDate, getSendDateDesc());
		ViewUtils.setText(tvSendCompany, getSendCompany());
		ViewUtils.setText(tvSendNumber, getSendNumber());
	}

	private CharSequence getSendNumber() {
		return getKuaidiVo().getSendNumber();
	}

	private CharSequence getSendCompany() {
		return getKuaidiVo().getSendCompany();
	}

	private KuaidiVo getKuaidiVo() {
		// The model must be a KuaidiVo, which doInBackgroundRefresh in the base class returns from
		// the hosting activity.
		return (KuaidiVo) getModel();
	}

	private CharSequence getSendDateDesc() {
		return getKuaidiVo().getSendDateDesc();
	}
}
