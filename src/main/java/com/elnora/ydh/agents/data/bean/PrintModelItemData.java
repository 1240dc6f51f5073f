package com.elnora.ydh.agents.data.bean;

import com.elnora.ydh.agents.data.bean.base.MResponse;

import java.util.ArrayList;

/**
 * 打印模板列表的返回
 */
public class PrintModelItemData extends MResponse<ArrayList<PrintModelItemVo>> {
}
