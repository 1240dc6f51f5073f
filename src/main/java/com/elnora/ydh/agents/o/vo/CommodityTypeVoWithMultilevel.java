/*
 * Adds nothing to CommodityTypeVoWithCore beyond its own serial version id.
 */
package com.elnora.ydh.agents.o.vo;

public class CommodityTypeVoWithMultilevel extends CommodityTypeVoWithCore {

    private static final long serialVersionUID = 1L;

}
