package com.umeng.update;

/**
 * Stand-in for Umeng's description of a published update (no registry serves it).
 */
public class UpdateResponse {

    public String version;
    public String updateLog;
    public String target_size;
}
