/*
 * Holds one entry of an order's status timeline: a name, a timestamp, and six int values that the
 * getters and setters pass through unchanged for the image, background and text-colour settings
 * their names refer to. Only getTimeDesc derives anything. It formats the stored time through
 * AppHelper on every call, so a new time changes the description with no other update.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.Date;

public class OrderStatusDetailItemVo extends BaseSo {
    private static final long serialVersionUID = 1L;
    private String           name;
    private Date             time;
    /**
     * The six int fields default to 0 until their setters run. Nothing here checks or converts
     * them.
     */
    private int             ivStatusImageResource;
    private int             ivStatusLineTopImageResource;
    private int             ivStatusLineBottomImageResource;
    private int             llOrderStatusBackgroundResource;
    private int             tvNameTextColor;
    private int             tvTimeDescTextColor;

    public Date getTime() {
        return time;
    }

    /**
     * This value has no backing field. The text is rebuilt from time with
     * AppHelper.getDateFormatString5 on each call, which is why it has no setter.
     */
    public CharSequence getTimeDesc() {
        return AppHelper.getDateFormatString5(time);
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIvStatusImageResource() {
        return ivStatusImageResource;
    }

    public void setIvStatusImageResource(int ivStatusImageResource) {
        this.ivStatusImageResource = ivStatusImageResource;
    }

    public int getIvStatusLineTopImageResource() {
        return ivStatusLineTopImageResource;
    }

    public void setIvStatusLineTopImageResource(int ivStatusLineTopImageResource) {
        this.ivStatusLineTopImageResource = ivStatusLineTopImageResource;
    }

    public int getIvStatusLineBottomImageResource() {
        return ivStatusLineBottomImageResource;
    }

    public void setIvStatusLineBottomImageResource(int ivStatusLineBottomImageResource) {
        this.ivStatusLineBottomImageResource = ivStatusLineBottomImageResource;
    }

    public void setLlOrderStatusBackgroundResource(int llOrderStatusBackgroundResource) {
        this.llOrderStatusBackgroundResource = llOrderStatusBackgroundResource;
    }

    public int getLlOrderStatusBackgroundResource() {
        return llOrderStatusBackgroundResource;
    }

    public int getTvNameTextColor() {
        return tvNameTextColor;
    }

    public int getTvTimeDescTextColor() {
        return tvTimeDescTextColor;
    }

    public void setTvNameTextColor(int tvNameTextColor) {
        this.tvNameTextColor = tvNameTextColor;
    }

    public void setTvTimeDescTextColor(int tvTimeDescTextColor) {
        this.tvTimeDescTextColor = tvTimeDescTextColor;
    }
}
