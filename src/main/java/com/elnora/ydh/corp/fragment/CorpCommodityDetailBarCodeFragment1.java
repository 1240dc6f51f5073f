/*
 * Loads product detail by the barcode that the host CommodityDetailBarCodeActivity holds.
 * toRefreshView runs LoadDataByBarCodeTask, which fetches the custom-field properties and the
 * detail wrapper in the background. On success it shows content with the variant matching the
 * barcode; if no wrapper is found it shows the empty page with a message that has the barcode in
 * red.
 */
package com.elnora.ydh.corp.fragment;

import android.text.SpannableStringBuilder;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityDetailBarCodeActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyVo;

public class CorpCommodityDetailBarCodeFragment1 extends CorpCommodityDetailFragment1 {
	
	@Override
	public int getLayoutId() {
		return R.layout.commodity_detail_bar_code_fragment;
	}
	
	@Override
	public void toRefreshView() {
		executeTask(new LoadDataByBarCodeTask(), new Void[0]);
	}
	
	private void toUpdateViewNoDataDesc() {
		try {
			String text1 = "无此条码[";
			String text2 = "]商品";
			String text = text1 + getBarcode() + text2;
			// The red span covers only the barcode: with barcode "123", text1 is 5 characters and
			// the text is 11, so the span runs from 5 to 11-3=8.
			SpannableStringBuilder buildStringSpannable = AndroidUtils.buildStringSpannable(text, text1.length(), text.length()-text2.length(), getResources().getColor(R.color.ir_red));
			ViewUtils.setText(findViewByIdExist(R.id.tvNoDataDesc), buildStringSpannable);
		} catch (Exception e) {
			e.printStackTrace();
			debug("更新无数据描述异常");
		}
	}
	
	@Override
	protected GoodsDetailVo getGoodsDetailVoFirst() {
		// If no variant matches the barcode, the first variant is used.
		GoodsDetailVo goodsDetailVo = getGoodsDetailWrapVoNotNull().getGoodsDetailVoByBarCode(getBarcode());
		if (goodsDetailVo == null) {
			goodsDetailVo = getGoodsDetailWrapVoNotNull().getGoodsDetailVoFirst();
		}
		return goodsDetailVo;
	}
	
	protected String getBarcode() {
		return ((CommodityDetailBarCodeActivity) getActivity()).getBarcode();
	}
	
	protected class LoadDataByBarCodeTask extends CommodityDetailFragment2.LoadDataCustomFieldsTask {
		private GoodsPropertyVo goodsPropertyVo;
		private GoodsDetailWrapVo goodsDetailWrapVo;
		
		protected LoadDataByBarCodeTask() {
			super();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			//这里要获取商品的自定义字段以及它的详情
			goodsPropertyVo = getCommodityManager().findGoodsPropertyVo();
			// This returns true even when no wrapper is found; the null case is handled in
			// onSuccess.
			goodsDetailWrapVo = getCommodityManager().getCommodityDetailVoMuchSpecificationByBarCode(getBarcode());
			return true;
		}

		@Override
		protected void onSuccess() {
			if (goodsDetailWrapVo != null) {
				showContent();
				setModel2(goodsDetailWrapVo);
				// Qualified to call the outer fragment's setModel3.
				CorpCommodityDetailBarCodeFragment1.this.setModel3(goodsPropertyVo);
				onLoadDataSuccess(getGoodsDetailVoFirst());
			} else {
				showNoData();
				toUpdateViewNoDataDesc();
			}
		}
		
		
	}
	
	@Override
	protected int[] getPages() {
		// android.R.id.empty is included so that showNoData can show it as the only page.
		return new int[]{R.id.content,R.id.loadFailed, R.id.loading, android.R.id.empty};
	}
	
	public void showNoData() {
		pageHelper.showOnlyPage(android.R.id.empty);
	}
}
