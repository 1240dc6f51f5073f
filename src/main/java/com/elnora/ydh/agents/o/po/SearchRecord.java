/*
 * Maps search_record with one row per search word. The word itself is the primary key, so two rows
 * with the same word cannot coexist. updateTime records when the word was last stored.
 */
package com.elnora.ydh.agents.o.po;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = SearchRecord.T_NAME)
public class SearchRecord extends BasePo {

	private static final long serialVersionUID = 1L;

	public static final String T_NAME = "search_record";

	public static final String WORD = "word";
	@DatabaseField(columnName = WORD, id = true)
	private String word;

	public static final String UPDATE_TIME = "updateTime";
	/**
	 * DATE_LONG stores the date as a number of milliseconds, so rows can be ordered by recency
	 * with a numeric sort.
	 */
	@DatabaseField(columnName = UPDATE_TIME, dataType = DataType.DATE_LONG)
	private Date updateTime;

	public String getWord() {
		return this.word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public Date getUpdateTime() {
		return this.updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

}
