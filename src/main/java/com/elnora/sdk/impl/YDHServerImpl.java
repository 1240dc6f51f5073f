/*
 * Singleton client for the ordering API. init must run before getInstance, and it sets the context
 * and root URL the base class needs. Each endpoint method fills a parameter map, either as URL
 * templates in urlVariables or as form fields in a LinkedMultiValueMap. It sends the map through
 * the base helpers, parses the body into a wrapper object with fromJson, and passes that to
 * checkResult before unwrapping getData(). Each endpoint passes its own numeric flag to both steps
 * so an exception identifies the call. Both upload overloads share flag 10.
 */
package com.elnora.sdk.impl;

import android.content.Context;

import com.common.net.helper.ByteArrayResourceWithFilename;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.Constants;
import com.elnora.sdk.IUrl;
import com.elnora.sdk.o.so.MsgSo;
import com.elnora.sdk.o.so.baidushort.ShortUrlSo;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.core.CommonExistDataSo;
import com.elnora.sdk.o.so.core.CommonExistSo;
import com.elnora.sdk.o.so.core.FileUploadAttachmentSo;
import com.elnora.sdk.o.so.order.OrderDataSo;
import com.elnora.sdk.o.so.order.OrderSo;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.sdk.o.so.payment.PaymentOnlinePayAccountListDataSo;
import com.elnora.sdk.o.so.payment.PaymentOrderPaymentCreateDataSo;
import com.elnora.sdk.o.so.payment.PaymentOrderSo;
import com.elnora.sdk.o.so.product.GoodsCartUpdateBatchEntity;
import com.elnora.sdk.o.so.product.ProductCollectionModifyListDataSo;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.sdk.o.so.product.ProductModifyListDataSo;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.sdk.o.so.product.PromotionModifyListDataSo;
import com.elnora.sdk.o.so.product.ShareGoodDataSo;
import com.elnora.sdk.o.so.product.ShareGoodSo;
import com.elnora.sdk.o.so.user.AccessTokenDataSo;
import com.elnora.sdk.o.so.user.AccessTokenSo;
import com.elnora.sdk.util.LinkedMultiValueMapUtils;
import com.elnora.sdk.util.MapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;

/**
 * YDHService
 */
public class YDHServerImpl extends BaseServerImpl {

    /**
     * Stays null until init runs. Each init call replaces it, so references fetched earlier keep
     * the old context and URL.
     */
    private static YDHServerImpl _instance;

    public static void init(Context context) {
        init(context, null);
    }

    /**
     * Always builds a fresh instance. When IUrl is null, DefaultURLImpl supplies the root URL.
     */
    public static void init(Context context, IUrl IUrl) {
        _instance = new YDHServerImpl();
        _instance.setContext(context);
        if (IUrl == null) {//默认实现
            IUrl = new DefaultURLImpl();
        }
        _instance.setIUrl(IUrl);
    }

    public static YDHServerImpl getInstance() {
        // Fails fast with a RuntimeException if init was never called.
        if (_instance == null) {
            throw new RuntimeException("请在app入口初始化YDHServerImpl");
        }
        return _instance;
    }

    @Override
    public AccessTokenSo getAccessToken(String userName, String password,
                                        String grantType, Integer type,
                                        String tryAccessToken,
                                        String customerUserName,
                                        String accessToken) {
        // Left empty, so the token URL has no query string. All credentials, including client id
        // and secret, go in the form body.
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        Map<String, Object> maps = new HashMap<>();
        MapUtils.put(maps, "grant_type", grantType);
        MapUtils.put(maps, "client_id", Constants.CLIENT_ID);
        MapUtils.put(maps, "client_secret", Constants.CLIENT_SECRET);
        MapUtils.put(maps, "scope", Constants.SCOPE);
        MapUtils.put(maps, "userName", userName);
        MapUtils.put(maps, "password", password);
        MapUtils.put(maps, "type", type);
        MapUtils.put(maps, "try_access_token", tryAccessToken);
        MapUtils.put(maps, "access_token", accessToken);
        MapUtils.put(maps, "customerUserName", customerUserName);
        LinkedMultiValueMap<String, Object> request = LinkedMultiValueMapUtils
                .fromMap(maps);
        // Flag 1 identifies this call in both parse and result errors.
        AccessTokenDataSo result = fromJson(postForString("/oauth2/token",
                urlVariables, request), AccessTokenDataSo.class, 1);
        checkResult(result, 1);
        return result.getData();
    }

    /*******************************商品*****************************************/

    @Override
    public ArrayList<ProductCollectionSo> getGoodCollectionModifyList(
            String accessToken, Long sinceTime, Long sinceId, Integer deleted) {
        Map<String, Object> urlVariables = new HashMap<>();
        // All four values become query templates. The deleted argument is sent under the key
        // "delete".
        MapUtils.put(urlVariables, "access_token", accessToken);
        MapUtils.put(urlVariables, "sinceTime", sinceTime);
        MapUtils.put(urlVariables, "sinceId", sinceId);
        MapUtils.put(urlVariables, "delete", deleted);
        ProductCollectionModifyListDataSo result = fromJson(getForString("/goods/goods_collection_modify_list.json", urlVariables), ProductCollectionModifyListDataSo.class, 2);
        checkResult(result, 2);
        // The raw cast assumes the payload list is an ArrayList. Any other list type would fail
        // here with ClassCastException.
        return (ArrayList) result.getData();
    }

    @Override
    public ArrayList<ProductPromotionSo> getPromotionModifyList(
            String accessToken, Long sinceTime, Long sinceId, Integer deleted) {
        Map<String, Object> urlVariables = new HashMap<>();
        MapUtils.put(urlVariables, "access_token", accessToken);
        MapUtils.put(urlVariables, "sinceTime", sinceTime);
        MapUtils.put(urlVariables, "sinceId", sinceId);
        // Like the goods collection call, this maps deleted to the "delete" key.
        MapUtils.put(urlVariables, "delete", deleted);
        PromotionModifyListDataSo result = fromJson(getForString("/promotion/promotion_modify_list.json", urlVariables), PromotionModifyListDataSo.class, 3);
        checkResult(result, 3);
        return (ArrayList) result.getData();
    }

    @Override
    public ArrayList<ProductSo> getGoodModifyList(String accessToken,
                                                  Long sinceTime, Long sinceId, Integer deleted) {
        Map<String, Object> urlVariables = new HashMap<>();
        MapUtils.put(urlVariables, "access_token", accessToken);
        MapUtils.put(urlVariables, "sinceTime", sinceTime);
        MapUtils.put(urlVariables, "sinceId", sinceId);
        // Uses the same sinceTime, sinceId and "delete" query parameters as the other two
        // modify-list calls, against the goods endpoint.
        MapUtils.put(urlVariables, "delete", deleted);
        ProductModifyListDataSo result = fromJson(getForString("/goods/goods_modify_list.json", urlVariables), ProductModifyListDataSo.class, 4);
        checkResult(result, 4);
        return (ArrayList) result.getData();
    }

    /*******************************商品*****************************************/

    @Override
    public ArrayList<PayAccountSo> getPaymentOnlinePayAccountList(
            String accessToken) {
        Map<String, Object> urlVariables = new HashMap<>();
        MapUtils.put(urlVariables, "access_token", accessToken);
        // Only the access token is sent. Flag 5 marks failures from this call.
        PaymentOnlinePayAccountListDataSo result = fromJson(getForString("/payment/onlinePayAccount_list.json", urlVariables), PaymentOnlinePayAccountListDataSo.class, 5);
        checkResult(result, 5);
        return (ArrayList) result.getData();
    }

    @Override
    public PaymentOrderSo getPaymentOrderPaymentCreate(String accessToken,
                                                       Integer payMethod, Double payMoney, String merchantAccount,
                                                       String orderNum, String remark) {
        Map<String, Object> urlVariables = new HashMap<>();
        MapUtils.put(urlVariables, "access_token", accessToken);
        MapUtils.put(urlVariables, "payMethod", payMethod);
        MapUtils.put(urlVariables, "payMoney", payMoney);
        MapUtils.put(urlVariables, "merchantAccount", merchantAccount);
        MapUtils.put(urlVariables, "orderNum", orderNum);
        MapUtils.put(urlVariables, "remark", remark);
        // Creates a payment order through a GET, with every value carried in the query string.
        // Flag 6 marks its errors.
        PaymentOrderPaymentCreateDataSo result = fromJson(getForString("/payment/orderPayment_create.json", urlVariables), PaymentOrderPaymentCreateDataSo.class, 6);
        checkResult(result, 6);
        return result.getData();
    }

    @Override
    public void getPaymentAppPayResultNotify(String accessToken,
                                             String paymentNo, String payResult, String md5Sing) {
        Map<String, Object> urlVariables = new HashMap<>();
        MapUtils.put(urlVariables, "access_token", accessToken);
        MapUtils.put(urlVariables, "paymentNo", paymentNo);
        MapUtils.put(urlVariables, "payResult", payResult);
        MapUtils.put(urlVariables, "md5Sing", md5Sing);
        // The response has no payload, so the call only parses and checks it, and returns nothing
        // on success.
        MsgSo result = fromJson(getForString("/payment/appPay_result_notify.json", urlVariables), MsgSo.class, 7);
        checkResult(result, 7);
    }

    /*******************************common*****************************************/
    @Override
    public CommonExistSo getCommonExist(String accessToken) {
        Map<String, Object> urlVariables = new HashMap<>();
        MapUtils.put(urlVariables, "access_token", accessToken);
        // Flag 8. The returned data is the inner CommonExistSo.
        CommonExistDataSo result = fromJson(getForString("/common/exist.json", urlVariables), CommonExistDataSo.class, 8);
        checkResult(result, 8);
        return result.getData();
    }

    @Override
    public void postGoodsCartUpdateBatch(String accessToken,
                                         ArrayList<GoodsCartUpdateBatchEntity> idEntities) {
        Map<String, Object> urlVariables = new HashMap<>();
        MapUtils.put(urlVariables, "access_token", accessToken);
        JsonEngine engine = JsonEngine.getInstance();
        Map<String, Object> maps = new HashMap<>();
        // The whole list is serialized to one JSON string and sent as a single form field,
        // idEntities.
        MapUtils.put(maps, "idEntities", engine.toJson(idEntities));
        LinkedMultiValueMap<String, Object> request = LinkedMultiValueMapUtils
                .fromMap(maps);
        // The access token goes in the URL template, and the JSON field goes in the form body.
        MsgSo result = fromJson(postForString("/goods/cart_update_batch",
                urlVariables, request), MsgSo.class, 9);
        checkResult(result, 9);
    }


    @Override
    public AccessorySo postFileUploadAttachment(String accessToken, int type, File file) {
        LinkedMultiValueMap<String, Object> request = new LinkedMultiValueMap<String, Object>();
        // attachmentType is sent as text. If file is null, the part is left out and the request
        // still goes out with the type alone.
        request.add("attachmentType", String.valueOf(type));
        if (file != null) {
            request.add("file", new FileSystemResource(file));
        }
        Map<String, Object> urlVariables = new LinkedHashMap<String, Object>();
        // A LinkedHashMap keeps insertion order for the query string. getUrl turns it into
        // "?access_token={access_token}", which postFormData fills from the same map.
        urlVariables.put("access_token", accessToken);
        String url = getUrl("/file/upload_attachment.json", urlVariables);
        FileUploadAttachmentSo result = postFormData(10, FileUploadAttachmentSo.class, request, urlVariables, url);
        checkResult(result, 10);
        return result.getData();
    }

    @Override
    public AccessorySo postFileUploadAttachment(String accessToken, int type, ByteArrayResourceWithFilename byteArrayResourceWithFilename) {
        LinkedMultiValueMap<String, Object> request = new LinkedMultiValueMap<String, Object>();
        request.add("attachmentType", String.valueOf(type));
        if (byteArrayResourceWithFilename != null) {
            // Same upload as the File overload, but the bytes come from memory. A null resource
            // again sends only the type.
            request.add("file", byteArrayResourceWithFilename);
        }
        Map<String, Object> urlVariables = new LinkedHashMap<String, Object>();
        urlVariables.put("access_token", accessToken);
        String url = getUrl("/file/upload_attachment.json", urlVariables);
        // Shares flag 10 with the File overload, so a failure does not tell which overload was
        // used.
        FileUploadAttachmentSo result = postFormData(10, FileUploadAttachmentSo.class, request, urlVariables, url);
        checkResult(result, 10);
        return result.getData();
    }

    @Override
    public void postOrderUpdateAttachment(String accessToken, String orderNum, ArrayList<AccessorySo> attachmentEntries) {
        Map<String, Object> urlVariables = new LinkedHashMap<String, Object>();
        urlVariables.put("access_token", accessToken);
        LinkedMultiValueMap<String, Object> request = new LinkedMultiValueMap<String, Object>();
        request.add("orderNum", orderNum);
        // The attachment list is sent as one JSON string field next to orderNum.
        request.add("attachmentEntries", JsonEngine.getInstance().toJson(attachmentEntries));
        MsgSo result = fromJson(postForString("/order/update_attachment.json", urlVariables, request), MsgSo.class, 11);
        checkResult(result, 11);
    }

    /**
     * 订单回退
     */
    @Override
    public OrderSo postOrderOrderRollback(String accessToken, String orderNum, String remark, Long version) {
        Map<String, Object> urlVariables = new LinkedHashMap<String, Object>();
        urlVariables.put("access_token", accessToken);
        LinkedMultiValueMap<String, Object> request = new LinkedMultiValueMap<String, Object>();
        // addFormData skips nulls, so a missing remark or version leaves that field out of the
        // body rather than sending it empty.
        addFormData(request, "orderNum", orderNum);
        addFormData(request, "remark", remark);
        addFormData(request, "version", version);
        OrderDataSo result = fromJson(postForString("/order/order_rollback", urlVariables, request), OrderDataSo.class, 12);
        checkResult(result, 12);
        return result.getData();
    }

    /**
     * Null values are omitted. Anything else is sent as its String.valueOf form; for example, Long
     * 7 becomes "7".
     */
    protected void addFormData(LinkedMultiValueMap<String, Object> request, String key, Object object) {
        if (object != null) {
            request.add(key, String.valueOf(object));
        }
    }

    @Override
    public ShareGoodSo getGoodsShareGood(String accessToken, Long productId, String contactor, String contactPhone, Double price, String priceExpires) {
        Map<String, Object> urlVariables = new LinkedHashMap<String, Object>();
        // Values go straight into the query templates with no null filtering, unlike the
        // addFormData calls used by the POST methods.
        urlVariables.put("access_token", accessToken);
        urlVariables.put("productId", productId);
        urlVariables.put("contactor", contactor);
        urlVariables.put("contactPhone", contactPhone);
        urlVariables.put("price", price);
        urlVariables.put("priceExpires", priceExpires);
        // Flag 13. The returned ShareGoodSo is the unwrapped data.
        ShareGoodDataSo result = fromJson(getForString("/goods/share_good.json", urlVariables), ShareGoodDataSo.class, 13);
        checkResult(result, 13);
        return result.getData();
    }

    @Override
    public void postShareSettingUpdate(String accessToken, Double discountrate, Integer priceType, String shopName, String contactor, String contactPhone) {
        Map<String, Object> urlVariables = new LinkedHashMap<String, Object>();
        urlVariables.put("access_token", accessToken);
        LinkedMultiValueMap<String, Object> request = new LinkedMultiValueMap<String, Object>();
        // Each setting is optional, and only the non-null ones reach the form body.
        addFormData(request, "contactor", contactor);
        addFormData(request, "priceType", priceType);
        addFormData(request, "discountrate", discountrate);
        addFormData(request, "shopName", shopName);
        addFormData(request, "contactPhone", contactPhone);
        MsgSo result = fromJson(postForString("/setting/share_setting_update", urlVariables, request), MsgSo.class, 14);
        checkResult(result, 14);
    }

    @Override
    public ShortUrlSo postShareShortUrl(String longUrl) {
        // An empty map, so the absolute URL has no templates to fill.
        Map<String, Object> urlVariables = new LinkedHashMap<String, Object>();
        LinkedMultiValueMap<String, Object> request = new LinkedMultiValueMap<String, Object>();
        addFormData(request, "url", longUrl);
        // Posts to an external service path rather than iUrl's root, and sends no access token.
        String path = postForStringByAbsoluteUrl(YDHURLImpl.getRootURL("http://dwz.cn") + "/create.php", urlVariables, request);
        // Parse failures throw with flag 15. There is no checkResult here, so the parsed object is
        // returned whatever its content.
        ShortUrlSo result = fromJson(path, ShortUrlSo.class, 15);
        return result;
    }

    @Override
    public OrderSo getUpdateDeliveryDate(String accessToken, String orderNum, String deliveryDate, String remark, boolean returnDetail) {
        Map<String, Object> urlVariables = new LinkedHashMap<String, Object>();
        urlVariables.put("access_token", accessToken);
        urlVariables.put("orderNum", orderNum);
        urlVariables.put("deliveryDate", deliveryDate);
        urlVariables.put("remark", remark);
        // The boolean becomes a query value, together with orderNum, deliveryDate and remark.
        urlVariables.put("returnDetail", returnDetail);
        String forString = getForString("/order/update_deliveryDate.json", urlVariables);
        // Flag 16. The response uses the same OrderDataSo wrapper as the rollback call.
        OrderDataSo result = fromJson(forString, OrderDataSo.class, 16);
        checkResult(result, 16);
        return result.getData();
    }
}
