package com.common.type;

/**
 * 数据源枚举
 */
public class DataSourceType {
    // 服务端
    public static final int SERVER = (int)Math.pow(2, 0);
    // sqlite数据库，也可以是其他数据库
    public static final int DATABASE = (int)Math.pow(2, 1);
    // 手机存储
    public static final int FILE_SYSTEM = (int)Math.pow(2, 2);
    // 手机内存
    public static final int MEMORY = (int)Math.pow(2, 3);
    
    /**
     * 数据源类型是否包括指定的type
     * 
     * @param allTypes  包含多种数据源，用 | 连接， 如：ds1 | ds2，ds1和ds2可以是 SERVER 或 DATABASE 或 FILE_SYSTEM 或 MEMORY
     * @param type      同上
     */
    public static boolean existType(int allTypes, int type){
        // Values are distinct bits (1, 2, 4, 8), so all bits of type must be set. E.g. allTypes =
        // SERVER | MEMORY = 9 gives true for MEMORY (8) and false for DATABASE (2). A type of 0
        // always gives true.
        return (allTypes & type) == type;
    }
}
