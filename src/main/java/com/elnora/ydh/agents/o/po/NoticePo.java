/*
 * Maps one locally stored notice to table columns through ORMLite field annotations, with the
 * table named by a shared constant. The local primary key _id is kept apart from the server's id.
 * Read state is kept twice: is_read holds the server's value and mark_read the local one. The
 * isRead(Integer) helper turns a server value into a boolean.
 */
package com.elnora.ydh.agents.o.po;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 通知
 * <p>The server's notice entity, also stored locally in the "notice" table. Each user keeps his
 * own copy of a notice: rows are matched by server_id and user_id, and mark_read is the local read
 * flag.</p>
 */
@DatabaseTable(tableName = NoticePo.T_NAME)
public class NoticePo extends BasePo {

	/**
	 * Fixes the serialized form's version at 1. Changing it makes instances serialized earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public static final String T_NAME = "notice";

	/** 本地id，由数据库生成 */
	@DatabaseField(columnName = "_id", generatedId = true)
	private Integer localId;

	/** 服务端id，数据库版本6新增 */
	@DatabaseField(columnName = "server_id", dataType = DataType.LONG_OBJ)
	private Long id;

	/** 所属用户id */
	@DatabaseField(columnName = "user_id", dataType = DataType.LONG_OBJ)
	private Long userId;

	/** 本地是否已读 */
	@DatabaseField(columnName = "mark_read", dataType = DataType.BOOLEAN)
	private boolean markRead;

	/** 标题 */
	@DatabaseField(columnName = "title", dataType = DataType.STRING)
	private String title;

	/** 通知类型描述 */
	@DatabaseField(columnName = "display_type", dataType = DataType.STRING)
	private String displayType;

	/** 内容 */
	@DatabaseField(columnName = "content", dataType = DataType.LONG_STRING)
	private String content;

	/** 附件名称，空表示没有附件 */
	@DatabaseField(columnName = "file_name", dataType = DataType.STRING)
	private String fileName;

	/** 服务端是否已读：1=已读 */
	@DatabaseField(columnName = "is_read", dataType = DataType.INTEGER_OBJ)
	private Integer isRead;

	/** 修改时间 */
	@DatabaseField(columnName = "modify_time", dataType = DataType.DATE_LONG)
	private Date modifyTime;

	/** 发送方式(列表按它显示未读标记)；NoticeSo用自己的取值方法，所以经取值方法存取 */
	@DatabaseField(columnName = "send_type", dataType = DataType.INTEGER_OBJ, useGetSet = true)
	private Integer sendType;

	/**
	 * ORMLite reads and writes send_type through this getter and setter, so logic added to them
	 * also runs on every database load and save.
	 */
	public Integer getSendType() {
		return sendType;
	}

	public void setSendType(Integer sendType) {
		this.sendType = sendType;
	}

	/**
	 * Null until the row is created, because the database fills in the generated _id on insert.
	 */
	public Integer getLocalId() {
		return localId;
	}

	public void setLocalId(Integer localId) {
		this.localId = localId;
	}

	/**
	 * Returns the server id, not the row key. The local primary key comes from getLocalId.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * Local flag only. It is stored apart from getIsRead, which holds the server's value.
	 */
	public boolean isMarkRead() {
		return markRead;
	}

	public void setMarkRead(boolean markRead) {
		this.markRead = markRead;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDisplayType() {
		return displayType;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Raw server value, which may be null. isRead(Integer) gives its boolean meaning.
	 */
	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	/**
	 * Only 1 counts as read. Null, 0 and any other value are unread.
	 */
	protected boolean isRead(Integer isRead) {
		// The null check comes first because comparing with 1 unboxes the Integer, and a null
		// would throw a NullPointerException. For example, 1 gives true and 2 gives false. The
		// method reads its parameter, not the field.
		return isRead != null && isRead == 1;
	}
}
