/*
 * Order record used both as a JSON reply body and, through its @DatabaseField fields, as a row of
 * the local order table. Only annotated fields reach the local store; the rest, such as status,
 * version, invoice, receiver and logistics data, exist only on objects bound from JSON and come
 * back null or 0 when a row is read locally. Primitive fields read 0 when a JSON key is absent,
 * wrapper fields read null.
 */
package com.elnora.sdk.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

//订单；带@DatabaseField的字段同时存进本地的order表（见OrderPo）
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    /**
     * id = true makes _id the table key, so ORMLite's id-based calls such as queryForId, update
     * and deleteById match rows on this value.
     */
    @DatabaseField(id = true, columnName = "_id", dataType = DataType.LONG_OBJ)
    private Long id;
    /**
     * The database column names, not the Java names, must match the existing local table.
     */
    @DatabaseField(columnName = "order_num", dataType = DataType.STRING)
    private String orderNum;
    //1订货单，2退货单
    @DatabaseField(columnName = "type", dataType = DataType.INTEGER)
    private int type;
    //订单状态，0为待审核
    private Integer status;
    //状态名称
    @DatabaseField(columnName = "dispaly_status", dataType = DataType.STRING)
    private String dispalyStatus;
    //出库状态名称
    private String outStorageStatusName;
    //发货状态名称
    private String deliverStatusName;
    /**
     * Stored in order_name; of the name fields, only this and dispalyStatus are kept locally, not
     * outStorageStatusName or deliverStatusName.
     */
    @DatabaseField(columnName = "order_name", dataType = DataType.STRING)
    private String orderName;
    //审核、退回时带上，防止并发修改
    private Long version;
    //原价合计
    private double originMoney;
    //订单金额
    @DatabaseField(columnName = "money", dataType = DataType.DOUBLE)
    private double money;
    //折后金额
    @DatabaseField(columnName = "discount_money", dataType = DataType.DOUBLE)
    private double discountMoney;
    //实际应付
    @DatabaseField(columnName = "actual_money", dataType = DataType.DOUBLE)
    private double actualMoney;
    //促销减免
    private double subtractMoney;
    //运费
    private double freight;
    //税额
    private double taxation;
    //1为按折后金额
    @DatabaseField(columnName = "is_discount_order", dataType = DataType.INTEGER_OBJ)
    private Integer isDiscountOrder;
    //商品种数
    private int productTypeCount;
    //0不开发票，1普通发票，2增值税发票
    private Integer invoiceType;
    //发票抬头
    private String invoce;
    /**
     * These invoice fields sit beside invoiceType and invoce; none is stored locally, so they read
     * null on orders loaded from the table.
     */
    private String invoiceContent;
    private String taxNum;
    private String bankName;
    private String bank;
    private String bankAccount;
    //收货人
    private String contact;
    /**
     * mobile, phone, area, address and addressLabel complete the receiver details begun by contact
     * and exist only in the JSON form.
     */
    private String mobile;
    private String phone;
    private String area;
    private String address;
    private String addressLabel;
    //交货日期
    private Date deliveryDate;
    //物流公司
    private String sendCompany;
    //物流单号
    private String sendNumber;
    //发货日期
    private Date sendDate;
    /**
     * DataType.DATE stores this as a SQL date value, whereas modifyTime is stored as epoch
     * milliseconds, so raw SQL over both columns must handle two formats.
     */
    @DatabaseField(columnName = "create_time", dataType = DataType.DATE)
    private Date createTime;
    /**
     * DATE_LONG keeps modifyTime as a long of epoch milliseconds, so ordering and range queries on
     * modify_time compare plain numbers.
     */
    @DatabaseField(columnName = "modify_time", dataType = DataType.DATE_LONG)
    private Date modifyTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * type is a primitive int, so an order bound from JSON without type reads 0, which matches
     * neither 1 nor 2.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * status is an Integer not stored locally: null means the key was absent or the order came
     * from the local table, which differs from 0, pending review.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Jackson names the property after this getter, so the JSON key is dispalyStatus exactly;
     * renaming the getter or setter changes the key it binds.
     */
    public String getDispalyStatus() {
        return dispalyStatus;
    }

    public void setDispalyStatus(String dispalyStatus) {
        this.dispalyStatus = dispalyStatus;
    }

    public String getOutStorageStatusName() {
        return outStorageStatusName;
    }

    public void setOutStorageStatusName(String outStorageStatusName) {
        this.outStorageStatusName = outStorageStatusName;
    }

    public String getDeliverStatusName() {
        return deliverStatusName;
    }

    public void setDeliverStatusName(String deliverStatusName) {
        this.deliverStatusName = deliverStatusName;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * version is not stored locally, so an order loaded from the table has null here rather than
     * the value the review and return calls need.
     */
    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    /**
     * originMoney, subtractMoney, freight and taxation are JSON-only doubles; they read 0.0 both
     * when the key is absent and on locally loaded orders.
     */
    public double getOriginMoney() {
        return originMoney;
    }

    public void setOriginMoney(double originMoney) {
        this.originMoney = originMoney;
    }

    /**
     * money, discountMoney and actualMoney are the only amounts stored locally, as DOUBLE columns;
     * this class does not compute one from another.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public double getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(double actualMoney) {
        this.actualMoney = actualMoney;
    }

    public double getSubtractMoney() {
        return subtractMoney;
    }

    public void setSubtractMoney(double subtractMoney) {
        this.subtractMoney = subtractMoney;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getTaxation() {
        return taxation;
    }

    public void setTaxation(double taxation) {
        this.taxation = taxation;
    }

    /**
     * INTEGER_OBJ keeps null distinct from 0 in is_discount_order, so compare with 1 using equals
     * rather than unboxing.
     */
    public Integer getIsDiscountOrder() {
        return isDiscountOrder;
    }

    public void setIsDiscountOrder(Integer isDiscountOrder) {
        this.isDiscountOrder = isDiscountOrder;
    }

    public int getProductTypeCount() {
        return productTypeCount;
    }

    public void setProductTypeCount(int productTypeCount) {
        this.productTypeCount = productTypeCount;
    }

    /**
     * Integer, so null can appear beside the documented 0, 1 and 2; handle it as its own case
     * before unboxing.
     */
    public Integer getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * The bound JSON key is invoce, taken from this getter's name, and must stay so for the
     * heading to arrive.
     */
    public String getInvoce() {
        return invoce;
    }

    public void setInvoce(String invoce) {
        this.invoce = invoce;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressLabel() {
        return addressLabel;
    }

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
    }

    /**
     * Jackson's default Date handling accepts epoch milliseconds or ISO-style strings; other
     * formats fail binding unless the mapper is configured for them.
     */
    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getSendNumber() {
        return sendNumber;
    }

    public void setSendNumber(String sendNumber) {
        this.sendNumber = sendNumber;
    }

    public Date getSendDate() {
        return sendDate;
    }

    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
