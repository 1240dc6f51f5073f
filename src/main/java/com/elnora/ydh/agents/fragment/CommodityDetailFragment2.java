/*
 * Shows one product's detail screen: name, code, barcode, prices, stock, promotion, description,
 * image pager, specification choices and custom fields. From the same screen the user can collect
 * or uncollect the product, add it to the cart, or place an order. The host activity must
 * implement IDataSource; onAttach casts it, and it supplies the commodity id, product-summary id
 * or barcode used for loading. On resume, if no model is held, LoadDataCustomFieldsTask loads the
 * property settings and a wrap of all specification variants, stores them as model3 and model2,
 * and hands the chosen variant to toUpdateModelAndView. That method replaces the shared model
 * field and redraws every section; clicking a specification button goes through the same path to
 * switch variants. initViews must bind the view fields before any toUpdateView call.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.my.util.TextViewUtils;
import com.common.o.CheckResult;
import com.quavanor.mobile.image.ImageBrowsingActivity;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.quavanor.mobile.widget.linebreak.LineBreakLayout;
import com.elnora.ydh.agents.IrImageActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.IAnalytics;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.vo.GoodsDetailAndGoodsPropertyVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailProductAdapterVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyVo;
import com.elnora.ydh.agents.o.vo.IrImageVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.task.PlaceOrderTask;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.agents.widget.CommodityDetailImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import javax.inject.Inject;

import org.springframework.util.StringUtils;

public class CommodityDetailFragment2 extends BaseFragment {
    /**
     * Set in onAttach and null before it; the load tasks and the id getters read the commodity id,
     * summary id and barcode through it.
     */
    IDataSource dataSource;
    /**
     * 加入购物车
     */
    protected Button btnAddToShoppingCart;
    /**
     * 促销
     */
    protected View salesPromotionChunk;
    protected TextView tvPromotionInfoDesc;
    protected TextView tvEndTimeDesc;
    /**
     * 底部
     */
    protected Button cancelCollect;
    protected Button btnCollect;
    protected Button btnShare;
    /**
     * 库存
     */
    protected TextView tvInventoryCountDesc;
    /**
     * 销售价格
     */
    protected TextView tvOrderPriceDesc;
    protected TextView tvOrderPrice;
    /**
     * 基础信息
     */
    private ImageView ivState;
    private TextView tvName;
    private TextView tvCode;
    private TextView tvBarCode;
    /**
     * 单位
     */
    private TextView tvProductUnitNameDesc;
    /**
     * 简述
     */
    private TextView tvDescription;
    private TextView productUnitName;
    /**
     * 购买量
     */
    private EditText etPurchaseNum;
    /**
     * 图片浏览
     */
    FrameLayout flImage;
    ViewPager vpImage;
    TextView tvPagination;
    /**
     * 详情浏览
     */
    private CommodityDetailImageView image;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement IDataSource, so every
        // host of this fragment must implement it.
        this.dataSource = (IDataSource) activity;
    }

    protected void initViewBrief() {
        initViewName();
        tvCode = findViewByIdExist(R.id.tvCode);
        initViewInventoryCount();
        // 计量单位
        tvProductUnitNameDesc = findViewByIdExist(R.id.tvProductUnitNameDesc);
        // 价格
        initViewOrderPriceDesc();
        initViewOrderPrice();
        // tvOrderPrice is the crossed-out reference price, so the strike-through flag is applied
        // once here, at bind time, rather than on every update.
        TextViewUtils.setFlagStrikeThruTextFlag(tvOrderPrice);
        // 条形码
        tvBarCode = findViewByIdExist(R.id.tvBarCode);
    }

    protected void toUpdateViewBrief() {
        // Name, code, unit, price and inventory are updated inside this Runnable, while the
        // barcode block below runs directly on the calling thread.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                GoodsDetailVo commodityDetailVo = getModel();
                ViewUtils.setText(tvName, commodityDetailVo.getNameDesc(getActivity()) );
                CordUtils.bindPromotionStrategy(ivState, commodityDetailVo.getProduct());
                ViewUtils.setText(tvCode, commodityDetailVo.getCode(getActivity()));
                ViewUtils.setText(tvProductUnitNameDesc, commodityDetailVo.getProductUnitNameDesc(getActivity()));
                toUpdateViewOrderPriceDesc();
                toUpdateViewOrderPrice();
                toUpdateViewInventoryCount();
            }
        });
        // Any exception while showing the barcode is only printed, so a failure here never stops
        // the rest of the update.
        try {
            GoodsDetailVo vo = getModel();
            String barcode = vo.getBarcode();
            // Spring's hasText needs at least one non-whitespace character, so a barcode of "  "
            // hides the row just as null or "" does.
            if (StringUtils.hasText(barcode)) {
                tvBarCode.setVisibility(View.VISIBLE);
                ViewUtils.setText(tvBarCode, "条形码：" + barcode);
            } else {
                tvBarCode.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        // super.initViews runs first, then each initView step binds the fields that the matching
        // toUpdateView step reads; initViewActionBarBottom looks the buttons up under getView(),
        // so the root view must already exist.
        super.initViews();
        initViewBrief();
        initViewPromotionInfo();
        initViewDescription();
        initViewPurchaseLayout();
        // 底部
        initViewActionBarBottom();
        // 图片&图文详情
        initViewImage();
        // 多规格
        initViewMuchSpecification();
        initViewImagePager();
        // 自定义字段
        initViewCustomFields();
    }

    /**
     * 自定义字段
     */
    LinearLayout llCustomFieldsLayout;

    protected void initViewCustomFields() {
        llCustomFieldsLayout = findViewByIdExist(R.id.llCustomFieldsLayout);
    }

    @Override
    public void toRefreshView() {
        // LoadDataCustomFieldsTask extends LoadDataMuchSpecificationTask, which extends
        // LoadDataTask, so LoadDataTask's showLoading on start and showError on failure still
        // apply, while the loading and success steps are overridden.
        executeTask(new LoadDataCustomFieldsTask());
    }

    public void toUpdateView(GoodsDetailVo commodityDetailVo) {
        // Several steps, such as the brief, purchase layout and image, read getModel() rather than
        // the argument, so the model must already hold the new variant; toUpdateModelAndView makes
        // sure of that by calling toUpdateModel first.
        toUpdateViewBrief();
        toUpdateViewProductCollection(commodityDetailVo);
        toUpdateViewPromotionInfo(commodityDetailVo);
        toUpdateViewDescription(commodityDetailVo);
        toUpdateViewPurchaseLayout();
        toUpdateViewImage();
        toUpdateViewMuchSpecification();
        toUpdateViewCustomFields();
    }

    protected void toUpdateViewCustomFields() {
        // Rows appear only when the property settings report custom fields and the system settings
        // enable product-defined fields; in every other case the block is hidden.
        if (hasCustomFields() && isUseProductDefined()) {
            llCustomFieldsLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated refreshes from stacking duplicate rows.
            llCustomFieldsLayout.removeAllViews();
            int i = 0;
            LinkedHashMap<String, String> mapCustomFields = getMapCustomFields();
            for ( Map.Entry<String, String> entry : mapCustomFields.entrySet() ) {
                // A divider goes before every row except the first; for example, three fields give
                // row, divider, row, divider, row, which is five children.
                if (i > 0) {
                    llCustomFieldsLayout.addView(getHorizontalDriver());
                }
                llCustomFieldsLayout.addView(getItemViewCustomFields(entry.getKey(), entry.getValue()));
                ++i;
            }
        } else {
            llCustomFieldsLayout.setVisibility(View.GONE);
        }
    }

    public boolean isUseProductDefined() {
        return getAppManager().getSystemConfig().getSettings().isUseProductDefined();
    }

    private View getItemViewCustomFields(String key, String value) {
        // Inflating with a null parent means the layout_ attributes on the item's root element are
        // not applied.
        View view = getLayoutInflater(null).inflate(R.layout.ic_custom_fields_listitem_layout, null);
        TextView tvPropertyName = (TextView) view.findViewById(R.id.tvPropertyName);
        TextView tvPropertyValue = (TextView) view.findViewById(R.id.tvPropertyValue);
        ViewUtils.setText(tvPropertyName, key);
        ViewUtils.setText(tvPropertyValue, value);
        return view;
    }

    /**
     * Filled by CommodityDetailFragment2$$InjectAdapter when members are injected.
     */
    @Inject AppManager appManager;

    GoodsDetailAndGoodsPropertyVo goodsDetailAndGoodsPropertyVo;

    /**
     * Created lazily and then reused; getMapCustomFields overwrites its fields before each use.
     */
    public GoodsDetailAndGoodsPropertyVo getGoodsDetailAndGoodsPropertyVo() {
        if (goodsDetailAndGoodsPropertyVo == null) {
            goodsDetailAndGoodsPropertyVo = new GoodsDetailAndGoodsPropertyVo();
        }
        return goodsDetailAndGoodsPropertyVo;
    }

    private LinkedHashMap<String, String> getMapCustomFields() {
        GoodsDetailAndGoodsPropertyVo goodsDetailAndGoodsPropertyVo = getGoodsDetailAndGoodsPropertyVo();
        // The holder is refilled with the current model, the property settings and the activity on
        // every call, so the map always matches the currently selected variant.
        goodsDetailAndGoodsPropertyVo.goodsDetailVo = getModel();
        goodsDetailAndGoodsPropertyVo.goodsPropertyVo = getModel3();
        goodsDetailAndGoodsPropertyVo.context = getActivity();
        return goodsDetailAndGoodsPropertyVo.getMapCustomFields();
    }

    private boolean hasCustomFields() {
        return getGoodsPropertyVoNotNull().hasCustomFields();
    }

    private GoodsPropertyVo getGoodsPropertyVoNotNull() {
        return ObjectUtils.getNotNull(goodsPropertyVo, GoodsPropertyVo.class);
    }

    /**
     * The summary id is tried first; if it is null, the barcode from the data source is used
     * instead. If neither yields a lookup, goodsDetailWrapVo stays null and onSuccess still runs.
     * Both fields shadow the outer fields of the same names, and only onSuccess copies them out.
     */
    public class LoadDataCustomFieldsTask extends LoadDataMuchSpecificationTask {
        private GoodsDetailWrapVo goodsDetailWrapVo;
        private GoodsPropertyVo goodsPropertyVo;
        protected LoadDataCustomFieldsTask() {
        }
        @Override
        protected boolean doInBackground() throws Exception {
            // The property settings are loaded on every path, whichever lookup below finds the
            // goods.
            goodsPropertyVo = getCommodityManager().findGoodsPropertyVo();
            Long productSummaryId = getProductSummaryIdFromActivity();
            if (productSummaryId != null) {
                goodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoByProductSummaryId(productSummaryId);
            } else {
                String barCode = dataSource.getBarCode();
                if (StringUtils.hasText(barCode)) {
                    goodsDetailWrapVo = getCommodityManager().getCommodityDetailVoMuchSpecificationByBarCode(barCode);
                }
            }
            // Always reports success; a failed lookup can only surface as a thrown exception.
            return true;
        }
        @Override
        protected void onSuccess() {
            showContent();
            // Both setters must run before onLoadDataSuccess: getGoodsDetailVoFirst reads
            // goodsDetailWrapVo, and toUpdateViewCustomFields reads goodsPropertyVo during the
            // redraw.
            setModel2(goodsDetailWrapVo);
            setModel3(goodsPropertyVo);
            onLoadDataSuccess(getGoodsDetailVoFirst());
        }
    }

    /**
     * Property settings from the last load; null until LoadDataCustomFieldsTask succeeds.
     */
    GoodsPropertyVo goodsPropertyVo;

    public GoodsPropertyVo getModel3() {
        return goodsPropertyVo;
    }

    public void setModel3(GoodsPropertyVo goodsPropertyVo) {
        this.goodsPropertyVo = goodsPropertyVo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.commodity_detail_fragment_2;
    }

    protected void initViewImagePager() {
        flImage = findViewByIdExist(R.id.flImage);
        vpImage = findViewByIdExist(R.id.vpImage);
        // The pager height is set to the screen width, which makes the image area square; on a
        // screen 1080 px wide the pager is 1080 px tall.
        vpImage.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        tvPagination = findViewByIdExist(R.id.tvPagination);
        // Only page selection matters here: it refreshes the "current/total" label.
        vpImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                toUpdateViewImagePagination();
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void toUpdateViewImage() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                if (isPhotoMode()) {
                    flImage.setVisibility(View.VISIBLE);
                    // A new adapter is built on every update, so the pages follow the images of
                    // the currently selected variant.
                    vpImage.setAdapter(getImageAdapter());
                    toUpdateViewImagePagination();
                } else {
                    flImage.setVisibility(View.GONE);
                }
            }
        });
    }

    protected void toUpdateViewImagePagination() {
        try {
            // Evaluation runs left to right, so the Integer plus 1 is added as numbers before the
            // string joins; for index 0 with 5 pages the label is "1/5". If there is no adapter
            // yet, the exception is only printed.
            ViewUtils.setText(tvPagination, getCurrentImageIndex() + 1 + "/" + vpImage.getAdapter().getCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PagerAdapter getImageAdapter() {
        // A tap on any page goes to onEventImageClick, which opens the full image viewer.
        ImageBrowsingActivity.ImagePagerAdapter imagePagerAdapter = new ImageBrowsingActivity.ImagePagerAdapter(getActivity(), getPagerItemRes(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEventImageClick(view);
            }
        }, getOptions());
        // isPhotoHeightFixed always returns false, so the adapter keeps its own photo height.
        if (isPhotoHeightFixed()) {
            imagePagerAdapter.setPhotoHeight(getResources().getDimensionPixelSize(R.dimen.ir_height_8));
        }
        imagePagerAdapter.setListData(getListData());
        return imagePagerAdapter;
    }

    private boolean isPhotoHeightFixed() {
        return false;
    }

    private ArrayList getListData() {
        return getIrImageVo().getItemList();
    }

    private DisplayImageOptions getOptions() {
        // The same placeholder is shown for an empty URI and for a failed load. RGB_565 uses 2
        // bytes per pixel, half the cost of ARGB_8888, and EXACTLY scales each image to the target
        // view size.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.the_picture)
                .showImageOnFail(R.drawable.the_picture)
                .resetViewBeforeLoading(false)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        return options;
    }

    protected int getPagerItemRes() {
        return R.layout.ir_image_listitem_layout_1;
    }

    protected Integer getCurrentImageIndex() {
        Integer position;
        try {
            // Falls back to 0 when the pager cannot be read, for example before initViewImagePager
            // has run.
            position = vpImage.getCurrentItem();
        } catch (Exception e) {
            e.printStackTrace();
            position = 0;
        }
        return position;
    }

    /**
     * 多规格分类
     */
    LinearLayout llMuchSpecificationLayout;

    protected void initViewMuchSpecification() {
        llMuchSpecificationLayout = findViewByIdExist(R.id.commodityMuchSpecificationLayout);
    }

    protected void toUpdateViewProductCollection(GoodsDetailVo commodityDetailVo) {
        // Both overloads ignore any variant argument and read goodsDetailWrapVo, so the collected
        // state belongs to the whole product wrap, not to the selected variant.
        AppHelper.toUpdateViewProductCollection(goodsDetailWrapVo, cancelCollect, btnCollect);
    }

    protected void toUpdateViewProductCollection() {
        AppHelper.toUpdateViewProductCollection(goodsDetailWrapVo, cancelCollect, btnCollect);
    }

    /**
     * Every specification variant of the product, from the last load; set only through setModel2.
     */
    GoodsDetailWrapVo goodsDetailWrapVo;

    protected void setProductCollection(boolean isProductCollection) {
        // Only the local flag on the wrap is changed; nothing is reloaded, so the buttons depend
        // on toUpdateViewProductCollection being called afterwards.
        AppHelper.setIsProductCollection(goodsDetailWrapVo, isProductCollection);
    }

    public GoodsDetailWrapVo getModel2() {
        return goodsDetailWrapVo;
    }

    protected GoodsDetailVo getGoodsDetailVoFirst() {
        // Prefers the variant whose id matches the commodity id from the activity; if the
        // activity's id is, say, 42 and no variant has it, the wrap's first variant is used.
        GoodsDetailVo goodsDetailVo = getGoodsDetailWrapVoNotNull().getGoodsDetailVoById(getCommodityIdFromActivity());
        if (goodsDetailVo == null) {
            goodsDetailVo = getGoodsDetailWrapVoNotNull().getGoodsDetailVoFirst();
        }
        return goodsDetailVo;
    }

    protected GoodsDetailWrapVo getGoodsDetailWrapVoNotNull() {
        return ObjectUtils.getNotNull(goodsDetailWrapVo, GoodsDetailWrapVo.class);
    }

    protected GoodsDetailVo getGoodsDetailVoCurrent() {
        GoodsDetailVo goodsDetailVo = getModel();
        if (goodsDetailVo == null) {
            goodsDetailVo = getGoodsDetailVoFirst();
        }
        return goodsDetailVo;
    }

    protected Long getProductSummaryIdFromActivity() {
        return this.dataSource.getProductSummaryId();
    }

    protected void onCollectSuccess() {
        toShowToast("收藏商品成功");
        setProductCollection(true);
        toUpdateViewProductCollection();
        // Other screens are told about the product of the current model through a local broadcast.
        sendLocalBroadcastCommodityCollectionAdd(getModel().getProduct());
    }

    protected void onCancelCollectSuccess() {
        setProductCollection(false);
        toUpdateViewProductCollection();
        sendLocalBroadcastCommodityCollectionDelete(getModel().getProduct());
    }

    protected void setModel2(GoodsDetailWrapVo goodsDetailWrapVo) {
        this.goodsDetailWrapVo = goodsDetailWrapVo;
    }

    protected void toUpdateViewMuchSpecification() {
        // Draws one row per specification key, with each of that key's values as a button,
        // separated by dividers in the same way as the custom-fields block.
        if (hasMuchSpecification()) {
            llMuchSpecificationLayout.setVisibility(View.VISIBLE);
            llMuchSpecificationLayout.removeAllViews();
            int i = 0;
            LinkedHashMap<String, LinkedHashSet<String>> mapSpecification = getMapSpecification();
            for ( Map.Entry<String, LinkedHashSet<String>> entry : mapSpecification.entrySet() ) {
                if (i > 0) {
                    llMuchSpecificationLayout.addView(getHorizontalDriver());
                }
                llMuchSpecificationLayout.addView(getItemViewMuchSpecification(entry.getKey(), entry.getValue()));
                ++i;
            }
        } else {
            llMuchSpecificationLayout.setVisibility(View.GONE);
        }
    }

    private LinkedHashMap<String, LinkedHashSet<String>> getMapSpecification() {
        return getGoodsDetailWrapVoNotNull().getMapSpecification();
    }

    private View getItemViewMuchSpecification(final String key, LinkedHashSet<String> values) {
        View view = getLayoutInflater(null).inflate(R.layout.much_specification_listitem_layout, null);
        TextView tvKey = (TextView) view.findViewById(R.id.tvKey);
        LineBreakLayout lblSpecification = (LineBreakLayout) view.findViewById(R.id.lblSpecification);

        for ( final String value : values ) {
            // The field initializers of this anonymous listener run when the button is built, not
            // when it is clicked, so the target variant is looked up against the model as it
            // stands at build time. Every variant switch redraws these rows, which rebuilds the
            // lookups.
            View itemViewSpecification = getItemViewSpecification(value, isPitchOn(key, value), new View.OnClickListener() {
                // The current model's key-value pairs with this key replaced; for example, with
                // current {color=red, size=M}, the "L" button of size looks up {color=red,
                // size=L}.
                HashMap<String, String> mapSpecificationKeyValueNew = getMapSpecificationKeyValueNew(key, value);
                GoodsDetailVo goodsDetailVo = getModelNewBySpecification(mapSpecificationKeyValueNew);
                @Override
                public void onClick(View view) {
                    boolean isNewExist = goodsDetailVo != null;
                    debug("新组合是否存在？{}", isNewExist);
                    // When the exact combination does not exist, the code falls back to any
                    // variant carrying just this key and value, which may change other keys too:
                    // {color=red, size=L} missing but {color=blue, size=L} present switches to
                    // blue L. If no variant has the value at all, a toast is shown.
                    if (!isNewExist) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put(key, value);
                        goodsDetailVo = getGoodsDetailWrapVoNotNull().getGoodsDetailVoBySpecification(hashMap);
                        boolean isExist = goodsDetailVo != null;
                        debug("获取含B的规格组合C，是否存在？{}", isExist);
                        if (isExist) {
                            // 更新model和view
                            toUpdateModelAndView(goodsDetailVo);
                        } else {
                            AndroidUtils.showMsg(getAppContext(), "无此规格商品");
                        }
                        return;
                    }
                    toUpdateModelAndView(goodsDetailVo);
                }
            });
            lblSpecification.addView(itemViewSpecification);
        }
        ViewUtils.setText(tvKey, key);
        return view;
    }

    private GoodsDetailVo getModelNewBySpecification(HashMap<String, String> mapSpecificationKeyValueNew) {
        return getGoodsDetailWrapVoNotNull().getGoodsDetailVoBySpecification(mapSpecificationKeyValueNew);
    }

    private HashMap<String, String> getMapSpecificationKeyValueNew(String key, String value) {
        HashMap<String, String> mapSpecificationKeyValueNew = new HashMap<>();
        // The model's map is copied into a new map before the put, so the model's own map is left
        // unchanged.
        mapSpecificationKeyValueNew.putAll(getMapSpecificationKeyValueFromModel());
        mapSpecificationKeyValueNew.put(key, value);
        return mapSpecificationKeyValueNew;
    }

    private boolean isPitchOn(String key, String value) {
        boolean flag = false;
        // A blank or whitespace value is never shown as selected.
        if (StringUtils.hasText(value)) {
            HashMap<String, String> mapSpecificationKeyValueFromModel = getMapSpecificationKeyValueFromModel();
            // If the model has no entry for the key, get returns null and the button is not
            // selected.
            flag = value.equals(mapSpecificationKeyValueFromModel.get(key));
        }
        return flag;
    }

    private HashMap<String, String> getMapSpecificationKeyValueFromModel() {
        return getModel().getMapSpecificationKeyValue();
    }

    private View getItemViewSpecification(String value, boolean isPitchOn, View.OnClickListener onClickListener) {
        View view = getLayoutInflater(null).inflate(R.layout.specification_listitem_layout, null);
        Button btnSpecification = (Button) view.findViewById(R.id.btnSpecification);
        btnSpecification.setText(value);
        btnSpecification.setSelected(isPitchOn);
        btnSpecification.setOnClickListener(onClickListener);
        return view;
    }

    private int getSpecificationKeyCount() {
        return getGoodsDetailWrapVoNotNull().getSpecificationKeyCount();
    }

    private boolean hasMuchSpecification() {
        return getGoodsDetailWrapVoNotNull().hasMuchSpecification();
    }

    protected void initViewImage() {
        image = findViewByIdExist(R.id.image);
        // Nothing in this class makes this view visible again; product images are shown through
        // the pager instead.
        image.setVisibility(View.GONE);
    }

    protected void onEventImageClick(View v) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                onImageClick(v);
            }

        }, "onImageClick");
    }

    private void onImageClick(View v) {
        // Shows a toast when the current variant has no images; otherwise opens IrImageActivity at
        // the page currently shown in the pager.
        if (!hasImages()) {
            toShowToast("无商品图册");
            return;
        }

        IrImageActivity.toHereFromActivity(getActivity(), getIrImageVo(), getCurrentImageIndex());
    }

    private boolean hasImages() {
        return !CollectionUtils.isEmpty(getIrImageVo().getItemList());
    }

    protected IrImageVo getIrImageVo() {
        return getCommodityDetailVo().getIrImageVo(getActivity());
    }

    protected void initViewDescription() {
        tvDescription = findViewByIdExist(R.id.tvDescription);
    }

    protected void initViewPurchaseLayout() {
        etPurchaseNum = findViewByIdExist(R.id.etPurchaseNum);
        etPurchaseNum.getEditableText().append("");
        productUnitName = findViewByIdExist(R.id.productUnitName);
    }

    /**
     * 库存
     */
    private void initViewInventoryCount() {
        tvInventoryCountDesc = findViewByIdExist(R.id.tvInventoryCountDesc);
    }

    /**
     * 价格描述
     */
    protected void initViewOrderPriceDesc() {
        tvOrderPriceDesc = findViewByIdExist(R.id.tvOrderPriceDesc);
    }

    /**
     * 划线价格：value
     */
    protected void initViewOrderPrice() {
        tvOrderPrice = findViewByIdExist(R.id.tvOrderPrice);
    }

    private void initViewName() {
        ivState = findViewByIdExist(R.id.ivState);
        tvName = findViewByIdExist(R.id.tvName);
    }

    /**
     * These static binders take the activity, the analytics object, the root view and the handler
     * target as arguments, so other screens can reuse them. The event string matches the name of a
     * public handler method in this class.
     */
    public static View initViewCancelCollect(Activity activity, IAnalytics elnoraAnalytics, View viewRoot, Object object) {
        View viewRes = viewRoot.findViewById(R.id.cancelCollect);
        AppHelper.addClickEventToView(activity, elnoraAnalytics, viewRes, "onClickCancelCollect", object);
        return viewRes;
    }

    public static View initViewCollect(Activity activity, IAnalytics elnoraAnalytics, View viewRoot, Object object) {
        View viewRes = viewRoot.findViewById(R.id.btnCollect);
        AppHelper.addClickEventToView(activity, elnoraAnalytics, viewRes, "onClickCollect", object);
        return viewRes;
    }

    protected void initViewActionBarBottom() {
        cancelCollect = (Button) initViewCancelCollect(getActivity(), getElnoraAnalytics(), getView(), this);
        btnCollect = (Button) initViewCollect(getActivity(), getElnoraAnalytics(), getView(), this);
        btnAddToShoppingCart = initViewAddToShoppingCart(getView(), getActivity(), getElnoraAnalytics(), this);
        btnShare = (Button) initViewShareBtn(getActivity(), getElnoraAnalytics(), getView(), this);
        initViewPlaceOrder(getView(), getActivity(), getElnoraAnalytics(), this);
    }

    /**
     * Always false, so the place-order button is always hidden, although its click handler is
     * still attached.
     */
    private static boolean isPlaceOrderEnable() {
        return false;
    }

    public static Button initViewPlaceOrder(View view, Activity activity, IAnalytics elnoraAnalytics, Object object) {
        Button btnPlaceOrder = (Button) view.findViewById(R.id.btnPlaceOrder);
        if (isPlaceOrderEnable()) {
            btnPlaceOrder.setVisibility(View.VISIBLE);
        } else {
            btnPlaceOrder.setVisibility(View.GONE);
        }
        AppHelper.addClickEventToView(activity, elnoraAnalytics, btnPlaceOrder, "onClickPlaceOrder", object);
        return btnPlaceOrder;
    }

    public static Button initViewAddToShoppingCart(View view, Activity activity, IAnalytics elnoraAnalytics, Object object) {
        Button btnAddToShoppingCart = (Button) view.findViewById(R.id.btnAddToShoppingCart);
        AppHelper.addClickEventToView(activity, elnoraAnalytics, btnAddToShoppingCart, "onClickAddToShoppingCart", object);
        return btnAddToShoppingCart;
    }

    public static View initViewShareBtn(Activity activity, IAnalytics elnoraAnalytics, View viewRoot, Object object) {
        View viewRes = viewRoot.findViewById(R.id.btn_Share_detail);
        AppHelper.addClickEventToView(activity, elnoraAnalytics, viewRes, "onClickShare", object);
        return viewRes;
    }

    /**
     * event
     */
    public void onClickCancelCollect(View v) {
        debug("onClickCancelCollect");
        executeTask(new CancelCollectTask());
    }

    protected void initViewPromotionInfo() {
        salesPromotionChunk = findViewByIdExist(R.id.salesPromotionChunk);
        tvPromotionInfoDesc = findViewByIdExist(R.id.tvPromotionInfoDesc);
        tvEndTimeDesc = findViewByIdExist(R.id.tvEndTimeDesc);
    }

    public void onClickPlaceOrder(View v) {
        // The quantity is checked first, and the order task starts only when the check passes;
        // otherwise the error message is shown as a toast.
        CheckResult checkResult = checkCount();
        if (!checkResult.isSuccess()) {
            toShowToast(checkResult.getErrorMessage());
        } else {
            PlaceOrderTask placeOrderTask = new PlaceOrderTask(getActivity());
            placeOrderTask.commodityDetailVo = model;
            placeOrderTask.count = getCountFromView();
            executeTask(placeOrderTask);
        }
    }

    /**
     * 获取商品摘要id
     */
    protected Long getProductSummaryIdFromModel() {
        return getModel().getMgProductSummaryId();
    }

    public void onClickCollect(View v) {
        debug("onClickCollect");
        CollectTask collectTask = new CollectTask();
        executeTask(collectTask);
    }

    public void onClickAddToShoppingCart(View v) {
        debug("onClickAddToShoppingCart");
        executeTask(new AddToShoppingCartTask());
    }

    /**
     * getCountFromView never returns a value of 0 or below, so the check only ever sees 1 or a
     * parsed positive number.
     */
    private CheckResult checkCount() {
        double count = getCountFromView();
        CheckResult checkResult = AppHelper.checkPurchaseNumber(getActivity(), count);
        return checkResult;
    }

    private class AddToShoppingCartTask extends BaseAsyncTaskShowException {
        private ShoppingCartVo shoppingCartVo;
        public AddToShoppingCartTask() {
            super(getActivity());
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress("正在加入购物车");
        }
        @Override
        protected boolean doInBackground() throws Exception {
            // The server result is cached as the shopping cart, and toUpdateViewCount then
            // rewrites the quantity field from that cart.
            shoppingCartVo = getCommodityManager().updateCart(getCommodityIdFromModel(), getCountFromView());
            return true;
        }
        @Override
        protected void onFinished() {
            super.onFinished();
            toDismissDialogProgress();
        }
        @Override
        protected void onSuccess() {
            toShowToast("加入购物车成功");
            setCacheShoppingCart(shoppingCartVo);
            toUpdateViewCount();
        }
    }

    private class CollectTask extends BaseAsyncTaskShowException {
        public CollectTask() {
            super(getActivity());
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress("正在收藏商品");
        }
        @Override
        protected boolean doInBackground() throws Exception {
            // Collecting sends both the commodity id and the summary id, while cancelling sends
            // only the summary id.
            getCommodityManager().createCollect(getCommodityIdFromModel(), getProductSummaryIdFromModel());
            return true;
        }
        @Override
        protected void onFinished() {
            super.onFinished();
            toDismissDialogProgress();
        }
        @Override
        protected void onSuccess() {
            onCollectSuccess();
        }
    }

    /**
     * Uses onSuccessAction instead of onSuccess, and takes its action label from
     * R.string.cancel_collect.
     */
    private class CancelCollectTask extends BaseFragmentWithTaskCache.BaseActionTask {
        @Override
        protected int getActionRes() {
            return R.string.cancel_collect;
        }
        @Override
        protected void onSuccessAction() {
            onCancelCollectSuccess();
        }
        @Override
        protected boolean doInBackground() throws Exception {
            getCommodityManager().deleteCollectByProductSummaryId(getProductSummaryIdFromModel());
            return true;
        }
    }

    /**
     * Parses the quantity field: "2.5" gives 2.5, while "0", "-3" and "NaN" all fail the
     * greater-than-zero test and give 1; text that cannot be parsed, such as "abc", throws and
     * also gives 1.
     */
    public double getCountFromView() {
        double count;
        try {
            count = Double.valueOf(etPurchaseNum.getText().toString());
            if (!(count > 0)) {
                count = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            count = 1;
        }
        return count;
    }

    private GoodsDetailVo model;

    public GoodsDetailVo getModel() {
        // An empty GoodsDetailProductAdapterVo is created on first access, so getModel never
        // returns null. Because isDataLoaded only checks this field, any call to getModel before
        // loading makes the data count as loaded.
        if (model == null) {
            model = new GoodsDetailProductAdapterVo();
        }
        return model;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeAction();
    }

    private void onResumeAction() {
        // Loads only while no model is held, so returning to the screen does not reload the data.
        if (!isDataLoaded()) {
            toRefreshView();
        }
    }

    @Override
    public boolean isDataLoaded() {
        return model != null;
    }

    protected Long getCommodityIdFromActivity() {
        return this.dataSource.getCommodityId();
    }

    /**
     * 获取商品id
     */
    protected Long getCommodityIdFromModel() {
        return getModel().getId();
    }

    protected void toUpdateViewDescription(GoodsDetailVo commodityDetailVo) {
        ViewUtils.setText(tvDescription, commodityDetailVo.getDescription());
    }

    protected void toUpdateViewPurchaseLayout() {
        toUpdateViewProductUnitName();
        toUpdateViewCount();
    }

    protected void toUpdateViewProductUnitName() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(productUnitName, getCommodityDetailVo().getProductUnitName());
            }
        });
    }

    protected void toUpdateViewOrderPriceDesc() {
        ViewUtils.setText(tvOrderPriceDesc, getCommodityDetailVo().getActualPurchasePriceDesc(getActivity()));
    }

    protected GoodsDetailVo getCommodityDetailVo() {
        return getModel();
    }

    protected void toUpdateViewOrderPrice() {
        CordUtils.bindOrderPrice(tvOrderPrice, getCommodityDetailVo().getProduct());
    }

    protected void toUpdateViewInventoryCount() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // The inventory line shows only when there is a user and that user uses inventory;
                // otherwise it is hidden.
                UserVo userVo = getUserVo();
                if (userVo == null) {
                    tvInventoryCountDesc.setVisibility(View.GONE);
                } else {
                    if (!userVo.isUseInventory()) {
                        tvInventoryCountDesc.setVisibility(View.GONE);
                    } else {
                        tvInventoryCountDesc.setVisibility(View.VISIBLE);
                        ViewUtils.setText(tvInventoryCountDesc, getModel().getInventoryCountDesc(getActivity(), userVo));
                    }
                }

            }
        });
    }

    public static void toUpdateViewProductCollection(GoodsDetailVo commodityDetailVo, Button cancelCollect, Button btnCollect) {
        AppHelper.toUpdateViewProductCollection(commodityDetailVo, cancelCollect, btnCollect);
    }

    protected void toUpdateViewPromotionInfo(final GoodsDetailVo commodityDetailVo) {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Uses the variant passed in, not getModel(), to decide whether the promotion
                // block is shown.
                if (commodityDetailVo.hasPromotion()) {
                    salesPromotionChunk.setVisibility(View.VISIBLE);
                    ViewUtils.setText(tvPromotionInfoDesc, commodityDetailVo.getPromotionInfo(getActivity()));
                    ViewUtils.setText(tvEndTimeDesc, commodityDetailVo.getEndTimeDesc(getActivity()));
                } else {
                    salesPromotionChunk.setVisibility(View.GONE);
                }
            }
        });
    }

    protected void toUpdateViewCount() {
        try {
            // Fills the quantity field with the cart's count text for the current commodity id;
            // any failure is only printed and the field is left as it was.
            String commodityCountInShoppingCartDesc = AppHelper.getCommodityCountInShoppingCartDesc(getActivity(), getCommodityIdFromModel());
            ViewUtils.setText(etPurchaseNum, commodityCountInShoppingCartDesc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a single detail by the activity's commodity id. The loading view shows on start, the
     * error view on failure, and on success the content view followed by the model and view
     * update.
     */
    protected class LoadDataTask extends BaseAsyncTaskShowException {
        private GoodsDetailVo goodsDetailVo;
        public LoadDataTask() {
            super(getActivity());
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
        @Override
        protected boolean doInBackground() throws Exception {
            goodsDetailVo = getCommodityManager().getCommodityDetailVo(getCommodityIdFromActivity());
            return true;
        }
        @Override
        protected void onFailed() {
            super.onFailed();
            showError();
        }
        @Override
        protected void onSuccess() {
            showContent();
            onLoadDataSuccess(goodsDetailVo);
        }
    }

    /**
     * The no-argument constructor implicitly calls LoadDataTask(), which binds the task to
     * getActivity().
     */
    protected class LoadDataMuchSpecificationTask extends LoadDataTask {
        private GoodsDetailWrapVo goodsDetailWrapVo;
        protected LoadDataMuchSpecificationTask() {
        }
        @Override
        protected boolean doInBackground() throws Exception {
            // Looks up by product-summary id only; the barcode fallback exists only in
            // LoadDataCustomFieldsTask.
            goodsDetailWrapVo = getCommodityManager().findGoodsDetailWrapVoByProductSummaryId(getProductSummaryIdFromActivity());
            return true;
        }
        @Override
        protected void onSuccess() {
            showContent();
            // The wrap is stored before getGoodsDetailVoFirst runs, because that method reads the
            // outer goodsDetailWrapVo field.
            setModel2(goodsDetailWrapVo);
            onLoadDataSuccess(getGoodsDetailVoFirst());
        }
    }

    public void onLoadDataSuccess(GoodsDetailVo goodsDetailVo) {
        debug("onLoadDataSuccess");
        toUpdateModelAndView(goodsDetailVo);
    }

    protected void toUpdateModelAndView(GoodsDetailVo goodsDetailVo) {
        // The model is replaced before the redraw because the update steps read getModel().
        toUpdateModel(goodsDetailVo);
        toUpdateView(goodsDetailVo);
    }

    protected void toUpdateModel(GoodsDetailVo commodityDetailVo) {
        this.model = commodityDetailVo;
    }

    public void setModel(GoodsDetailVo model) {
        // Unlike toUpdateModelAndView, this only assigns the field and leaves the views unchanged.
        this.model = model;
    }

    /**
     * Implemented by the host activity. The commodity id picks the preferred variant, and the
     * summary id drives loading. When the summary id is null, LoadDataCustomFieldsTask looks the
     * goods up by the barcode instead.
     */
    public interface IDataSource {
        Long getCommodityId();

        Long getProductSummaryId();

        String getBarCode();
    }

}
