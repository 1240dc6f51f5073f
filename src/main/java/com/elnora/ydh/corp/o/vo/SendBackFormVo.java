/*
 * Carries the input for sending an order back: the order detail plus a remark. validate checks the
 * remark before submission. getOrderNum and getVersion read from the order detail, so
 * setCorpOrderDetailVo must be called before them.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import org.apache.commons.lang3.StringUtils;

public class SendBackFormVo extends BaseVo {

    CorpOrderDetailVo corpOrderDetailVo;

    String remark;

    public CorpOrderDetailVo getCorpOrderDetailVo() {
        return corpOrderDetailVo;
    }

    public void setCorpOrderDetailVo(CorpOrderDetailVo corpOrderDetailVo) {
        this.corpOrderDetailVo = corpOrderDetailVo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderNum() {
        // Throws NullPointerException if corpOrderDetailVo has not been set.
        return corpOrderDetailVo.getOrderNum();
    }

    public void validate() {
        // StringUtils.isEmpty treats only null and "" as empty. Any other remark must then have at
        // least 4 characters: "abc" throws, while "abcd" passes. Failures surface as
        // RuntimeException with the message shown to the user.
        if (StringUtils.isEmpty(remark)) {
            throw new RuntimeException("备注不能空");
        } else if (remark.length() < 4) {
            throw new RuntimeException("备注不少于4个字");
        }
    }

    public Long getVersion() {
        return corpOrderDetailVo.getVersion();
    }
}
