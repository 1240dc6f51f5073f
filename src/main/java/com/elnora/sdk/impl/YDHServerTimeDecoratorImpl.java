/*
 * IServer decorator that times every call it forwards. Each method reads the clock, delegates to
 * the wrapped server with the same arguments, and reports the event name and both timestamps to
 * the time filter in a finally block. Results and exceptions reach the caller unchanged, and
 * failed calls are timed just like successful ones. init wraps a server with a new
 * DefaultTimeFilter, and getInstance throws until init has run.
 */
package com.elnora.sdk.impl;

import com.common.net.helper.ByteArrayResourceWithFilename;
import com.elnora.sdk.IServer;
import com.elnora.sdk.ITimeFilter;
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
 * IServer的装饰：每个接口都交给被装饰的server执行，并把用时报告给ITimeFilter
 */
public class YDHServerTimeDecoratorImpl implements IServer {

    /**
     * Replaced on every init; getInstance throws until the first init.
     */
    private static YDHServerTimeDecoratorImpl _instance;

    private final IServer server;
    private final ITimeFilter timeFilter;

    public static void init(IServer server) {
        // Always pairs the server with a new DefaultTimeFilter; only the private constructor can
        // take another filter.
        _instance = new YDHServerTimeDecoratorImpl(server, new DefaultTimeFilter());
    }

    public static YDHServerTimeDecoratorImpl getInstance() {
        if (_instance == null) {
            throw new RuntimeException("请在app入口初始化YDHServerTimeDecoratorImpl");
        }
        return _instance;
    }

    private YDHServerTimeDecoratorImpl(IServer server, ITimeFilter timeFilter) {
        this.server = server;
        this.timeFilter = timeFilter;
    }

    /**
     * 调用结束（成功或异常）时报告用时
     */
    private void onEnd(String event, long start) {
        // The end time is read here, after the wrapped call returned or threw. Example: a call
        // that starts at 1000 ms and finishes at 1250 ms reports 1000 and 1250, a 250 ms duration.
        timeFilter.onEventDuration(event, start, System.currentTimeMillis());
    }

    @Override
    public AccessTokenSo getAccessToken(String userName, String password, String grantType, Integer type,
                                        String tryAccessToken, String customerUserName, String accessToken) {
        // Start is read just before delegating, and end is read before the filter runs, so the
        // filter's own work is not part of the duration.
        long start = System.currentTimeMillis();
        try {
            // The return value is computed before the finally block runs, so the timing is
            // reported before the caller receives the token.
            return server.getAccessToken(userName, password, grantType, type, tryAccessToken, customerUserName, accessToken);
        } finally {
            // Each event name matches its method name, so the filter can tell the calls apart.
            onEnd("getAccessToken", start);
        }
    }

    @Override
    public ArrayList<ProductCollectionSo> getGoodCollectionModifyList(String accessToken, Long sinceTime, Long sinceId, Integer deleted) {
        long start = System.currentTimeMillis();
        try {
            // Arguments and result pass through untouched; only the timing is added.
            return server.getGoodCollectionModifyList(accessToken, sinceTime, sinceId, deleted);
        } finally {
            onEnd("getGoodCollectionModifyList", start);
        }
    }

    @Override
    public ArrayList<ProductPromotionSo> getPromotionModifyList(String accessToken, Long sinceTime, Long sinceId, Integer deleted) {
        long start = System.currentTimeMillis();
        try {
            return server.getPromotionModifyList(accessToken, sinceTime, sinceId, deleted);
        } finally {
            onEnd("getPromotionModifyList", start);
        }
    }

    @Override
    public ArrayList<ProductSo> getGoodModifyList(String accessToken, Long sinceTime, Long sinceId, Integer deleted) {
        long start = System.currentTimeMillis();
        try {
            return server.getGoodModifyList(accessToken, sinceTime, sinceId, deleted);
        } finally {
            onEnd("getGoodModifyList", start);
        }
    }

    @Override
    public ArrayList<PayAccountSo> getPaymentOnlinePayAccountList(String accessToken) {
        long start = System.currentTimeMillis();
        try {
            // Reported even when the server throws; the exception then propagates unchanged.
            return server.getPaymentOnlinePayAccountList(accessToken);
        } finally {
            onEnd("getPaymentOnlinePayAccountList", start);
        }
    }

    @Override
    public PaymentOrderSo getPaymentOrderPaymentCreate(String accessToken, Integer payMethod, Double payMoney,
                                                       String merchantAccount, String orderNum, String remark) {
        long start = System.currentTimeMillis();
        try {
            return server.getPaymentOrderPaymentCreate(accessToken, payMethod, payMoney, merchantAccount, orderNum, remark);
        } finally {
            onEnd("getPaymentOrderPaymentCreate", start);
        }
    }

    @Override
    public void getPaymentAppPayResultNotify(String accessToken, String paymentNo, String payResult, String md5Sing) {
        long start = System.currentTimeMillis();
        try {
            // Void calls are timed too, whether they complete or throw.
            server.getPaymentAppPayResultNotify(accessToken, paymentNo, payResult, md5Sing);
        } finally {
            onEnd("getPaymentAppPayResultNotify", start);
        }
    }

    @Override
    public CommonExistSo getCommonExist(String accessToken) {
        long start = System.currentTimeMillis();
        try {
            return server.getCommonExist(accessToken);
        } finally {
            onEnd("getCommonExist", start);
        }
    }

    @Override
    public void postGoodsCartUpdateBatch(String accessToken, ArrayList<GoodsCartUpdateBatchEntity> idEntities) {
        long start = System.currentTimeMillis();
        try {
            // The list is passed as is.
            server.postGoodsCartUpdateBatch(accessToken, idEntities);
        } finally {
            onEnd("postGoodsCartUpdateBatch", start);
        }
    }

    @Override
    public AccessorySo postFileUploadAttachment(String accessToken, int type, File file) {
        long start = System.currentTimeMillis();
        try {
            return server.postFileUploadAttachment(accessToken, type, file);
        } finally {
            onEnd("postFileUploadAttachment", start);
        }
    }

    @Override
    public AccessorySo postFileUploadAttachment(String accessToken, int type, ByteArrayResourceWithFilename byteArrayResourceWithFilename) {
        long start = System.currentTimeMillis();
        try {
            return server.postFileUploadAttachment(accessToken, type, byteArrayResourceWithFilename);
        } finally {
            // Reports under the same event name as the File overload, so the filter cannot tell
            // the two upload kinds apart.
            onEnd("postFileUploadAttachment", start);
        }
    }

    @Override
    public void postOrderUpdateAttachment(String accessToken, String orderNum, ArrayList<AccessorySo> attachmentEntries) {
        long start = System.currentTimeMillis();
        try {
            server.postOrderUpdateAttachment(accessToken, orderNum, attachmentEntries);
        } finally {
            onEnd("postOrderUpdateAttachment", start);
        }
    }

    @Override
    public OrderSo postOrderOrderRollback(String accessToken, String orderNum, String remark, Long version) {
        long start = System.currentTimeMillis();
        try {
            return server.postOrderOrderRollback(accessToken, orderNum, remark, version);
        } finally {
            onEnd("postOrderOrderRollback", start);
        }
    }

    @Override
    public ShareGoodSo getGoodsShareGood(String accessToken, Long productId, String contactor, String contactPhone,
                                         Double price, String priceExpires) {
        long start = System.currentTimeMillis();
        try {
            return server.getGoodsShareGood(accessToken, productId, contactor, contactPhone, price, priceExpires);
        } finally {
            onEnd("getGoodsShareGood", start);
        }
    }

    @Override
    public void postShareSettingUpdate(String accessToken, Double discountrate, Integer priceType, String shopName,
                                       String contactor, String contactPhone) {
        long start = System.currentTimeMillis();
        try {
            server.postShareSettingUpdate(accessToken, discountrate, priceType, shopName, contactor, contactPhone);
        } finally {
            onEnd("postShareSettingUpdate", start);
        }
    }

    @Override
    public ShortUrlSo postShareShortUrl(String longUrl) {
        long start = System.currentTimeMillis();
        try {
            // Timed like the others, although it takes no access token.
            return server.postShareShortUrl(longUrl);
        } finally {
            onEnd("postShareShortUrl", start);
        }
    }

    @Override
    public OrderSo getUpdateDeliveryDate(String accessToken, String orderNum, String deliveryDate, String remark,
                                         boolean returnDetail) {
        long start = System.currentTimeMillis();
        try {
            return server.getUpdateDeliveryDate(accessToken, orderNum, deliveryDate, remark, returnDetail);
        } finally {
            // Reported even when the call throws; the exception then propagates unchanged.
            onEnd("getUpdateDeliveryDate", start);
        }
    }
}
