/*
 * Read-only VIP order record. price stays a string, while createTime is a long count of seconds
 * that must be multiplied by 1000 for Java's millisecond dates, e.g. 1500 becomes 1500000.
 */
package com.zj.eep.pojo;

/**
 * VIP 订单
 */
public class VipOderBean {

    private String orderNo;
    private String subject;
    /**
     * 0 为待付款
     */
    private int status;
    private String seller;
    /**
     * 创建时间，单位秒
     */
    private long createTime;
    private String price;
    private String channel;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSubject() {
        return subject;
    }

    public int getStatus() {
        return status;
    }

    public String getSeller() {
        return seller;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPrice() {
        return price;
    }

    public String getChannel() {
        return channel;
    }
}
