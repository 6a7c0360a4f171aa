/*
 * Request body for one VIP order's details; the field name order_no is itself the JSON key.
 */
package com.zj.eep.model.bean.req;

import com.zj.eep.net.param.BaseBodyParams;

/**
 * @Description: 购买vip 订单详情
 */

public class VipOderDetailParams extends BaseBodyParams {

    private String order_no;

    public VipOderDetailParams(String url, String order_no) {
        super(url);
        this.order_no = order_no;
    }

}
