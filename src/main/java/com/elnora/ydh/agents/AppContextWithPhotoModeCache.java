/*
 * Decides whether product photos should be shown and keeps the answer in the cache. It recomputes
 * the answer only when the cached flag is empty.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.vo.UserVo;

public class AppContextWithPhotoModeCache extends AppContextWithUser {

    /**
     * Example: with no cached flag and a cached user whose isUseProductImage is false, the result
     * is false and false is cached. With no cached user it returns false and caches nothing, so
     * the next call tries again.
     */
    private boolean isPhotoMode() {
        boolean result = false;
        Boolean isPhotoMode = getCacheIsPhotoMode();
        if (isPhotoMode == null) {
            debug("图片模式为空");
            UserVo userVo = getUserVoFromCache();
            if (userVo != null) {
                debug("用户存在");
                if (userVo.isUseProductImage()) {
                    isPhotoMode = isShowPhoto();
                } else {
                    isPhotoMode = false;
                }
                setCacheIsPhotoMode(isPhotoMode);
                result = isPhotoMode;
            } else {
                debug("用户不存在");
            }
        } else {
            result = isPhotoMode;
        }
        return result;
    }

    private boolean isShowPhoto() {
        return getAppSpManager().isShowPhoto();
    }

    private void setShowPhoto(boolean isShowPhoto) {
        getAppSpManager().setShowPhoto(isShowPhoto);
        // Dropping the cached flag makes the next check re-read the new preference.
        clearCacheIsPhotoMode();
    }

    @Deprecated
    @Override
    public void setUserVo(UserVo userVo) {
        super.setUserVo(userVo);
        // A different user may have different image settings, so the cached flag is cleared.
        clearCacheIsPhotoMode();
    }

}
