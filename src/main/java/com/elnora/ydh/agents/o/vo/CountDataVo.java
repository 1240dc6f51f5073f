/*
 * Adjusts the counters in the CountVo returned by getData in place: collection, message, product
 * promotion, notice and feedback. Most changes do nothing when data is absent or a passed number
 * is null, and the readers return 0. decreaseNotice and decreaseFeedback instead catch and log the
 * failure. @JsonIgnore keeps these helpers out of Jackson binding, and unknown JSON properties are
 * ignored.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.o.so.CountDataSo;

import org.slf4j.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CountDataVo extends CountDataSo {

    private static final long serialVersionUID = 1L;

    public static Logger logger = LoggerFactory.getLogger("YDH");

    @JsonIgnore
    public void addCollection() {
        CountVo data = getData();
        if (data != null) {
            int collection = data.getCollection();
            // There is no upper limit; the count simply goes up by one.
            data.setCollection(collection + 1);
        }
    }

    /**
     * collection(收藏数)
     */
    @JsonIgnore
    public void deleteCollection() {
        deleteCollection(1);
    }

    /**
     * message(消息数量)
     */
    @JsonIgnore
    public void clearMessage() {
        CountVo data = getData();
        if (data != null) {
            data.setMessage(0);
        }
    }

    /**
     * collection(收藏数)
     */
    @JsonIgnore
    public void deleteCollection(Integer num) {
        CountVo data = getData();
        if (data != null && num != null) {
            int collection = data.getCollection();
            // There is no floor at zero: deleting 3 from a stored 2 leaves -1.
            data.setCollection(collection - num);
        }
    }

    /**
     * productPromotion(合作推广信息数)
     */
    @JsonIgnore
    public void setProductPromotion(Integer num) {
        // Because of @JsonIgnore, Jackson does not use this setter when binding JSON. It only
        // writes through to data, replacing the value rather than adding to it.
        CountVo data = getData();
        if (data != null && num != null) {
            data.setProductPromotion(num);
        }
    }

    /**
     * collection(收藏数)
     */
    @JsonIgnore
    public void setCollection(Integer num) {
        CountVo data = getData();
        if (data != null && num != null) {
            data.setCollection(num);
        }
    }

    /**
     * data对象存在
     */
    private boolean isDataExist() {
        return getData() != null;
    }

    @JsonIgnore
    public int getNoticeUnreadCount() {
        // Returns 0 when data is absent, so callers need no null check.
        return isDataExist() ? getData().getNotice() : 0;
    }

    @JsonIgnore
    public int getFeedBackUnreadCount() {
        return isDataExist() ? getData().getFeedback() : 0;
    }

    @JsonIgnore
    public int getFrontFeedBackUnreadCount() {
        return isDataExist() ? getData().getFront_feedback() : 0;
    }

    public void decreaseNotice() {
        try {
            // When data is missing, the NullPointerException is caught and logged. The counter
            // itself can go below zero.
            getData().decreaseNotice();
        } catch (Exception e) {
            logger.error("decreaseNotice", e);
        }
    }

    public void decreaseFeedback() {
        try {
            getData().decreaseFeedback();
        } catch (Exception e) {
            logger.error("decreaseFeedback", e);
        }
    }

}
