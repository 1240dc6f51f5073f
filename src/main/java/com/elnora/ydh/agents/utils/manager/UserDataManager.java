/*
 * Reads and writes the logged-in user's state through SharedPrefUtils: the account object under
 * "userAccountInfo", a gesture-lock record keyed by the user name, a per-user locked flag, and
 * push identifiers. The account getters reload the account from preferences on every call rather
 * than caching it, so changes saved elsewhere show up at once. The lock methods all go through
 * getUserName, so they do nothing until an account with a user name is stored. On logout,
 * clearPush reads the access token, so it must run before clearCurrentUser wipes that token.
 */
package com.elnora.ydh.agents.utils.manager;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.igexin.sdk.PushManager;
import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.data.bean.MsgResonse;
import com.elnora.ydh.agents.data.bean.UserAccountVo;
import com.elnora.ydh.agents.data.bean.UserGesturePasswordVo;
import com.elnora.ydh.agents.data.bean.base.MResponse;
import com.elnora.ydh.agents.http.HttpConstants;
import com.elnora.ydh.agents.http.HttpUtil;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.elnora.ydh.agents.utils.simple.StringUtils;

/**
 * 用户信息加工器
 */
public class UserDataManager {

    private static final String TAG = "UserDataManager";
    protected Context context;

    /**
     * Set by the first getInstance call; later calls return it and ignore their context argument.
     */
    private static UserDataManager _instance;

    public static UserDataManager getInstance(Context context) {
        if (_instance == null) {
            _instance = new UserDataManager(context);
        }
        return _instance;
    }

    public UserDataManager(Context context) {
        // Keeps the application context rather than the one passed in, so this long-lived instance
        // does not hold an Activity.
        this.context = context.getApplicationContext();
    }



    /**
     * Logged in means a stored account with a non-blank access token and the inMain flag set.
     * clearCurrentUser resets both, so after it this returns false.
     */
    public boolean isLogin() {
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        UserAccountVo userAccount = pref.getObject("userAccountInfo", UserAccountVo.class);
        Log.d(TAG, "initAppData: vo:" + userAccount );
        if (userAccount == null) {
            return false;
        }
        String accessToken = userAccount.getAccessToken();
        boolean isMain = userAccount.isInMain();
        Log.d(TAG, "executeSetAccountData  initAppData: hasAccessToken:" + !StringUtils.isSpace(accessToken) + ",inMain:" + isMain);
        return !StringUtils.isSpace(accessToken) && isMain;
    }




    /**
     * Returns null when no account is stored. Every lock method treats a blank result as "no user"
     * and returns early.
     */
    public String getUserName(){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        UserAccountVo userAccount = pref.getObject("userAccountInfo", UserAccountVo.class);
        if(userAccount == null ){
            return null ;
        }
        return userAccount.getUserName() ;
    }

    /**
     * 获取当前用户的账号类型
     * @return
     */
    public String getAccountType(){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        UserAccountVo userAccount = pref.getObject("userAccountInfo", UserAccountVo.class);
        if(userAccount == null ){
            return "" ;
        }
        if(userAccount.getAccountType() == null ){
            return "" ;
        }
        return userAccount.getAccountType() ;
    }

    /**
     * 获取当前用户的dbid
     * @return
     */
    public String getDbid(){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        UserAccountVo userAccount = pref.getObject("userAccountInfo", UserAccountVo.class);
        if(userAccount == null ){
            return "" ;
        }
        return userAccount.getDbid() ;
    }

    /**
     * 获取当前用户的登陆时间
     * @return
     */
    public long getStartTime(){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        UserAccountVo userAccount = pref.getObject("userAccountInfo", UserAccountVo.class);
        if(userAccount == null ){
            return System.currentTimeMillis() ;
        }
        long startTime = userAccount.getStartTime() ;
        if(startTime == 0 ){
            startTime = System.currentTimeMillis() ;
        }
        return startTime ;
    }


    public String getAccessToken(){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        UserAccountVo userAccount = pref.getObject("userAccountInfo", UserAccountVo.class);
        if(userAccount == null ){
            return null ;
        }

        return userAccount.getAccessToken() ;
    }

    /**
     * Returns 0 when no account is stored.
     */
    public long getExpiresIn(){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        UserAccountVo userAccount = pref.getObject("userAccountInfo", UserAccountVo.class);
        if(userAccount == null ){
            return 0 ;
        }
        return userAccount.getExpiresIn() ;
    }
    /**
     * 是否是体验用户
     * @return
     */
    public boolean isExperience() {
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        UserAccountVo userAccount = pref.getObject("userAccountInfo", UserAccountVo.class);
        if(userAccount == null ){
            return false ;
        }
        return userAccount.isExperience()  ;
    }

    /**
     * Keeps the account record and its user name, clearing only the token and inMain. Lock data
     * keyed by that user name therefore stays reachable after logout.
     */
    public void clearCurrentUser(){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        UserAccountVo userAccount = pref.getObject("userAccountInfo", UserAccountVo.class);
        // 清除accessToken
        if(userAccount != null ){
           userAccount.setInMain(false);
           userAccount.setAccessToken(null);
        }

        pref.putObject("userAccountInfo",userAccount);
    }

    /**
     * 清理个推推送
     */
    public void clearPush(){
        if(PushManager.getInstance().isPushTurnedOn(context)){
            PushManager.getInstance().turnOffPush(context) ;
        }
         // 删除HMS token
        new Thread() {
            @Override
            public void run() {
                try {
                    HmsInstanceId instanceId = HmsInstanceId.getInstance(context);
                    String appId = "YOUR_HMS_APP_ID";
                    String scope = "HCM";
                    instanceId.deleteToken(appId, scope);
                    Log.i(TAG, "token deleted successfully");
                } catch (ApiException e) {
                    Log.e(TAG, "deleteToken failed." + e);
                }
            }
        }.start();
        AppApplication appApplication = AppApplication.getAppApplication();
         SharedPrefUtils instance = SharedPrefUtils.getInstance(appApplication) ;
        instance.getString("brandId") ;
        String cid = instance.getString("cid") ;
        // Built from the current access token, so this must run before the token is cleared.
        String url = HttpConstants.getPushLogoutUrl(getAccessToken(), cid ) ;
        // The same stored device token goes into two arguments of the delete-identifier URL.
        String devicePushToken = getInstance(appApplication).getDevicePushToken() ;
        // 首先删除推送标识，无论成功还是失败，都接着发起退出登陆
        String finalDeleteIdentifyUrl = HttpConstants.getPushDeleteIdentifyUrl(getAccessToken(), devicePushToken, "3", "ydh-agent", devicePushToken);
        // The push-identifier delete request goes first. Both of its callbacks send the same
        // logout request, so logout is attempted whether or not the delete worked. Neither
        // response is inspected.
        HttpUtil.getInstance().get(finalDeleteIdentifyUrl,null, 4,MsgResonse.class,new HttpUtil.NetResponseListener(){

            @Override
            public void onFailed(int code) {
                HttpUtil.getInstance().get(url, null, 4, MsgResonse.class, new HttpUtil.NetResponseListener() {
                    @Override
                    public void onSuccess(MResponse response, int code) {

                    }

                    @Override
                    public void onFailed(int code) {

                    }
                });
            }

            @Override
            public void onSuccess(MResponse response, int code) {
                HttpUtil.getInstance().get(url, null, 4, MsgResonse.class, new HttpUtil.NetResponseListener() {
                    @Override
                    public void onSuccess(MResponse response, int code) {

                    }

                    @Override
                    public void onFailed(int code) {

                    }
                });
            }
        });

    }

    /**
     * Reads from the application-level preferences instance, not this.context. It returns whatever
     * was last stored under "cid".
     */
    public String    getPushClientId(){
        AppApplication appApplication = AppApplication.getAppApplication();
        SharedPrefUtils instance = SharedPrefUtils.getInstance(appApplication) ;
        String cid = instance.getString("cid") ;
        return cid ;
    }
    public String getPushBrandId(){
        AppApplication appApplication = AppApplication.getAppApplication();
        SharedPrefUtils instance = SharedPrefUtils.getInstance(appApplication) ;
        String cid = instance.getString("brandId") ;
        return cid ;
    }
    /**
     * A no-op when no account is stored, so it cannot create an account.
     */
    public void setInMain(boolean inMain) {
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        UserAccountVo userAccount = pref.getObject("userAccountInfo", UserAccountVo.class);
        if(userAccount == null ){
            return  ;
        }
        userAccount.setInMain(inMain);
        pref.putObject("userAccountInfo",userAccount);
    }

    /**
     * 设置锁是否可用
     * @param enable
     */
    public void setLockEnable(boolean enable){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        if(StringUtils.isSpace(getUserName())){
            return ;
        }
        UserGesturePasswordVo lockVo = pref.getObject(getUserName(), UserGesturePasswordVo.class);
        if(lockVo == null ){
            return  ;
        }
        lockVo.setLockEnable(enable);
        pref.putObject(getUserName(),lockVo);

    }

    /**
     * 锁是否可用
     * @return
     */
    public boolean isLockEnable(){
        try {
            SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
            if(StringUtils.isSpace(getUserName())){
                return false ;
            }
            UserGesturePasswordVo lockVo = pref.getObject(getUserName(), UserGesturePasswordVo.class);
            if(lockVo == null ){
                return false  ;
            }
            return lockVo.isLockEnable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false ;
    }

    /**
     * 获取锁定密码
     * @return
     */
    public String getLockPassword(){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        if(StringUtils.isSpace(getUserName())){
            return null ;
        }
        UserGesturePasswordVo lockVo = pref.getObject(getUserName(), UserGesturePasswordVo.class);
        if(lockVo == null ){
            return null  ;
        }
        String userLockPassword = lockVo.getUserLockPassword() ;
        if(!StringUtils.hasText(userLockPassword )){
            return null ;
        }
        return userLockPassword;
    }
    /**
     * Creates the record with the user name if none exists. Enable flag, password and create time
     * are then always overwritten, so updating an existing record also resets its create time.
     */
    public void  setLockPassword(String password, boolean isEnable ){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        if(StringUtils.isSpace(getUserName())){
            return  ;
        }
        UserGesturePasswordVo lockVo = pref.getObject(getUserName(), UserGesturePasswordVo.class);
        long createTime = System.currentTimeMillis() ;
        if(lockVo == null ){
            lockVo = new UserGesturePasswordVo()  ;
            lockVo.setCreateTime(createTime);
            lockVo.setUserLockPassword(password);
            lockVo.setUserName(getUserName());
        }
        lockVo.setLockEnable(isEnable);
        lockVo.setUserLockPassword(password);
        lockVo.setCreateTime(createTime);
        pref.putObject(getUserName(),lockVo);
    }

    /**
     * 清除当前登陆用户的锁定密码
     */
    public void clearCurrentUserLockPassword() {
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        if(StringUtils.isSpace(getUserName())){
            return  ;
        }
       pref.remove(getUserName()) ;
       unlockApp();
    }


    /**
     * The enabled check comes first: once the lock is disabled this returns false even if the
     * stored flag is still true.
     */
    public boolean isAppLocked(){

        if(!isLockEnable()){
           return false ;
        }
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        Boolean isLock = pref.getBoolean(getLockAppKey(), false);
        if(isLock == null )
            return  false ;
        return isLock ;
    }

    public void unlockApp( ){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        pref.putBoolean(getLockAppKey(),false);
    }

    /**
     * Sets the flag only when the lock is enabled. Otherwise the stored flag is left as it was.
     */
    public void lockApp(){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        if(isLockEnable()){
            pref.putBoolean(getLockAppKey(),true);
        }
    }

    /**
     * The flag is stored per user: user name "u1" gives key "u1_lockApp", and with no user name
     * the shared key "lockApp" is used.
     */
    public String getLockAppKey(){
        if(StringUtils.isSpace(getUserName())){
            return "lockApp" ;
        }
        return getUserName()+"_lockApp";
    }

    /**
     * 保存设备推送token，比如华为推送需要此值
     * @param devicePushToken
     */
    public void saveDevicePushToken(String devicePushToken) {
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        pref.putString("devicePushToken",devicePushToken);
    }
    public String getDevicePushToken(){
        SharedPrefUtils pref = SharedPrefUtils.getInstance(this.context);
        return pref.getString("devicePushToken");
    }

}
