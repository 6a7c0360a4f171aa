/*
 * Request body for the VIP order list; it adds nothing beyond the url.
 */
package com.zj.eep.model.bean.req;

import com.zj.eep.net.param.BaseBodyParams;

/**
 * @Description: 购买vip - 订单列表
 */

public class VipOderListParams extends BaseBodyParams {

    public VipOderListParams(String url) {
        super(url);
    }

}
