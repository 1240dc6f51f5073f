/*
 * Navigation helper made of static methods that start target screens. Some methods only forward to
 * the target's own start method. Others first build the target's model. One turns selected goods
 * into confirm-add items whose quantities follow the system config. Another converts an order's
 * details into list items.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.activity.AffirmAddToShoppingCartActivity;
import com.elnora.ydh.agents.activity.OrderAttachmentActivity;
import com.elnora.ydh.agents.convert.OrderDetailSoToCommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.vo.AddOrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.AddToShoppingCartFormVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;
import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVoUtils;
import com.elnora.ydh.agents.o.vo.OrderFormVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 界面跳转
 */
public class Jumper {
    public static final String RESULT = "result";

    /**
     * For callers that hold only a Context. NEW_TASK is required outside an Activity, and
     * CLEAR_TOP clears any activities above an existing MainActivity in its task.
     */
    public static void startMainActivityFromContext(Context application,Integer tabId){
        // The tab extra is always set; a null tabId becomes 0.
        if(tabId==null)tabId= 0;
        Intent intent = new Intent();
        intent.setClass(application,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tab",tabId);
        application.startActivity(intent);
    }

    public static void startMainActivity(Activity activity, Integer tabId){
        startMainActivity(activity,tabId,Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static void startMainActivity(Activity activity, Integer tabId,int flag){
        if(tabId==null)tabId= 0;
        Intent intent = new Intent();
        intent.setClass(activity,MainActivity.class);
        intent.putExtra("tab",tabId);
        // setFlags replaces all flags with the given value, so the caller's flag is the only one
        // set; the two-argument form passes CLEAR_TOP.
        intent.setFlags(flag);
        activity.startActivity(intent);
    }

    /**确认加单 */
    public static void startAffirmAddToShoppingCartActivityForResult(Fragment fragment, AddToShoppingCartFormVo addToShoppingCartFormVo,SystemConfigVo systemConfigVo,int requestCode){
        // The application context is used here only to read goods names.
        Context context = fragment.getActivity().getApplicationContext();
        ArrayList<GoodsDetailVo> goodsDetailVos = addToShoppingCartFormVo.getGoodsDetailVosSelected();
        AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = new AffirmAddToShoppingCartVo();
        // Without a system config, both enable flags keep the defaults of the new vo.
        if(systemConfigVo!=null){
            affirmAddToShoppingCartVo.setLimitOrderQuantityEnable(systemConfigVo.isUseMaxQuantity());
            affirmAddToShoppingCartVo.setMinimumOrderQuantityEnable(systemConfigVo.isUseMinQuantity());
        }
        // The keys start as null and are filled from the first goods' specification map inside the
        // loop. An empty selection leaves them null and the item list empty.
        ArrayList<String> attributeSpecificationKeys = null;
        affirmAddToShoppingCartVo.setAttributeSpecificationKeys(attributeSpecificationKeys);

        ArrayList<AffirmAddToShoppingCartItemVo> affirmAddToShoppingCartItemVos = new ArrayList<AffirmAddToShoppingCartItemVo>();
        for(GoodsDetailVo goodsDetailVo : goodsDetailVos){
            // This is set on every pass, so the title ends up as the name of the last selected
            // goods.
            affirmAddToShoppingCartVo.setTitle(goodsDetailVo.getName(context));

            AffirmAddToShoppingCartItemVo affirmAddToShoppingCartItemVo = new AffirmAddToShoppingCartItemVo();
            affirmAddToShoppingCartItemVo.setId(goodsDetailVo.getId());
            affirmAddToShoppingCartItemVo.setCommodityCode(goodsDetailVo.getCode());
            //如果已经获取到了规格，那么使用已经获取到的。
            //否则使用第一个商品数据获取到的数据
            LinkedHashMap<String,String> mapSpecificationKeyValue = goodsDetailVo.getMapSpecificationKeyValue();
            // Only the first goods sets the keys; later goods add only values. LinkedHashMap keeps
            // insertion order, so each item's values line up by position with those keys when
            // every goods lists its specifications in the same order.
            if(attributeSpecificationKeys==null){
                attributeSpecificationKeys = new ArrayList<String>();
                attributeSpecificationKeys.addAll(mapSpecificationKeyValue.keySet());
                affirmAddToShoppingCartVo.setAttributeSpecificationKeys(attributeSpecificationKeys);
            }

            ArrayList<String> attributeSpecificationValues = new ArrayList<String>();
            attributeSpecificationValues.addAll(mapSpecificationKeyValue.values());

            affirmAddToShoppingCartItemVo.setAttributeSpecificationValues(attributeSpecificationValues);

            //设置价格
            affirmAddToShoppingCartItemVo.setPrice(goodsDetailVo.getOrderPrice());
            double minQuantity = goodsDetailVo.getMinQuantity();
            affirmAddToShoppingCartItemVo.setMinimumOrderQuantity(minQuantity);
            // With minimum order quantity on, the count is raised to at least the minimum: a form
            // count of 2 with a minimum of 5 gives 5, while 8 stays 8. Without a config, or with
            // the option off, the form count is used as it is.
            if(systemConfigVo!=null && systemConfigVo.isUseMinQuantity()){
                //使用起订量概念时（要大于起订量）
                affirmAddToShoppingCartItemVo.setCount(Math.max(addToShoppingCartFormVo.count,minQuantity));
            }else{
                affirmAddToShoppingCartItemVo.setCount(addToShoppingCartFormVo.count);
            }
            double maxQuantity = goodsDetailVo.getMaxQuantity();
            // The maximum is only copied onto the item; this method does not cap the count against
            // it.
            affirmAddToShoppingCartItemVo.setLimitOrderQuantity(maxQuantity);
            affirmAddToShoppingCartItemVo.setUnit(goodsDetailVo.getProductUnitName());
            affirmAddToShoppingCartItemVos.add(affirmAddToShoppingCartItemVo);
        }
        affirmAddToShoppingCartVo.setAffirmAddToShoppingCartItemVos(affirmAddToShoppingCartItemVos);
        AffirmAddToShoppingCartActivity.startForResult(fragment, affirmAddToShoppingCartVo, requestCode);
    }

    /**
     * 基于orderDetailVo生成CommodityListDetailVersionVo
     */
    public static void startCommodityListDetailVersionActivityForResult(Activity activity, int requestCode, OrderDetailVo orderDetailVo) {
        // With no order data, the model's item list is never set, and the screen opens with the
        // defaults of the new vo.
        OrderDataSo orderDataSo = orderDetailVo.getOrderDataSoNotNull();
        CommodityListDetailVersionVo model = new CommodityListDetailVersionVo();
        OrderDetailSoToCommodityListDetailVersionItemVo converter = new OrderDetailSoToCommodityListDetailVersionItemVo();
        if(orderDataSo!=null){
            Order order = orderDataSo.getData();
            ArrayList<OrderDetail> list = order.getDetails();
            ArrayList<CommodityListDetailVersionItemVo> convertList = converter.convertToList(list);
            model.setItemList(convertList);
        }
        CommodityListDetailVersionActivity.startForResult(activity,requestCode,model);
    }

    public static void startOrderAttachmentActivity(Activity activity,OrderDetailVo orderDetailVo){
        OrderAttachmentVo orderAttachmentVo = OrderDetailVoUtils.getOrderAttachmentVo(orderDetailVo);
        // The attachment vo also keeps a reference to the order detail it was derived from.
        orderAttachmentVo.setOrderDetailVo(orderDetailVo);
        OrderAttachmentActivity.start(activity,orderAttachmentVo);
    }

    public static void startOrderAccessoryActivityForResult(Fragment fragment, int requestCode, OrderFormVo orderFormVo) {
        // The form's current accessory vo is passed on, and the result goes back to the given
        // fragment.
        OrderAccessoryVo orderAccessoryVo = orderFormVo.getOrderAccessoryVo();
        OrderAccessoryActivity.startForResult(fragment, requestCode, orderAccessoryVo);
    }

    public static void startAddOrderAccessoryActivity(Activity activity, OrderAttachmentVo orderAttachmentVo) {
        AddOrderAccessoryVo addOrderAccessoryVo = new AddOrderAccessoryVo();
        addOrderAccessoryVo.setOrderAttachmentVo(orderAttachmentVo);
        // A new, empty accessory is the one being added, paired with the existing attachment data.
        addOrderAccessoryVo.setOrderAccessoryVo(new OrderAccessoryVo());
        AddOrderAccessoryActivity.start(activity, addOrderAccessoryVo);
    }

    public static void startCommodityDetailActivity(Fragment fragment, String barCode) {
        CommodityDetailActivity.start(fragment, barCode);
    }
}
