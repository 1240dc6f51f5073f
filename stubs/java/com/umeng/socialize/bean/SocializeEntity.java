package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's old social share SDK (no registry serves it): the share session a post
 * result belongs to. Nothing is recorded, since nothing is posted.
 */
public class SocializeEntity {
}
