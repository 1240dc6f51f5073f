/*
 * Defines what a product-details screen reads: abstract getters for name, prices, quantity limits,
 * stock, promotion, images, specification matching and ten custom property slots. A few final
 * helpers are built on these getters. getCode(Context) and getProductUnitNameDesc fill string
 * resource templates, and getPromotionStrategyResId maps the method code through
 * PromotionStrategyMethodType. Two more helpers build key/value layout rows for the barcode and
 * the description. The favorites flag is the only state stored here, and subclasses may override
 * its accessors.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Product details shown on the product details page
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public abstract class GoodsDetailVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    // Whether the product is in the favorites
    private Boolean isProductCollection;

    public void setIsProductCollection(Boolean isProductCollection) {
        this.isProductCollection = isProductCollection;
    }

    /**
     * Is it included in the collection
     */
    public boolean isProductCollection() {
        // Guards the unboxing so that an unset flag gives false instead of throwing.
        return isProductCollection != null?isProductCollection:false;
    }

    public abstract CharSequence getName(Context context);
    public abstract CharSequence getActualPurchasePriceDesc(Context context);
    public abstract CharSequence getOriginOrderPriceDesc(Context context);
    public abstract CharSequence getMarketPriceDesc(Context context);

    /**
     * Display market price
     * @param context
     * @param isMultiMarketPrice can display multi market Price
     */
    public abstract CharSequence getMarketPriceDesc(Context context,boolean isMultiMarketPrice);

    public abstract double getOrderPrice();
    public abstract double getMinQuantity();
    public abstract double getMaxQuantity();

    /**
     * See PromotionStrategyMethodType
     * @return
     */
    public abstract int getPromotionStrategyMethod();
    public abstract String getCode();

    /**
     * Final, so subclasses supply only the raw code. The tpl_code template is filled with
     * getCode(), and any exception is printed and gives null.
     */
    public final CharSequence getCode(Context context) {
        CharSequence code = null;
        try {
            String tpl_code = context.getResources().getString(R.string.tpl_code, getCode());
            code = tpl_code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }
    public abstract Long getId();
    /**
     * Stock
     * @return
     */
    public abstract CharSequence getInventoryCountDesc(Context context, UserVo loginUserVo);
    public abstract CharSequence getInventoryCountDescForCorp(Context context);
    public abstract CharSequence getInventoryCountDescForAgent(Context context);

    public abstract CharSequence getDescription();

    public abstract String getProductUnitName();

    public final CharSequence getProductUnitNameDesc(Context context) {
        CharSequence productUnitName = null;
        try {
            String name = getProductUnitName();
            // The template is parsed as HTML, so markup in it comes back as styled text. A null
            // unit name is still passed into the template.
            String tpl_productUnitName = context.getResources().getString(R.string.tpl_productUnitName, name);
            productUnitName = Html.fromHtml(tpl_productUnitName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return productUnitName;
    }

    public abstract boolean hasPromotion();
    public abstract CharSequence getPromotionInfo(Context context);

    public abstract CharSequence getEndTimeDesc(Context context);
    /**
     * Get promotion strategy
     * @return
     */
    public abstract PromotionSo getPromotionStrategy();

    /**
     * Resource id for the promotion strategy method
     * @return
     */
    public final Integer getPromotionStrategyResId(){
        // Returns whatever id PromotionStrategyMethodType gives for the subclass's method code.
        return PromotionStrategyMethodType.getPromotionStrategyResId(getPromotionStrategyMethod());
    }
    public abstract CharSequence getNameDesc(Context context);
    public abstract IrImageVo getIrImageVo(Context context);
    public abstract String getImgUrl200Whole(Context context);
    public abstract String getImgUrl_480Whole(Context context);
    public abstract ArrayList<CharSequence> getPromotionInfos(Context context);
    public abstract LinkedHashMap<String,String> getMapSpecificationKeyValue();
    public abstract boolean isMatchBySpecification(HashMap<String,String> mapKeyValue);
    public abstract boolean isMatchByGoodsId(Long goodsId);
    public abstract boolean isMatchByBarcode(String barcode);
    public abstract double getWeight();
    /**
     * Custom commodity properties start
     */
    public abstract String getProperty1();
    public abstract String getProperty2();
    public abstract String getProperty3();
    public abstract String getProperty4();
    public abstract String getProperty5();
    public abstract String getProperty6();
    public abstract String getProperty7();
    public abstract String getProperty8();
    public abstract String getProperty9();
    public abstract String getProperty10();
    public abstract String getBarcode();
    public abstract CharSequence getPromotionBrief(Context context);
    public abstract CharSequence getOrderCountDesc(Context context);
    public abstract Long getMgProductSummaryId();
    public abstract CharSequence getMinQuantityString(Context context);
    public abstract CharSequence getMaxQuantityString(Context context);
    public abstract boolean hasMinQuantity();
    public abstract boolean hasMaxQuantity();

    /**
     * Barcode information
     */
    public final CommodityDetailDetailsLayoutItemVo getCommodityDetailDetailsLayoutItemVoBarcode(){
        CommodityDetailDetailsLayoutItemVo commodityDetailDetailsLayoutItemVo = new CommodityDetailDetailsLayoutItemVo();
        // The key is a fixed literal, not a string resource. The value may be null, but
        // GoodsDetailAndGoodsPropertyVo adds this row only when the barcode has text.
        commodityDetailDetailsLayoutItemVo.setKey("\u6761\u5f62\u7801");
        commodityDetailDetailsLayoutItemVo.setValue(this.getBarcode());
        return commodityDetailDetailsLayoutItemVo;
    }
    /**
     * Merchandise introduction
     */
    public final CommodityDetailDetailsLayoutItemVo getCommodityDetailDetailsLayoutItemVoDescription(){
        CommodityDetailDetailsLayoutItemVo commodityDetailDetailsLayoutItemVo = new CommodityDetailDetailsLayoutItemVo();
        // The key is a fixed literal, and the value is getDescription(), which may be null.
        // GoodsDetailAndGoodsPropertyVo always appends this row.
        commodityDetailDetailsLayoutItemVo.setKey("\u5546\u54c1\u4ecb\u7ecd");
        commodityDetailDetailsLayoutItemVo.setValue(this.getDescription());
        return commodityDetailDetailsLayoutItemVo;
    }
    /**
     * Gets the current price of the product reduced by a promotional strategy
     *
     * @return
     */
    public abstract Double getActualPurchasePrice();

    /**
     * Name of the first specification
     * @return
     */
    public abstract String getMulspec1Name();

    /**
     * GoodsDetailProductAdapterVo returns its wrapped product instance here, or null while none is
     * set.
     */
    public abstract Product getProduct();

    public abstract AccessoryVo[] getAttachmentList();

    /**
     * Whether the product is on shelf
     */
    public abstract boolean isShel();

    /**
     * Image url
     */
    public abstract String getImageUrl();

    public GoodsDetailVo(){}

}
