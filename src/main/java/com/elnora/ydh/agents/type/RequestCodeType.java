package com.elnora.ydh.agents.type;

/**
 * 事件间传递的请求码代表的类型
 */
public class RequestCodeType {
    /**
     * 选择文件，如图片
     */
    public static final int SELECT_FILE = 100;

    /**
     * 选择图片文件
     */
    public static final int SELECT_IMAGE_FILE = 101;

    /**
     * 拍照
     */
    public static final int TAKE_A_PICTURE = 102;

    /**
     * 创建订单
     */
    public static final int CREATE_ORDER = 1001;

    /**
     * 编辑发票信息
     */
    public static final int EDIT_INVOICE_INFO = 1002;

    /**
     * 选择退货的商品
     */
    public static final int CHECK_COMMODITY_LIST = 1003;

    /**
     * 填写物流详情
     */
    public static final int EDIT_SALES_RETURN_INFO = 1004;

    /**
     * 编辑地址
     */
    public static final int EDIT_ADDRESS = 1005;

    /**
     * 编辑邮编
     */
    public static final int EDIT_ZIPCODE = 1006;

    /**
     * 编辑电话
     */
    public static final int EDIT_PHONE = 1007;

    /**
     * 编辑传真
     */
    public static final int EDIT_FAX = 1008;

    /**
     * 编辑开户行
     */
    public static final int EDIT_BANK_NAME = 1009;

    /**
     * 编辑银行
     */
    public static final int EDIT_BANK = 1010;

    /**
     * 编辑银行账号
     */
    public static final int EDIT_BANK_ACCOUNT = 1011;

    /**
     * 编辑纳税人识别号
     */
    public static final int EDIT_TAX_NUM = 1012;

    /**
     * 编辑单位名
     */
    public static final int EDIT_INVOICE = 1013;

    /**
     * 编辑Q Q
     */
    public static final int EDIT_QQ = 1014;

    /**
     * 编辑真实姓名
     */
    public static final int EDIT_REAL_NAME = 1015;

    /**
     * 职位
     */
    public static final int EDIT_POSITION = 1016;

    /**
     * 编辑电子邮箱（ Email）
     */
    public static final int EDIT_EMAIL = 1017;

    /**
     * 编辑手机
     */
    public static final int EDIT_MOBILE = 1018;

    /**
     * 编辑联系人
     */
    public static final int EDIT_CONTACT = 1019;

    /**
     * 发票抬头
     */
    public static final int EDIT_LABEL = 1020;

    /**
     * 退款人
     */
    public static final int EDIT_REFUND_PEOPLE = 1021;

    /**
     * 编辑发票内容
     */
    public static final int EDIT_INVOICE_CONTENT = 1022;

    /**
     * 选择账户信息
     */
    public static final int SELECT_ACCOUNT_INFO = 1023;

    /**
     * 编辑编码或名称
     */
    public static final int EDIT_CODEORNAME = 1024;

    /**
     * 选择客户类型
     */
    public static final int SELECT_CUSTOMERTYPE = 1025;

    /**
     * 选择客户状态类型
     */
    public static final int SELECT_CUSTOMERSTATUSTYPE = 1026;

    /**
     * 设置商品销售看板
     */
    public static final int SET_GOODS_SELL_BOARD = 1027;

    /**
     * 设置大区销售看板
     */
    public static final int SET_AREA_SELL_BOARD = 1028;

    /**
     * 设置零售商销售看板
     */
    public static final int SET_RETAILER_ORDER_BOARD = 1029;

    /**
     * 选取手机号
     */
    public static final int PICK_PHONE = 1030;

    /**
     * 扫描二维码
     */
    public static final int SCAN_QR_CODE = 1031;

    /**
     * 创建密码锁
     */
    public static final int CREATE_PASSWORD_LOCK = 1032;

    /**
     * 编辑发送单号
     */
    public static final int EDIT_SEND_NUMBER = 1033;

    /**
     * 选择发送公司
     */
    public static final int SELECT_SEND_COMPANY = 1034;

    /**
     * 编辑发货公司
     */
    public static final int EDIT_SEND_COMPANY = 1035;

    /**
     * 确认发货
     */
    public static final int CONFIRM_DELIVER = 1036;

    /**
     * 编辑门店名
     */
    public static final int EDIT_STORE_NAME = 1037;

    /**
     * 编辑联系人姓名
     */
    public static final int EDIT_LINK_NAME = 1038;

    /**
     * 编辑联系人电话
     */
    public static final int EDIT_LINK_TEL = 1039;
}
