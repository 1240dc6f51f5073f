/*
 * Serves goods data to the app: product details, goods lists, categories, promotions, the shopping
 * cart and favourites. It also keeps a per-user local copy of goods, promotion and favourite
 * records in step with the server. Detail lookups combine the local sync tables, the key-value
 * ICache and the server, writing fetched results back to the cache under keys from
 * CacheKeyBuilder. Cart updates post to the server, re-read the cart, store it in the cache and
 * then announce it by local broadcast and event. Sync runs repeat rounds: each builds a since-time
 * and since-id cursor from the newest local row, fetches changes, saves them in one transaction,
 * and stops when the server returns nothing, a round fails, or the cursor stops moving.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.cache.ICache;
import com.elnora.sdk.IServer;
import com.elnora.sdk.o.so.product.GoodsCartUpdateBatchEntity;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.ydh.agents.convert.CommodityCollectionSoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommodityPromotionSoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommoditySoToSyncPoConverter;
import com.elnora.ydh.agents.convert.CommoditySyncPoWapperToVoConverter;
import com.elnora.ydh.agents.convert.wapper.CommoditySyncPoWapper;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.dao.CommodityCollectionSyncDao;
import com.elnora.ydh.agents.dao.CommodityPromotionSyncDao;
import com.elnora.ydh.agents.dao.CommoditySyncDao;
import com.elnora.ydh.agents.dao.UserDao;
import com.elnora.ydh.agents.event.ShoppingCartUpdateEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;
import com.elnora.ydh.agents.o.po.CommoditySyncPo;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.so.GoodListDataMergeGoodsSo;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodsDetailDataSo;
import com.elnora.ydh.agents.o.so.GoodsDetailMuchSpecificationDataSo;
import com.elnora.ydh.agents.o.so.GoodsPropertyValueDataSo;
import com.elnora.ydh.agents.o.so.GoodsTypeListDataSo;
import com.elnora.ydh.agents.o.so.MsgVo;
import com.elnora.ydh.agents.o.so.ProductCollectionDataSo;
import com.elnora.ydh.agents.o.so.PromotionListDataSo;
import com.elnora.ydh.agents.o.so.PromotionListSo;
import com.elnora.ydh.agents.o.so.SoUtils;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.AddToShoppingCartFormVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailProductAdapterVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyVo;
import com.elnora.ydh.agents.o.vo.GoodsVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartUtils;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.util.CommodityCollectionSyncPoUtils;
import com.elnora.ydh.agents.util.CommodityPromotionSyncPoUtils;
import com.elnora.ydh.agents.util.CommoditySyncPoUtils;
import com.umeng.analytics.IAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.springframework.util.CollectionUtils;

public class CommodityManager extends BaseBusinessManager {

    /**
     * The injected fields are package-private so the injection adapter can assign them; they stay
     * null until Injector.inject runs in the constructor.
     */
    @Inject
    UserDao userDao;

    @Inject
    CommoditySyncDao commoditySyncDao;

    @Inject
    CommoditySoToSyncPoConverter commoditySoToSyncPoConverter;

    @Inject
    CommodityPromotionSoToSyncPoConverter commodityPromotionSoToSyncPoConverter;

    @Inject
    CommodityCollectionSoToSyncPoConverter commodityCollectionSoToSyncPoConverter;

    @Inject
    CommodityPromotionSyncDao commodityPromotionSyncDao;

    @Inject
    CommodityCollectionSyncDao commodityCollectionSyncDao;

    @Inject
    CommoditySyncPoWapperToVoConverter commoditySyncPoWapperToVoConverter;

    /**
     * The shared instance that getInstance creates lazily on first use.
     */
    private static CommodityManager _instance;

    @Inject
    IServer server;
    @Inject
    ICache cache;

    @Inject
    IAnalytics analytics;

    @Inject
    AppManager appManager;
    @Inject
    CacheKeyBuilder cacheKeyBuilder;

    public CommodityManager(Context context) {
        super(context);
        // Every method depends on the injected DAOs, converters, cache and server, so injection
        // runs inside the constructor before the object is handed out.
        Injector.inject(this);
    }

    public static CommodityManager getInstance(Context context) {
        if (_instance == null) {
            // Built from the application context, so the long-lived shared instance does not hold
            // on to the caller's own context.
            _instance = new CommodityManager(context.getApplicationContext());
        }
        return _instance;
    }

    /**
     * Resolves a barcode to a product summary id from the first match, then delegates to
     * findGoodsDetailWrapVoByProductSummaryId, so the sync-flag and cache rules there apply.
     */
    public GoodsDetailWrapVo getCommodityDetailVoMuchSpecificationByBarCode(String barCode) {
        GoodListDataMergeGoodsSo goodListDataMergeGoodsSo = getServerManager().getGoodsByBarcode(getAccessToken(), barCode);
        checkResult(goodListDataMergeGoodsSo);

        Long mgProductSummaryId = null;
        try {
            // If the data list is empty or missing, get(0) throws; the catch turns "no goods for
            // this barcode" into a null result.
            mgProductSummaryId = goodListDataMergeGoodsSo.getData().get(0).getMgProductSummaryId();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return findGoodsDetailWrapVoByProductSummaryId(mgProductSummaryId);
    }

    public MergeGoodsVo getMergeGoodsVo(Integer currentPage, Integer pageSize, Long typeId, String key) {
        // The last filter argument is passed as null, so only page, size, type and keyword narrow
        // the list.
        GoodListDataMergeGoodsSo goodListDataMergeGoodsSo = getServerManager().getGoodsListMergeGoods(getAccessToken(), currentPage, pageSize, typeId, key, null);
        checkResult(goodListDataMergeGoodsSo);
        return goodListDataMergeGoodsSo.getMergeGoodsVo();
    }

    /**
     * Always asks the server, whatever the caches hold, and is the only lookup here that stores
     * the detail with an expiry time.
     */
    private GoodsDetailWrapVo findGoodsDetailWrapVoByProductSummaryIdFromServerAndCache(Long productSummaryId) {
        debug("从服务器获取信息,商品ID:{}", productSummaryId);
        String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
        GoodsDetailMuchSpecificationDataSo goodsDetailMuchSpecification = getServerManager().getGoodsDetailMuchSpecification(getAccessToken(), productSummaryId);
        checkResult(goodsDetailMuchSpecification);
        GoodsDetailWrapVo goodsDetailWrapVo = goodsDetailMuchSpecification.getGoodsDetailWrapVo();

        debug("将商品信息缓存在KeyValue缓存中，时间5分钟");
        // 1000 * 60 * 5 = 300000 ms, so the entry is stored with the current time and a
        // five-minute lifetime.
        cache.put(commodityCacheKey, goodsDetailWrapVo, new Date(), 1000L * 60L * 5L);
        return goodsDetailWrapVo;
    }

    /**
     * Reads only the key-value cache and returns null when there is no entry for the key; it never
     * calls the server.
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoFromCache(Long productSummaryId) {
        String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
        GoodsDetailWrapVo goodsDetailWrapVo = cache.get(commodityCacheKey, GoodsDetailWrapVo.class);
        return goodsDetailWrapVo;
    }

    /**
     * 获取商品详情多规格经过封装的VO信息
     * 开启同步时先从同步缓存获取，否则先从临时缓存获取，如果没有再从网络获取商品信息
     *
     * @param productSummaryId
     * @return
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoByProductSummaryId(Long productSummaryId) {
        debug("根据商品ID查找商品 - findGoodsDetailWrapVoByProductSummaryId({})", productSummaryId);
        GoodsDetailWrapVo goodsDetailWrapVo;
        //是否同步，缺省是同步
        boolean isSyncEnable = analytics.getConfigParamsBoolean("is_sync_enable", true);
        debug("同步是否开启：{}", isSyncEnable);
        if (isSyncEnable) {
            debug("从同步缓存获取数据");
            // The sync branch skips the key-value cache entirely: it goes from the local tables
            // straight to the server.
            goodsDetailWrapVo = findGoodsDetailWrapVoFromCacheSync(productSummaryId);
            if (goodsDetailWrapVo == null) {
                debug("商品信息不存在，从服务器读取信息");
                // Both fallback branches store the server result with the five-minute lifetime, so
                // the next lookup within that window can avoid the server only on the non-sync
                // branch.
                goodsDetailWrapVo = findGoodsDetailWrapVoByProductSummaryIdFromServerAndCache(productSummaryId);
            } else {
                debug("商品信息存在，返回");
            }
        } else {
            debug("从临时缓存获取数据");
            String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
            goodsDetailWrapVo = cache.get(commodityCacheKey, GoodsDetailWrapVo.class);
            if (goodsDetailWrapVo == null) {
                debug("商品信息不存在，从服务器读取信息");
                goodsDetailWrapVo = findGoodsDetailWrapVoByProductSummaryIdFromServerAndCache(productSummaryId);
            } else {
                debug("商品信息存在，返回");
            }
        }
        return goodsDetailWrapVo;
    }

    /**
     * Updates the favourite flag on the cached detail in place. It writes back with the
     * two-argument put, so no five-minute lifetime is set on this write.
     */
    public void setIsProductCollection(Long mgProductSummaryId, boolean isProductCollection) {
        String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(mgProductSummaryId);
        GoodsDetailWrapVo goodsDetailWrapVo = cache.get(commodityCacheKey, GoodsDetailWrapVo.class);
        AppHelper.setIsProductCollection(goodsDetailWrapVo, isProductCollection);
        cache.put(commodityCacheKey, goodsDetailWrapVo);
    }

    /**
     * Does not read the is_sync_enable flag: it always tries the local sync tables first, then the
     * server.
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoByProductSummaryIdFromSyncOrServerAndCache(Long productSummaryId) {
        debug("findGoodsDetailWrapVoByProductSummaryIdFromSyncOrServerAndCache，查找商品详情，如果启用同步缓存，则先从同步缓存获取数据，没有则从网络获取数据。如果没启用同步缓存，则直接从网络获取商品详情。");
        debug("从同步缓存中读取商品信息,商品ID:{}", productSummaryId);
        //1.从同步缓存或服务器获取
        GoodsDetailWrapVo goodsDetailWrapVoFromCacheSync = findGoodsDetailWrapVoFromCacheSync(productSummaryId);
        if (goodsDetailWrapVoFromCacheSync == null) {
            debug("商品信息不存在，从服务器读取信息");
            GoodsDetailMuchSpecificationDataSo goodsDetailMuchSpecification = getServerManager().getGoodsDetailMuchSpecification(getAccessToken(), productSummaryId);
            checkResult(goodsDetailMuchSpecification);
            goodsDetailWrapVoFromCacheSync = goodsDetailMuchSpecification.getGoodsDetailWrapVo();
        } else {
            debug("同步缓存中存在商品信息,商品ID:{}", productSummaryId);
        }
        //2.保存到二级缓存
        debug("将商品保存在二级缓存,商品ID:{}", productSummaryId);
        String commodityCacheKeyNew = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
        // Stores the result with the two-argument put even when it came from the sync tables, so
        // later cache-first lookups find it without any lifetime being set.
        cache.put(commodityCacheKeyNew, goodsDetailWrapVoFromCacheSync);
        //3.返回
        return goodsDetailWrapVoFromCacheSync;
    }

    /**
     * Lookup order is key-value cache, then local sync tables, then server. The cache is written
     * only on a cache miss, so an existing entry is returned unchanged.
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoByProductSummaryIdFromCacheOrSyncOrServerAndCache(Long productSummaryId) {
        debug("从缓存，同步缓存或者服务器，根据productSummaryId:{}查找GoodsDetailWrapVo", productSummaryId);
        String commodityCacheKey = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
        GoodsDetailWrapVo goodsDetailWrapVo = cache.get(commodityCacheKey, GoodsDetailWrapVo.class);
        if (goodsDetailWrapVo == null) {
            debug("缓存中为空");
            goodsDetailWrapVo = findGoodsDetailWrapVoFromCacheSync(productSummaryId);
            if (goodsDetailWrapVo == null) {
                debug("同步缓存中为空");
                GoodsDetailMuchSpecificationDataSo goodsDetailMuchSpecification = getServerManager().getGoodsDetailMuchSpecification(getAccessToken(), productSummaryId);
                checkResult(goodsDetailMuchSpecification);
                goodsDetailWrapVo = goodsDetailMuchSpecification.getGoodsDetailWrapVo();
            } else {
                debug("同步缓存中不为空");
            }
            cache.put(commodityCacheKey, goodsDetailWrapVo);
        } else {
            debug("缓存中不为空");
        }
        return goodsDetailWrapVo;
    }

    /**
     * Rebuilds a detail view from the local tables. There is one GoodsDetailVo for each
     * CommoditySyncPo row that matches the current user and this summary id, and each is joined by
     * productId to its promotion and favourite rows. It expects a stored user for the current
     * username.
     */
    public GoodsDetailWrapVo findGoodsDetailWrapVoFromCacheSync(Long productSummaryId) {
        GoodsDetailWrapVo goodsDetailWrapVo = new GoodsDetailWrapVo();
        //创建一个空列表，商品详情列表
        ArrayList<GoodsDetailVo> listGoodsDetailVo = new ArrayList<GoodsDetailVo>();
        // 根据username查找用户
        User user = userDao.findOneByUsername(getAppSpManager().getUsername());
        long userId = user.getUserId();
        // 根据userId和productSummaryId 找到CommoditySync对象
        List<CommoditySyncPo> listCommoditySyncPo = commoditySyncDao.findByUserIdAndProductSummaryId(userId, productSummaryId);
        logger.debug("查找商品结果 - {}", listCommoditySyncPo);
        // No matching goods rows means null, which callers treat as "not in sync tables" and use
        // as the signal to fall back to the server.
        if (CollectionUtils.isEmpty(listCommoditySyncPo)) {
            goodsDetailWrapVo = null;
        } else {
            for (CommoditySyncPo commoditySyncPo : listCommoditySyncPo) {
                CommoditySyncPoWapper commoditySyncPoWapper = new CommoditySyncPoWapper();
                commoditySyncPoWapper.commoditySyncPo = commoditySyncPo;
                //根据userId与found到的productId 找到CommodityPromotionSync对象，放入commodityPromotionSyncPo
                Long productId = commoditySyncPo.getProductId();
                List<CommodityPromotionSyncPo> listCommodityPromotionSyncPo = commodityPromotionSyncDao.findByUserIdAndPromotionProductId(userId, productId);

                if (!CollectionUtils.isEmpty(listCommodityPromotionSyncPo)) {
                    // When several promotion rows match a product, only the first returned by the
                    // DAO is attached.
                    commoditySyncPoWapper.commodityPromotionSyncPo = listCommodityPromotionSyncPo.get(0);
                }

                //根据userId与found到的productId 找到CommodityCollectionSyncPo 放入CommodityCollectionSyncPo 对象
                List<CommodityCollectionSyncPo> listCommodityCollectionSyncPo = commodityCollectionSyncDao.findByUserIdAndProductId(userId, productId);
                if (!CollectionUtils.isEmpty(listCommodityCollectionSyncPo)) {
                    commoditySyncPoWapper.commodityCollectionSyncPo = listCommodityCollectionSyncPo.get(0);
                }

                //综合如上，转换为GoodsDetailVo，加入商品详情列表
                GoodsDetailVo goodsDetailVo = commoditySyncPoWapperToVoConverter.convert(commoditySyncPoWapper);
                listGoodsDetailVo.add(goodsDetailVo);
            }
            // Example: a summary id with two specification rows yields a list of two GoodsDetailVo
            // entries, in DAO order.
            goodsDetailWrapVo.setListGoodsDetailVo(listGoodsDetailVo);
        }
        return goodsDetailWrapVo;
    }


    /**
     * Always fetches and overwrites the cached custom fields. Any exception is swallowed so a
     * failed refresh leaves the previous cached value in place and never interrupts the caller.
     */
    public void syncGoodsPropertyVo() {
        try {
            debug("syncGoodsPropertyVo，同步商品自定义字段");
            String cacheKey = cacheKeyBuilder.buildGoodsPropertyCacheKey();
            GoodsPropertyValueDataSo goodsPropertyValue = getServerManager().getGoodsPropertyValue(getAccessToken());
            checkResult(goodsPropertyValue);
            GoodsPropertyVo ret = goodsPropertyValue.getGoodsPropertyVo();
            cache.put(cacheKey, ret);
        } catch (Exception e) {
            //同步不影响
            debug("同步商品自定义字段异常，忽略");
            e.printStackTrace();
        }
    }

    /**
     * 获取商品属性，来源于缓存or网络
     *
     * @return
     */
    public GoodsPropertyVo findGoodsPropertyVo() {
        debug("findGoodsPropertyVo,从缓存获取GoodsPropertyVo，无则从网络获取，发生异常则返回null");
        String cacheKey = cacheKeyBuilder.buildGoodsPropertyCacheKey();
        // Cache first; the server is called only on a miss. A failure there is logged and null is
        // returned, so callers must handle null.
        GoodsPropertyVo ret = cache.get(cacheKey, GoodsPropertyVo.class);
        if (ret == null) {
            try {
                GoodsPropertyValueDataSo goodsPropertyValue = getServerManager().getGoodsPropertyValue(getAccessToken());
                checkResult(goodsPropertyValue);
                ret = goodsPropertyValue.getGoodsPropertyVo();
                cache.put(cacheKey, ret);
            } catch (Exception e) {
                //同步不影响
                debug("获取自定义字段异常，忽略");
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 同步购物车
     */
    public void syncShoppingCart() {
        ShoppingCartVo shoppingCartVo = getShoppingCartVoFromNetwork();
        // A null cart skips both the cache write and the notifications.
        if (shoppingCartVo != null) {
            setShoppingCartToCache(shoppingCartVo);
        }
    }

    public void setShoppingCartToCache(ShoppingCartVo shoppingCartVo) {
        // The cache is written before the broadcast and the event, so listeners that re-read the
        // cache see the new cart.
        cache.put(cacheKeyBuilder.buildShoppingCartCacheKey(), shoppingCartVo);
        sendLocalBroadcastShoppingCartUpdated();
        ShoppingCartUpdateEvent event = new ShoppingCartUpdateEvent();
        event.setData(shoppingCartVo);
        postEvent(event);
    }

    /**
     * Same cache write as setShoppingCartToCache, but with no broadcast or event.
     */
    public void setShoppingCartToCacheNoEvent(ShoppingCartVo shoppingCartVo) {
        cache.put(cacheKeyBuilder.buildShoppingCartCacheKey(), shoppingCartVo);
    }

    /**
     * Asks the server to put the given order's items back into the cart. The returned list becomes
     * the cached cart, with notifications sent.
     */
    public ShoppingCartVo buyAgain(String orderNum) {
        GoodListDataSo goodListDataSo = getServerManager().orderOrderAgain(getAccessToken(), orderNum);
        goodListDataSo = SoUtils.checkAndReturn(goodListDataSo);
        ShoppingCartVo shoppingCartVo = ShoppingCartUtils.convert(goodListDataSo);
        setShoppingCartToCache(shoppingCartVo);
        return shoppingCartVo;
    }

    public ShoppingCartVo getShoppingCartFromCache() {
        return cache.get(cacheKeyBuilder.buildShoppingCartCacheKey(), ShoppingCartVo.class);
    }


    public void sendLocalBroadcastShoppingCartUpdated() {
        // Receivers must register for the action string SHOPPING_CART_UPDATED on the local
        // broadcast channel.
        AppHelper.sendLocalBroadcast(getContext(), "SHOPPING_CART_UPDATED");
    }

    public GoodsVo getGoodsVo(Integer currentPage, Integer pageSize, Long typeId, String key) {
        GoodListDataSo R = getServerManager().getGoodsList(getAccessToken(), currentPage, pageSize, typeId, key);
        checkResult(R);
        GoodsVo goodsVo = new GoodsVo();
        // The server result is wrapped unchanged, and the VO reads from it.
        goodsVo.setGoodListDataSo(R);
        return goodsVo;
    }

    /**
     * 商品收藏的时候使用
     *
     * @param currentPage
     * @param pageSize
     */
    public GoodsVo getCommodityVoForCollection(Integer currentPage, Integer pageSize) {
        // Both trailing filters are null, so the whole favourites list is paged.
        GoodListDataSo goodListDataSo = getServerManager().getGoodsCollectList(getAccessToken(), currentPage, pageSize, null, null);
        checkResult(goodListDataSo);
        GoodsVo collectionCommodityVo = new GoodsVo();
        collectionCommodityVo.setGoodListDataSo(goodListDataSo);
        return collectionCommodityVo;
    }

    public ShoppingCartVo getShoppingCartVoFromNetwork() {
        GoodListDataSo goodListDataSo = getServerManager().getCartList(getAccessToken());
        checkResult(goodListDataSo);
        ShoppingCartVo shoppingCartVo = ShoppingCartUtils.convert(goodListDataSo);
        return shoppingCartVo;
    }

    /**
     * 商品类型
     *
     * @return
     */
    public CommodityTypeVo getCommodityTypeVo() {
        GoodsTypeListDataSo goodsTypeListDataSo = getServerManager().getGoodsTypeList(getAccessToken());
        checkResult(goodsTypeListDataSo);
        final CommodityTypeVo commodityTypeVo = new CommodityTypeVo();
        commodityTypeVo.setGoodsTypeListDataSo(goodsTypeListDataSo);
        return commodityTypeVo;
    }

    /**
     * 促销商品
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    public SalesPromotionCommodityVo getSalesPromotionCommodityVo(Integer currentPage, Integer pageSize) {
        // The trailing argument 1 selects the promotion list kind;
        // getPromotionOrderFromServerAndCache passes 2 instead.
        PromotionListDataSo promotionListDataSo = getServerManager().getPromotionList(getAccessToken(), currentPage, pageSize, 1);
        checkResult(promotionListDataSo);
        SalesPromotionCommodityVo salesPromotionCommodityVo = new SalesPromotionCommodityVo();
        salesPromotionCommodityVo.setPromotionListDataSo(promotionListDataSo);
        return salesPromotionCommodityVo;
    }

    public PromotionSo getPromotionOrderFromServerAndCache() {
        // Requests page 1 with size 1, so at most one promotion item is expected.
        PromotionListDataSo promotionListDataSo = getServerManager().getPromotionList(getAccessToken(), 1, 1, 2);
        checkResult(promotionListDataSo);
        PromotionSo ret = null;
        try {
            // An empty item list or an item of another type throws; the catch returns null and
            // leaves the cache unchanged.
            ret = (PromotionSo) ((PromotionListSo) promotionListDataSo.getData()).getItems().get(0);
            cache.put(cacheKeyBuilder.buildPromotionOrderCacheKey(), ret);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return ret;
    }

    public PromotionSo getPromotionOrderFromCache() {
        return cache.get(cacheKeyBuilder.buildPromotionOrderCacheKey(), PromotionSo.class);
    }

    public GoodsDetailVo getCommodityDetailVo(Long commodityId) {
        GoodsDetailDataSo goodsDetailDataSo = getServerManager().getGoodsDetail(getAccessToken(), commodityId);
        checkResult(goodsDetailDataSo);
        // The server product is wrapped in an adapter and returned as a GoodsDetailVo.
        GoodsDetailProductAdapterVo goodsDetailProductAdapterVo = new GoodsDetailProductAdapterVo();
        goodsDetailProductAdapterVo.setProduct(goodsDetailDataSo.getData());
        return goodsDetailProductAdapterVo;
    }


    public ShoppingCartVo updateCart(Long id, Double count) {
        logger.debug("更新购物车 - updateCart({}, {})", id, count);
        MsgVo msgVo = getServerManager().updateCart(getAccessToken(), id, count);
        checkResult(msgVo);
        // Returns a freshly fetched cart but does not write it to the cache or notify anyone;
        // callers that need that must call setShoppingCartToCache.
        return getShoppingCartVoFromNetwork();
    }

    public void updateCartMultiple(AddToShoppingCartFormVo addToShoppingCartFormVo) {
        logger.debug("批量更新购物车 - updateCartMultiple({})", addToShoppingCartFormVo);
        ArrayList<GoodsCartUpdateBatchEntity> list = new ArrayList<GoodsCartUpdateBatchEntity>();
        ArrayList<Long> goodsIdsSelected = addToShoppingCartFormVo.getGoodsIdsSelected();
        // Every selected id gets the same count from the form. An empty selection posts an empty
        // batch.
        for (Long id : goodsIdsSelected) {
            GoodsCartUpdateBatchEntity g = new GoodsCartUpdateBatchEntity();
            g.setProductId(id);
            g.setCount(addToShoppingCartFormVo.count);
            list.add(g);
        }
        // Calls the injected IServer directly rather than getServerManager. Afterwards the cart is
        // re-read from the network, cached and announced.
        server.postGoodsCartUpdateBatch(getAccessToken(), list);
        ShoppingCartVo shoppingCartVo = getShoppingCartVoFromNetwork();
        setShoppingCartToCache(shoppingCartVo);
    }

    public void updateCartMultipleAffirm(AffirmAddToShoppingCartVo affirmAddToShoppingCartVo) {
        logger.debug("确认加入购物车 - updateCartMultipleAffirm({})", affirmAddToShoppingCartVo);
        ArrayList<GoodsCartUpdateBatchEntity> list = new ArrayList<GoodsCartUpdateBatchEntity>();
        ArrayList<AffirmAddToShoppingCartItemVo> affirmAddToShoppingCartItemVos = affirmAddToShoppingCartVo.getAffirmAddToShoppingCartItemVos();
        // Unlike updateCartMultiple, each item carries its own id and count.
        for (AffirmAddToShoppingCartItemVo affirmAddToShoppingCartItemVo : affirmAddToShoppingCartItemVos) {
            GoodsCartUpdateBatchEntity g = new GoodsCartUpdateBatchEntity();
            g.setProductId(affirmAddToShoppingCartItemVo.getId());
            g.setCount(affirmAddToShoppingCartItemVo.getCount());
            list.add(g);
        }
        server.postGoodsCartUpdateBatch(getAccessToken(), list);
        ShoppingCartVo shoppingCartVo = getShoppingCartVoFromNetwork();
        setShoppingCartToCache(shoppingCartVo);
    }

    public void createCollect(Long productId, Long productSummaryId) {
        logger.debug("收藏商品 - createCollect({})", productId);
        ProductCollectionDataSo productCollectionDataSo = getServerManager().createCollect(getAccessToken(), productId);
        checkResult(productCollectionDataSo);

        logger.debug("收藏商品成功，修改缓存的状态");
        // The cache key is built from the summary id, not the product id, because detail entries
        // are stored per summary id.
        String key = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
        GoodsDetailWrapVo goodsDetailWrapVo = cache.get(key, GoodsDetailWrapVo.class);
        if (goodsDetailWrapVo != null) {
            goodsDetailWrapVo.setProductCollection(true);
            cache.put(key, goodsDetailWrapVo);
        }
        logger.debug("收藏商品成功，再次同步商品收藏");
        // Runs one favourite sync round, not syncCommodityCollectionAll, so only the first page of
        // changes after the local cursor is pulled in.
        syncCommodityCollection();
    }

    public void deleteCollect(ArrayList<Long> productSummaryIds) {
        logger.debug("取消收藏商品 - deleteCollect({})", productSummaryIds);
        // A null or empty list throws before any server call.
        if (CollectionUtils.isEmpty(productSummaryIds)) {
            throw new RuntimeException("无商品需要收藏");
        }
        MsgVo msgSo = getServerManager().deleteCollect(getAccessToken(), productSummaryIds);
        checkResult(msgSo);

        logger.debug("取消收藏商品成功，修改缓存的收藏状态");
        // Only ids whose details are currently cached have their flag cleared; uncached ids are
        // left to the next server or sync lookup.
        for (Long productSummaryId : productSummaryIds) {
            String key = cacheKeyBuilder.buildCommodityCacheKey(productSummaryId);
            GoodsDetailWrapVo goodsDetailWrapVo = cache.get(key, GoodsDetailWrapVo.class);
            if (goodsDetailWrapVo != null) {
                goodsDetailWrapVo.setProductCollection(false);
                cache.put(key, goodsDetailWrapVo);
            }
        }

        logger.debug("取消收藏商品成功，再次同步商品收藏");
        syncCommodityCollection();
    }

    /**
     * Wraps a single id in a list so the empty-list check and cache updates in deleteCollect
     * apply.
     */
    public void deleteCollectByProductSummaryId(Long productSummaryId) {
        ArrayList<Long> productSummaryIds = new ArrayList<Long>();
        productSummaryIds.add(productSummaryId);
        deleteCollect(productSummaryIds);
    }

    public int[] syncAll() {
        // Order is favourites, then promotions, then goods. Each slot holds that run's result
        // code, 0 for failure or 2 for finished.
        int resultArr[] = new int[3];
        resultArr[0] = syncCommodityCollectionAll();
        resultArr[1] = syncCommodityPromotionAll();
        resultArr[2] = syncCommodityAll();
        return resultArr;
    }

    /**
     * Clears the three sync tables in order and stops at the first deleteAll that returns -1.
     * Later tables are then left untouched and -1 is returned. Example: 3 + 5 + 10 deleted rows
     * gives 18.
     */
    public int deleteSyncAll() {
        int ret = -1;
        int commodityCollectionSyncDeleteCount = commodityCollectionSyncDao.deleteAll();
        if (commodityCollectionSyncDeleteCount != -1) {
            int commodityPromotionSyncDeleteCount = commodityPromotionSyncDao.deleteAll();
            if (commodityPromotionSyncDeleteCount != -1) {
                int commoditySyncDeleteCount = commoditySyncDao.deleteAll();
                if (commoditySyncDeleteCount != -1) {
                    ret = commodityCollectionSyncDeleteCount + commodityPromotionSyncDeleteCount + commoditySyncDeleteCount;
                }
            }
        }
        return ret;
    }

    public int syncCommodityAll() {
        int syncFlag = 0;
        debug("同步所有商品 - syncCommodityAll()");
        AppSpDao appSpDao = getAppSpManager();
        boolean isChanged = appSpDao.isCustomerTypeChanged();
        // When the customer type has changed, the goods table is wiped and the flag is reset. The
        // next cursor then has no newest row, so goods are pulled again from the start.
        if (isChanged) {
            debug("客户类型发生改变，删除所有商品");
            int deleteCount = commoditySyncDao.deleteAll();
            debug("删除商品共：{}", deleteCount);
            appSpDao.setCustomerTypeChanged(false);
        }

        int syncResult = 1;
        int syncCount = 1;
        SyncCommodityArg prevSyncCommodityArg = null;
        SyncCommodityArg currentSyncCommodityArg;
        // The loop continues only while a round returns 1, and leaves only through a break. The
        // result is therefore 0 or 2, and 2 covers both "nothing new" and "all pages saved". A
        // failure after several saved pages still returns 0.
        while (syncResult == 1) {
            debug("第{}次同步商品", syncCount);
            currentSyncCommodityArg = getSyncCommodityArg();
            // The cursor is rebuilt from the newest local row after each save. If it equals the
            // previous round's cursor, the same request would repeat, so that case ends the run as
            // 2. Example: round 1 saves a page, round 2 gets an empty list and returns 2.
            if (!currentSyncCommodityArg.equals(prevSyncCommodityArg)) {
                syncResult = syncCommodity(currentSyncCommodityArg);
                prevSyncCommodityArg = currentSyncCommodityArg;
            } else {
                syncResult = 2;
            }
            if (syncResult == 0) {
                debug("同步商品发生异常");
                syncFlag = 0;
                break;
            } else if (syncResult == 2) {
                debug("已没有商品需要同步");
                syncFlag = 2;
                break;
            } else {
                debug("同步商品成功");
            }
            syncCount++;
            syncFlag = 1;
        }

        return syncFlag;
    }

    /**
     * A cursor for a server change-list request: access token, since-time, since-id and delete
     * tag.
     */
    class BaseSyncArg {
        String accessToken;
        Long sinceTime;
        Long sinceId;
        Integer delete;

        /**
         * Compares all four fields null-safely and requires the same concrete class. A null
         * previous cursor is never equal, so the first round of each run always executes.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BaseSyncArg that = (BaseSyncArg) o;

            if (accessToken != null ? !accessToken.equals(that.accessToken) : that.accessToken != null)
                return false;
            if (sinceTime != null ? !sinceTime.equals(that.sinceTime) : that.sinceTime != null)
                return false;
            if (sinceId != null ? !sinceId.equals(that.sinceId) : that.sinceId != null)
                return false;
            return !(delete != null ? !delete.equals(that.delete) : that.delete != null);

        }
    }

    class SyncCommodityArg extends BaseSyncArg {
    }

    class SyncCommodityPromotionArg extends BaseSyncArg {
    }

    class SyncCommodityCollectionArg extends BaseSyncArg {

    }

    /**
     * Returns -1 when no user row matches the stored username, rather than throwing.
     */
    private long getUserId() {
        // 根据username查找用户
        User user = userDao.findOneByUsername(getAppSpManager().getUsername());
        return user != null ? user.getUserId() : -1;
    }

    private SyncCommodityArg getSyncCommodityArg() {
        long userId = getUserId();
        // The cursor is taken from this user's most recently updated goods row. With no row,
        // sinceId stays null.
        CommoditySyncPo commoditySyncPo = commoditySyncDao.findOneByUserIdOrderByUpdateTimeDesc(userId);
        String accessToken = getAccessToken();
        Long sinceTime = CommoditySyncPoUtils.getModifyTimeInMilli(commoditySyncPo);
        Long sinceId = null;
        if (commoditySyncPo != null) {
            ProductSo productSo = commoditySyncPo.getData();
            if (productSo != null) {
                sinceId = productSo.getId();
            }
        }
        Integer delete = CommoditySyncPoUtils.isNeedDeleteTag(commoditySyncPo);

        SyncCommodityArg arg = new SyncCommodityArg();
        arg.accessToken = accessToken;
        arg.sinceTime = sinceTime;
        arg.sinceId = sinceId;
        arg.delete = delete;
        return arg;
    }

    private SyncCommodityCollectionArg getSyncCommodityCollectionArg() {
        long userId = getUserId();

        CommodityCollectionSyncPo commodityCollectionSyncPo = commodityCollectionSyncDao.findOneByUserIdOrderByUpdateTimeDesc(userId);
        String accessToken = getAccessToken();
        Long sinceTime = CommodityCollectionSyncPoUtils.getModifyTimeInMilli(commodityCollectionSyncPo);
        Long sinceId = null;
        if (commodityCollectionSyncPo != null) {
            ProductCollectionSo productCollectionSo = commodityCollectionSyncPo.getData();
            if (productCollectionSo != null) {
                sinceId = productCollectionSo.getId();
            }
        }
        Integer delete = CommodityCollectionSyncPoUtils.isNeedDeleteTag(commodityCollectionSyncPo);

        SyncCommodityCollectionArg arg = new SyncCommodityCollectionArg();
        arg.accessToken = accessToken;
        arg.sinceTime = sinceTime;
        arg.sinceId = sinceId;
        arg.delete = delete;
        return arg;
    }

    private SyncCommodityPromotionArg getSyncCommodityPromotionArg() {
        long userId = getUserId();

        CommodityPromotionSyncPo commodityPromotionSyncPo = commodityPromotionSyncDao.findOneByUserIdOrderByUpdateTimeDesc(userId);

        String accessToken = getAccessToken();
        Long sinceTime = CommodityPromotionSyncPoUtils.getModifyTimeInMilli(commodityPromotionSyncPo);
        // Unlike the goods and favourite cursors, the promotion since-id comes from the utility's
        // product id, not from the row's data id.
        Long sinceId = CommodityPromotionSyncPoUtils.getProductId(commodityPromotionSyncPo);
        Integer delete = CommodityPromotionSyncPoUtils.isNeedDeleteTag(commodityPromotionSyncPo);
        SyncCommodityPromotionArg arg = new SyncCommodityPromotionArg();
        arg.accessToken = accessToken;
        arg.sinceTime = sinceTime;
        arg.sinceId = sinceId;
        arg.delete = delete;
        return arg;
    }

    /**
     * Same round loop and results as syncCommodityAll, over promotion changes, but with no
     * customer-type reset.
     */
    public int syncCommodityPromotionAll() {
        int syncFlag = 0;
        int syncResult = 1;
        int syncCount = 1;
        SyncCommodityPromotionArg prevSyncCommodityPromotionArg = null;
        SyncCommodityPromotionArg currentSyncCommodityPromotionArg;
        while (syncResult == 1) {
            debug("第{}次同步商品促销", syncCount);
            currentSyncCommodityPromotionArg = getSyncCommodityPromotionArg();
            if (!currentSyncCommodityPromotionArg.equals(prevSyncCommodityPromotionArg)) {
                syncResult = syncCommodityPromotion(currentSyncCommodityPromotionArg);
                prevSyncCommodityPromotionArg = currentSyncCommodityPromotionArg;
            } else {
                syncResult = 2;
            }
            if (syncResult == 0) {
                debug("同步商品促销发生异常");
                syncFlag = 0;
                break;
            } else if (syncResult == 2) {
                debug("已没有商品促销需要同步");
                syncFlag = 2;
                break;
            } else {
                debug("同步商品促销成功");
            }
            syncCount++;
            syncFlag = 1;
        }
        return syncFlag;
    }

    /**
     * Returns 0 on any exception or when the transactional save reports false, 2 when the server
     * list is empty, and 1 when the page was saved.
     */
    private int syncCommodityPromotion(SyncCommodityPromotionArg arg) {
        int syncFlag = 0;
        try {
            ArrayList<ProductPromotionSo> productPromotionSos = server.getPromotionModifyList(arg.accessToken, arg.sinceTime, arg.sinceId, arg.delete);

            if (CollectionUtils.isEmpty(productPromotionSos)) {
                syncFlag = 2;
            } else {
                ArrayList<CommodityPromotionSyncPo> commodityPromotionSyncPos = commodityPromotionSoToSyncPoConverter.convertToList(productPromotionSos);
                boolean result = commodityPromotionSyncDao.saveInTransaction(getUserId(), commodityPromotionSyncPos);
                if (result) {
                    syncFlag = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return syncFlag;
    }

    /**
     * Same round loop and results as syncCommodityAll, over favourite changes.
     */
    public int syncCommodityCollectionAll() {
        int syncFlag = 0;
        int syncResult = 1;
        int syncCount = 1;
        SyncCommodityCollectionArg prevSyncCommodityCollectionArg = null;
        SyncCommodityCollectionArg currentSyncCommodityCollectionArg;
        while (syncResult == 1) {
            debug("第{}次同步商品收藏", syncCount);
            currentSyncCommodityCollectionArg = getSyncCommodityCollectionArg();
            if (!currentSyncCommodityCollectionArg.equals(prevSyncCommodityCollectionArg)) {
                syncResult = syncCommodityCollection(currentSyncCommodityCollectionArg);
                prevSyncCommodityCollectionArg = currentSyncCommodityCollectionArg;
            } else {
                syncResult = 2;
            }
            if (syncResult == 0) {
                debug("同步商品收藏发生异常");
                syncFlag = 0;
                break;
            } else if (syncResult == 2) {
                debug("已没有商品收藏需要同步");
                syncFlag = 2;
                break;
            } else {
                debug("同步商品收藏成功");
            }
            syncCount++;
            syncFlag = 1;
        }
        return syncFlag;
    }

    /**
     * Same result codes as syncCommodityPromotion. Rows are saved under the current user id from
     * getUserId, which is -1 when no user is found.
     */
    private int syncCommodityCollection(SyncCommodityCollectionArg arg) {
        int syncFlag = 0;
        try {
            ArrayList<ProductCollectionSo> productCollectionSos = server.getGoodCollectionModifyList(arg.accessToken, arg.sinceTime, arg.sinceId, arg.delete);
            if (CollectionUtils.isEmpty(productCollectionSos)) {
                syncFlag = 2;
            } else {
                ArrayList<CommodityCollectionSyncPo> commodityCollectionSyncPos = commodityCollectionSoToSyncPoConverter.convertToList(productCollectionSos);
                boolean result = commodityCollectionSyncDao.saveInTransaction(getUserId(), commodityCollectionSyncPos);
                if (result) {
                    syncFlag = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return syncFlag;
    }

    public int syncCommodity() {
        // Runs a single round from the current cursor, with no loop and no customer-type check.
        return syncCommodity(getSyncCommodityArg());
    }

    // 返回值：0 异常，1 同步成功，2 没有需要同步的数据
    public int syncCommodity(SyncCommodityArg arg) {
        int syncFlag = 0;
        try {
            // Network and conversion failures are caught below, so they surface only as the 0
            // result code.
            ArrayList<ProductSo> productSos = server.getGoodModifyList(arg.accessToken, arg.sinceTime, arg.sinceId, arg.delete);
            if (CollectionUtils.isEmpty(productSos)) {
                syncFlag = 2;
            } else {
                ArrayList<CommoditySyncPo> commoditySyncPos = commoditySoToSyncPoConverter.convertToList(productSos);
                boolean result = commoditySyncDao.saveInTransaction(getUserId(), commoditySyncPos);
                if (result) {
                    syncFlag = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return syncFlag;
    }

    /**
     * Runs a single promotion round from the current promotion cursor.
     */
    public int syncCommodityPromotion() {
        return syncCommodityPromotion(getSyncCommodityPromotionArg());
    }

    /**
     * Runs a single favourite round; createCollect and deleteCollect call this after changing
     * favourites on the server.
     */
    public int syncCommodityCollection() {
        return syncCommodityCollection(getSyncCommodityCollectionArg());
    }


}
