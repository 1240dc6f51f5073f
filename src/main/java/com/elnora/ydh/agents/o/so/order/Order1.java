/*
 * Builds the status timeline rows for an order or a return, plus a few display strings, on top of
 * OrderWithGift. For each key in the process list, the timeline builder takes the step name from
 * the status map, finds when the step happened in the order logs, and derives an icon, a line
 * drawable, a background and a text color from whether the step is the first one, reached or
 * pending. The step lists and maps come from protected hooks that read getProcess here and that
 * Order overrides. Text colors are read through the transient Context, so setContext must be
 * called before either list is built.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;

import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.company.CompanyVo;
import com.elnora.ydh.agents.o.vo.OrderStatusDetailItemVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Order1  extends OrderWithGift{
	private static final long serialVersionUID = 1L;
	

	
	@JsonIgnore
	public String getCompanyName() {
		return  getCustomerNotNull().getName() ;
	}

	protected CompanyVo getCustomerNotNull() {
		 return ObjectUtils.getNotNull(getCustomer(),CompanyVo.class) ;
	}
	@JsonIgnore 
	public CharSequence getDeliveryDateDesc(){
		Date date = getDeliveryDate() ;
		// A missing delivery date shows fixed text instead of reaching the formatter.
		return date == null ? "无交货日期" : AppHelper.getDateFormatString(date) ;
	}
	 
	@JsonIgnore
	public CharSequence getSubtractMoneyDesc(Context context){
		return AppHelper.getMoneyMinusCharSequence(context,getSubtractMoney()  );
	} 
	
	@JsonIgnore
	public CharSequence getProductTypeCountString ()	{
		int count = getProductTypeCount() ;
    			// A count of zero or less falls back to the number of detail lines, e.g. 0 with 3
    			// details gives "3"; with no details list the original count is kept.
    			if(count <=  0) {
        ArrayList<OrderDetail> details = getDetails();
        count = details != null ? details.size() : count ;
	    }
	     return String.valueOf(count);
	}
   
	    protected HashMap<Integer,String> getStatusMap(){
		    return  !isProcessExist() ?  new HashMap<Integer,String>() : getProcess().getStatus_Map() ;
	    }
	    protected HashMap<Integer,String> getReturnStatusMap(){
		    return  !isProcessExist() ?  new HashMap<Integer,String>() : getProcess().getStatus_Map() ;
	    }
	    
	    protected boolean isProcessExist() {
			return getProcess() != null ;  
		}

	    protected int[] getProcessList(){
		    return !isProcessExist() ? new int[0] : getProcess().getProcessList() ;
	    }
	    protected int[] getReturnProcessList(){
		    return !isProcessExist() ? new int[0] : getProcess().getProcessList() ;
	    }

	    @JsonIgnore
		public ArrayList getListOrderStatusDetailItemVo() {
			ArrayList<OrderStatusDetailItemVo> listOrderStatusDetailItemVo = new ArrayList<OrderStatusDetailItemVo>();
			int[] processList =  getProcessList(); 
			HashMap<Integer,String> statusMap = getStatusMap();
			 
			// Rows follow the order of the process list; an empty list gives an empty result.
			for(int key:processList){
				String name = getProcessName(statusMap, key);
			
				OrderStatusDetailItemVo orderStatusDetailItemVo = new OrderStatusDetailItemVo();
				Date time  = getOrderStatusTime(key) ;
				
				// Styling cascades from the icon: key 0 always gets the donut icon, which is not
				// ic_circle, so its line is red and its row finished; any other key with a null
				// time gets ic_circle, hence a gray line, an unfinished background and gray text.
				int ivStatusImageResource = getIvStatusImageResource(key, time);
				orderStatusDetailItemVo.setIvStatusImageResource(ivStatusImageResource);
				
				int ivStatusLineTopImageResource = getIvStatusLineTopImageResource(ivStatusImageResource);
				orderStatusDetailItemVo.setIvStatusLineTopImageResource(ivStatusLineTopImageResource);
				// Top and bottom lines share one drawable.
				orderStatusDetailItemVo.setIvStatusLineBottomImageResource(ivStatusLineTopImageResource);
				
				orderStatusDetailItemVo.setName(name);
				orderStatusDetailItemVo.setTime(time);
				
				int llOrderStatusBackgroundResource = getLlOrderStatusBackgroundResource(ivStatusLineTopImageResource);
				orderStatusDetailItemVo.setLlOrderStatusBackgroundResource(llOrderStatusBackgroundResource);
				
				int tvNameTextColor = getTvNameTextColor(ivStatusLineTopImageResource);
				orderStatusDetailItemVo.setTvNameTextColor(tvNameTextColor);
				
				orderStatusDetailItemVo.setTvTimeDescTextColor(tvNameTextColor);
				
				listOrderStatusDetailItemVo.add(orderStatusDetailItemVo);  
			}
			return listOrderStatusDetailItemVo;
		}
	    @JsonIgnore
		 public ArrayList getListReturnOrderStatusDetailItemVo() {
			ArrayList<OrderStatusDetailItemVo> listOrderStatusDetailItemVo = new ArrayList<OrderStatusDetailItemVo>();
			int[] processList =  getReturnProcessList(); 
			HashMap<Integer,String> statusMap = getReturnStatusMap();
			 
			for(int key:processList){
				String name = getReturnProcessName(statusMap, key);
			
				OrderStatusDetailItemVo orderStatusDetailItemVo = new OrderStatusDetailItemVo();
				Date time  = getOrderReturnStatusTime(key) ;
				
				int ivStatusImageResource = getIvStatusImageResource(key, time);
				orderStatusDetailItemVo.setIvStatusImageResource(ivStatusImageResource);
				
				int ivStatusLineTopImageResource = getIvStatusLineTopImageResource(ivStatusImageResource);
				orderStatusDetailItemVo.setIvStatusLineTopImageResource(ivStatusLineTopImageResource);
				orderStatusDetailItemVo.setIvStatusLineBottomImageResource(ivStatusLineTopImageResource);
				
				orderStatusDetailItemVo.setName(name);
				orderStatusDetailItemVo.setTime(time);
				
				int llOrderStatusBackgroundResource = getLlOrderStatusBackgroundResource(ivStatusLineTopImageResource);
				orderStatusDetailItemVo.setLlOrderStatusBackgroundResource(llOrderStatusBackgroundResource);
				
				int tvNameTextColor = getTvNameTextColor(ivStatusLineTopImageResource);
				orderStatusDetailItemVo.setTvNameTextColor(tvNameTextColor);
				
				orderStatusDetailItemVo.setTvTimeDescTextColor(tvNameTextColor);
				
				listOrderStatusDetailItemVo.add(orderStatusDetailItemVo);  
			}
			return listOrderStatusDetailItemVo;
		 }
		
		/**
		 * 获取显示名称的文字颜色
		 * 红色 | 灰色
		 * @param ivStatusLineTopImageResource
		 * @return
		 */
		private int getTvNameTextColor(int ivStatusLineTopImageResource) {
			   // Uses the context field directly, so if setContext was never called this throws
			   // NullPointerException.
			   return  (ivStatusLineTopImageResource == R.drawable.bg_vertical_gray_line) ? context.getResources().getColor(R.color.ir_text_gray) : context.getResources().getColor(R.color.ir_red_4);
		}
		
		/**
		 * 获取订单整体的背景
		 * @param ivStatusLineTopImageResource
		 * @return
		 */
		private int getLlOrderStatusBackgroundResource(int ivStatusLineTopImageResource) {
			   return  (ivStatusLineTopImageResource == R.drawable.bg_vertical_gray_line) ? R.drawable.bg_order_status_not_finished : R.drawable.bg_order_status_finished;
		}
		

		/**
		 * 获取上方的竖线
		 * 红色 | 灰色
		 * @param ivStatusImageResource
		 * @return
		 */
		private int getIvStatusLineTopImageResource(int ivStatusImageResource) {
			return  (ivStatusImageResource == R.drawable.ic_circle) ? R.drawable.bg_vertical_gray_line : R.drawable.bg_vertical_red_line;
		}
		/**
		 * 获取当前状态的图标
		 * @param key
		 * @param time
		 * @return
		 */
		private int getIvStatusImageResource(int key,Date time) {
			return key == 0  ? R.drawable.ic_donut 
					: time == null ? R.drawable.ic_circle : R.drawable.ic_circle_tick;
		}


		/**
		 * 获取当前状态的时间
		 * @param key
		 * @return
		 */
		private Date getOrderStatusTime(int key) {
			Date time = null;
			Integer orderStatus = getStatus(); 
			// Steps above the current status have no time, e.g. status 2 with key 3 returns null,
			// and the row is drawn as pending; this relies on keys rising numerically along with
			// the status.
			if(orderStatus == null || orderStatus < key){
				return null;
			}
			ArrayList<OrderLogSo> logs = getLogs();
			if(logs != null){
				// Each step key maps to one log operation code, e.g. key 2 looks up the first log
				// with operation type 8; key 6 falls back to the first log's time when no code 12
				// entry exists, and keys outside 0..6 give null.
				switch(key){
				case 0:
				     time = getOperationCreateTime(logs ,1);
					break;
				case 1:
 					 time = getOperationCreateTime(logs ,6);
					break;
				case 2:
					 time = getOperationCreateTime(logs ,8);
					 break;
				case 3:
					 time = getOperationCreateTime(logs ,9);
					 break;
				case 4:
					 time = getOperationCreateTime(logs ,10);
					 break; 
				case 5:
					 time = getOperationCreateTime(logs ,11);
					 break; 
				case 6:
					 time = getOperationCreateTime(logs ,12);
					 if(time == null){
					 time = getOperationLastCreateTime(logs);
					 }
					 break;
				}
 			}
			return time;
		}
		
		private Date getOrderReturnStatusTime(int key) {
			Date time = null;
			Integer orderStatus = getStatus();
			if(orderStatus == null || orderStatus < key){
				return null;
			}
			ArrayList<OrderLogSo> logs = getLogs();
			if(logs != null){
				// Return steps use their own codes, e.g. key 2 looks up code 11; key 5 is the last
				// mapped step and has the same fallback as key 6 above.
				switch(key){
				case 0:
				     time = getOperationCreateTime(logs ,1);
					break;
				case 1:
 					 time = getOperationCreateTime(logs ,6);
					break;
				case 2:
					 time = getOperationCreateTime(logs ,11);
					 break;
				case 3:
					 time = getOperationCreateTime(logs ,13);
					 break;
				case 4:
					 time = getOperationCreateTime(logs ,14);
					 break;
				case 5:
					 time = getOperationCreateTime(logs ,12);
					 if(time == null){
					 time = getOperationLastCreateTime(logs);
					 }
					 break;
				}
			}
			return time;
		}
		private Date getOperationCreateTime(ArrayList<OrderLogSo> logs,
				int operation) {
			Date createTime = null;
			// Returns the first matching log in list order; blank operation types are skipped, and
			// a non-numeric type makes Integer.valueOf throw NumberFormatException.
			for(OrderLogSo item:logs){
				String operationType = item.getOperationType();
				if(!StringUtils.hasText(operationType)){
					continue;
				}
				Integer type = Integer.valueOf(operationType);
				// Unboxes type, so the comparison is by value.
				if(operation == type){
					createTime = item.getCreateTime();
					break;
				}
			}
			return createTime;
		}
		 private Date getOperationLastCreateTime(ArrayList<OrderLogSo> logs) {
			Date lastDate = null;
			if(!CollectionUtils.isEmpty(logs)){
				// Takes the entry at index 0 of the list; a null or empty list, or a null first
				// entry, gives null.
				OrderLogSo log = logs.get(0);
				if(log != null){
					lastDate = log.getCreateTime();
				}
			}
			return lastDate;
		 }
		/**
		     * 获取订单状态名称
		     * @param status_Map
		     * @param status
		     * @return
		     */
		    private static String getProcessName(HashMap<Integer,String> status_Map,int status) {
			    
				// Key 0 always gets the fixed submit label; any other key not in the map gives a
				// null name.
				return status == 0 ? "提交订单" : status_Map.get(status);
		    }
		    private static String getReturnProcessName(HashMap<Integer,String> status_Map,int status) {
			    
		    	return status == 0 ? "提交退货单" : status_Map.get(status);
		    }
		    
		    @JsonIgnore
		    private transient Context context;
			@JsonIgnore
			public void setContext(Context context) {
				this.context = context;
			}

			@JsonIgnore
			public Context getContext() {
				return context;
			}
}
