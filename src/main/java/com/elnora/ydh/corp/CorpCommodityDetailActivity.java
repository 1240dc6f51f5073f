/*
 * Shows a product's details for the corp app with the shopping cart turned off and a share button
 * in the action bar. It opens either by commodity and product summary id (toHere) or by barcode
 * from a fragment (start), and the ids are read back through getCache. On every resume the action
 * bar's custom share view is rebuilt and its visibility set from the system config's share right.
 * Pressing it checks the login mode, whether the details have loaded and whether the product is on
 * shelf before showing the share dialog. Social-login results coming back to this activity are
 * handed to the Umeng SSO handler that matches the request code.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.CommodityDetailActivityWithCore;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.corp.android.dialog.CorpDisplayToShareDialogFragment;
import com.elnora.ydh.corp.fragment.CorpCommodityDetailFragment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class CorpCommodityDetailActivity extends CommodityDetailActivityWithCore implements CommodityDetailFragment2.IDataSource{
	/**
	 * Social service instance obtained under a fixed descriptor; onActivityResult uses its config
	 * to find the SSO handler for a returning request.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.elnora.ydh.agents");
	public static final String PRODUCT_SUMMARY_ID = "productSummaryId";
	public static final String BAR_CODE = "barCode";
	@Override
	public void initExtras() {
		super.initExtras();
		// Caches the product summary id extra so getProductSummaryId can return it.
		setExtrasCache(PRODUCT_SUMMARY_ID);
	}
	
	@Override
	public Long getProductSummaryId(){
		return (Long) getCache(PRODUCT_SUMMARY_ID);
	}
	@Override
	public String getBarCode(){
		return (String) getCache(BAR_CODE);
	}
	
	/**
	 * The commodity id goes under the literal key "commodityId", not under a constant of this
	 * class.
	 */
	public static void toHere(Activity activity, Long commodityId, Long productSummaryId) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpCommodityDetailActivity.class);
		intent.putExtra("commodityId", commodityId);
		intent.putExtra(PRODUCT_SUMMARY_ID, productSummaryId);
		activity.startActivity(intent);
	}
	public static void start(Fragment fragment, String barcode){
		Intent intent = new Intent();
		FragmentActivity activity = fragment.getActivity();
		// The start goes through the fragment's activity, so the fragment must be attached
		// (getActivity non-null) when this is called.
		intent.setClass(activity.getApplicationContext(), CorpCommodityDetailActivity.class);
		intent.putExtra(BAR_CODE, barcode);
		activity.startActivity(intent);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_detail_activity;
	}
	@Override
	protected boolean isShoppingCartEnable(){
		return false;
	}
	
	public void initViews(){
		super.initViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume so the share button's visibility follows the current share right
		// each time the screen comes back to the front.
		initViewTitleBar();
	}
	public void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.share_actionbar_model2);
		actionBar.setDisplayShowCustomEnabled(true);
		
		// The root of share_actionbar_model2 is cast to LinearLayout, so that layout's root must
		// be one.
		LinearLayout shareLayout = (LinearLayout) actionBar.getCustomView();
		Button btnShare = (Button) shareLayout.findViewById(R.id.corp_share_button);
		isShareGoodsRights(btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickShare(v);
			}
		});
	}
	
	public void isShareGoodsRights(View btnShare){
		// The share button is shown only when the system config grants the share right; otherwise
		// it is set to GONE and takes no space.
		Boolean hasShareRights = getAppManager().getSystemConfig().hasShareRight();
		if(hasShareRights)
			btnShare.setVisibility(View.VISIBLE);
		else
			btnShare.setVisibility(View.GONE);
	}
	
	public void onClickShare(View v) {
		CorpCommodityDetailFragment fragment =  (CorpCommodityDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		GoodsDetailVo goodsDetailVo = fragment.getModel();
		// Sharing goes ahead only in mode 1; any other mode shows a prompt to log in with a real
		// account.
		if(AppSpDao.getInstance(getApplicationContext()).getMode() == 1){
			// A null id means the fragment's model has not been filled yet, so the user is told
			// the details are still loading; with an id, an off-shelf product gets a toast instead
			// of the dialog.
			if(goodsDetailVo.getId() != null){
				if(goodsDetailVo.isShel())
					CorpDisplayToShareDialogFragment.show(getSupportFragmentManager(), goodsDetailVo);
				else
					toShowToast("该商品已下架");
			}
			else{
				toShowToast("正在加载商品详情");
			}
		}
		else{
			toShowToast("请登录正式账号，体验分享功能");
		}
	}
	
	
	// -----------------------------------------------------------------外部组件的活动的回调处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// getSsoHandler returns null for request codes not tied to a social login, and those
		// results go only to super.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
}
