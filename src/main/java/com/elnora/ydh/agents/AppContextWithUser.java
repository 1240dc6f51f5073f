/*
 * Looks up the logged-in user and the cached user details through the user manager. It also writes
 * user details to a per-user file on external storage.
 */
package com.elnora.ydh.agents;

import com.common.my.util.CacheUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.vo.UserVo;

/**
 * 用户信息
 */
public class AppContextWithUser extends AppContextWithImageConfig {

    private boolean isLogined() {
        User currentUser = getCurrentUser();
        return currentUser != null;
    }

    public void setUserVo(UserVo userVo) {
        // Requires a logged-in user, since the file path is built from the current user's
        // username.
        CacheUtils.saveDataToCache(userVo, getCacheFileUserDetail(getCurrentUser()));

    }

    public String getCacheFileUserDetail(User user) {
        // Example: username u1 gives <external storage>/ydh/dls/u1/userdetail.bat.
        return AndroidUtils.getSdCardPathFile().getAbsolutePath() + "/ydh/dls/" + user.getUsername()
                + "/userdetail.bat";

    }

    public UserVo getUserVoFromCache() {
        return getUserManager().getUserVoFromCache();
    }

    public User getCurrentUser() {
        return getUserManager().getCurrentUser();
    }

}
