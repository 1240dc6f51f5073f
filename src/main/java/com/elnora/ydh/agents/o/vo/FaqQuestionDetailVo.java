/*
 * Reads the question-and-answer list from the data object, which must be a FaqQuestionVo.
 * Otherwise the cast throws, and null data throws NullPointerException.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.FaqQuestionDetailSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionDetailVo extends FaqQuestionDetailSo {

    private static final long serialVersionUID = 1L;

    public ArrayList<FaqQuestionVo> getItemList() {
        return ((FaqQuestionVo) getData()).getQuestionAndAnswers();
    }
}
