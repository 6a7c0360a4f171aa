/*
 * Form parameters for creating a VIP order. ReqPackage sends username and plan_id, which
 * @SerializedName renames from planId, while url stays the request target.
 */
package com.zj.eep.model.bean.req;

import com.google.gson.annotations.SerializedName;
import com.zj.eep.net.param.BaseBodyParams;

/**
 * @Description: 购买vip 创建订单
 */

public class CreateOderParams extends BaseBodyParams {

    String username;

    @SerializedName("plan_id")
    int planId;

    public CreateOderParams(String url, String username, int planId) {
        super(url);
        this.username = username;
        this.planId = planId;
    }

    public String getUsername() {
        return username;
    }

    public int getPlanId() {
        return planId;
    }
}
