/*
 * Resolves the current user from the username saved through AppSpDao and the matching User row,
 * and derives tokens, expiry and login checks from that row. getCurrentUser goes back to AppSpDao
 * and the database on each call unless a subclass overrides it. Server access goes through the
 * ServerManager singleton, and responses are checked by SoUtils.checkResult. createOrUpdateUser
 * stamps update_time, which the getNearestUsername queries sort on to find the most recently saved
 * user.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.sdk.o.BaseWithMsgSo;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.dao.impl.UserDaoImpl;
import com.elnora.ydh.agents.manager.base.BaseManager;
import com.elnora.ydh.agents.manager.server.ServerManager;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.so.SoUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

import org.springframework.util.StringUtils;

public class BaseBusinessManagerWithCore extends BaseManager {

	public BaseBusinessManagerWithCore(Context context) {
		super(context);
	}

	public ServerManager getServerManager() {
		return ServerManager.getInstance();
	}
	

	protected List<User> findUserByUsername(String username) {
		// A new UserDaoImpl is built on every call, using the context field inherited from
		// BaseManager.
		return new UserDaoImpl(context).findUserByUsername(username);
	}
	
	protected User findUserByUsernameOnlyOne(String username) {
		return new UserDaoImpl(context).findOneByUsername(username);
	}

	protected RuntimeExceptionDao<User, ?> getUserDao(){
		return getDbHelper().getRuntimeExceptionDao(User.class) ;
	}

	public String getAccessToken() {
		String accessToken = null;

		// Calls the overridable getCurrentUser, so any subclass caching applies here. The result
		// is null when no user is logged in.
		User user = getCurrentUser();

		if (user != null) {
			accessToken = user.getAccessToken();
		}

		return accessToken;
	}

	public String getRefreshToken() {
		String refreshToken = null;

		User user = getCurrentUser();
		if (user != null) {
			refreshToken = user.getRefreshToken();
		}

		return refreshToken;
	}
	
	public User getCurrentUserNotExpires(){
		// Returns null both for a missing user and for one whose access token has expired.
		User user = getCurrentUser();
		if(user == null){
			user = null ;
		}else if(user.isAccessTokenExpires()){
			user = null ;
		}
		
		return user ;
	}
	public User getCurrentUser() {
		String username = getCurrentUsername();
		
		User user = null ;
		
		// An empty or blank username, such as clearCurrentUser leaves, means no user and skips the
		// database lookup.
		if(!StringUtils.hasText(username)){
			user = null ;
		}else{
			user = findUserByUsernameOnlyOne(username) ;
			if(user == null){
				user = null ;
			}
		}
		
		return user ;
	}

	public Long getCurrentUserExpiresIn() {
		User currentUser = getCurrentUser() ;
		return currentUser == null ? null : currentUser.getExpiresIn();
	}
	@Deprecated
	public User getCurrentUserWithException() {
		// Unlike getCurrentUser, this skips the empty-username check. It throws a RuntimeException
		// when the user is missing or the token has expired.
		String username = getCurrentUsername();
		
		User user = findUserByUsernameOnlyOne(username) ;
		if(user == null){
			debug("用户不存在，尚未登录");
			throw new RuntimeException("尚未登录");
		}

		if (user.isAccessTokenExpires()) {
			debug("token过期，未登录");
			throw new RuntimeException("用户已过期");
		}

		return user;
	}

	public String getCurrentUsername() {
        return getAppSpManager().getUsername() ;
	}


    public String getNearestUsername(){
        String username = null;
        try {
            RuntimeExceptionDao<User, ?> userDao = getUserDao();
            QueryBuilder<User, ?> queryBuilder = userDao.queryBuilder();

            // Descending update_time puts the most recently saved user first.
            queryBuilder.orderBy("update_time", false);
            PreparedQuery<User> preparedQuery = queryBuilder.prepare();

            User user = userDao.queryForFirst(preparedQuery);
            // With an empty table queryForFirst gives null. The exception this causes is caught,
            // so the method returns null.
            username = user.getUsername() ;
        }catch (Exception e){
            e.printStackTrace();
        }

        return username ;
    }

    public String getNearestUsernameProduction(){
        String nameNeedToCheck = null;
        try {
            RuntimeExceptionDao<User, ?> userDao = getUserDao();
            QueryBuilder<User, ?> queryBuilder = userDao.queryBuilder();

            queryBuilder.orderBy("update_time", false);
            // Same ordering, limited to rows whose type column is 1. No match leaves the result
            // null.
            PreparedQuery<User> preparedQuery = queryBuilder.where().eq("type", 1).prepare();

            User user = userDao.queryForFirst(preparedQuery);

            if (user != null) {
                nameNeedToCheck = user.getUsername();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return nameNeedToCheck;
    }

    protected AppSpDao getAppSpManager(){
		return AppSpDao.getInstance(getContext()) ;
	}

	public void clearCurrentUser() {
		// Stores an empty username rather than removing it, and getCurrentUser treats that as
		// logged out.
		setCurrentUsername("");
	}

	protected void setCurrentUsername(String username) {
		getAppSpManager().setUsername(username);
	}

	protected static void checkResult(BaseWithMsgSo responseVo){
        SoUtils.checkResult(responseVo);
	}
	
	protected void createOrUpdateUser(User user){
		if(user != null){
			// Stamping the time on each save makes this user the first one getNearestUsername
			// finds.
			user.setUpdateTime(System.currentTimeMillis()) ;
			getUserDao().createOrUpdate(user) ;
		}
	}
	
}
