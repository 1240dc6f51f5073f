/*
 * Contract for the server calls the SDK offers, each taking the arguments the call needs and
 * returning a typed result or nothing. YDHServerTimeDecoratorImpl implements the same interface by
 * wrapping another implementation, so callers can use either without knowing which one they hold.
 * Both upload overloads return an AccessorySo, the type that postOrderUpdateAttachment accepts in
 * a list.
 */
package com.elnora.sdk;

import com.common.net.helper.ByteArrayResourceWithFilename;
import com.elnora.sdk.o.so.baidushort.ShortUrlSo;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.core.CommonExistSo;
import com.elnora.sdk.o.so.order.OrderSo;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.sdk.o.so.payment.PaymentOrderSo;
import com.elnora.sdk.o.so.product.GoodsCartUpdateBatchEntity;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.sdk.o.so.product.ShareGoodSo;
import com.elnora.sdk.o.so.user.AccessTokenSo;

import java.io.File;
import java.util.ArrayList;

/**
 * 服务端接口
 */
public interface IServer {

    AccessTokenSo getAccessToken(String userName, String password, String grantType, Integer type,
                                 String tryAccessToken, String customerUserName, String accessToken);

    ArrayList<ProductCollectionSo> getGoodCollectionModifyList(String accessToken, Long sinceTime, Long sinceId, Integer deleted);

    ArrayList<ProductPromotionSo> getPromotionModifyList(String accessToken, Long sinceTime, Long sinceId, Integer deleted);

    ArrayList<ProductSo> getGoodModifyList(String accessToken, Long sinceTime, Long sinceId, Integer deleted);

    ArrayList<PayAccountSo> getPaymentOnlinePayAccountList(String accessToken);

    PaymentOrderSo getPaymentOrderPaymentCreate(String accessToken, Integer payMethod, Double payMoney,
                                                String merchantAccount, String orderNum, String remark);

    void getPaymentAppPayResultNotify(String accessToken, String paymentNo, String payResult, String md5Sing);

    CommonExistSo getCommonExist(String accessToken);

    void postGoodsCartUpdateBatch(String accessToken, ArrayList<GoodsCartUpdateBatchEntity> idEntities);

    AccessorySo postFileUploadAttachment(String accessToken, int type, File file);

    /**
     * Same upload, but from bytes held in memory with a file name instead of a file on disk.
     */
    AccessorySo postFileUploadAttachment(String accessToken, int type, ByteArrayResourceWithFilename byteArrayResourceWithFilename);

    void postOrderUpdateAttachment(String accessToken, String orderNum, ArrayList<AccessorySo> attachmentEntries);

    OrderSo postOrderOrderRollback(String accessToken, String orderNum, String remark, Long version);

    ShareGoodSo getGoodsShareGood(String accessToken, Long productId, String contactor, String contactPhone, Double price, String priceExpires);

    void postShareSettingUpdate(String accessToken, Double discountrate, Integer priceType, String shopName, String contactor, String contactPhone);

    /**
     * The only call here that takes no access token.
     */
    ShortUrlSo postShareShortUrl(String longUrl);

    OrderSo getUpdateDeliveryDate(String accessToken, String orderNum, String deliveryDate, String remark, boolean returnDetail);
}
