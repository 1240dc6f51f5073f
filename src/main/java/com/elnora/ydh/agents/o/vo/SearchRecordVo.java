/*
 * Maps SearchRecord to the ORMLite table search_record; getId returns -1 for every instance.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.po.SearchRecord;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "search_record")
public class SearchRecordVo extends SearchRecord {
    private static final long serialVersionUID = 1L;

    public Long getId() {
        return -1L;
    }


}
