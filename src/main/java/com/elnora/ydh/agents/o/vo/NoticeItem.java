/*
 * Notice entity stored by ORMLite in the notice table and read from JSON with unknown fields
 * ignored; it adds no members to Notice1.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.table.DatabaseTable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName="notice")
public class NoticeItem extends Notice1 {
    private static final long serialVersionUID = 1L;
    
}
