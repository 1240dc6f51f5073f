/*
 * Typed getters and setters over the inherited cache for two fixed keys: the photo-mode flag and
 * the shopping cart.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 缓存的Key
 */
public class AppContextWithCacheKeys extends AppContextWithCache {
    protected static final String IS_PHOTO_MODE = "isPhotoMode";
    protected static final String SHOPPING_CART_VO = "shoppingCartVo";

    public Boolean getCacheIsPhotoMode() {
        // Returns null when the flag was never set or was cleared; the photo-mode code treats null
        // as "recompute".
        return (Boolean) get(IS_PHOTO_MODE);
    }

    public void setCacheIsPhotoMode(boolean isPhotoMode) {
        put(IS_PHOTO_MODE, isPhotoMode);
    }

    public void clearCacheIsPhotoMode() {
        remove(IS_PHOTO_MODE);
    }

    public void setCacheShoppingCart(ShoppingCartVo shoppingCartVo) {
        put(SHOPPING_CART_VO, shoppingCartVo);
    }

    public ShoppingCartVo getCacheShoppingCart() {
        return (ShoppingCartVo) get(SHOPPING_CART_VO);
    }


}
