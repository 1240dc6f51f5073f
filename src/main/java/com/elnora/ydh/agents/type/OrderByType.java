/*
 * Field names to sort by, either creation time or last modification time.
 */
package com.elnora.ydh.agents.type;

public class OrderByType {
	/** 创建时间 */
	public final static String CREATE_TIME = "createTime";
	/** 更改时间 最后一次修改时间 */
	public final static String MODIFY_TIME = "modifyTime";
}
