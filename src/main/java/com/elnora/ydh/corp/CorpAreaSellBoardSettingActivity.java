/*
 * Lets the user pick the area filter for a corp area sales board. The setting object arrives as an
 * intent extra, is cached by initExtras, and is edited through the embedded fragment found in
 * initViews. onClickArea first asks for a category (all, domestic, foreign), and only the domestic
 * choice goes on into the province/city/district chooser built by newChooseAreaDialog, whose OK is
 * passed to the fragment through onClickOK. The province, city and district preselected in that
 * chooser also come from the fragment, so initViews must have run before any area click.
 * onResultOk returns the edited setting to the caller with RESULT_OK and closes the screen.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.DistrictCategoryChooseDialogFragment;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;
import com.elnora.ydh.agents.widget.ChooseAreaDialogWithAll;
import com.elnora.ydh.corp.fragment.CorpAreaSellBoardSettingFragment;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;

public class CorpAreaSellBoardSettingActivity extends BaseNotMainActivity {
	/**
	 * Extra key used both for the incoming setting and for the result intent, so the caller reads
	 * the result under the same key it sent.
	 */
	public static final String CORP_AREA_SELL_BOARD_SETTING_VO = "corpAreaSellBoardSettingVo";
	private CorpAreaSellBoardSettingFragment fragment;

	@Override
	public int getLayoutId() {
		return R.layout.corp_areasellboardsetting_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		// The fragment is declared in the layout, so it is looked up rather than added; every area
		// getter and click handler below dereferences it.
		fragment = (CorpAreaSellBoardSettingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "地区销售看板设置";
	}

	@Override
	public void onClickArea(View view) {
		DistrictCategoryChooseDialogFragment dialog = new DistrictCategoryChooseDialogFragment();
		dialog.setOnClickListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The setting is fetched from the fragment at click time, so edits land on the
				// object the fragment is displaying.
				CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo = fragment.getCorpAreaSellBoardSettingVo();
				// 0: 全部, 1: 国内, 2: 国外
				switch (which) {
				// "All" clears the country and every level below it so no stale province or city
				// survives the wider choice, then refreshes the fragment's area view at once.
				case 0:
					corpAreaSellBoardSettingVo.setCountryId(null);
					corpAreaSellBoardSettingVo.setCity(null);
					corpAreaSellBoardSettingVo.setProvince(null);
					corpAreaSellBoardSettingVo.setDistrict(null);
					fragment.toUpdateViewArea();
					break;
				case 1:
					// Domestic sets the country id and leaves the next step to the area chooser,
					// which opens preselected with the fragment's current province, city and
					// district.
					corpAreaSellBoardSettingVo.setCountryId(100000L);
					toShowDialogChooseArea(getCurrentProvince(),
							getCurrentCity(), getCurrentDistrict());
					break;
				case 2:
					// Foreign only sets the country id; province, city and district keep whatever
					// values they had.
					corpAreaSellBoardSettingVo.setCountryId(900000L);
					fragment.toUpdateViewArea();
					break;

				default:
					break;
				}
			}
		});
		dialog.show(getSupportFragmentManager(),
				DistrictCategoryChooseDialogFragment.class.getName());
	}

	@Override
	protected City getCurrentCity() {
		return fragment.getCurrentCity();
	}

	@Override
	protected Province getCurrentProvince() {
		return fragment.getCurrentProvince();
	}

	@Override
	protected District getCurrentDistrict() {
		return fragment.getCurrentDistrict();
	}

	/**
	 * Passes the chooser dialog on to the fragment; the activity itself keeps no area state.
	 */
	public void onClickOK(ChooseAreaDialogWithAll chooseAreaDialog) {
		debug("onClickOK");
		fragment.onClickOK(chooseAreaDialog);
	}

	@Override
	protected ChooseAreaDialog newChooseAreaDialog() {
		// Supplies the chooser variant that toShowDialogChooseArea opens in the domestic branch.
		return new ChooseAreaDialogWithAll(this);
	}

	public static void toHereFromActivity(Activity activity,
			CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpAreaSellBoardSettingActivity.class);
		intent.putExtra(CORP_AREA_SELL_BOARD_SETTING_VO,
				corpAreaSellBoardSettingVo);
		// Started for a result, so the caller receives the edited setting from onResultOk with
		// request code 1028.
		activity.startActivityForResult(intent, 1028);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Caches the setting extra so getCorpAreaSellBoardSettingVo can read it back later.
		setExtrasCache(CORP_AREA_SELL_BOARD_SETTING_VO);
	}

	public CorpAreaSellBoardSettingVo getCorpAreaSellBoardSettingVo() {
		return (CorpAreaSellBoardSettingVo) getCache(CORP_AREA_SELL_BOARD_SETTING_VO);
	}

	/**
	 * Puts the setting back under the same key, marks RESULT_OK and finishes, which delivers it to
	 * the caller.
	 */
	public void onResultOk(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		Intent intent = new Intent();
		intent.putExtra(CORP_AREA_SELL_BOARD_SETTING_VO,
				corpAreaSellBoardSettingVo);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
