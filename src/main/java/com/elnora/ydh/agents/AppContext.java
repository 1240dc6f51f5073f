/*
 * Application object that wires up shared services at startup. onCreateAction stores this instance
 * in the static context field, then initializes in order the JSON engine, the memory and database
 * caches, and the server client. It then wraps that client in a server-time decorator, builds the
 * server manager on that decorator, and sets up the injector. Later steps take instances made by
 * earlier ones, so the order must be kept. isPriceShield reports the price-shield setting for
 * corporate accounts.
 */
package com.elnora.ydh.agents;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.elnora.cache.impl.DBCacheImpl;
import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.json.IJson;
import com.elnora.json.JsonEngine;
import com.elnora.json.impl.JacksonImpl;
import com.elnora.log.LoggerFactory;
import com.elnora.sdk.impl.YDHServerImpl;
import com.elnora.sdk.impl.YDHServerTimeDecoratorImpl;
import com.elnora.sdk.impl.YDHURLImpl;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.core.module.RootModule;
import com.elnora.ydh.agents.manager.server.ServerManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.slf4j.Logger;

public class AppContext extends AppContext1 {
	public static AppContext context = null;

	public final Logger logger = LoggerFactory.getLogger("YDH");

	public void onCreate() {
		super.onCreate();
		onCreateAction();
	}

	protected void onCreateAction() {
		context = this;
		initJson();
		MemoryCacheImpl.init(context);
		DBCacheImpl.init(context);
		YDHServerImpl.init(context, new YDHURLImpl(context));
		YDHServerTimeDecoratorImpl.init(YDHServerImpl.getInstance());
		ServerManager.init(context, YDHServerTimeDecoratorImpl.getInstance());
		Injector.init(new RootModule(context));
	}

	private void initJson() {

		ObjectMapper om = new ObjectMapper();
		// Empty JSON strings deserialize to null objects instead of causing an error.
		om.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);

		// 时间自动转换
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
		// 指定日期转换格式
		om.setDateFormat(df);

		JacksonImpl.init(om);

		IJson json = JacksonImpl.getInstance();
		JsonEngine.init(json);
	}

	/**
	 * 返回价格是不是被价格屏蔽
	 */
	public boolean isPriceShield() {
		// Non-corporate accounts get false. Any exception, such as a missing cached user or
		// config, is logged and also treated as no shield.
		try {
			if (getUserVoFromCache().isAccountCorp()) {
				return getAppManager().getSystemConfig().getSettings().isPriceShield();
			}
		} catch (Exception e) {
			error(e);
		}
		return false;
	}

	protected void error(Throwable throwable) {
		logger.error("发生异常", throwable);
	}

	protected void debug(String str) {
		logger.debug(str);
	}

}
