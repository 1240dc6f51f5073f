/*
 * Subclass of MergeGoodsItemVo1 that adds no members; MergeGoodsItemVo extends it.
 */
package com.elnora.ydh.agents.o.vo;

public class MergeGoodsItemVo2 extends MergeGoodsItemVo1 {
    private static final long serialVersionUID = 1L;
}
