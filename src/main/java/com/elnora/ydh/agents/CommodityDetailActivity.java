/*
 * Goods detail screen that opens either by commodity and product summary ids or by a bar code, and
 * hands those values to its detail fragment through IDataSource. It also forwards activity results
 * to the social sharing SSO handler, which needs them to finish authorization.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class CommodityDetailActivity extends CommodityDetailActivityWithCore implements CommodityDetailFragment2.IDataSource {

	/**
	 * Service keyed by the app package string; onActivityResult asks its config for the SSO
	 * handler that matches a request code.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.elnora.ydh.agents");
	
	public static final String PRODUCT_SUMMARY_ID = "productSummaryId";
	public static final String BAR_CODE = "barCode";
	
	public static void toHere(Activity activity, Long commodityId, Long productSummaryId) {
		Intent intent = new Intent();
		intent.setClass(activity, CommodityDetailActivity.class);
		intent.putExtra(COMMODITY_ID, commodityId);
		intent.putExtra(PRODUCT_SUMMARY_ID, productSummaryId);
		activity.startActivity(intent);
	}
	
	/**
	 * Opens from a fragment using the application context and carries only the bar code, so no
	 * commodity or summary id is put into the intent.
	 */
	public static void start(Fragment fragment, String barCode) {
		Intent intent = new Intent();
		FragmentActivity activity = fragment.getActivity();
		intent.setClass(activity.getApplicationContext(), CommodityDetailActivity.class);
		intent.putExtra(CommodityDetailActivity.BAR_CODE, barCode);
		activity.startActivity(intent);
	}
	
	/**
	 * Adds the product summary id and the bar code to the commodity id that the parent already
	 * caches.
	 */
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(PRODUCT_SUMMARY_ID);
		setExtrasCache(BAR_CODE);
	}
	
	@Override
	public Long getProductSummaryId() {
		// Read from the cache filled in initExtras, unlike getCommodityId in the parent, which
		// reads the extras directly.
		return (Long) getCache(PRODUCT_SUMMARY_ID);
	}
	
	@Override
	public String getBarCode() {
		return (String) getCache(BAR_CODE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		// Only request codes that the sharing config maps to a handler are forwarded; all other
		// codes are ignored here after super has seen them.
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
