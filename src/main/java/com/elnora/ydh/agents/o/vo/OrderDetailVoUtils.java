/*
 * Static helpers that answer null-tolerant questions about an OrderDetailVo for views: the address
 * label, whether the first deliver bill has a carrier code, the attachment count and an attachment
 * view object. A null detail yields null or false. The attachment helpers catch any failure, log
 * it, and fall back to "0" or an OrderAttachmentVo without an item list.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;
import java.util.Arrays;

import org.springframework.util.StringUtils;

public class OrderDetailVoUtils {
    public static CharSequence getAddressLabel(OrderDetailVo orderDetailVo) {
        CharSequence result = null;

        if (orderDetailVo != null) {
            result = orderDetailVo.getOrderNotNull().getAddressLabel();
        }

        return result;
    }

    public static boolean isAddressLabelExist(OrderDetailVo orderDetailVo) {
        CharSequence addressLabel = getAddressLabel(orderDetailVo);
        // hasText is false for null, empty or whitespace-only labels.
        return StringUtils.hasText(addressLabel);
    }

    public static boolean isSendCompanyCodeExist(OrderDetailVo orderDetailVo) {
        boolean result = false;

        if (orderDetailVo != null) {
            LogisticsBillGroupItemVo firstDeliverBill = orderDetailVo.getFirstDeliverBill();
            if (firstDeliverBill != null) {
                String sendCompanyCode = firstDeliverBill.getSendCompanyCode();
                result = StringUtils.hasText(sendCompanyCode);
            }
        }

        return result;
    }

    public static CharSequence getAttachmentSizeDesc(OrderDetailVo orderDetailVo) {
        // A null detail, null order data or null array all end in the caught exception, leaving
        // "0".
        String result = "0";

        try {
            result = String.valueOf(orderDetailVo.getOrderDataSoNotNull().getData().getOrderAttachments().length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static OrderAttachmentVo getOrderAttachmentVo(OrderDetailVo orderDetailVo) {
        // Only the item list is set; callers needing getOrderNum must call setOrderDetailVo on the
        // result.
        OrderAttachmentVo result = new OrderAttachmentVo();

        try {
            AccessoryVo[] orderAttachments = orderDetailVo.getOrderDataSoNotNull().getData().getOrderAttachments();

            ArrayList<AccessoryVo> accessoryVos = new ArrayList<AccessoryVo>();
            // Copies the array into a new ArrayList; on failure setItemList is skipped and the
            // item list stays null.
            accessoryVos.addAll(Arrays.asList(orderAttachments));

            result.setItemList(accessoryVos);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
