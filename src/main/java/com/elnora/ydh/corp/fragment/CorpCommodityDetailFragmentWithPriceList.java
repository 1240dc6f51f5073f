/*
 * Extends the corporate detail page with a market price label and a price list per customer type,
 * using the corp_commodity_detail_fragment layout. initViews binds the label and the list
 * containers. Each toUpdateView call first runs the parent update, then toggles the label and
 * rebuilds the list from the product's price list. Both depend on the user's multi-market-price
 * flag, which counts as false when there is no user.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.util.ProductPriceUtils;

import java.util.List;

public class CorpCommodityDetailFragmentWithPriceList extends CorpCommodityDetailFragmentWithCore {

	private TextView tvMarketPriceLabel;

	@Override
	public void initViews() {
		super.initViews();
		initViewMarketPriceLabel();
		initViewPriceList();
	}

	private void initViewMarketPriceLabel() {
		tvMarketPriceLabel = (TextView) findViewByIdExist(R.id.tvMarketPriceLabel);
	}

	@Override
	public int getLayoutId() {
		debug("commodity_detail_fragment_4");
		return R.layout.corp_commodity_detail_fragment;
	}

	private void initViewPriceList() {
		llPriceListContainer = (LinearLayout) findViewByIdExist(R.id.llPriceListContainer);
		llPriceList = (LinearLayout) findViewByIdExist(R.id.llPriceList);

	}

	@Override
	public void toUpdateView(GoodsDetailVo commodityDetailVo) {
		super.toUpdateView(commodityDetailVo);
		toUpdateViewMarketPriceLabel();
		toUpdateViewPriceList();
	}

	private void toUpdateViewMarketPriceLabel() {
		boolean multiMarketPriceBoolean = isMultiMarketPriceBoolean();
		if (multiMarketPriceBoolean) {
			tvMarketPriceLabel.setVisibility(View.VISIBLE);
		} else {
			tvMarketPriceLabel.setVisibility(View.GONE);
		}
	}

	private LinearLayout llPriceListContainer;
	private LinearLayout llPriceList;

	private void toUpdateViewPriceList() {
		// The container starts hidden, so an empty or null price list leaves no section on screen.
		llPriceListContainer.setVisibility(View.GONE);
		Product product = getModel().getProduct();
		List<ProductPriceSo> priceList = product.getPriceList();
		if (CollectionUtils.isEmpty(priceList)) {
			return;
		}

		llPriceListContainer.setVisibility(View.VISIBLE);
		// Old rows are removed before new ones are added, so repeated updates do not stack: three
		// prices give exactly three rows each time.
		llPriceList.removeAllViews();

		int size = priceList.size();
		for (int i = 0; i < size; i++) {
			// A fresh LayoutParams per row gives each row full width and a top margin equal to the
			// ir_gap_medium dimension.
			LinearLayout.LayoutParams paramsFW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			paramsFW.topMargin = getResources().getDimensionPixelSize(R.dimen.ir_gap_medium);
			ProductPriceSo productPrice = priceList.get(i);

			View itemView = getItemView(productPrice);

			llPriceList.addView(itemView, paramsFW);

		}
	}

	private View getItemView(ProductPriceSo productPrice) {
		// The row is inflated without a parent; the LayoutParams passed to addView decide its
		// size.
		View vIcPricelistLayout = getLayoutInflater(null).inflate(R.layout.ic_pricelist_layout, null);

		TextView tvCustomerTypeName = (TextView) vIcPricelistLayout.findViewById(R.id.tvCustomerTypeName);

		ViewUtils.setText(tvCustomerTypeName, ProductPriceUtils.getCustomerTypeName(productPrice));
		View llIsNotForbidden = vIcPricelistLayout.findViewById(R.id.llIsNotForbidden);
		View tvIsForbidden = vIcPricelistLayout.findViewById(R.id.tvIsForbidden);
		tvIsForbidden.setVisibility(View.GONE);
		// Both state views are hidden first, then exactly one is shown: the forbidden notice, or
		// the block holding the order price.
		llIsNotForbidden.setVisibility(View.GONE);

		boolean forbiddenBoolean = ProductPriceUtils.isForbiddenBoolean(productPrice);

		if (forbiddenBoolean) {
			tvIsForbidden.setVisibility(View.VISIBLE);
		} else {
			llIsNotForbidden.setVisibility(View.VISIBLE);

			TextView tvOrderPrice = (TextView) vIcPricelistLayout.findViewById(R.id.tvOrderPrice);
			ViewUtils.setText(tvOrderPrice, ProductPriceUtils.getOrderPriceDesc(getActivity().getApplicationContext(), productPrice));
		}

		TextView tvIsNotForbiddenMarketPrice = (TextView) vIcPricelistLayout.findViewById(R.id.tvIsNotForbiddenMarketPrice);
		View tvIsForbiddenMarketPrice = vIcPricelistLayout.findViewById(R.id.tvIsForbiddenMarketPrice);

		tvIsNotForbiddenMarketPrice.setVisibility(View.GONE);
		tvIsForbiddenMarketPrice.setVisibility(View.GONE);
		boolean multiMarketPriceBoolean = isMultiMarketPriceBoolean();
		// The market price cell appears only for multi-market-price users. For a forbidden price
		// it shows the forbidden market-price view rather than a value.
		if (multiMarketPriceBoolean) {
			if (forbiddenBoolean) {
				tvIsForbiddenMarketPrice.setVisibility(View.VISIBLE);
			} else {
				tvIsNotForbiddenMarketPrice.setVisibility(View.VISIBLE);
				ViewUtils.setText(tvIsNotForbiddenMarketPrice, ProductPriceUtils.getMarketPriceDesc(getActivity().getApplicationContext(), productPrice));
			}
		}

		return vIcPricelistLayout;
	}

	private boolean isMultiMarketPriceBoolean() {
		UserVo userVo = getUserVo();
		// A missing user counts as single-market-price, which hides the label and every row's
		// market price cell.
		return userVo != null ? userVo.isMultiMarketPriceBoolean() : false;
	}

}
