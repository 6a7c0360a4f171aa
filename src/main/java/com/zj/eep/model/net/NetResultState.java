/*
 * Status, error code and message that CommonNet reads from a reply.
 */
package com.zj.eep.model.net;

/**
 * 网络状态结果封装
 */
public class NetResultState {
    public int errno;
    public int status;
    public String info;
}
