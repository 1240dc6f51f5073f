/*
 * Builds display text for an order line from the raw fields of OrderDetailSo: a name with an
 * optional spec, promotion badges, the product code, the count and prices. The promotion method
 * read from the strategy picks the badge resource and decides whether the name is HTML-formatted.
 * The actual purchase price starts from the protected getOrderPrice, so subclasses that override
 * it change both the actual price and the sums built on it.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailWithItem extends OrderDetailSo{

    private static final long	serialVersionUID	= 1L;
    
    public Long getProductId(){
        // Product id is taken from the lastProductId field.
        return getLastProductId();
    }

    public Integer getPromotionStrategyResId() {
        return PromotionStrategyMethodType.getPromotionStrategyResId(getPromotionStrategyMethod());
    }

    public Integer getPromotionStrategyResIdWithPhoto() {
        return PromotionStrategyMethodType.getPromotionStrategyResIdWithPhoto(getPromotionStrategyMethod());
    }

    public CharSequence getNameDesc(Context c) {
        String nameSpec = getNameSpec(c);

        // Only a valid promotion method wraps the name in the commodity_name template and parses
        // it as HTML; otherwise the plain name spec is returned.
        if (PromotionStrategyMethodType.isValid(getPromotionStrategyMethod())){
            String str = c.getResources().getString(R.string.commodity_name, nameSpec);
            return Html.fromHtml(str);
        }
        return nameSpec; 
    }
    
    public int getPromotionStrategyMethod() {
        // Returns 0 when there is no strategy or reading it throws; the exception is printed and
        // swallowed.
        try {
            PromotionSo promotionStrategy = getPromotionStrategy();
            if (promotionStrategy != null) {
                return promotionStrategy.getMethod();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    public String getNameSpec(Context c) {
        // With a non-blank description, the name and description are joined through
        // tpl_commodity_name; otherwise only the product name is returned.
        return StringUtils.hasText(getDescription()) ? c.getString(R.string.tpl_commodity_name,
                                                                   getProductName(),
                                                                   getDescription()) : getProductName();
    }
    
    public CharSequence getProductCodeDesc(FragmentActivity activity) {
        String productCode = this.getProductCode();
        // Prefixes the code with "编码:", and uses "无" when the code is blank.
        return StringUtils.hasText(productCode) ? "编码:" + productCode : "编码:无";
    }
    
    public CharSequence getActualPurchasePriceDesc(Context c) {
        double actualPurchasePrice = getActualPurchasePrice();
        return AppHelper.getPriceDesc(c, actualPurchasePrice);
    }
    
    public double getActualPurchasePrice() {   
        double originPrice = getOrderPrice();
        // AppHelper applies the promotion strategy to the order price to get the price actually
        // paid.
        return AppHelper.getActualPurchasePrice(originPrice, getPromotionStrategy());
    }
    
    /**
     * Hook for the base price; getActualPurchasePrice and the price sums in OrderDetail1 read
     * through it.
     */
    protected double getOrderPrice() {
        return getOriginPrice();
    }
    
    public  CharSequence getCountDesc(Context c){
        String quantity = NumberUtils.toIntString(getCount());
        return "数量：" + quantity;
    }
    
    public CharSequence getCountUnitNameDesc() {
        return AppHelper.getCountUnitNameDesc(getCount(), getProductUnitName());
    }
    
    public CharSequence getOrderPriceDesc(Context c){
        // Reads getOriginPrice directly, not getOrderPrice, so overriding getOrderPrice does not
        // change this text.
        double orderPrice =  getOriginPrice();
        return AppHelper.getPriceDesc(c, orderPrice);
    }
    
    public boolean isOrderPriceIsFinalPrice(Context c){
        boolean flag = true;
        try{
            String bookPrice = getOrderPriceDesc(c).toString();
            String actualPurchasePricePrice = getActualPurchasePriceDesc(c).toString();
            // Compares formatted strings, so prices that differ only below display precision count
            // as equal. The result stays true if formatting throws.
            flag = bookPrice.equals(actualPurchasePricePrice); 
            
        }catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
