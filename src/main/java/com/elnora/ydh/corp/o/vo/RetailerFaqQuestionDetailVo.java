/*
 * Wraps a question's detail response and exposes its whole conversation as one flat list for chat
 * display.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.corp.o.so.RetailerFaqQuestionDetailSo;

import java.util.ArrayList;

/**
 * RetailerFaq 详细信息的包装。
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFaqQuestionDetailVo extends RetailerFaqQuestionDetailSo {

    private static final long serialVersionUID = 1L;

    /**
     * The inherited data must be a RetailerFaqQuestionVo, or the cast throws ClassCastException.
     */
    public ArrayList<RetailerFaqQuestionVo> getItemList() {
        return ((RetailerFaqQuestionVo) getData()).getQuestionAndAnswers();
    }
}
