/*
 * Runs the user session for the agent app: login, account switching and experience (trial)
 * accounts, plus lock-screen state and thin wrappers over profile, address, suggestion and logout
 * server calls. Login flows share one order. They fetch a token, check it, load the profile with
 * that token into the per-user cache, then save the token row through saveUserInfo, which also
 * sets the current username. Later calls such as getAccessToken, getUserVoFromCache and
 * getLockAppKey depend on that username. Token rows live in a User table, lock settings in a
 * UserLockPassword table, and profiles and the lock flag in a key-value cache. Each server wrapper
 * runs checkResult on the response before using it.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;
import android.text.TextUtils;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.DateUtils;
import com.elnora.cache.ICache;
import com.elnora.sdk.Constants;
import com.elnora.sdk.IServer;
import com.elnora.sdk.o.so.core.CommonExistSo;
import com.elnora.sdk.o.so.user.AccessTokenDataSo;
import com.elnora.sdk.o.so.user.AccessTokenExtra;
import com.elnora.sdk.o.so.user.AccessTokenSo;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.o.LoginResult;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.po.UserLockPassword;
import com.elnora.ydh.agents.o.so.BankAccountListDataSo;
import com.elnora.ydh.agents.o.so.BankAccountListSo;
import com.elnora.ydh.agents.o.so.MsgVo;
import com.elnora.ydh.agents.o.so.ReceiveDataSo;
import com.elnora.ydh.agents.o.so.ReceiveListDataSo;
import com.elnora.ydh.agents.o.so.UserDataSo;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;
import com.elnora.ydh.agents.o.vo.ReceiveVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.springframework.util.StringUtils;

public class UserManager extends BaseBusinessManager {
    /**
     * Lazily created by getInstance and shared afterwards. It holds the application context, not
     * the caller's context.
     */
    private static UserManager _instance;

    /**
     * Filled by Injector.inject in the constructor. findUser, syncUser and getUserVoFromCache use
     * this cache directly, while the save and lock paths go through getCacheManager().
     */
    @Inject
    ICache cache;

    @Inject
    IServer server;

    /**
     * Builds the per-user cache key for UserVo entries, so each username has its own cached
     * profile.
     */
    @Inject
    CacheKeyBuilder cacheKeyBuilder;

    /**
     * Protected so callers go through getInstance. Injection runs after super, so the injected
     * fields are only usable once construction finishes.
     */
    protected UserManager(Context context) {
        super(context);
        Injector.inject(this);
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * the argument.
     */
    public static UserManager getInstance(Context context) {
        if (_instance == null) {
            _instance = new UserManager(context.getApplicationContext());
        }
        return _instance;
    }

    /**
     * 切换客户账号
     *
     * @param agentAccountName
     */
    public void changeAccountByCorp(String agentAccountName) {
        // Uses the switch-user grant: the target account name and the current token are sent, and
        // the server returns a token for the target account. It calls the injected server
        // directly, so the response is an AccessTokenSo without the data envelope and no
        // checkResult runs here.
        AccessTokenSo dataSo = server.getAccessToken(null, null, Constants.GRANT_TYPE_SWITCH_USER, null, null,
                agentAccountName, getAccessToken());
        // The profile's cache key comes from the returned user name, so it is filed under the
        // switched-to account.
        getUserVoFromNetworkAndSaveToCache(dataSo.getAccess_token());
        // A null timeout keeps the server's expires_in. This call also makes the switched account
        // the current user.
        saveUserInfo(dataSo.getExtra().getUserName(), dataSo, null);
        // Config sync runs only after the new user row is stored.
        AppManager.getInstance(AppContext.context).syncSystemConfig();
    }

    /**
     * 生产环境登录
     *
     * @param userName
     * @param password
     * @return
     */
    public LoginResult loginProduction(String userName, String password) {
        debug("loginProduction");

        debug("从服务获取token");
        // The same grant string is used by loginClientCredentials.
        String grantType = "client_credentials";
        // checkResult inside this call throws on a failed response, so the steps below only run
        // with a valid token.
        AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck(userName, password, grantType);
        checkResult(accessTokenDataSo);

        debug("根据token获取用户信息");
        // 获取 用户信息
        getUserVoFromNetworkAndSaveToCache(accessTokenDataSo.getData().getAccess_token());

        // 保存用户信息到本地
        debug("保存用户信息");
        // A null timeout keeps the server expiry. This call records the user name as current
        // before the existence query below calls getAccessToken().
        User user = saveUserInfo(accessTokenDataSo.getData().getExtra().getUserName(), accessTokenDataSo, null);

        debug("同步系统配置");
        AppManager.getInstance(AppContext.context).syncSystemConfig();

        debug("获取客户或者商品是否存在");
        // Stays null if the query throws. LoginResult then carries null, and login still succeeds.
        CommonExistSo commonExistSo = null;
        try {
            commonExistSo = server.getCommonExist(getAccessToken());
        } catch (Exception e) {
            e.printStackTrace();
            debug("获取客户或者商品是否存在发生异常，忽略");
        }

        debug("登录成功，返回结果");
        return new LoginResult(user, commonExistSo);
    }

    /**
     * 锁屏操作
     */
    public void lockApp() {
        debug("lockApp");
        // The flag is only set when the current user has lock enabled, so with lock disabled this
        // call changes nothing.
        if (isLockEnable()) {
            getCacheManager().put(getLockAppKey(), true);
        }
    }

    /**
     * 解锁操作
     */
    public void unlockApp() {
        // Clears the flag whether or not lock is enabled.
        getCacheManager().put(getLockAppKey(), false);
    }

    /**
     * 清楚锁屏数据
     */
    public void clearCurrentUserLockPassword() {
        // Returns early when there is no current username or no saved lock record.
        UserLockPassword userLockPassword = findUserLockPasswordByCurrentUsername();
        if (userLockPassword == null) {
            return;
        }
        // The row is deleted before the flag is cleared, so no lock remains without a stored
        // password to unlock it.
        getUserLockPasswordDao().deleteById(userLockPassword.getId());
        unlockApp();
    }

    /**
     * 获取App当前的锁屏状态
     *
     * @return
     */
    public boolean isAppLocked() {
        // Reports false whenever lock is disabled, even if a true flag is still cached. A missing
        // cache entry also reads as false.
        boolean isLocked = false;
        if (isLockEnable()) {
            // 是否锁屏
            Boolean isAppLocked = getCacheManager().get(getLockAppKey(), Boolean.class);
            if (isAppLocked == null) {
                isAppLocked = false;
            }
            isLocked = isAppLocked;
        }
        return isLocked;
    }

    /**
     * 获取锁屏标识Key
     *
     * @return
     */
    private String getLockAppKey() {
        String userName = getCurrentUsername();
        // The key is per user: username "agent01" gives "agent01_lockApp". A null or blank
        // username falls back to plain "lockApp".
        return !StringUtils.hasText(userName) ? "lockApp" : userName + "_lockApp";
    }

    /**
     * 判断用户是否登录
     *
     * @return
     */
    public boolean isLogined() {
        // 是否登录的依据是当前用户令牌未过期且缓存中有用户信息
        boolean isLogined = false;
        // Both an unexpired token row and a cached profile are required. A valid token whose
        // profile is missing from the cache counts as logged out.
        User user = getCurrentUserNotExpires();
        if (user != null) {
            UserVo userVo = getUserVoFromCache();
            if (userVo != null) {
                isLogined = true;
            }
        }
        return isLogined;
    }

    /**
     * 获取体验账号包装对象
     *
     * @return
     */
    private UserWrap getUserWrapExperience(Integer accountType) {
        // A null account type returns null without querying the table.
        UserWrap userWrap = null;
        if (accountType == null) {
            return userWrap;
        }
        // Candidates are User rows stored with type 2. saveUserInfo stores the app mode as type.
        // The first row, in query order, that passes every check below wins.
        ArrayList<User> users = findUserByType(2); // 体验环境
        for (User user : users) {
            if (user == null) {
                continue;
            }
            // Rows without a stored token are skipped.
            String userAccessToken = user.getAccessToken();
            // 令牌必须是有效的
            if (TextUtils.isEmpty(userAccessToken)) {
                debug("令牌为空，下一个");
                continue;
            }

            // 用户信息必须是有效的
            UserVo userVo = getUserVoFromCache(user.getUsername());
            // The profile must still be in the cache under this row's username.
            if (userVo == null) {
                debug("用户信息为空，下一个");
                continue;
            }
            // 账户类型必须是有效的
            if (userVo.getAcountType() != accountType) {
                debug("账户类型不一致，下一个");
                continue;
            }

            // 令牌不能过期
            if (user.isAccessTokenExpires()) {
                debug("令牌过期，下一个");
                continue;
            }

            // 必须是当天创建的token
            if (!user.isAccessTokenCreatedToday()) {
                debug("不是今天创建的，下一个");
                continue;
            }

            // 前面的条件都符合，说明是一个有效的体验账号
            userWrap = new UserWrap();
            userWrap.userVo = userVo;
            userWrap.user = user;
            break;
        }
        return userWrap;
    }

    /**
     * 获取体验用户，没有则返回null
     *
     * @param accountType
     * @return
     */
    public UserVo getUserVoExperience(Integer accountType) {
        UserWrap userWrap = getUserWrapExperience(accountType);
        return userWrap == null ? null : userWrap.userVo;
    }

    /**
     * 获取企业客户体验用户，没有则返回null
     *
     * @return
     */
    public UserVo getUserVoExperienceCorp() {
        // Per getAccessTokenExperienceRelative's doc, account type 1 is the corporate customer.
        return getUserVoExperience(1);
    }

    /**
     * 获取代理商体验用户，没有则返回null
     *
     * @return
     */
    public UserVo getUserVoExperienceAgent() {
        // Per the same doc, account type 2 is the agent.
        return getUserVoExperience(2);
    }

    /**
     * 体验版本地登录
     *
     * @param accountType
     * @return
     */
    public UserVo loginExperienceVersionLocal(Integer accountType) {
        // Works purely locally, with no server call. On a match it only switches the current
        // username to the reused experience account.
        UserWrap userWrap = getUserWrapExperience(accountType);
        if (userWrap == null) {
            return null;
        } else {
            String userName = userWrap.user.getUsername();
            setCurrentUsername(userName);
            return userWrap.userVo;
        }
    }

    /**
     * 体验版登录
     *
     * @param accountType
     * @return
     */
    public UserVo loginExperienceVersion(Integer accountType) {
        // 第一步：获取授权信息
        // 这里是从服务端获取的授权信息
        String relativeAccessToken = getAccessTokenExperienceRelative(accountType);
        // Sends the counterpart experience token: the agent's for a corporate request, and the
        // reverse. It is null when no valid counterpart exists locally.
        AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck(null, null, "try_token", accountType, relativeAccessToken);

        // 第二步：获取用户信息
        UserVo userVo = getUserVoFromNetworkAndSaveToCache(accessTokenDataSo.getData().getAccess_token());

        // 第三步：保存授权信息
        String userName = userVo.getUserName();
        // A non-null timeout caps the lifetime at the time left today. For example, a server value
        // of 7200 s with 1800 s left today saves 1800.
        saveUserInfo(userName, accessTokenDataSo, DateUtils.getTimeRemainToday() / 1000);

        return userVo;
    }

    /**
     * 本地和服务端合体
     *
     * @param accountType
     * @return
     */
    public UserVo loginExperience(Integer accountType) {
        debug("从本地获取体验用户信息");
        // A valid local experience account is reused. Otherwise the same three network steps as
        // loginExperienceVersion run.
        UserWrap userWrap = getUserWrapExperience(accountType);
        UserVo userVo;
        if (userWrap == null) {
            debug("不存在体验信息，从服务器获取体验账号");
            // 第一步：获取授权信息
            // 这里是从服务端获取的授权信息
            String relativeAccessToken = getAccessTokenExperienceRelative(accountType);
            AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck(null, null, "try_token", accountType, relativeAccessToken);

            // 第二步：获取用户信息
            userVo = getUserVoFromNetworkAndSaveToCache(accessTokenDataSo.getData().getAccess_token());

            // 第三步：保存授权信息
            String userName = userVo.getUserName();
            saveUserInfo(userName, accessTokenDataSo, DateUtils.getTimeRemainToday() / 1000);
        } else {
            debug("存在体验信息");
            String userName = userWrap.user.getUsername();
            // Only the current username changes. The stored token and cached profile are reused as
            // they are.
            setCurrentUsername(userName);
            userVo = userWrap.userVo;
        }
        return userVo;
    }

    /**
     * 获取相对AccessToken
     * <p>agentAccessToken 获取为 corpAccessToken</p>
     * <p>corpAccessToken 获取为 agentAccessToken</p>
     *
     * @param accountType 账户类型 1，企业客户，2，代理商
     * @return
     */
    protected String getAccessTokenExperienceRelative(Integer accountType) {
        if (accountType == null) {
            return null;
        }

        // Swaps 1 and 2, so a corporate request looks up the agent account and the reverse. Any
        // other value falls through unchanged and is looked up as itself.
        switch (accountType) {
            case 1:
                accountType = 2;
                break;
            case 2:
                accountType = 1;
                break;
        }

        String accessToken = getAccessTokenExperience(accountType);
        return accessToken;
    }

    /**
     * 获取体验版AccessToken
     *
     * @param accountType
     * @return
     */
    protected String getAccessTokenExperience(Integer accountType) {
        UserWrap userWrap = getUserWrapExperience(accountType);
        // Null when no experience row of that type passes every check in getUserWrapExperience.
        return userWrap == null ? null : userWrap.user.getAccessToken();
    }

    /**
     * 保存用户的登录信息
     *
     * @param userName       用户名
     * @param accessTokenSo  授权信息
     * @param expiresTimeOut 过期时间，单位：秒，为空的化默认使用系统提供的timeout
     * @return
     */
    protected User saveUserInfo(String userName, AccessTokenSo accessTokenSo, Long expiresTimeOut) {
        // 当前用户名称
        setCurrentUsername(userName);

        // Reuses the existing row for this username, so repeated logins update it instead of
        // adding rows. A new unsaved User is returned otherwise.
        User agentLoginInfo = findUserByUsernameNewIfNotExist(userName);

        // 保存access_token
        agentLoginInfo.setAccessToken(accessTokenSo.getAccess_token());
        agentLoginInfo.setCreateTime(accessTokenSo.getCreate_time());

        // 设置过期时间，这里取最小
        // 当前剩余时间
        Long expiresIn;
        // Only whether expiresTimeOut is null matters here, because the cap is recomputed from the
        // time left today. With a server value of 7200 s and 3600 s left, 3600 is stored. If the
        // server gives none, the 3600 is stored directly.
        if (expiresTimeOut != null) {
            long now = DateUtils.getTimeRemainToday() / 1000;
            Long serverTimeOut = accessTokenSo.getExpires_in();
            if (serverTimeOut == null) {
                expiresIn = now;
            } else {
                // 保存最小值
                expiresIn = Math.min(serverTimeOut, now);
            }
        } else {
            // A null timeout keeps the server value as it is, including null.
            expiresIn = accessTokenSo.getExpires_in();
        }

        agentLoginInfo.setExpiresIn(expiresIn);
        agentLoginInfo.setRefreshToken(accessTokenSo.getRefresh_token());
        agentLoginInfo.setScope(accessTokenSo.getScope());
        agentLoginInfo.setUsername(userName);
        // The stored type is what findUserByType filters on when looking for experience rows.
        agentLoginInfo.setType(getAppSpManager().getMode());

        // 组合
        AccessTokenExtra agentLoginExtra = accessTokenSo.getExtra();
        agentLoginInfo.setUserId(agentLoginExtra.getUserId());
        agentLoginInfo.setUserType(agentLoginExtra.getUserType());

        // 保存
        createOrUpdateUser(agentLoginInfo);

        return agentLoginInfo;
    }

    /**
     * 保存用户的登录信息
     *
     * @param userName          用户名
     * @param accessTokenDataSo 授权信息
     * @param expiresTimeOut    过期时间，单位：秒，为空的化默认使用系统提供的timeout
     * @return
     */
    protected User saveUserInfo(String userName, AccessTokenDataSo accessTokenDataSo, Long expiresTimeOut) {
        // Unwraps the data envelope. The callers shown run checkResult on the envelope first.
        return saveUserInfo(userName, accessTokenDataSo.getData(), expiresTimeOut);
    }


    /**
     * 是否经销商支持运费
     *
     * @return
     */
    @Deprecated
    public boolean isOrderFreightEnable() {
        UserVo userVo = getUserVoFromCache();
        // With no cached profile this returns false.
        return userVo == null ? false : userVo.isOrderFreight();
    }

    /**
     * 获取银行账户信息
     *
     * @return
     */
    public AccountInfoVo getAccountInfoVo() {
        // checkResult throws on failure. The item list is passed through unchanged, so it may be
        // empty.
        BankAccountListDataSo bankAccountListDataSo = getServerManager().getBankAccountList(getAccessToken());
        checkResult(bankAccountListDataSo);

        BankAccountListSo bankAccountListSo = bankAccountListDataSo.getData();
        ArrayList<AccountInfoItemVo> listItem = bankAccountListSo.getItems();
        AccountInfoVo accountInfoVo = new AccountInfoVo();
        accountInfoVo.setAccountInfoList(listItem);
        return accountInfoVo;
    }

    /**
     * 设置密码
     *
     * @param password
     * @param nLockIsEnable
     */
    public void setLockPassword(String password, boolean nLockIsEnable) {
        String userName = getCurrentUsername();
        // Without a current username, nothing is written.
        if (!com.quavanor.mobile.util.StringUtils.hasText(userName)) {
            return;
        }

        // Keeps one record per username. An existing record is updated in place and keeps its
        // original createTime.
        UserLockPassword userLockPassword = findUserLockPasswordByUsername(userName);
        long now = System.currentTimeMillis();
        if (userLockPassword == null) {
            userLockPassword = new UserLockPassword();
            userLockPassword.setCreateTime(now);
            userLockPassword.setUsername(userName);
        }
        // 设置密码
        userLockPassword.setLockEnable(nLockIsEnable);
        userLockPassword.setLockPassword(password);
        userLockPassword.setUpdateTime(now);
        // Inserts a new record or updates the existing one by id.
        getUserLockPasswordDao().createOrUpdate(userLockPassword);
    }

    /**
     * 获取锁屏数据
     *
     * @return
     */
    private UserLockPassword findUserLockPasswordByCurrentUsername() {
        String userName = getCurrentUsername();
        return !com.quavanor.mobile.util.StringUtils.hasText(userName) ? null : findUserLockPasswordByUsername(userName);
    }

    /**
     * 获取锁屏数据
     *
     * @param userName
     * @return
     */
    private UserLockPassword findUserLockPasswordByUsername(String userName) {
        // Matches on the "username" column and takes the first row when several match.
        List<UserLockPassword> listUserLockPassword = getUserLockPasswordDao().queryForEq("username", userName);
        return CollectionUtils.isEmpty(listUserLockPassword) ? null : listUserLockPassword.get(0);
    }

    /**
     * 获取锁屏数据接口
     *
     * @return
     */
    protected RuntimeExceptionDao<UserLockPassword, Integer> getUserLockPasswordDao() {
        // The Integer id type matches deleteById in clearCurrentUserLockPassword.
        return getDao(UserLockPassword.class, Integer.class);
    }

    /**
     * 获取密码
     *
     * @return
     */
    public String getLockPassword() {
        UserLockPassword userLockPassword = findUserLockPasswordByCurrentUsername();
        if (userLockPassword == null) {
            return null;
        }
        String lockPassword = userLockPassword.getLockPassword();
        // A blank password is returned as null, so callers only need a null check.
        return !com.quavanor.mobile.util.StringUtils.hasText(lockPassword) ? null : lockPassword;
    }


    /**
     * 设置手势密码是否有效
     *
     * @param nLockIsEnable
     */
    public void setLockEnable(boolean nLockIsEnable) {
        // Does nothing without an existing record, so setLockPassword must have created one first.
        UserLockPassword userLockPassword = findUserLockPasswordByCurrentUsername();
        if (userLockPassword == null) {
            return;
        }

        userLockPassword.setLockEnable(nLockIsEnable);
        getUserLockPasswordDao().createOrUpdate(userLockPassword);
    }

    /**
     * 判断是否启用手势密码
     *
     * @return
     */
    public boolean isLockEnable() {
        boolean isLockEnable = false;
        // Any lookup failure is printed and reported as disabled. lockApp and isAppLocked then
        // behave as unlocked.
        try {
            UserLockPassword userLockPassword = findUserLockPasswordByCurrentUsername();
            if (userLockPassword != null) {
                isLockEnable = userLockPassword.isLockEnable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLockEnable;
    }

    /**
     * 获取当前用户信息
     * <p>
     * <p>根据最后一次登录的用户</p>
     *
     * @return
     */
    public UserVo getUserVoFromCache() {
        debug("getUserVoFromCache，从缓存获取UserVo");
        String userName = getCurrentUsername();
        return getUserVoFromCache(userName);
    }

    /**
     * 从缓存中获取用户信息
     *
     * @param userName
     * @return
     */
    private UserVo getUserVoFromCache(String userName) {
        UserVo userVo = null;
        try {
            // A blank username skips the cache. Cache exceptions also yield null, so callers see
            // them as a miss.
            userVo = !StringUtils.hasText(userName) ? null : cache.get(getUserVoKey(userName), UserVo.class);
        } catch (Exception e) {
            debug("缓存获取发生异常，忽略");
            e.printStackTrace();
        }
        return userVo;
    }

    /**
     * 获取缓存key
     *
     * @param username
     * @return
     */
    private String getUserVoKey(String username) {
        return cacheKeyBuilder.buildUserCacheKey(username);
    }

    /**
     * 保存UserVo到缓存
     *
     * @param userVo
     */
    protected void saveUserVoToCache(UserVo userVo) {
        // A profile without a username is not cached, because no key can be built for it.
        if (userVo == null) {
            return;
        }
        String userName = userVo.getUserName();
        if (StringUtils.hasText(userName)) {
            getCacheManager().put(getUserVoKey(userName), userVo);
        }
    }

    /**
     * 根据类型查找
     *
     * @param type
     * @return
     */
    protected ArrayList<User> findUserByType(int type) {
        ArrayList<User> listUser = new ArrayList<User>();
        try {
            // A query failure returns an empty list instead of throwing, so the experience lookup
            // simply finds no candidates.
            List<User> listResult = getUserDao().queryBuilder().where().eq("type", type).query();
            listUser.addAll(listResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listUser;
    }

    /**
     * 登录
     * <p>这个登录只是根据授权类型进行授权</p>
     * <p>授权完成后会保存基本的授权信息到本地，但是不会再次获取用户信息，</p>
     * <p>如果下次做需要用户信息的请求接口，应该使用 getUserVoFromNetworkAndSaveToCache() 获取用户信息</p>
     *
     * @param username
     * @param password
     * @param grantType
     * @param type      公司类型
     */
    @Deprecated
    public void login(String username, String password, String grantType, Integer type) {
        // Grant types other than these two do nothing. The string is dereferenced, so a null
        // grantType throws NullPointerException.
        if (grantType.equals("try_token")) {
            loginTryToken(type);
        } else if (grantType.equals("client_credentials")) {
            loginClientCredentials(username, password);
        }
    }

    /**
     * 根据客户端凭证授权进行登录
     *
     * @param username
     * @param password
     */
    private void loginClientCredentials(String username, String password) {
        AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck(username, password,
                "client_credentials");

        saveUserInfo(username, accessTokenDataSo, null);
    }

    /**
     * 获取授权信息
     *
     * @param username
     * @param password
     * @param grantType
     * @return
     */
    protected AccessTokenDataSo getAccessTokenAndCheck(String username, String password, String grantType) {
        // The short overloads fill the missing type and try token with null and end in the
        // five-argument version.
        return getAccessTokenAndCheck(username, password, grantType, null);
    }

    protected AccessTokenDataSo getAccessTokenAndCheck(String username, String password, String grantType,
                                                       Integer type) {
        return getAccessTokenAndCheck(username, password, grantType, type, null);
    }

    /**
     * 获取授权信息并且检查
     *
     * @param username
     * @param password
     * @param grantType
     * @param type
     * @param tryAccessToken 体验AccessToken，大部分时候可以为空
     * @return
     */
    protected AccessTokenDataSo getAccessTokenAndCheck(String username, String password, String grantType,
                                                       Integer type, String tryAccessToken) {
        // checkResult runs before the return, so every caller gets either a successful response or
        // an exception.
        AccessTokenDataSo accessTokenDataSo = getServerManager().getAccessToken(username, password, grantType, type, tryAccessToken);
        checkResult(accessTokenDataSo);
        return accessTokenDataSo;
    }

    /**
     * 体验账号登录
     */
    private void loginTryToken() {
        loginTryToken(null);
    }

    /**
     * 体验账号登录
     *
     * @param type
     */
    private void loginTryToken(Integer type) {
        AccessTokenDataSo accessTokenDataSo = getAccessTokenAndCheck(null, null, "try_token",
                type);
        // 保存登录基本信息
        String userName = "ydh_dls_try_token";
        saveUserInfo(userName, accessTokenDataSo, DateUtils.getTimeRemainToday() / 1000);
    }

    /**
     * 根据用户名查找用户
     * <p/>
     * <p>如果无法获取相应数据，则新建</p>
     *
     * @param username
     * @return
     */
    protected User findUserByUsernameNewIfNotExist(String username) {
        List<User> listUser = findUserByUsername(username);
        // An empty result yields a new unsaved User. saveUserInfo persists it through
        // createOrUpdateUser.
        return CollectionUtils.isEmpty(listUser) ? new User() : listUser.get(0);
    }

    /**
     * 刷新access_token，延长有效期
     */
    public void refreshAccessToken() {
        User user = getCurrentUser();
        // Without a current user, no server call is made.
        if (user == null) {
            return;
        }
        String refreshToken = user.getRefreshToken();
        // 获取新的令牌信息
        AccessTokenDataSo accessTokenDataSo = getServerManager().refreshAccessToken(refreshToken);
        checkResult(accessTokenDataSo);

        // 重新设置User信息
        AccessTokenSo accessTokenSo = accessTokenDataSo.getData();

        // Only the token fields are replaced. Username, type, user id and user type stay on the
        // row.
        user.setAccessToken(accessTokenSo.getAccess_token());
        user.setCreateTime(accessTokenSo.getCreate_time());
        // The server expiry is stored directly, with no end-of-day cap, even for experience rows.
        user.setExpiresIn(accessTokenSo.getExpires_in());
        user.setRefreshToken(accessTokenSo.getRefresh_token());
        user.setScope(accessTokenSo.getScope());

        // 更新到数据库
        createOrUpdateUser(user);
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public UserVo findUser() {
        logger.debug("查找用户信息 - findUser()");
        UserVo userVo = null;
        String userName = getCurrentUsername();
        if (!StringUtils.hasText(userName)) {
            return null;
        }
        String cacheKey = getUserVoKey(userName);
        // Looks in the cache first. The server is called only on a miss, and its result is cached
        // under the same key.
        userVo = cache.get(cacheKey, UserVo.class);
        if (userVo == null) {
            // 服务端获取用户信息
            UserDataSo userAgentAttractDataSo = getServerManager().getUserDetail(getAccessToken());
            checkResult(userAgentAttractDataSo);

            userVo = userAgentAttractDataSo.getData();
            // 保存到缓存
            cache.put(cacheKey, userVo);
        }
        return userVo;
    }

    /**
     * 同步用户信息
     */
    public void syncUser() {
        // A failed network fetch or check ends the sync silently with the cache unchanged, because
        // the put comes after the fetch.
        try {
            logger.debug("同步用户 - syncUser()");
            String userName = getCurrentUsername();
            if (!StringUtils.hasText(userName)) {
                return;
            }
            // 从网络获取User对象
            UserVo userVoOld = getUserVoFromNetwork(getAccessToken());

            // 从缓存中获取User对象
            String cacheKey = getUserVoKey(userName);
            // Despite the names, this is the cached profile, read before it is overwritten so it
            // can be compared with the freshly fetched one.
            UserVo userVoNew = cache.get(cacheKey, UserVo.class);

            // 保存到缓存
            cache.put(cacheKey, userVoOld);

            // 判断新老User对象的客户级别是否变化
            // 变化则进行标记
            logger.debug("判断客户等级是否改变，改变则做标记");
            try {
                // If the customer type id differs between the fetched and the cached profile, the
                // app's customer-type-changed flag is raised. A missing cached profile or type
                // throws here, is caught, and leaves the fresh profile cached.
                if (!userVoOld.getCustomerType().getId().equals(userVoNew.getCustomerType().getId())) {
                    getAppSpManager().setCustomerTypeChanged(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                logger.debug("设置客户类型变化了发生异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从服务端获取用户信息
     *
     * @param accessToken
     * @return
     */
    protected UserVo getUserVoFromNetwork(String accessToken) {
        UserDataSo userDataSo = getServerManager().getUserDetail(accessToken);
        checkResult(userDataSo);

        return userDataSo.getData();
    }


    /**
     * 从服务端获取用户UserVo并且保存到缓存
     *
     * @param accessToken
     * @return
     */
    public UserVo getUserVoFromNetworkAndSaveToCache(String accessToken) {
        // A null token falls back to the current user's token.
        if (accessToken == null) {
            accessToken = getAccessToken();
        }
        UserVo userVo = getUserVoFromNetwork(accessToken);

        // 保存用户信息到缓存
        saveUserVoToCache(userVo);

        return userVo;
    }

    /**
     * Pairs a stored token row with its cached profile for the experience lookup.
     */
    public class UserWrap {
        public User user;

        public UserVo userVo;
    }

    public ReceiptInfoVo getReceiptInfoVo(Integer pageIndex, Integer pageSize) {
        // Passing a null customer id requests the list without a customer filter.
        return getReceiptInfoVo(pageIndex, pageSize, null);
    }

    /**
     * 获取收货地址列表
     *
     * @return
     */
    public ReceiptInfoVo getReceiptInfoVo(Integer pageIndex, Integer pageSize, Long customerId) {
        ReceiveListDataSo receiveListDataSo = getServerManager().getReceiveList(getAccessToken(), pageIndex, pageSize, customerId);
        checkResult(receiveListDataSo);

        ReceiptInfoVo receiptInfoVo = new ReceiptInfoVo();
        receiptInfoVo.setReceiveListDataSo(receiveListDataSo);

        return receiptInfoVo;
    }

    /**
     * 获取默认的收货地址
     * <p>
     * <p>这里是因为接口没有提供直接查询默认的接口，只能获取多个收货地址第一个的方式来获取默认对象</p>
     *
     * @return
     */
    public ReceiptInfoItemVo getDefaultReceiptInfo() {
        // Page 1 with size 1 fetches only the first entry, which the doc treats as the default
        // address.
        ReceiptInfoVo receiptInfoVo = getReceiptInfoVo(1, 1);
        ArrayList<ReceiptInfoItemVo> listItem = receiptInfoVo.getItemList();
        return !CollectionUtils.isEmpty(listItem) ? listItem.get(0) : null;
    }

    /**
     * 创建一个新的收货地址
     *
     * @param contactName 收货人名称
     * @param mobile      手机号码
     * @param phone       联系电话
     * @param provinceId  省id
     * @param cityId      市id
     * @param districtId  区域id
     * @param address     详细地址
     * @param label       标签
     * @param id          id
     * @return
     */
    public ReceiveVo createReceive(String contactName, String mobile, String phone, Long provinceId, Long cityId, Long districtId, String address, String label, Long id) {
        // Several server parameters are fixed to null. The id argument is passed as the last one.
        ReceiveDataSo receiveDataSo = getServerManager().createReceive(getAccessToken(), null, contactName, mobile, phone, null, provinceId, cityId, districtId, address, label, null, id);
        checkResult(receiveDataSo);
        return receiveDataSo.getData();
    }

    public void setDefaultReceive(Long id) {
        MsgVo msgVo = getServerManager().setDefaultReceive(getAccessToken(), id);
        checkResult(msgVo);
    }

    public void deleteReceive(Long id) {
        MsgVo msgVo = getServerManager().deleteReceive(getAccessToken(), id);
        checkResult(msgVo);
    }

    /**
     * 创建百度推送数据
     *
     * @param userId
     * @param channelId
     * @param createTime
     * @param isTest
     */
    public void createIdentify(String userId, String channelId, Long createTime, Boolean isTest) {
        // Sends a fixed 3, the tag "ydh-agent" and the current user's expiry alongside the push
        // identifiers.
        MsgVo msgVo = getServerManager().createIdentify(getAccessToken(), userId, channelId, 3, createTime, "ydh-agent", getCurrentUserExpiresIn(), isTest);
        checkResult(msgVo);
    }

    /**
     * 更新用户信息
     *
     * @param realName
     * @param position
     * @param tel
     * @param mobile
     * @param email
     * @param qq
     * @return
     */
    public UserVo updateUser(String realName, String position, String tel, String mobile, String email, String qq) {
        // The short form sends null for all address, bank, tax and invoice fields.
        return updateUser(realName, position, tel, mobile, email, qq, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * 更新用户信息
     *
     * @param realName
     * @param position
     * @param tel
     * @param mobile
     * @param email
     * @param qq
     * @param regionId
     * @param cityId
     * @param districtId
     * @param address
     * @param zipCode
     * @param fax
     * @param bankName
     * @param bank
     * @param bankAccount
     * @param taxNum
     * @param invoice
     * @return
     */
    public UserVo updateUser(String realName, String position, String tel, String mobile, String email, String qq, Long regionId, Long cityId, Long districtId, String address, String zipCode, String fax, String bankName, String bank, String bankAccount, String taxNum, String invoice) {
        UserDataSo userDataSo = getServerManager().updateUser(getAccessToken(), realName, position, tel, mobile, email, qq, regionId, cityId, districtId, address, zipCode, fax, bankName, bank, bankAccount, taxNum, invoice);
        checkResult(userDataSo);
        // The server's updated profile replaces the cached one, so later getUserVoFromCache calls
        // see the edits.
        UserVo userVo = userDataSo.getData();
        //重新保存到缓存
        saveUserVoToCache(userVo);
        return userVo;
    }

    /**
     * 更新用户密码
     *
     * @param oldPassword
     * @param newPassword
     */
    public void updatePassword(String oldPassword, String newPassword) {
        MsgVo msgVo = getServerManager().updatePassword(getAccessToken(), oldPassword, newPassword);
        checkResult(msgVo);
    }

    /**
     * 建议反馈
     *
     * @param suggestions
     */
    public void createSuggestion(String suggestions) {
        // Contact fields are sent as null.
        createSuggestion(suggestions, null, null, null, null);
    }

    /**
     * 建议反馈
     *
     * @param suggestions
     * @param contactMobile
     * @param contactPersonName
     * @param contactQQ
     * @param contactEmail
     */
    public void createSuggestion(String suggestions, String contactMobile, String contactPersonName, String contactQQ, String contactEmail) {
        MsgVo msgVo = getServerManager().createSuggestion(getAccessToken(), suggestions, contactMobile, contactPersonName, contactQQ, contactEmail);
        checkResult(msgVo);
    }

    /**
     * 注销退出登录
     */
    public void logout() {
        // Sends the stored push user id with the token. This method does not clear the local token
        // row, cache or lock state.
        MsgVo msgVo = getServerManager().logout(getAccessToken(), getAppSpManager().getBaiduUserId());
        checkResult(msgVo);
    }
}
