/*
 * Serializable process data holding a type code and three deprecated fields: a status map, a
 * process id array and a process map. Each field is exposed only through plain getters and setters
 * with no checks.
 */
package com.elnora.ydh.agents.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProcessSo extends BaseSo {
	
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * The only field not marked deprecated.
	 */
	private int	type;
	
	/**
	 * Deprecated, but still readable and writable through the accessors below.
	 */
	@Deprecated
	private HashMap<Integer, String> status_Map;
	
	@Deprecated
	private int[]	processList;
	
	@Deprecated
	private HashMap<Integer,String> processMap;
	
	@Deprecated
	public HashMap<Integer, String> getStatus_Map() {
		return status_Map;
	}
	
	@Deprecated
	public void setStatus_Map(HashMap<Integer, String> status_Map) {
		this.status_Map = status_Map;
	}
	
	@Deprecated
	public int[] getProcessList() {
		// Returns the stored array itself, so changes made by the caller alter this object.
		return processList;
	}
	
	@Deprecated
	public void setProcessList(int[] processList) {
		this.processList = processList;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	@Deprecated
	public HashMap<Integer,String> getProcessMap() {
		return processMap;
	}
	@Deprecated
	public void setProcessMap(HashMap<Integer,String> processMap) {
		this.processMap = processMap;
	}
	
	
}
