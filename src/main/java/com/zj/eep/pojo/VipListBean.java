/*
 * One VIP purchase record; time and price stay strings exactly as sent, so parse them before
 * sorting or summing. The snake-case names double as the JSON keys.
 */
package com.zj.eep.pojo;

/**
 * 我的VIP 购买记录
 */
public class VipListBean {

    private String source_name;
    private String create_time;
    private String order_price;
    private String order_subject;

    public String getSource_name() {
        return source_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getOrder_subject() {
        return order_subject;
    }
}
