/*
 * Public name for the promotion commodity list; its body is empty, so all behaviour comes from
 * SalesPromotionCommodityFragment3.
 */
package com.elnora.ydh.agents.fragment;

public class SalesPromotionCommodityFragment extends SalesPromotionCommodityFragment3 {
}
