/*
 * Shared product fields bound from JSON and inherited by subclasses, grouped as identity and
 * codes, text, images, prices, stock counts, five spec name and value pairs and ten numbered
 * properties. Unknown keys are ignored; primitive doubles read 0.0 when absent, while wrapper and
 * array fields read null. Nothing here computes one field from another.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

//商品的公共字段，ProductSo（同步）和app的商品都从这里继承
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseProductSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    /**
     * id and productId bind separate keys and may differ; both are null when absent.
     */
    private Long id;
    private Long productId;
    //货号
    private String code;
    private String barcode;
    private String name;
    private String spec;
    private String description;
    private String productUnitName;
    private String imgUrl;
    /**
     * Jackson derives the keys imgUrl_200 and imgUrl_480 from the underscore getters, so those
     * getter names must keep the underscore.
     */
    private String imgUrl_200;
    private String imgUrl_480;
    //图片
    private String[] album;
    /**
     * marketPrice is a primitive, so a missing price reads 0.0, indistinguishable from a real
     * zero.
     */
    private double marketPrice;
    //订货价，第一项为当前客户的价格
    private ArrayList<ProductPriceSo> priceList;
    //库存
    private Double inventoryCount;
    //已占用数量
    private double prepareCount;
    private double weight;
    //规格1
    private String mulspec1Name;
    /**
     * Each mulspecNName pairs with the same-numbered mulspecNValue, as mulspec1Name with
     * mulspec1Value; unused pairs stay null.
     */
    private String mulspec1Value;
    private String mulspec2Name;
    private String mulspec2Value;
    private String mulspec3Name;
    private String mulspec3Value;
    private String mulspec4Name;
    private String mulspec4Value;
    private String mulspec5Name;
    private String mulspec5Value;
    //自定义属性
    private String property1;
    /**
     * property2 to property10 continue the numbered set begun by property1, each bound to its own
     * key and null when absent.
     */
    private String property2;
    private String property3;
    private String property4;
    private String property5;
    private String property6;
    private String property7;
    private String property8;
    private String property9;
    private String property10;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductUnitName() {
        return productUnitName;
    }

    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    /**
     * imgUrl, imgUrl_200 and imgUrl_480 are independent strings; nothing falls back from one to
     * another, so a null variant stays null.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl_200() {
        return imgUrl_200;
    }

    public void setImgUrl_200(String imgUrl_200) {
        this.imgUrl_200 = imgUrl_200;
    }

    public String getImgUrl_480() {
        return imgUrl_480;
    }

    public void setImgUrl_480(String imgUrl_480) {
        this.imgUrl_480 = imgUrl_480;
    }

    /**
     * Returns the stored array itself, so a caller's changes show in this object; null, not empty,
     * when no album was sent.
     */
    public String[] getAlbum() {
        return album;
    }

    public void setAlbum(String[] album) {
        this.album = album;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * With the current customer's price first, reading index 0 needs a null and empty check; the
     * list is returned as stored, not copied.
     */
    public ArrayList<ProductPriceSo> getPriceList() {
        return priceList;
    }

    public void setPriceList(ArrayList<ProductPriceSo> priceList) {
        this.priceList = priceList;
    }

    /**
     * Double, unlike prepareCount, so null separates a missing stock figure from a stock of 0;
     * unbox only after a null check.
     */
    public Double getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(Double inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    /**
     * A primitive, so an absent prepareCount reads 0.0, the same as nothing occupied.
     */
    public double getPrepareCount() {
        return prepareCount;
    }

    public void setPrepareCount(double prepareCount) {
        this.prepareCount = prepareCount;
    }

    /**
     * weight is a primitive double, so a product sent without weight reads 0.0.
     */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Spec names and values are set independently; nothing checks that a value has its name, so
     * either side can be null alone.
     */
    public String getMulspec1Name() {
        return mulspec1Name;
    }

    public void setMulspec1Name(String mulspec1Name) {
        this.mulspec1Name = mulspec1Name;
    }

    public String getMulspec1Value() {
        return mulspec1Value;
    }

    public void setMulspec1Value(String mulspec1Value) {
        this.mulspec1Value = mulspec1Value;
    }

    public String getMulspec2Name() {
        return mulspec2Name;
    }

    public void setMulspec2Name(String mulspec2Name) {
        this.mulspec2Name = mulspec2Name;
    }

    public String getMulspec2Value() {
        return mulspec2Value;
    }

    public void setMulspec2Value(String mulspec2Value) {
        this.mulspec2Value = mulspec2Value;
    }

    public String getMulspec3Name() {
        return mulspec3Name;
    }

    public void setMulspec3Name(String mulspec3Name) {
        this.mulspec3Name = mulspec3Name;
    }

    public String getMulspec3Value() {
        return mulspec3Value;
    }

    public void setMulspec3Value(String mulspec3Value) {
        this.mulspec3Value = mulspec3Value;
    }

    public String getMulspec4Name() {
        return mulspec4Name;
    }

    public void setMulspec4Name(String mulspec4Name) {
        this.mulspec4Name = mulspec4Name;
    }

    public String getMulspec4Value() {
        return mulspec4Value;
    }

    public void setMulspec4Value(String mulspec4Value) {
        this.mulspec4Value = mulspec4Value;
    }

    public String getMulspec5Name() {
        return mulspec5Name;
    }

    public void setMulspec5Name(String mulspec5Name) {
        this.mulspec5Name = mulspec5Name;
    }

    public String getMulspec5Value() {
        return mulspec5Value;
    }

    public void setMulspec5Value(String mulspec5Value) {
        this.mulspec5Value = mulspec5Value;
    }

    public String getProperty1() {
        return property1;
    }

    public void setProperty1(String property1) {
        this.property1 = property1;
    }

    public String getProperty2() {
        return property2;
    }

    public void setProperty2(String property2) {
        this.property2 = property2;
    }

    public String getProperty3() {
        return property3;
    }

    public void setProperty3(String property3) {
        this.property3 = property3;
    }

    public String getProperty4() {
        return property4;
    }

    public void setProperty4(String property4) {
        this.property4 = property4;
    }

    public String getProperty5() {
        return property5;
    }

    public void setProperty5(String property5) {
        this.property5 = property5;
    }

    public String getProperty6() {
        return property6;
    }

    public void setProperty6(String property6) {
        this.property6 = property6;
    }

    public String getProperty7() {
        return property7;
    }

    public void setProperty7(String property7) {
        this.property7 = property7;
    }

    public String getProperty8() {
        return property8;
    }

    public void setProperty8(String property8) {
        this.property8 = property8;
    }

    public String getProperty9() {
        return property9;
    }

    public void setProperty9(String property9) {
        this.property9 = property9;
    }

    /**
     * Last of the ten numbered properties; an eleventh needs a new field, getter and setter for
     * Jackson to bind it.
     */
    public String getProperty10() {
        return property10;
    }

    public void setProperty10(String property10) {
        this.property10 = property10;
    }
}
