package com.elnora.ydh.agents.type;

/**
 * 权限
 */
public class RightType {
    /**
     * Values are not contiguous, and HELP_ORDER (5) is declared out of numeric order. A range
     * cannot be inferred from neighbouring constants, so check each value separately.
     */
    public static final int ORDER_READ = 1;    // 读取订单权限
    public static final int PRODUCT_READ = 11; // 读取产品权限
    public static final int CUSTOMER_READ = 14; // 读取客户权限
    // 营销权限
    public static final int SALES_PROMOTION_READ = 28;  // 查看促销权限
    public static final int HELP_ORDER = 5;    // 代客户下单权限
    // 公告权限
    public static final int NOTICE_READ = 16; // 查看公告和政策权限
    // 报表权限
    public static final int REPORT_READ = 18; // 读取报表权限
    // 动态权限
    public static final int FEED_READ = 45;     //"查看动态权限"
    public static final int FEED_REPLY = 46;    //"动态互动权限"
    public static final int FEED_DELETE = 47;   //"删除动态权限"
}
