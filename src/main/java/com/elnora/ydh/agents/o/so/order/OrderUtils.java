/*
 * Null-tolerant lookup of an order's customer name.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.ydh.agents.o.so.company.CompanyVo;

public class OrderUtils {

    public static String getCustomerName(Order order) {
        // Stays null when the order or its customer is null; otherwise it holds the company name.
        String customer = null;
        if (order != null) {
            CompanyVo company = order.getCustomer();
            if (company != null) {
                customer = company.getName();
            }
        }
        return customer;
    }

}
