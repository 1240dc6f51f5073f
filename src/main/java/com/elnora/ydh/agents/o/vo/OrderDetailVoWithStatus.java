/*
 * Adds a submitted-state check that is true only when the order's status is 0. A null status or
 * any other exception is swallowed and gives false.
 */
package com.elnora.ydh.agents.o.vo;

public class OrderDetailVoWithStatus extends OrderDetailVoWithFreight{
	private static final long serialVersionUID = 1L;
	
	public boolean isOrderSubmit(){
		try {
			if (getOrderNotNull().getStatus().intValue() == 0) {
				return true;
			}
		} catch (Exception e) {
			
		}
		return false;
	}
}
