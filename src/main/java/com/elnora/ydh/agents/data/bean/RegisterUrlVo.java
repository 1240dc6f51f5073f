/*
 * Immutable pair of channel id and channel name, set only in the constructor and read through
 * getters.
 */
package com.elnora.ydh.agents.data.bean;

/**
 * 渠道id和渠道名
 */
public class RegisterUrlVo {
    private String channelID;
    private String channelName;

    public RegisterUrlVo(String channelID, String channelName) {
        this.channelID = channelID;
        this.channelName = channelName;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getChannelName() {
        return channelName;
    }
}
