/*
 * Builds cache keys joined with dots and scoped to the current mode and username read from
 * AppSpDao. For example, mode 2, username amy and product 15 give 2.amy.Commodity.15.
 */
package com.elnora.ydh.agents.manager;

import com.elnora.ydh.agents.dao.AppSpDao;

public class CacheKeyBuilder {

    public static final String AND = "." ;

    AppSpDao appSpDao ;

    public CacheKeyBuilder(AppSpDao appSpDao) {
        this.appSpDao = appSpDao ;
    }
    public String buildCommodityCacheKey(Long productId){
        return getCacheKeyByKey("Commodity" + AND +  productId) ;
    }

    public String buildGoodsPropertyCacheKey() {
        return getCacheKeyByKey("GoodsProperty") ;
    }

    public String buildShoppingCartCacheKey(){
        return getCacheKeyByKey("ShoppingCart") ;
    }


    //region cache start
    private String getCacheKeyByKey(String key){
        int mode= appSpDao.getMode();
        String username = appSpDao.getUsername();
        // Mode and username are read on every call, so keys change as soon as the account or mode
        // changes.
        return mode + AND + username + AND + key;
    }
    //region cache end


    //region promotion cache key start

    public String buildPromotionOrderCacheKey(){
        return getCacheKeyByKey("PromotionOrder") ;
    }


    public String buildPayAccountListCacheKey() {
        return getCacheKeyByKey("PayAccountList");
    }
    //endregion promotion cache key end

    public String buildUserCacheKey(String username){
        // User keys ignore the mode and lower-case the name, so Amy and amy share one key. A null
        // username gives app.null.
        return "app" + AND + ((username != null) ? username.toLowerCase(): username);
    }
}
