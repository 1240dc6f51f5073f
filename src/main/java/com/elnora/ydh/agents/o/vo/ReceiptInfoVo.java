/*
 * Builds the address-management list by converting the list held in a ReceiveListDataSo into
 * ReceiptInfoItemVo items with ReceiveSoToReceiptInfoItemVo. setReceiveListDataSo must be called
 * before buildItemList runs.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.convert.ReceiveSoToReceiptInfoItemVo;
import com.elnora.ydh.agents.o.so.ReceiveListDataSo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */
public class ReceiptInfoVo extends BaseVoWithList<ReceiptInfoItemVo> {
    private static final long serialVersionUID = 1L;

    @Override
    public ArrayList<ReceiptInfoItemVo> buildItemList() {
        ArrayList<ReceiptInfoItemVo> result = null;
        try {
            // The payload is cast to a raw List, so element types are not checked here. Any
            // failure, including an unset data object, leaves an empty list rather than null.
            List<ReceiveVo> receiveItems = (List) receiveListDataSo.getData();
            result = new ReceiveSoToReceiptInfoItemVo().convertToList(receiveItems);
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<ReceiptInfoItemVo>();
        }
        return result;
    }

    public void setReceiveListDataSo(ReceiveListDataSo receiveListDataSo) {
        this.receiveListDataSo = receiveListDataSo;
    }

    private ReceiveListDataSo receiveListDataSo;

}
