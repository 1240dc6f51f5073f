/*
 * Maps one locally stored system notice to table columns through ORMLite annotations. Unlike the
 * notice table, the server id itself is the primary key (id = true) and is not generated. Saving a
 * notice with an id that is already stored therefore addresses that same row. Both timestamps are
 * stored as long millisecond values.
 */
package com.elnora.ydh.agents.o.po;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 系统公告
 * <p>The server's system notice entity, also stored locally in the "system_notice" table keyed by
 * the server id. mark_read is the local read flag.</p>
 */
@DatabaseTable(tableName = SystemNoticeItemPo.T_NAME)
public class SystemNoticeItemPo extends BasePo {

	/**
	 * Fixes the serialized form's version at 1. Changing it makes instances serialized earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public static final String T_NAME = "system_notice";

	/** 服务端id */
	@DatabaseField(columnName = "_id", id = true, dataType = DataType.LONG_OBJ)
	private Long id;

	/** 标题 */
	@DatabaseField(columnName = "title", dataType = DataType.STRING)
	private String title;

	/** 内容（HTML） */
	@DatabaseField(columnName = "content", dataType = DataType.LONG_STRING)
	private String content;

	/** 创建时间 */
	@DatabaseField(columnName = "create_time", dataType = DataType.DATE_LONG)
	private Date createTime;

	/** 修改时间 */
	@DatabaseField(columnName = "modify_time", dataType = DataType.DATE_LONG)
	private Date modifyTime;

	/** 本地是否已读 */
	@DatabaseField(columnName = "mark_read", dataType = DataType.BOOLEAN)
	private boolean markRead;

	/**
	 * The database does not generate this id, so it has to be set from the server's value before
	 * the row is created.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	/**
	 * The only read state this table keeps. It has no column for the server's read value.
	 */
	public boolean isMarkRead() {
		return markRead;
	}

	public void setMarkRead(boolean markRead) {
		this.markRead = markRead;
	}
}
