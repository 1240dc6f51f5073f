/*
 * Takes a decoded barcode, logs its text and format, opens the corp commodity detail screen for
 * the barcode text, then closes the scanner.
 */
package com.elnora.ydh.corp.fragment;

import com.google.zxing.Result;
import com.elnora.ydh.agents.fragment.ScannerFragment;
import com.elnora.ydh.corp.CorpCommodityDetailBarCodeActivity;

public class CorpScannerFragment extends ScannerFragment{
	@Override
	public void handleResult(Result rawResult) {
		debug("处理扫描结果");
		//Text、商品条码值
		String contents = rawResult.getText();
		//条码格式
		String format = rawResult.getBarcodeFormat().toString();
		debug("Contents = " + contents + ", Format = "
				+ format);
		CorpCommodityDetailBarCodeActivity.toHere(getActivity(), contents);
		finish();
	}
}
