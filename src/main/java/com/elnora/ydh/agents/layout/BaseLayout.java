/*
 * Root of the item layouts. It keeps the Context used for inflation and resources, and it routes
 * debug output through one SLF4J logger named "YDH-VIEW".
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;

import com.elnora.log.LoggerFactory;

import org.slf4j.Logger;

public class BaseLayout {

	protected Context context;

	final Logger logger = LoggerFactory.getLogger("YDH-VIEW");

	public BaseLayout(Context context) {
		super();
		this.context = context;
	}
	
	protected void debug(String msg) {
		// The class name fills the {} placeholder. For example, "bind done" from
		// BaseOrderFragmentItem logs "BaseOrderFragmentItem bind done". Braces inside msg would
		// also be read as placeholders.
		debug("{} " + msg, this.getClass().getSimpleName());
	}

	protected void debug(String format, Object... arguments) {
		logger.debug(format, arguments);
	}
	

}
