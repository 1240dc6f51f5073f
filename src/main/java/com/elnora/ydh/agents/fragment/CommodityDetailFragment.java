/*
 * Builds the commodity detail page by replacing several sections inherited from the parent with
 * composite layouts. One layout combines choosing a specification with the purchase quantity,
 * another shows details and accessories, and a third holds the brief. The description,
 * custom-field and promotion sections are hidden instead. initViews creates these layouts once,
 * and toUpdateView then pushes the current models into them and rebuilds them. A multi-select
 * checkbox inside the purchase layout controls whether adding to the cart first opens a
 * confirmation screen or runs a background task right away. Selecting several values for one
 * specification blocks sharing.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.layout.CommodityBriefPackage;
import com.elnora.ydh.agents.layout.CommodityDetailDetailsAndAccessoryLayout;
import com.elnora.ydh.agents.layout.CommodityMuchSpecificationAndCommodityPurchaseLayout;
import com.elnora.ydh.agents.layout.CommodityMuchSpecificationLayout;
import com.elnora.ydh.agents.o.vo.AddToShoppingCartFormVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailAndGoodsPropertyVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommodityDetailFragment extends CommodityDetailFragmentWithCacheData {

	@Override
	public void initViews() {
		// The parent's setup runs first. The two layouts created next exist only after this
		// method, so toUpdateView depends on initViews having run.
		super.initViews();
		initViewCommodityMuchSpecificationAndCommodityPurchase();

		initViewCommodityDetailDetailsAndAccessoryLayout();
	}

	/**
	 * The checkbox is looked up inside the purchase layout's view. Its checked state is read on
	 * every rebuild and on every add to the cart.
	 */
	CheckBox cbMultipleEnable;
	private CommodityBriefPackage commodityBriefPackage;
	private CommodityDetailDetailsAndAccessoryLayout commodityDetailDetailsAndAccessoryLayout;
	private CommodityMuchSpecificationAndCommodityPurchaseLayout commodityMuchSpecificationAndCommodityPurchaseLayout;

	/**
	 * Creates the details-and-accessory layout and adds the view that buildView returns to its
	 * container. The layout spans the full width, wraps its height and gets a top margin of one
	 * gap. Later refreshes call buildView again and do not add the view a second time.
	 */
	protected void initViewCommodityDetailDetailsAndAccessoryLayout(){
		LinearLayout llCommodityDetailDetailsLayoutContainer = (LinearLayout) findViewById(R.id.llCommodityDetailDetailsLayoutContainer);

		commodityDetailDetailsAndAccessoryLayout = new CommodityDetailDetailsAndAccessoryLayout(getActivity());
		commodityDetailDetailsAndAccessoryLayout.setFragmentManager(getChildFragmentManager());
		commodityDetailDetailsAndAccessoryLayout.backgroundResource = R.drawable.bg_item_4;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
		layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.gap);
		llCommodityDetailDetailsLayoutContainer.addView(commodityDetailDetailsAndAccessoryLayout.buildView(), layoutParams);
	}

	@Deprecated
	@Override
	protected void initViewDescription() {
		// toUpdateViewDescription below is empty, so this section stays hidden and nothing is ever
		// loaded into it.
		findViewById(R.id.commodityDetailIntroduceChunk).setVisibility(View.GONE);
	}

	@Deprecated
	@Override
	protected void toUpdateViewDescription(GoodsDetailVo commodityDetailVo) {
	}

	@Deprecated
	@Override
	protected void initViewCustomFields() {
		super.initViewCustomFields();
		// toUpdateViewCustomFields is empty as well, so the custom fields never show.
		llCustomFieldsLayout.setVisibility(View.GONE);
	}

	@Deprecated
	@Override
	protected void toUpdateViewCustomFields() {
	}

	/**
	 * The background and listener are set before the layout's initViews call. Its convertView,
	 * layout params and checkbox are only read after that call.
	 */
	protected void initViewCommodityMuchSpecificationAndCommodityPurchase(){
		LinearLayout commodityMuchSpecificationAndCommodityPurchaseLayoutParent = (LinearLayout) findViewById(R.id.commodityMuchSpecificationAndCommodityPurchaseLayout);
		commodityMuchSpecificationAndCommodityPurchaseLayout = new CommodityMuchSpecificationAndCommodityPurchaseLayout(getActivity(), commodityMuchSpecificationAndCommodityPurchaseLayoutParent);
		commodityMuchSpecificationAndCommodityPurchaseLayout.backgroundResource = R.drawable.bg_item_4;
		// When the user picks another variant, the layout reports the matching GoodsDetailVo and
		// the fragment takes it as its new model and view through toUpdateModelAndView.
		commodityMuchSpecificationAndCommodityPurchaseLayout.onChangeGoodsDetailVoListener = new CommodityMuchSpecificationLayout.OnChangeGoodsDetailVoListener() {
			@Override
			public void onChange(GoodsDetailVo goodsDetailVo) {
				toUpdateModelAndView(goodsDetailVo);
			}
		};
		commodityMuchSpecificationAndCommodityPurchaseLayout.initViews();
		int gap = getResources().getDimensionPixelSize(R.dimen.gap);
		// The cast relies on the parent being a LinearLayout. The existing params object gets the
		// top margin in place.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commodityMuchSpecificationAndCommodityPurchaseLayout.convertView.getLayoutParams();
		layoutParams.topMargin = gap;

		// 初始化 -- 启用多选控件
		cbMultipleEnable = (CheckBox) commodityMuchSpecificationAndCommodityPurchaseLayout.convertView.findViewById(R.id.cbMultipleEnable);
		cbMultipleEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// 启用多选改变
				logger.debug("启用多选改变 - onCheckedChanged ( {}, {} )", buttonView, isChecked);
				// Toggling the checkbox rebuilds the purchase layout with the new isMultipleEnable
				// value. The models stay the same.
				toUpdateViewCommodityMuchSpecificationAndCommodityPurchase();
			}
		});

	}

	/**
	 * 使用 {@link #initViewCommodityMuchSpecificationAndCommodityPurchase()}   {@link #toUpdateViewCommodityMuchSpecificationAndCommodityPurchase()} 代替
	 */
	@Deprecated
	@Override
	protected void initViewMuchSpecification(){
	}

	/**
	 * 使用 {@link #initViewCommodityMuchSpecificationAndCommodityPurchase()}   {@link #toUpdateViewCommodityMuchSpecificationAndCommodityPurchase()} 代替
	 */
	@Deprecated
	@Override
	protected void toUpdateViewMuchSpecification(){
	}

	/**
	 * 使用 {@link #initViewCommodityMuchSpecificationAndCommodityPurchase()}   {@link #toUpdateViewCommodityMuchSpecificationAndCommodityPurchase()} 代替
	 */
	@Deprecated
	@Override
	protected void initViewPurchaseLayout() {
	}

	/**
	 * 使用 {@link #initViewCommodityMuchSpecificationAndCommodityPurchase()}   {@link #toUpdateViewCommodityMuchSpecificationAndCommodityPurchase()} 代替
	 */
	@Deprecated
	@Override
	protected void toUpdateViewPurchaseLayout(){
	}

	@Override
	public double getCountFromView(){
		// The quantity comes from the purchase layout, and onClickAddToShoppingCart uses it as the
		// form's count.
		return commodityMuchSpecificationAndCommodityPurchaseLayout.getCountFromView();
	}

	@Override
	public void toUpdateView(GoodsDetailVo goodsDetailVo) {
		// The parent updates its own sections first, and then both composite layouts are refreshed
		// from the same models.
		super.toUpdateView(goodsDetailVo);
		toUpdateViewCommodityMuchSpecificationAndCommodityPurchase();

		toUpdateViewCommodityDetailDetailsAndAccessoryLayout();
	}

	public void toUpdateViewCommodityDetailDetailsAndAccessoryLayout(){
		// The shared holder is refilled with the detail model and the property model from
		// getModel3 before the layout is rebuilt, so the layout always sees the latest pair.
		GoodsDetailAndGoodsPropertyVo goodsDetailAndGoodsPropertyVo = getGoodsDetailAndGoodsPropertyVo();
		goodsDetailAndGoodsPropertyVo.goodsDetailVo = getModel();
		goodsDetailAndGoodsPropertyVo.goodsPropertyVo = getModel3();
		commodityDetailDetailsAndAccessoryLayout.model = goodsDetailAndGoodsPropertyVo;
		commodityDetailDetailsAndAccessoryLayout.buildView();
	}


	public void toUpdateViewCommodityMuchSpecificationAndCommodityPurchase(){
		GoodsDetailWrapVo goodsDetailWrapVo = getModel2();
		// With no wrap model, the checkbox visibility and the purchase layout keep whatever state
		// they had before.
		if (goodsDetailWrapVo != null) {
			ArrayList<GoodsDetailVo> listGoodsDetailVo = goodsDetailWrapVo.getListGoodsDetailVo();
			// 启用多选---
			if (!CollectionUtils.isEmpty(listGoodsDetailVo) && listGoodsDetailVo.size() > 1) {
				// The checkbox is shown only for two or more variants. A list of 3 shows it, while
				// a list of 1, an empty list or a null list hides it.
				cbMultipleEnable.setVisibility(View.VISIBLE);
			} else {
				cbMultipleEnable.setVisibility(View.GONE);
			}

			boolean isMultipleEnable = cbMultipleEnable.isChecked();

			// The layout receives the variant list, the selected variant and the multi-select flag
			// before buildView draws them.
			commodityMuchSpecificationAndCommodityPurchaseLayout.model = goodsDetailWrapVo;
			commodityMuchSpecificationAndCommodityPurchaseLayout.goodsDetailVo = getModel();
			// 启用多选
			commodityMuchSpecificationAndCommodityPurchaseLayout.isMultipleEnable = isMultipleEnable;
			commodityMuchSpecificationAndCommodityPurchaseLayout.buildView();
		}
	}

	@Override
	protected void initViewBrief() {
		LinearLayout llCommodityDetailBriefChunk = (LinearLayout) findViewByIdExist(R.id.llCommodityDetailBriefChunk);
		// Clearing the container first means that running this again replaces the brief view
		// instead of stacking a second one.
		llCommodityDetailBriefChunk.removeAllViews();

		int gap = getResources().getDimensionPixelSize(R.dimen.gap);

		// The brief has no image and no close control, and it shows at most 6 lines. With a gap of
		// 8 px, the container padding is 8 px left, 16 px right and 8 px at top and bottom, and
		// the promotion padding is 16 px left, top and bottom and 8 px right.
		commodityBriefPackage = new CommodityBriefPackage(getActivity());
		commodityBriefPackage.backgroundResource = R.drawable.bg_item_4;
		commodityBriefPackage.isWithImage = false;
		commodityBriefPackage.isWithClose = false;

		commodityBriefPackage.setCustomMaxLines(6);

		commodityBriefPackage.commodityBriefContainerPaddingLeft = gap;
		commodityBriefPackage.commodityBriefContainerPaddingRight = gap * 2;
		commodityBriefPackage.commodityBriefContainerPaddingTop = gap;
		commodityBriefPackage.commodityBriefContainerPaddingBottom = gap;

		commodityBriefPackage.commodityPromotionBriefPaddingTop = gap * 2;
		commodityBriefPackage.commodityPromotionBriefPaddingBottom = gap * 2;
		commodityBriefPackage.commodityPromotionBriefPaddingLeft = gap * 2;
		commodityBriefPackage.commodityPromotionBriefPaddingRight = gap;
		llCommodityDetailBriefChunk.addView(commodityBriefPackage.buildView(), new LinearLayout.LayoutParams(-1, -2));
	}

	@Override
	public void toUpdateViewBrief(){
		// The brief shows the current detail model. It relies on initViewBrief having created
		// commodityBriefPackage.
		commodityBriefPackage.model = getModel();
		commodityBriefPackage.buildView();
	}

	@Override
	protected void initViewPromotionInfo() {
		// The inherited salesPromotionChunk is kept but hidden, and toUpdateViewPromotionInfo
		// leaves it empty.
		salesPromotionChunk = findViewByIdExist(R.id.salesPromotionChunk);
		salesPromotionChunk.setVisibility(View.GONE);
	}

	@Deprecated
	@Override
	protected void toUpdateViewPromotionInfo(GoodsDetailVo commodityDetailVo) {
	}

	@OnClick(R.id.btn_Share_detail)
	public void onClickShare(View view){
		debug("onClickShare");
		GoodsDetailVo model = getModel();

		// 体验模式
		if (getAppSpManager().getMode() == 2){
			toShowToast("请登录正式账户体验分享功能!");
			return;
		}

		HashMap<String, ArrayList<String>> mapSpecificationsSelected = commodityMuchSpecificationAndCommodityPurchaseLayout.getMultipleSelected();
		// 分享---判断是否多选变体
		for (Map.Entry<String, ArrayList<String>> stringArrayListEntry : mapSpecificationsSelected.entrySet()) {
			ArrayList<String> value = stringArrayListEntry.getValue();
			// 多选
			if (value.size() > 1){
				toShowToast("启用多选时，不能进行分享!");
				return;
			}
		}

        // The share dialog receives the current detail model, which is the variant last passed in
        // through toUpdateModelAndView.
        CommodityShareDialogFragment.show(getFragmentManager(), model);
    }

	/**
	 * Gathers the quantity, the variant list, the checkbox state and the selections into one form
	 * and validates it. It then either opens the confirmation screen or adds the items to the cart
	 * straight away.
	 */
	public void onClickAddToShoppingCart(View view) {
		try {
			debug("onClickAddToShoppingCart");
			AddToShoppingCartFormVo addToShoppingCartFormVo = new AddToShoppingCartFormVo();
			addToShoppingCartFormVo.context = getAppContext();
			addToShoppingCartFormVo.count = getCountFromView();
			addToShoppingCartFormVo.goodsDetailWrapVo = getModel2();
			addToShoppingCartFormVo.isMultipleEnable = cbMultipleEnable.isChecked();
			addToShoppingCartFormVo.mapSpecificationsSelected = commodityMuchSpecificationAndCommodityPurchaseLayout.getMultipleSelected();
			addToShoppingCartFormVo.validate();

			// 启用多选
			if (addToShoppingCartFormVo.isMultipleEnable){

				final SystemConfigVo systemConfig = getAppManager().getSystemConfig();

				// In multi-select mode the form and the system config go to the confirmation
				// activity with request code -1.
				Jumper.startAffirmAddToShoppingCartActivityForResult(this, addToShoppingCartFormVo, systemConfig, -1);
			}
			// 不启用多选
			else {
				// 执行任务
				AddToShoppingCartMultipleTask task = new AddToShoppingCartMultipleTask(addToShoppingCartFormVo);
				// In single mode, AddToShoppingCartMultipleTask sends the same form to the
				// commodity manager in the background.
				executeTask(task);
			}


		}
		catch (Exception e)
		{
			// Any exception from building, validating or dispatching the form is printed, and its
			// message is shown as a toast, so invalid input never reaches the cart.
			e.printStackTrace();
			toShowToast(e.getMessage());
		}
	}

	/**
	 * The inner task uses the fragment's toast and progress methods. The progress dialog appears
	 * before work starts, the cart update runs in doInBackground, and the dialog is dismissed in
	 * onFinished.
	 */
	class AddToShoppingCartMultipleTask extends BaseAsyncTaskShowException
	{
		final AddToShoppingCartFormVo addToShoppingCartFormVo;
		public AddToShoppingCartMultipleTask(AddToShoppingCartFormVo addToShoppingCartFormVo) {
			// getActivity() is read when the task is constructed.
			super(getActivity());
			this.addToShoppingCartFormVo = addToShoppingCartFormVo;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Any exception from updateCartMultiple propagates out of doInBackground to the base
			// task.
			getCommodityManager().updateCartMultiple(addToShoppingCartFormVo);
			return true;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			toShowDialogProgress("正在加入购物车");
		}

		@Override
		protected void onFinished() {
			super.onFinished();
			toDismissDialogProgress();
		}

		@Override
		protected void onSuccess() {
			toShowToast("加入购物车成功");
		}
	}
}
