/*
 * Order type mapped to the ORMLite table "order" that takes its status steps and step names from
 * an attached SystemConfigVo instead of the process object Order1 uses. The config is transient
 * and JSON-ignored, so it has to be attached with setSystemConfig after loading or deserializing;
 * until then each overridden hook returns an empty array or map and the status timelines Order1
 * builds come out empty. It also adds checks for a deduction amount and the invoice type, and a
 * combined storage and delivery status line.
 */
package com.elnora.ydh.agents.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown=true)
@DatabaseTable(tableName = "order")
public class Order  extends Order1 {
	private static final long serialVersionUID = 1L;
	
	 @JsonIgnore
	 private transient  SystemConfigVo systemConfig ;
	
	 @JsonIgnore
	 public SystemConfigVo getSystemConfig( ) {
			return systemConfig;
		}
	 @JsonIgnore
		public void setSystemConfig(SystemConfigVo systemConfig) {
			this.systemConfig = systemConfig;
		}
		
		private  boolean isSystemConfigExist() {
			return systemConfig != null ;
		}
	
	 @JsonIgnore
	@Override
	protected  int[] getProcessList(){
		// Uses the config's list without abolished steps; an empty array makes Order1 build no
		// status rows.
		return !isSystemConfigExist() ? new int[0] :systemConfig.getProcessListWithOutAbolish();
	 }
	
	 @JsonIgnore
	@Override
	protected  int[] getReturnProcessList(){
		return !isSystemConfigExist() ? new int[0] :systemConfig.getReturnProcessListWithOutAbolish();
	 }
	  
	 @JsonIgnore
	@Override
	 protected  HashMap<Integer,String> getStatusMap(){
			return !isSystemConfigExist() ?new HashMap<Integer,String>() :   systemConfig.getStatusMap() ;
	 }
	 @JsonIgnore
		@Override
		 protected  HashMap<Integer,String> getReturnStatusMap(){
				return !isSystemConfigExist() ?new HashMap<Integer,String>() :   systemConfig.getReturnStatusMap() ;
		 }
	 
	 @JsonIgnore
	 public boolean hasSubtractMoney(){
		 // Only a strictly positive amount counts as a deduction.
		 return getSubtractMoney() > 0.0 ;
	 }
	@JsonIgnore
    public CharSequence getOutStorageStatusNameAndDeliverStatusName() {
		
		// Reads the static AppContext.context, which must already be set, and fills the template
		// with the out-storage status name and the deliver status name in that order.
		return                   AppContext.context.getString(R.string.tpl_outstoragestatusnameanddeliverstatusname ,getOutStorageStatusName(),getDeliverStatusName()) ;   
 
	}
	
	@JsonIgnore
	public boolean isInvoiceNeed(){
		Integer invoiceType = getInvoiceType();
		boolean invoiceNeed = false;
		if(invoiceType != null){
			// Types 1 and 2 both need an invoice; null or any other value means none.
			switch(invoiceType){
			case 1:
				invoiceNeed = true;
				break;
			case 2:
				invoiceNeed = true;
				break;
			default:
				break;
			}
		}
		return invoiceNeed;
	}
	/**
	 * 需要发票，并且是增值税发票
	 * @return
	 */
	public boolean isInvoiceAddedTax(){
		Integer invoiceType = getInvoiceType();
		boolean invoiceNeed = false;
		if(invoiceType != null){
			switch(invoiceType){
			// Only type 2 counts here, so this is true only where isInvoiceNeed is also true.
			case 2:
				invoiceNeed = true;
				break;
			default:
				break;
			}
		}
		return invoiceNeed;
	}
}
